/*
 * Abstract data binding base for fragment_tuya_sdcard_storage. It exposes three included-layout
 * bindings, the root layout and the toolbar, plus one bindable StorageStateHolder.
 * FragmentTuyaSdcardStorageBindingImpl, shown next, implements the setter and uses the holder's
 * fields to show or hide the formatting and no-sdcard layouts.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentTuyaSdcardStorageBinding
        extends ViewDataBinding {

    /**
     * The three layout fields are binding objects of included layouts, not Views; their views are
     * reached through each binding's own fields.
     */
    @NonNull
    public final LayoutTuyaSdcardData2Binding layoutData2;

    @NonNull
    public final LayoutTuyaSdcardFormatingBinding layoutFormatting;

    @NonNull
    public final LayoutTuyaNoSdcardBinding layoutNoSdcard;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComToolBar toolbar;
    /**
     * Stored by the Impl's setStorageStateHolder, which also marks the binding dirty; writing this
     * field directly skips that step.
     */
    @Bindable
    public TuyaSdcardStorageFragment.StorageStateHolder mStorageStateHolder;

    /**
     * The three included-binding parameters differ in type, but the two trailing parameters follow
     * in a fixed positional order that the Impl's private constructor mirrors.
     */
    public FragmentTuyaSdcardStorageBinding(Object _bindingComponent, View _root,
                                            LayoutTuyaSdcardData2Binding layoutData2,
                                            LayoutTuyaSdcardFormatingBinding layoutFormatting,
                                            LayoutTuyaNoSdcardBinding layoutNoSdcard,
                                            ConstraintLayout rootLayout,
                                            ComToolBar toolbar
    ) {
        super(_root, 5, _bindingComponent);
        this.layoutData2 = layoutData2;
        this.layoutFormatting = layoutFormatting;
        this.layoutNoSdcard = layoutNoSdcard;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setStorageStateHolder(@Nullable TuyaSdcardStorageFragment.StorageStateHolder storageStateHolder);

    public static final int defaultFlags = 0;

  @NonNull
  public static FragmentTuyaSdcardStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaSdcardStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding created for R.layout.fragment_tuya_sdcard_storage, cast implicitly to
    // this type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_sdcard_storage, root, attachToRoot);
  }
}
