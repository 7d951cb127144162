package com.valvodex.security.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

/**
 * Has no inflate or bind method, so the caller must supply all eight views directly.
 */
public final class FragmentSecurityCustomModeEditBinding implements ViewBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final PowerfulRoundEditText editTextPowerful;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final RoundTextView btnSave;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvLabel;

    /**
     * The two trailing TextViews go to tvLabel and then tvHint, not in field order; swapping them
     * at a call site compiles but binds the wrong views.
     */
    public FragmentSecurityCustomModeEditBinding(@NonNull LinearLayout linearLayout, @NonNull PowerfulRoundEditText powerfulRoundEditText, @NonNull EditText editText, @NonNull RecyclerView recyclerView, @NonNull ComToolBar comToolBar, @NonNull RoundTextView roundTextView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.editTextPowerful = powerfulRoundEditText;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.toolbar = comToolBar;
        this.btnSave = roundTextView;
        this.tvLabel = textView;
        this.tvHint = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
