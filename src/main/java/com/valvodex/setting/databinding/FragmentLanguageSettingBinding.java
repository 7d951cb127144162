package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * View binding holding a title, the language list and a toolbar. Every field is final and set once
 * in the constructor.
 */
public final class FragmentLanguageSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView languageList;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final TextView titleText;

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

}
