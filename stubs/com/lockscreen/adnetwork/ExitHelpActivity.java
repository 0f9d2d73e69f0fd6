// Stand-in for the maker's ad network's exit screen, which can't be had here: it closes at once.
package com.lockscreen.adnetwork;

import android.app.Activity;
import android.os.Bundle;

public class ExitHelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
