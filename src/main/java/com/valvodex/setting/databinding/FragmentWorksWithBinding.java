/*
 * Binds the fragment_works_with layout, a ConstraintLayout holding a ComToolBar title, a separator
 * View and two TextViews for panel text and panel status. The inflate overloads inflate the layout
 * and hand the root to bind, which looks up the four children by id and stores them in final
 * fields. getRoot returns the root for the caller or framework to place.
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
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentWorksWithBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final TextView panelStatus;

    @NonNull
    public final TextView panelText;

    @NonNull
    public final ComToolBar title;

    /**
     * The two TextView arguments map by position: the first goes to panelText and the second to
     * panelStatus.
     */
    public FragmentWorksWithBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ComToolBar comToolBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.line = view;
        this.title = comToolBar;
        this.panelText = textView;
        this.panelStatus = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentWorksWithBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksWithBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent,
    // while the branch below does the attaching. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_works_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksWithBinding bind(@NonNull View rootView) {
    // The lookups go straight into the constructor in its parameter order. A child whose type
    // differs from the parameter type fails the inferred cast with ClassCastException.
    return new FragmentWorksWithBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.line),
        ViewBindings.findChildViewById(rootView, R.id.title),
        ViewBindings.findChildViewById(rootView, R.id.panel_text),
        ViewBindings.findChildViewById(rootView, R.id.panel_status));
  }
}
