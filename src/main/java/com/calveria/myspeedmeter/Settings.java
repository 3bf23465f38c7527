/*
 * Shows the app's settings as a ten-row list and saves each choice through
 * SharedPreferenceManager. The Settings activity builds an IconicAdapter whose rows alternate
 * between section headers and setting rows; clicks on setting rows open a colour screen, show a
 * speed dialog or flip the "mute" and "vibrate" flags, and the volume row saves its slider value.
 * The row positions fixed in createAdapter are also hard-coded in onListItemClick and getView, so
 * all three must change together. Every preference read or write in the file is wrapped in its own
 * connectDB and closeDB pair.
 */
package com.calveria.myspeedmeter;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calveria.data.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * List screen whose adapter is an inner class, so the adapter can use this activity's items list,
 * prefManager and resources directly.
 */
public class Settings extends ListActivity {
	
	private IconicAdapter mAdapter;
	private SharedPreferenceManager prefManager;
	/**
	 * Backing list for the adapter; it holds only empty strings, because getView takes every
	 * visible text from string resources by position.
	 */
	private ArrayList<String> items=new ArrayList<String>();
	/**
	 * Speed shown in the dialog, refreshed from preferences each time the dialog opens.
	 */
	int speed=0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Android only accepts window feature requests before content is set, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings_list);
        // Must be created before createAdapter, because getView reads preferences through it as
        // soon as the list draws.
        prefManager=new SharedPreferenceManager(this); 
        createAdapter();

    }
    
    // Even positions are section headers, odd positions are the setting rows
    private void createAdapter(){
    	 mAdapter = new IconicAdapter();
     	
     	// Ten adds give header positions 0, 2, 4, 6, 8 and setting rows 1, 3, 5, 7, 9;
     	// onListItemClick and getView match on these numbers.
     	for(int i=0;i<10;i++){
     		switch(i){
     			case 0:
     				 mAdapter.addSeparatorItem("");
     				break;
     			case 1:
     				mAdapter.addItem("");
     				break;
     			case 2:
     				 mAdapter.addSeparatorItem("");
     				break;
     			case 3:
     				mAdapter.addItem("");
     				break;
     			case 4:
     				mAdapter.addSeparatorItem("");
     				break;	
     			case 5:
      				mAdapter.addItem("");
      				break;
     			case 6:
     				mAdapter.addSeparatorItem("");
     				break;	
     			case 7:
      				mAdapter.addItem("");
      				break;
     			case 8:
     				mAdapter.addSeparatorItem("");
     				break;	
     			case 9:
      				mAdapter.addItem("");
      				break;	

     		}
     	}
     	
        setListAdapter(mAdapter);
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Only odd positions reach here, since isEnabled turns off header rows; position 9, the
        // volume row, has no click action and works through its slider instead.
        if(position==1){
        	  Intent theme=new Intent(Settings.this,ColorSelector.class);
        	  startActivity(theme);
        }
      if(position==3){
    	  showSpeedDialog();
      }else if(position==5){
    	  // Flips the stored flag: a saved true becomes false and false becomes true.
    	  prefManager.connectDB();
    	  boolean mute=prefManager.getBoolean("mute");
    	  if(mute){
    		  prefManager.setBoolean("mute", false);
    	  }else{
    		  prefManager.setBoolean("mute", true);
    	  }
    	  prefManager.closeDB();
    	  // Makes the list rebuild its rows, so getView re-reads "mute" and redraws the checkbox
    	  // image to match.
    	  mAdapter.notifyDataSetChanged();
      }else if(position==7){
    	  prefManager.connectDB();
    	  boolean vibrate=prefManager.getBoolean("vibrate");
    	  if(vibrate){
    		  prefManager.setBoolean("vibrate", false);
    	  }else{
    		  prefManager.setBoolean("vibrate", true);
    	  }
    	  prefManager.closeDB();
    	  mAdapter.notifyDataSetChanged();
      }
     
    }
    
    /**
     * Builds the speed dialog; the value is saved only when "Set" is pressed, and Cancel leaves
     * the stored speed as it was.
     */
    private void showSpeedDialog(){
    	prefManager.connectDB();
    	speed=prefManager.getInt("speed");
    	prefManager.closeDB();
		// A stored value of 0 is treated as unset, so the field starts at 50 instead.
		if(speed==0){
			speed=50;
		}
		LayoutInflater inflater=getLayoutInflater();
		View view=inflater.inflate(R.layout.set_speed, null);
		final EditText txtSpeed=(EditText)view.findViewById(R.id.txtSpeed);
		txtSpeed.setText(String.valueOf(speed));
		txtSpeed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				 // Limits the field to four characters; setText fires this watcher again, and it
				 // stops once the text is four long. Example: typing "12345" gives "1234".
				 if (s.toString().trim().length() > 4) {
					 txtSpeed.setText(s.toString().substring(0, 4));
			        }
			}
		});
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("Set Speed");
		builder.setView(view);
		builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String strSpeed= txtSpeed.getText().toString().trim();
				// Blank or whitespace-only input is refused with a toast, and nothing is written.
				if(strSpeed.equals("")){
					Toast.makeText(Settings.this, "Speed value cannot be empty", Toast.LENGTH_LONG).show();
				}else{
					prefManager.connectDB();
			    	prefManager.setInt("speed", Integer.parseInt(strSpeed));
			    	prefManager.closeDB();
				}
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		builder.show();
    }

    
    
    
    
    
    /**
     * Adapter with two row types; mSeparatorsSet records which positions are headers, and each
     * row's text, checkbox state or slider value is filled in getView from the position.
     */
    class IconicAdapter extends BaseAdapter{
    	private static final int TYPE_ITEM = 0;
    	private static final int TYPE_SEPARATOR = 1;
    	/**
    	 * Positions that addSeparatorItem has marked as headers; getItemViewType and isEnabled
    	 * both test against it.
    	 */
    	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
    	private LayoutInflater mInflater;

    	public IconicAdapter() {
    	    // Reaching the system service from the outer activity is why this class can't be
    	    // static.
    	    mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	    
    	}

    	public void addItem(final String item) {
    	    items.add(item);
    	    notifyDataSetChanged();
    	}

    	public void addSeparatorItem(final String item) {
    	    items.add(item);
    	    // save separator position
    	    mSeparatorsSet.add(items.size() - 1);
    	    notifyDataSetChanged();
    	}

    	@Override
    	public int getItemViewType(int position) {
    	    // Example: position 4 is in the set, so it is TYPE_SEPARATOR; position 5 is not, so it
    	    // is TYPE_ITEM.
    	    return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    	}

    	@Override
    	public int getCount() {
    	    return  items.size();
    	}

    	@Override
    	public Object getItem(int position) {
    	    
    	    return items.get(position);
    	}

    	@Override
    	public long getItemId(int position) {
    	    // The position serves as the id, which stays stable because the list never changes
    	    // after createAdapter.
    	    return position;
    	}

    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    	    // Inflates a new view on every call, ignoring convertView, then decides in two
    	    // switches: the first picks a layout and sets tagFlag, the second fills in text and
    	    // state.
    	    final int type = getItemViewType(position);
    	    DividerViewHolder dividerViewHolder=new DividerViewHolder();
			SettingsViewHolder notificationSettingsViewHolder=new SettingsViewHolder();
			SeekbarViewHolder seekbarHolder=new SeekbarViewHolder();
    	    // tagFlag ends up equal to the position for setting rows (1 to 9, odd only) and 2 for
    	    // any header, so the two kinds can't clash in the second switch.
    	    int tagFlag=-1;
    	    int SepratorFlag=-1;
    	    switch (type) {
    	    case TYPE_ITEM:
    	    
    	        
    	        switch (position) {
				case 1:
					
					convertView = mInflater.inflate(R.layout.notification_settings_row, null);
					notificationSettingsViewHolder.mainText=(TextView)convertView.findViewById(R.id.notifications_main_label);
					notificationSettingsViewHolder.subText=(TextView)convertView.findViewById(R.id.notifications_sub_label);
					notificationSettingsViewHolder.chkNotification=(ImageView)convertView.findViewById(R.id.chkNotification);
					// The theme and speed rows open other screens and have no on/off state, so
					// their checkbox image is hidden.
					notificationSettingsViewHolder.chkNotification.setVisibility(View.GONE);
					convertView.setTag(notificationSettingsViewHolder);
					tagFlag=1;
					break;

				case 3:
					convertView = mInflater.inflate(R.layout.notification_settings_row, null);
					notificationSettingsViewHolder.mainText=(TextView)convertView.findViewById(R.id.notifications_main_label);
					notificationSettingsViewHolder.subText=(TextView)convertView.findViewById(R.id.notifications_sub_label);
					notificationSettingsViewHolder.chkNotification=(ImageView)convertView.findViewById(R.id.chkNotification);
					notificationSettingsViewHolder.chkNotification.setVisibility(View.GONE);
					convertView.setTag(notificationSettingsViewHolder);
					tagFlag=3;
					break;
				case 5:
					// Positions 5 and 7 share the checkbox row layout; only the preference key
					// read later differs.
					convertView = mInflater.inflate(R.layout.undo_settings_row, null);
					notificationSettingsViewHolder.mainText=(TextView)convertView.findViewById(R.id.undo_main_label);
					notificationSettingsViewHolder.subText=(TextView)convertView.findViewById(R.id.undo_sub_label);
					notificationSettingsViewHolder.chkNotification=(ImageView)convertView.findViewById(R.id.chkUndo);
					convertView.setTag(notificationSettingsViewHolder);
					tagFlag=5;
					break;
				case 7:
					convertView = mInflater.inflate(R.layout.undo_settings_row, null);
					notificationSettingsViewHolder.mainText=(TextView)convertView.findViewById(R.id.undo_main_label);
					notificationSettingsViewHolder.subText=(TextView)convertView.findViewById(R.id.undo_sub_label);
					notificationSettingsViewHolder.chkNotification=(ImageView)convertView.findViewById(R.id.chkUndo);
					convertView.setTag(notificationSettingsViewHolder);
					tagFlag=7;
					break;
				case 9:
					// The last row uses a slider layout and its own holder instead of the
					// text-and-checkbox holder.
					convertView = mInflater.inflate(R.layout.sensitivity_setting_row, null);
					seekbarHolder.seekbar=(SeekBar)convertView.findViewById(R.id.seekbar);
					seekbarHolder.SensitivityVal=(TextView)convertView.findViewById(R.id.SensitivityVal);
					convertView.setTag(seekbarHolder);
					tagFlag=9;
					break;
				default:
					break;
				}
    	        break;
    	    case TYPE_SEPARATOR:
    	    	dividerViewHolder=new DividerViewHolder();
    	        // Header rows share one layout; SepratorFlag is the position halved plus one, e.g.
    	        // position 6 gives 4, which selects the Vibrate header text.
    	        convertView = mInflater.inflate(R.layout.seprator_row, null);
    	    	switch (position) {
    	    	case 0:	
    	    		dividerViewHolder.dividerText=(TextView)convertView.findViewById(R.id.txtDivider);
    	    		SepratorFlag=1;
    	    		break;
    	    	case 2:
    	    		dividerViewHolder.dividerText=(TextView)convertView.findViewById(R.id.txtDivider);
    	    		SepratorFlag=2;
    	    		break;	
    	    	case 4:
    	    		dividerViewHolder.dividerText=(TextView)convertView.findViewById(R.id.txtDivider);
    	    		SepratorFlag=3;
    	    		break;
    	    	case 6:
    	    		dividerViewHolder.dividerText=(TextView)convertView.findViewById(R.id.txtDivider);
    	    		SepratorFlag=4;
    	    		break;
    	    	case 8:
    	    		dividerViewHolder.dividerText=(TextView)convertView.findViewById(R.id.txtDivider);
    	    		SepratorFlag=5;
    	    		break;	
				default:
					break;
    	    	}
    	        convertView.setTag(dividerViewHolder);
    	        tagFlag=2;
    	        break;    
    	    }
    	
    	    
    	    switch (tagFlag) {
			case 1:
				notificationSettingsViewHolder.mainText.setText(getResources().getString(R.string.selectthemesub));
				notificationSettingsViewHolder.subText.setText(getResources().getString(R.string.selectthemetext));
				break;
			case 2:
				// Maps SepratorFlag 1 to 5 onto the five header strings, top to bottom.
				switch (SepratorFlag) {
				case 1:
					dividerViewHolder.dividerText.setText(getResources().getString(R.string.selectthemeheader));
					break;
				case 2:
					dividerViewHolder.dividerText.setText(getResources().getString(R.string.selectspeedheader));
					break;
				case 3:
					dividerViewHolder.dividerText.setText(getResources().getString(R.string.SoundSettings));
					break;
				case 4:
					dividerViewHolder.dividerText.setText(getResources().getString(R.string.Vibrate));
					break;
				case 5:
					dividerViewHolder.dividerText.setText(getResources().getString(R.string.volume));
				break;
				default:
					break;
				}
				break;
			case 3:
				notificationSettingsViewHolder.mainText.setText(getResources().getString(R.string.selectspeedsub));
				notificationSettingsViewHolder.subText.setText(getResources().getString(R.string.selectspeedtext));
				break;
			case 5:
				notificationSettingsViewHolder.mainText.setText(getResources().getString(R.string.keepSoundOn));
				notificationSettingsViewHolder.subText.setText(getResources().getString(R.string.CheckSoundOn));
				// The checkbox shows checked while the stored "mute" value is true; clicking
				// position 5 flips that value and rebuilds this row.
				prefManager.connectDB();
				boolean mute=prefManager.getBoolean("mute");
				if(mute){
					notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_checked);
				}else{
					notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_unchecked);
				}
				prefManager.closeDB();
				break;
			case 7:
				notificationSettingsViewHolder.mainText.setText(getResources().getString(R.string.vibratesub));
				notificationSettingsViewHolder.subText.setText(getResources().getString(R.string.DefaultVibration));
				prefManager.connectDB();
				boolean vibrate=prefManager.getBoolean("vibrate");
				if(vibrate){
					notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_checked);
				}else{
					notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_unchecked);
				}
				prefManager.closeDB();
				break;
			case 9:
				
			    
				// Reads the saved volume each time the row is built, so the label and slider show
				// the stored value.
				prefManager.connectDB();
				int tempProgress=prefManager.getInt("volume");
				prefManager.closeDB();
				
				seekbarHolder.SensitivityVal.setText("Volume: "+tempProgress);
				
				
				
				// Progress is set before the listener is attached, so this first value doesn't
				// trigger onProgressChanged and doesn't rewrite the label.
				seekbarHolder.seekbar.setProgress(tempProgress);
				
				seekbarHolder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						
						// The volume is saved once, when the user lets go of the slider, not on
						// every step of a drag.
						prefManager.connectDB();
						prefManager.setInt("volume",seekBar.getProgress());
						prefManager.closeDB();
						
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						
						// While dragging, the label is redrawn from the volumeSensiivity string
						// plus the current progress, e.g. progress 30 appends "30".
						seekbarHolder.SensitivityVal.setText(getResources().getString(R.string.volumeSensiivity)+progress);
					
						
					}
				});			
				break;
			default:
				break;
			}
    	    
    	
    	    return convertView;
    	}

    	@Override
    	public boolean areAllItemsEnabled()
    	{
    	    // Tells the ListView to ask isEnabled for each row, which keeps header rows from
    	    // reacting to clicks.
    	    return false;
    	}

    	@Override
    	public boolean isEnabled(int position)
    	{
    	    // Header positions are disabled, so onListItemClick is only called for positions 1, 3,
    	    // 5, 7 and 9.
    	    int type = getItemViewType(position);
    	    switch (type) {
    	    case TYPE_ITEM:
    	        return true;
    	    case TYPE_SEPARATOR:
    	        return false;
    	    default:
    	        return false;
    	    }
    	}

    }
    /**
     * Holder for the text rows: two labels and the checkbox image, which is hidden on positions 1
     * and 3.
     */
    static class SettingsViewHolder {
		TextView mainText;
		TextView subText;
		ImageView chkNotification;
		}
    /**
     * Holder for a header row's single label.
     */
    static class DividerViewHolder {
		TextView dividerText;
		}
    /**
     * Holder for the volume row: the value label and the slider that sets the stored "volume".
     */
    static class SeekbarViewHolder {
		TextView SensitivityVal;
		SeekBar seekbar;
		}
}
