/*
 * Button listener that just dismisses the progress dialog it was built with.
 */
package com.brivelia.common.module;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class DismissClickListener implements
		android.content.DialogInterface.OnClickListener {
	final ProgressDialog dialog;

	DismissClickListener(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}
}
