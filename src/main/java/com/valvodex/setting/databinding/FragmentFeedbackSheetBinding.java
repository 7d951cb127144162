package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.setting.viewmodel.state.FeedBackStateHolder;

/**
 * View holder for the feedback bottom sheet. Its views are final and set once, while mStateHolder
 * changes only through setStateHolder.
 */
public abstract class FragmentFeedbackSheetBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout sheetLayout;

    @NonNull
    public final RecyclerView sheetList;

    @Bindable
    public FeedBackStateHolder mStateHolder;

    @NonNull
    public final TextView tvSheetFooter;

    @NonNull
    public final TextView tvSheetSubtitle;

    @NonNull
    public final TextView tvSheetTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentFeedbackSheetBinding(Object _bindingComponent,
            @NonNull View _root, @NonNull TextView tvSheetTitle,
            @NonNull TextView tvSheetSubtitle, @NonNull ConstraintLayout sheetLayout,
            @NonNull RecyclerView sheetList, @NonNull TextView tvSheetFooter) {
        // 1 is the number of observable local fields the concrete subclass watches.
        super(_root, 1, _bindingComponent);
        this.tvSheetTitle = tvSheetTitle;
        this.tvSheetSubtitle = tvSheetSubtitle;
        this.sheetLayout = sheetLayout;
        this.sheetList = sheetList;
        this.tvSheetFooter = tvSheetFooter;
    }

    public abstract void setStateHolder(@Nullable FeedBackStateHolder stateHolder);

  @NonNull
  public static FragmentFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_sheet, root, attachToRoot);
  }
}
