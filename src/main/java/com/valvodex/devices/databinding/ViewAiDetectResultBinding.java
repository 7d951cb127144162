/*
 * Abstract data binding for the view_ai_detect_result layout that holds its RecyclerView
 * resultList; inflate() hands creation of the concrete binding to DataBindingUtil.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.R;

public abstract class ViewAiDetectResultBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at the declaration, so it is not a compile-time
     * constant and each read goes through the field.
     */
    public static final int DEFAULT_ID;
    @NonNull
    public final RecyclerView resultList;

    static {
        DEFAULT_ID = 0;
    }

    public ViewAiDetectResultBinding(Object _bindingComponent, View _root, RecyclerView resultList) {
        super(_root, 0, _bindingComponent);
        this.resultList = resultList;
    }

    @NonNull
    public static ViewAiDetectResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_ai_detect_result, root, attachToRoot);
    }
}
