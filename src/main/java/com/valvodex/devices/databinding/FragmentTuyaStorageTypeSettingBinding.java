/*
 * Abstract data binding base for fragment_tuya_storage_type_setting that exposes two constraint
 * layouts and a toolbar. It declares no bindable variables, so a binding created through inflate()
 * only gives view access. FragmentTuyaStorageTypeSettingBindingImpl fills these fields from its
 * slot array.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentTuyaStorageTypeSettingBinding
        extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final ConstraintLayout layoutSecond;

    @NonNull
    public final ComToolBar toolbar;

    /**
     * layoutFirst and layoutSecond share a type, so swapping them in a call still compiles.
     */
    public FragmentTuyaStorageTypeSettingBinding(Object _bindingComponent, View _root,
                                                 ConstraintLayout layoutFirst,
                                                 ConstraintLayout layoutSecond,
                                                 ComToolBar toolbar
    ) {
        // The 0 here differs from the 5 in FragmentTuyaSdcardStorageBinding, which has observed
        // fields.
        super(_root, 0, _bindingComponent);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.toolbar = toolbar;
    }


    public static final int defaultFlags = 0;

    @NonNull
    public static FragmentTuyaStorageTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding created for R.layout.fragment_tuya_storage_type_setting, cast
        // implicitly to this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_storage_type_setting, root, attachToRoot);
    }
}
