/*
 * ViewBinding with no view fields; getRoot returns null, so this binding exposes no root view.
 */
package com.valvodex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterEdgeBinding implements ViewBinding {
    @Override
    public @NonNull View getRoot() {
        return null;
    }
}
