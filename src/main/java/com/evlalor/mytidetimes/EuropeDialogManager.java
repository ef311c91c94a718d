/*
 * check only stores HasShownEurope as true in the "Europe" preferences through an asynchronous
 * apply, and reads nothing. IgnoreClickListener is a dialog button handler whose click does
 * nothing.
 */
package com.evlalor.mytidetimes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class EuropeDialogManager {

	public static void check(Context context) {

		SharedPreferences sp = context.getSharedPreferences("Europe", Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.putBoolean("HasShownEurope", true);
		spe.apply();

	}

	static final class IgnoreClickListener implements DialogInterface.OnClickListener {
		IgnoreClickListener() {
			super();
		}

		@Override
		public void onClick(DialogInterface d, int whichButton) {

		}
	}

}
