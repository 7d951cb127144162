/*
 * Implements ViewBinding with no view fields and no bind method; getRoot is its only declared
 * method.
 */
package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TimePickerViewBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
