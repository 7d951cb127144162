/*
 * Implements ViewBinding without any view fields or factory methods; getRoot is its only member.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFirewareUpgradeSuccessfulBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
