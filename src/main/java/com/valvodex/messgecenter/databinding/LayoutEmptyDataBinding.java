/*
 * A ViewBinding that holds no views; its getRoot returns null.
 */
package com.valvodex.messgecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyDataBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
