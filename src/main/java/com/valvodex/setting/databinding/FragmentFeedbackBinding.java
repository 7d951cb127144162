/*
 * Declares the abstract binding for the fragment_feedback layout. It holds final references to the
 * form's views, the binding of the included success layout, and a bindable FeedBackStateHolder
 * that a subclass writes into those views. The constructor only stores views the subclass has
 * already located. setStateHolder is left to the subclass, which decides what a state change
 * updates. The static inflate methods pass inflation to DataBindingUtil, which builds the concrete
 * binding for this layout.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.valvodex.setting.viewmodel.state.FeedBackStateHolder;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final CheckableImageView cbAgreement;

    @NonNull
    public final EditText etOrderNumContent;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etContent;

    /**
     * Bindable state variable. Write it through setStateHolder rather than assigning the field, so
     * the subclass can mark it dirty and schedule a rebind.
     */
    @Bindable
    public FeedBackStateHolder mStateHolder;

    /**
     * Binding of the included success layout rather than a plain view. Its root view is what gets
     * shown or hidden, and it is handed the same state holder as this binding.
     */
    @NonNull
    public final LayoutFeedbackSuccessfulBinding successLayout;

    @NonNull
    public final ComToolBar titleBar;

    @NonNull
    public final NestedScrollView bottomScrollView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final RecyclerView rvVideo;

    @NonNull
    public final LoadingContainerView loading;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final RelativeLayout contactLayout;

    @NonNull
    public final RelativeLayout uploadLayout;

    @NonNull
    public final TextView tvIssueTypeComment;

    @NonNull
    public final TextView tvContentCount;

    @NonNull
    public final TextView tvFaqFive;

    @NonNull
    public final TextView tvPlatformComment;

    @NonNull
    public final TextView tvFaqOne;

    @NonNull
    public final TextView tvFaqSeven;
    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvFaqSix;

    @NonNull
    public final TextView tvFaqThree;

    @NonNull
    public final TextView tvImageCount;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvFeedbackComment;

    @NonNull
    public final TextView tvTypeFive;

    @NonNull
    public final TextView tvTypeFour;

    @NonNull
    public final TextView tvDeviceComment;

    @NonNull
    public final TextView tvAboutDonation;

    @NonNull
    public final TextView tvTypeThree;

    @NonNull
    public final TextView tvTypeTwo;

    @NonNull
    public final TextView tvVideoCount;

    @NonNull
    public final NestedScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are positional, and their order differs from the field declaration order. A
     * subclass must pass views in exactly this parameter order. Two same-typed views swapped here,
     * such as two TextViews, would still compile but land in the wrong fields.
     */
    public FragmentFeedbackBinding(Object _bindingComponent,
            @NonNull View _root, @NonNull CheckableImageView cbAgreement,
            @NonNull EditText etContent, @NonNull EditText etEmail,
            @NonNull EditText etOrderNumContent, @NonNull LayoutFeedbackSuccessfulBinding successLayout,
            @NonNull RelativeLayout uploadLayout, @NonNull RelativeLayout contactLayout,
            @NonNull LoadingContainerView loading, @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvImage,
            @NonNull RecyclerView rvVideo, @NonNull AppCompatButton btnSubmit,
            @NonNull NestedScrollView bottomScrollView, @NonNull ComToolBar titleBar,
            @NonNull TextView tvVideoCount, @NonNull TextView tvHint, @NonNull TextView tvDeviceComment,
            @NonNull TextView tvTypeTwo, @NonNull TextView tvTypeThree, @NonNull TextView tvTypeFour,
            @NonNull TextView tvFeedbackComment, @NonNull TextView tvTypeFive,
            @NonNull TextView tvIssueTypeComment, @NonNull TextView tvAboutDonation,
            @NonNull TextView tvContentCount, @NonNull TextView tvFaqOne, @NonNull TextView tvImageCount,
            @NonNull TextView tvFaqThree, @NonNull TextView tvPlatformComment, @NonNull TextView tvFaqFive,
            @NonNull TextView tvFaqSix, @NonNull TextView tvFaqSeven,
            @NonNull TextView tvOrderNum) {
        // 14 is the number of observable local fields the subclass may register, so valid local
        // field ids run from 0 to 13.
        super(_bindingComponent, _root, 14);
        this.cbAgreement = cbAgreement;
        this.etContent = etContent;
        this.etEmail = etEmail;
        this.etOrderNumContent = etOrderNumContent;
        this.successLayout = successLayout;
        this.uploadLayout = uploadLayout;
        this.contactLayout = contactLayout;
        this.loading = loading;
        this.scrollView = scrollView;
        this.clRoot = clRoot;
        this.rvImage = rvImage;
        this.rvVideo = rvVideo;
        this.btnSubmit = btnSubmit;
        this.bottomScrollView = bottomScrollView;
        this.titleBar = titleBar;
        this.tvVideoCount = tvVideoCount;
        this.tvHint = tvHint;
        this.tvDeviceComment = tvDeviceComment;
        this.tvTypeTwo = tvTypeTwo;
        this.tvTypeThree = tvTypeThree;
        this.tvTypeFour = tvTypeFour;
        this.tvFeedbackComment = tvFeedbackComment;
        this.tvTypeFive = tvTypeFive;
        this.tvIssueTypeComment = tvIssueTypeComment;
        this.tvAboutDonation = tvAboutDonation;
        this.tvContentCount = tvContentCount;
        this.tvFaqOne = tvFaqOne;
        this.tvImageCount = tvImageCount;
        this.tvFaqThree = tvFaqThree;
        this.tvPlatformComment = tvPlatformComment;
        this.tvFaqFive = tvFaqFive;
        this.tvFaqSix = tvFaqSix;
        this.tvFaqSeven = tvFaqSeven;
        this.tvOrderNum = tvOrderNum;
    }

    /**
     * The subclass implements this by storing the holder, flagging it dirty and requesting a
     * rebind; null is accepted and clears the holder.
     */
    public abstract void setStateHolder(@Nullable FeedBackStateHolder stateHolder);

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root view is returned unattached, and no parent
    // layout parameters are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil resolves R.layout.fragment_feedback to its concrete binding class. The
    // inflated view is added to root only when attachToRoot is true and root is given.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, root, attachToRoot);
  }
}
