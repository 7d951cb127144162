/*
 * Implements ViewBinding without holding any view; its getRoot returns null.
 */
package com.valvodex.security.ipc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GuideAdapterBinding implements ViewBinding {

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return null;
    }
}
