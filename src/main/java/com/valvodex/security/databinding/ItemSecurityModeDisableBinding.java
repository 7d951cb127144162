/*
 * Implements ViewBinding with no fields, constructor or bind method, and its getRoot returns null
 * instead of a view.
 */
package com.valvodex.security.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSecurityModeDisableBinding implements ViewBinding {

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
