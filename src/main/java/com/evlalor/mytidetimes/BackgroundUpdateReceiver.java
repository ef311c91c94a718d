/*
 * Starts BackgroundUpdateService for any broadcast it receives; the incoming intent and its action
 * are not read, so each delivery triggers one update run.
 */
package com.evlalor.mytidetimes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BackgroundUpdateReceiver extends BroadcastReceiver {

	public static final String RECEIVER_ACTION_STRING = "RECEIVER_ACTION_STRING";
	@Override
	public void onReceive(Context context, Intent bintent) {
		Intent intent = new Intent(context, BackgroundUpdateService.class);
		context.startService(intent);

	}
}
