/*
 * Dialog button listener that dismisses the dialog whatever its type value is; the pressed button
 * index is ignored.
 */
package com.valvodex.module.sso;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final int type;

	public DismissClickListener(int type) {
		this.type = type;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Each case, including default, takes the same dismiss path, so any int is accepted.
		switch (type) {
			case 0:
				dialog.dismiss();
				return;
			case 1:
				dialog.dismiss();
				return;
			case 2: {
				dialog.dismiss();
				return;
			}
			case 3: {
				dialog.dismiss();
				return;
			}
			case 4: {
				dialog.dismiss();
				return;
			}
			case 5: {
				dialog.dismiss();
				return;
			}
			default: {
				dialog.dismiss();
				return;
			}
		}
	}

}
