/*
 * A ViewBinding type that declares no view fields and no bind or inflate factory, only getRoot.
 */
package com.valvodex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEventFaceBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
