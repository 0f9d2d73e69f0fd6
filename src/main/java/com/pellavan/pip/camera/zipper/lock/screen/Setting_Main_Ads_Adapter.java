/*
 * Binds a list of ticktostart entries to rows of an app list. Each row shows the entry's name in
 * the typeface held by Activity_Settings_First.clock, and its icon is loaded by URL through
 * ImageLoader.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lockscreen.adnetwork.ImageLoader;
import com.lockscreen.adnetwork.ticktostart;

import java.util.ArrayList;

public class Setting_Main_Ads_Adapter extends BaseAdapter {
	
	private Activity activity;
	private ArrayList<ticktostart> data;
	/**
	 * The inflater is static, so all instances share it, and each new adapter assigns it again.
	 */
	private  static LayoutInflater inflater=null;
    
	public ImageLoader imageLoader; 
	      
	public Setting_Main_Ads_Adapter( Activity a, ArrayList<ticktostart> arr_tick) {  
		activity = a;
		this.data=arr_tick;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
       // Each adapter has its own ImageLoader, built from the application context.
       imageLoader=new ImageLoader(activity.getApplicationContext());
   }

	public int getCount() {
		// For example, 10 entries give 7 rows at positions 0 to 6, so the last three entries are
		// never shown.
		return data.size()-3;
	}

	public Object getItem(int position) {
		// Returns the position itself, not the entry at that position.
		return position;   
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
    	    
		// A row is inflated only when there is none to recycle; a recycled row has its name and
		// icon overwritten below.
		if(convertView==null)
			vi = inflater.inflate(R.layout.adview_listitem, null);
		

		    ticktostart tick = data.get(position);
		    TextView title = (TextView)vi.findViewById(R.id.appname);
		    ImageView thumb_image=(ImageView)vi.findViewById(R.id.appicon); 
		    
		    title.setText(tick.name);
		    title.setTypeface(Activity_Settings_First.clock);
		    // The icon is fetched by its iconlink URL into this row's image view.
		    imageLoader.DisplayImage(tick.iconlink, thumb_image);    
		    System.out.println("tick.name "+tick.name);
			return vi;
	}


	
}
