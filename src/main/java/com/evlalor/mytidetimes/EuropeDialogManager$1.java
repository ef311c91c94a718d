package com.evlalor.mytidetimes;

import android.content.DialogInterface;

final class EuropeDialogManager$1 implements DialogInterface.OnClickListener {
	EuropeDialogManager$1() {
		super();
	}

	/**
	 * Ignores every button; the handler performs no action.
	 */
	@Override
	public void onClick(DialogInterface d, int whichButton) {

	}
}
