/*
 * Minimal ViewBinding with no view fields or bind method; its getRoot returns null.
 */
package com.valvodex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutDevOrderEmptyBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
