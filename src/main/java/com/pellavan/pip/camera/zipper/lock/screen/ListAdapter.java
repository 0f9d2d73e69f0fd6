/*
 * Shows a list of font previews. Each row shows the fixed text "Text Font" in a typeface loaded
 * from the asset path at the same index of the array given to the constructor.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ListAdapter extends BaseAdapter {

	Context context =null;
	 String[] submain = null;
	 
	   public  ListAdapter() {
	     }
	   public ListAdapter(Context context, String[] text) {
	    this.context = context;

	    this.submain = text;

	   }

	   @Override
	   public int getCount() {
	    // There is one row per asset path, so an empty array gives an empty list.
	    return submain.length;
	   }

	   @Override
	   public Object getItem(int position) {
	    return null;
	   }

	   @Override
	   public long getItemId(int position) {
	    return position;
	   }

	   @SuppressLint("ViewHolder")
	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = LayoutInflater.from(context);
	    // A fresh row is inflated on every call and convertView is not reused, so no row keeps the
	    // typeface of an earlier position.
	    View vi = inflater.inflate(R.layout.edit_frame_t_d_i, parent, false);
		
	    TextView text_view = (TextView) vi.findViewById(R.id.textview1);	    
	    // The typeface is read from assets again for each row shown, so row 2 uses the path in
	    // submain[2].
	    Typeface typeface = Typeface.createFromAsset(context.getAssets(), submain[position]);
	    text_view.setTypeface(typeface);
	    text_view.setText("Text Font");

	    return vi;

	   }

}
