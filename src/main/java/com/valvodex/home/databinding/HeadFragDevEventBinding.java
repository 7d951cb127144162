package com.valvodex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Holds only the tool bar view; subclasses supply it through the constructor.
 */
public abstract class HeadFragDevEventBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final ComToolBar toolBar;

    /**
     * The component comes first here but is handed to super as the last argument.
     */
    public HeadFragDevEventBinding(Object obj, View view, ComToolBar toolBar) {
        super(view, 0, obj);
        this.toolBar = toolBar;
    }
}
