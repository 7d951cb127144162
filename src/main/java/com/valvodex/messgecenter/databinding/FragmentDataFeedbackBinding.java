/*
 * Abstract binding for the feedback-data fragment layout, holding its page refresh layout and
 * RecyclerView; both inflate methods end in DataBindingUtil.inflate with
 * R.layout.fragment_data_feedback.
 */
package com.valvodex.messgecenter.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.valvodex.messgecenter.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

public abstract class FragmentDataFeedbackBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final PageRefreshLayout feedbackPage;

  @NonNull
  public final RecyclerView feedbackRv;

  static {
    ZERO = 0;
  }

  /**
   * Stores the two views passed in by FragmentDataFeedbackBindingImpl, which casts them from slots
   * 1 and 2 of its view array.
   */
  public FragmentDataFeedbackBinding(Object _bindingComponent, View _root,
      PageRefreshLayout feedbackPage, RecyclerView feedbackRv) {
    super(_root, 0, _bindingComponent);
    this.feedbackPage = feedbackPage;
    this.feedbackRv = feedbackRv;
  }

    @NonNull
    public static FragmentDataFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDataFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_data_feedback, root, attachToRoot);
    }
}
