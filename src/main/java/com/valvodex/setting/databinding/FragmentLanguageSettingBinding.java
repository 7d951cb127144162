/*
 * Holds typed references to the language-setting layout: a title, a list and a toolbar under a
 * ConstraintLayout root. inflate inflates without attaching, adds the root to the parent when
 * asked, then bind looks up each child by id and passes the results to the constructor.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentLanguageSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView languageList;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is title, list, toolbar, and bind passes its lookups in that order.
     */
    public FragmentLanguageSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull RecyclerView languageList,
            @NonNull ComToolBar toolBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.languageList = languageList;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means bind always receives the
    // inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSettingBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
    // Each lookup's type is inferred from the matching constructor parameter.
    return new FragmentLanguageSettingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.title_text),
        ViewBindings.findChildViewById(rootView, R.id.language_list),
        ViewBindings.findChildViewById(rootView, R.id.tool_bar));
  }
}
