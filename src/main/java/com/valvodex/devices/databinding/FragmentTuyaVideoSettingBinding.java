/*
 * Typed view lookup for fragment_tuya_video_setting without data binding. inflate() builds the
 * view tree, and bind() keeps the ConstraintLayout root, the settings RecyclerView and the toolbar
 * in an immutable holder.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentTuyaVideoSettingBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull public final RecyclerView rvSetting;

    @NonNull public final ComToolBar toolbar;

    public FragmentTuyaVideoSettingBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RecyclerView rvSetting, @NonNull final ComToolBar toolbar) {
        this.rootLayout = rootLayout;
        this.rvSetting = rvSetting;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static FragmentTuyaVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tuya_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaVideoSettingBinding bind(@NonNull View rootView) {
    // Neither lookup is checked, so a missing rv_setting or toolbar id leaves that field null, and
    // a root that is not a ConstraintLayout throws ClassCastException.
    return new FragmentTuyaVideoSettingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.rv_setting),
        ViewBindings.findChildViewById(rootView, R.id.toolbar));
  }
}
