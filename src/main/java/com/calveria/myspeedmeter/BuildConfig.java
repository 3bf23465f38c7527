package com.calveria.myspeedmeter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
