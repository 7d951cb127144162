/*
 * Declares the abstract binding for the fragment_feedback_sheet layout. It holds a
 * ConstraintLayout with a title, a RecyclerView list, and confirm and cancel text views, plus a
 * bindable FeedBackStateHolder. A subclass implements setStateHolder, and the static inflate
 * methods let DataBindingUtil build the concrete binding from the layout.
 */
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

public abstract class FragmentFeedbackSheetBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout sheetLayout;

    @NonNull
    public final RecyclerView rvData;

    /**
     * Set through setStateHolder rather than assigned directly, so the subclass can schedule a
     * rebind.
     */
    @Bindable
    public FeedBackStateHolder mStateHolder;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvCancel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are passed positionally in this order, which differs from the field declaration order.
     * A subclass must follow the parameter list.
     */
    public FragmentFeedbackSheetBinding(Object _bindingComponent,
            @NonNull View _root, @NonNull TextView tvCancel,
            @NonNull TextView btnConfirm, @NonNull ConstraintLayout sheetLayout,
            @NonNull RecyclerView rvData, @NonNull TextView tvTitle) {
        super(_root, 1, _bindingComponent);
        this.tvCancel = tvCancel;
        this.btnConfirm = btnConfirm;
        this.sheetLayout = sheetLayout;
        this.rvData = rvData;
        this.tvTitle = tvTitle;
    }

    public abstract void setStateHolder(@Nullable FeedBackStateHolder stateHolder);

  @NonNull
  public static FragmentFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated view is added to root only when attachToRoot is true and root is given.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_sheet, root, attachToRoot);
  }
}
