package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract data-binding base that exposes resultList to subclasses.
 */
public abstract class ViewAiDetectResultBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final RecyclerView resultList;

    static {
        // DEFAULT_ID is fixed at 0 and never changes.
        DEFAULT_ID = 0;
    }

    public ViewAiDetectResultBinding(Object _bindingComponent, View _root, RecyclerView resultList) {
        super(_root, 0, _bindingComponent);
        this.resultList = resultList;
    }
}
