/*
 * Handles button clicks on dialogs shown by ScanStationQrcodeFragment, where the kind given at
 * construction picks the action. Kind 0 dismisses the dialog and then calls startScan on the
 * fragment. Any other kind dismisses it and opens the document named by HELP_STATION_SCAN_CODE
 * through openDocument.
 */
package com.valvodex.devices.fragment.adddev;

import android.content.DialogInterface;

import com.valvodex.modular.base.BaseFragment;
import com.valvodex.modular.http.url.H5UrlConstant;

public final class ScanQrcodeDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ScanStationQrcodeFragment fragment;

    public ScanQrcodeDialogListener(ScanStationQrcodeFragment scanStationQrcodeFragment, int kind) {
        this.fragment = scanStationQrcodeFragment;
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ScanStationQrcodeFragment scanStationQrcodeFragment = this.fragment;
                // In both branches the dialog is dismissed before the follow-up action, so
                // scanning or the document starts with the dialog already closing.
                dialogInterface.dismiss();
                int defaultCode = ScanStationQrcodeFragment.DEFAULT_CODE;
                scanStationQrcodeFragment.startScan();
                return;
            default:
                // The fragment is used through its BaseFragment type here, because openDocument is
                // called on BaseFragment.
                BaseFragment baseFragment = this.fragment;
                dialogInterface.dismiss();
                baseFragment.openDocument(H5UrlConstant.DocPathType.HELP_STATION_SCAN_CODE);
                return;
        }
    }
}
