// Stand-in for the maker's ad network's help screen, which can't be had here.
package com.lockscreen.adnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DeveloperHelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("The developer's help page is not available here.");
		setContentView(text);
	}
}
