/*
 * Reacts to any checked-state change of a compound button by showing a short "coming soon..."
 * toast; it ignores both the button and its new state.
 */
package com.valvodex.devices.fragment;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.ToastUtils;

public final class ComingSoonCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultPosition = MotionSettingFragment.DEFAULT_POSITION;
        ToastUtils.showShort("coming soon...");
    }
}
