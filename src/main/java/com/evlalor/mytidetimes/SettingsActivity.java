package com.evlalor.mytidetimes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: tide heights in metres or feet and times in 24 or 12 hours, stored in the
 * default preferences under the keys the widgets and the tide table read.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
