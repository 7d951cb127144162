/*
 * Declares the typed view references and the single bindable variable of a landscape live tab
 * layout, and leaves the binding logic to a subclass that implements setStateHolder. The subclass
 * gathers the twelve views from the inflated hierarchy and passes them to the constructor, which
 * stores each one in a final field. Callers read the views directly and supply a LiveStateHolder
 * through setStateHolder.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodex.devices.fragment.state.LiveStateHolder;
import com.valvodex.modular.widget.LoadingContainerView;
import com.flyco.roundview.RoundTextView;

public abstract class LayoutLiveLandTabBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final ImageView topImageView;

    @NonNull
    public final ImageView qualityImageView;

    @NonNull
    public final ImageView recordImageView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LoadingContainerView loadingContainer;

    @NonNull
    public final ImageView shareImageView;

    @NonNull
    public final ImageView sideImageView;

    @NonNull
    public final ImageView switchImageView;

    @NonNull
    public final RoundTextView recordTimeText;
    @NonNull
    public final RoundTextView qualityText;

    /**
     * Public and bindable, but in the shown subclass only setStateHolder marks the binding dirty
     * and requests a rebind, so assigning this field directly changes no view until some other
     * rebind runs.
     */
    @Bindable
    public LiveStateHolder stateHolder;

    /**
     * Parameters come in a different order from the field declarations, with topImageView second
     * and closeImageView eighth, and most share the ImageView type, so a subclass that passes two
     * of them in the wrong place still compiles but fills the wrong fields.
     */
    public LayoutLiveLandTabBinding(Object _bindingComponent,
                                       View _root,
                                       LottieAnimationView animationView,
                                       ImageView topImageView,
                                       ImageView qualityImageView,
                                       ImageView recordImageView,
                                       ImageView switchImageView,
                                       ImageView shareImageView,
                                       ImageView sideImageView,
                                       ImageView closeImageView,
                                       LoadingContainerView loadingContainer,
                                       @NonNull
                                       ConstraintLayout rootLayout,
                                       @NonNull
                                       RoundTextView recordTimeText,
                                       @NonNull
                                       RoundTextView qualityText) {
        // The 3 is the number of observable fields this binding may register listeners for; the
        // subclass uses local field ids 0, 1 and 2.
        super(_bindingComponent, _root, 3);
        this.animationView = animationView;
        this.topImageView = topImageView;
        this.qualityImageView = qualityImageView;
        this.recordImageView = recordImageView;
        this.switchImageView = switchImageView;
        this.shareImageView = shareImageView;
        this.sideImageView = sideImageView;
        this.closeImageView = closeImageView;
        this.loadingContainer = loadingContainer;
        this.rootLayout=rootLayout;
        this.recordTimeText=recordTimeText;
        this.qualityText=qualityText;
    }
    public abstract void setStateHolder(@Nullable LiveStateHolder stateHolder);

}
