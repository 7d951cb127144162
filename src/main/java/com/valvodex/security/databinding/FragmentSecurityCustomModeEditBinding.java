/*
 * View binding for the custom mode edit screen. inflate creates the layout from the security
 * module's resources and passes the root to bind. bind resolves seven required children by ID in a
 * fixed order and builds the binding from them. The result exposes the name and remarks inputs,
 * list, toolbar, delete button and two labels as typed fields.
 */
package com.valvodex.security.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

public final class FragmentSecurityCustomModeEditBinding implements ViewBinding {
    @NonNull
    public final EditText etModeRemarks;
    @NonNull
    public final PowerfulRoundEditText etModeName;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final RoundTextView tvDelete;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvLabel;

    /**
     * Arguments are stored without checks; the last two TextViews go to tvLabel and tvHint, in
     * that order.
     */
    public FragmentSecurityCustomModeEditBinding(@NonNull LinearLayout linearLayout, @NonNull PowerfulRoundEditText powerfulRoundEditText, @NonNull EditText etModeRemarks, @NonNull RecyclerView rv, @NonNull ComToolBar comToolBar, @NonNull RoundTextView roundTextView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.etModeName = powerfulRoundEditText;
        this.etModeRemarks = etModeRemarks;
        this.rv = rv;
        this.toolbar = comToolBar;
        this.tvDelete = roundTextView;
        this.tvLabel = textView;
        this.tvHint = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentSecurityCustomModeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the returned root is free-standing
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityCustomModeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching, when asked, happens on the next lines
    // instead, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(com.valvodex.security.R.layout.fragment_security_custom_mode_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityCustomModeEditBinding bind(@NonNull View rootView) {
    // Each ID's position here is the index read in the constructor call below, so the array and
    // the casts must change together; for example, views[1] is et_mode_remarks and is cast to
    // EditText.
    int[] ids = {com.valvodex.security.R.id.et_mode_name, com.valvodex.security.R.id.et_mode_remarks, com.valvodex.security.R.id.rv, com.valvodex.security.R.id.toolbar, com.valvodex.security.R.id.tv_delete, com.valvodex.security.R.id.tv_label, com.valvodex.security.R.id.tv_hint};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing ID in array order and throws a NullPointerException
      // naming it by resource name.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentSecurityCustomModeEditBinding((LinearLayout) rootView, (PowerfulRoundEditText) views[0], (EditText) views[1], (RecyclerView) views[2], (ComToolBar) views[3], (RoundTextView) views[4], (TextView) views[5], (TextView) views[6]);
  }
}
