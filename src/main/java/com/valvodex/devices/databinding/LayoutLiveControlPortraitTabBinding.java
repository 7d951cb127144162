/*
 * View-binding implementation that holds no views; its getRoot returns null.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLiveControlPortraitTabBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
