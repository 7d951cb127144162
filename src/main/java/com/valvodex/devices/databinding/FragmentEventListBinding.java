/*
 * Implements ViewBinding with no view fields and declares only getRoot.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 事件列表数据绑定类。
 */
public final class FragmentEventListBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
