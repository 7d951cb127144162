/*
 * Implements ViewBinding with no view fields and no constructor arguments, so it holds no
 * references to inflated views.
 */
package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutGoogleHomeUnsupportBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
