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

/**
 * View holder for the feedback form layout. Every view field is final and set once by the
 * constructor. Only mStateHolder changes afterwards, through setStateHolder.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final CheckableImageView checkableImage;

    @NonNull
    public final EditText inputContact;

    @NonNull
    public final EditText inputContent;

    @NonNull
    public final EditText inputTitle;

    /**
     * May be null. The implementation then binds null text, false for every selection flag and
     * page mode 0.
     */
    @Bindable
    public FeedBackStateHolder mStateHolder;

    @NonNull
    public final LayoutFeedbackSuccessfulBinding successLayout;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final NestedScrollView bottomScrollView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerImages;

    @NonNull
    public final RecyclerView recyclerTypes;

    @NonNull
    public final LoadingContainerView loadingView;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final RelativeLayout contactLayout;

    @NonNull
    public final RelativeLayout uploadLayout;

    @NonNull
    public final TextView tvContactLabel;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvFaqFive;

    @NonNull
    public final TextView tvFaqFour;

    @NonNull
    public final TextView tvFaqOne;

    @NonNull
    public final TextView tvFaqSeven;

    @NonNull
    public final TextView tvFaqSix;

    @NonNull
    public final TextView tvFaqThree;

    @NonNull
    public final TextView tvFaqTwo;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvSubmitHint;

    @NonNull
    public final TextView tvTypeFive;

    @NonNull
    public final TextView tvTypeFour;

    @NonNull
    public final TextView tvTypeOne;

    @NonNull
    public final TextView tvTypeSix;

    @NonNull
    public final TextView tvTypeThree;

    @NonNull
    public final TextView tvTypeTwo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final NestedScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field declaration order. Callers pass views by position, so
     * reordering parameters silently swaps views of the same type, such as the many TextView
     * arguments.
     */
    public FragmentFeedbackBinding(Object _bindingComponent,
            @NonNull View _root, @NonNull CheckableImageView checkableImage,
            @NonNull EditText inputTitle, @NonNull EditText inputContent,
            @NonNull EditText inputContact, @NonNull LayoutFeedbackSuccessfulBinding successLayout,
            @NonNull RelativeLayout uploadLayout, @NonNull RelativeLayout contactLayout,
            @NonNull LoadingContainerView loadingView, @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerImages,
            @NonNull RecyclerView recyclerTypes, @NonNull AppCompatButton submitButton,
            @NonNull NestedScrollView bottomScrollView, @NonNull ComToolBar toolbar,
            @NonNull TextView tvTitle, @NonNull TextView tvHint, @NonNull TextView tvTypeOne,
            @NonNull TextView tvTypeTwo, @NonNull TextView tvTypeThree, @NonNull TextView tvTypeFour,
            @NonNull TextView tvSubmitHint, @NonNull TextView tvTypeFive,
            @NonNull TextView tvContactLabel, @NonNull TextView tvTypeSix,
            @NonNull TextView tvCount, @NonNull TextView tvFaqOne, @NonNull TextView tvFaqTwo,
            @NonNull TextView tvFaqThree, @NonNull TextView tvFaqFour, @NonNull TextView tvFaqFive,
            @NonNull TextView tvFaqSix, @NonNull TextView tvFaqSeven) {
        // 14 is the number of observable local fields the subclass watches, slots 0 through 13. It
        // must grow if another observed field is added.
        super(_root, 14, _bindingComponent);
        this.checkableImage = checkableImage;
        this.inputTitle = inputTitle;
        this.inputContent = inputContent;
        this.inputContact = inputContact;
        this.successLayout = successLayout;
        this.uploadLayout = uploadLayout;
        this.contactLayout = contactLayout;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.recyclerImages = recyclerImages;
        this.recyclerTypes = recyclerTypes;
        this.submitButton = submitButton;
        this.bottomScrollView = bottomScrollView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
        this.tvTypeOne = tvTypeOne;
        this.tvTypeTwo = tvTypeTwo;
        this.tvTypeThree = tvTypeThree;
        this.tvTypeFour = tvTypeFour;
        this.tvSubmitHint = tvSubmitHint;
        this.tvTypeFive = tvTypeFive;
        this.tvContactLabel = tvContactLabel;
        this.tvTypeSix = tvTypeSix;
        this.tvCount = tvCount;
        this.tvFaqOne = tvFaqOne;
        this.tvFaqTwo = tvFaqTwo;
        this.tvFaqThree = tvFaqThree;
        this.tvFaqFour = tvFaqFour;
        this.tvFaqFive = tvFaqFive;
        this.tvFaqSix = tvFaqSix;
        this.tvFaqSeven = tvFaqSeven;
    }

    /**
     * The implementation stores the holder and schedules a rebind instead of touching views
     * directly.
     */
    public abstract void setStateHolder(@Nullable FeedBackStateHolder stateHolder);

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, root, attachToRoot);
  }
}
