package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' client, which no registry here serves: a handle that the
 * sign-in base class hands to the Games stand-in; it connects to nothing.
 */
public class GoogleApiClient {
}
