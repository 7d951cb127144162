package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no views; getRoot always returns null, so callers get no layout from it.
 */
public final class FragmentPlayerBinding implements ViewBinding {

    // No root view is held by this binding.
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
