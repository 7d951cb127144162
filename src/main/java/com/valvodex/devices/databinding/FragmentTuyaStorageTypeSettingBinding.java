package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Binding with no bindable variables, so the layout carries no expressions to evaluate.
 */
public abstract class FragmentTuyaStorageTypeSettingBinding
        extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final ConstraintLayout layoutSecond;

    @NonNull
    public final ComToolBar toolbar;

    public FragmentTuyaStorageTypeSettingBinding(Object _bindingComponent, View _root,
                                                 ConstraintLayout layoutFirst,
                                                 ConstraintLayout layoutSecond,
                                                 ComToolBar toolbar
    ) {
        // 0 observed local fields, which matches the implementation's q() always returning false.
        super(_root, 0, _bindingComponent);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.toolbar = toolbar;
    }


    public static final int defaultFlags = 0;

}
