package com.valvodex.module.sso;

import android.content.DialogInterface;

/**
 * Dialog button listener whose type selects a case. Every case, including unknown types, only
 * dismisses the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final int type;

	public DismissClickListener(int type) {
		this.type = type;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The static fields read in the cases below are never used, so dismissal is the only
		// effect.
		switch (type) {
			case 0:
				dialog.dismiss();
				return;
			case 1:
				dialog.dismiss();
				return;
			case 2: {
				int flag = ForgotPswFragment.DEFAULT_FLAG;
				dialog.dismiss();
				return;
			}
			case 3: {
				int value = LoginFragment.initialValue;
				dialog.dismiss();
				return;
			}
			case 4: {
				int value = LoginFragment.initialValue;
				dialog.dismiss();
				return;
			}
			case 5: {
				int value = LoginFragment.initialValue;
				dialog.dismiss();
				return;
			}
			default: {
				int value = LoginFragment.initialValue;
				dialog.dismiss();
				return;
			}
		}
	}

}
