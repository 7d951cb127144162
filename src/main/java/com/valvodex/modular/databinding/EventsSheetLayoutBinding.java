/*
 * A view binding that holds no views and whose getRoot returns null.
 */
package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EventsSheetLayoutBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
