/*
 * Holds typed references to the views of the fragment_upload_log layout: a ConstraintLayout root
 * with a ComToolBar and a RoundTextView. Callers either go through an inflate overload, which
 * inflates the layout and hands the root to bind, or call bind directly on a view already inflated
 * from that layout. getRoot then returns the root for the framework to attach or show.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentUploadLogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView textView;

    @NonNull
    public final ComToolBar toolBar;

    public FragmentUploadLogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ComToolBar comToolBar, @NonNull RoundTextView roundTextView) {
        this.rootView = constraintLayout;
        this.toolBar = comToolBar;
        this.textView = roundTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentUploadLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so the root is added to parent at most once, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLogBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException. Each lookup's
    // return type is inferred from the constructor parameter, so a view of another type under the
    // same id also fails with ClassCastException.
    return new FragmentUploadLogBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.text_view));
  }
}
