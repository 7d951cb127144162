/*
 * Holds typed references to the views of the fragment_tuya_playback layout and declares two
 * bindable variables, a playback UI state helper and a live view status, for a concrete subclass
 * to bind into those views. The static inflate methods go through DataBindingUtil. DataBindingUtil
 * inflates the layout and builds the subclass instance, whose constructor passes every view on to
 * this constructor. Callers then supply the two variables through the abstract setters and reach
 * the views, including the nested sdcard exception binding, through the public final fields.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.helper.TuyaPlaybackUIStateHelper;
import com.valvodex.modular.widget.TouchEventFlowConstraintLayout;
import com.valvodex.modular.widget.VideoMaskView;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.android.camera.timeline.ThingTimelineView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

/**
 * Being abstract, it is never instantiated directly; the inflate methods below obtain a concrete
 * subclass instance from DataBindingUtil.
 */
public abstract class FragmentTuyaPlaybackBinding
        extends ViewDataBinding {

    @NonNull
    public final RoundTextView roundTextFirst;

    @NonNull
    public final RoundTextView roundTextSecond;

    @NonNull
    public final ThingCameraView tuyaPlaybackView;

    @NonNull
    public final TouchEventFlowConstraintLayout touchView;

    @NonNull
    public final ConstraintLayout clPortCardPlayback;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout clVideoMain;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting a
     * referenced view's visibility directly can be overridden by the controlGroup.
     */
    @NonNull
    public final Group controlGroup;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    /**
     * imageCamera sits between imageView2 and imageView3 here, and it takes that same position in
     * the constructor's argument list.
     */
    @NonNull
    public final ImageView imageCamera;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final ImageView imageView10;

    /**
     * A nested binding object rather than a View; reach its views through its own fields and its
     * root view through getRoot().
     */
    @NonNull
    public final LayoutTuyaPlaybackSdcardExceptionBinding sdcardExceptionLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ThingTimelineView timelineView;

    /**
     * Typed ImageView despite the tv prefix, so TextView calls such as setText will not compile
     * against it.
     */
    @NonNull
    public final ImageView tvBack;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPlayRate;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final RoundTextView tvTotalTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView viewVisibility;

    @NonNull
    public final VideoMaskView maskView;
    @Bindable
    public TuyaPlaybackUIStateHelper mPlaybackUiState;
    /**
     * Nullable for the same reason as mPlaybackUiState, and likewise set through setLiveViewStatus
     * rather than by direct assignment.
     */
    @Bindable
    public CameraLiveViewStatus mLiveViewStatus;

    public FragmentTuyaPlaybackBinding(Object _bindingComponent, View _root,
                                       RoundTextView roundTextFirst,
                                       RoundTextView roundTextSecond,
                                       ThingCameraView tuyaPlaybackView,
                                       TouchEventFlowConstraintLayout touchView,
                                       ConstraintLayout clPortCardPlayback,
                                       ConstraintLayout clRoot,
                                       ConstraintLayout clVideoMain,
                                       Group controlGroup,
                                       ImageView imageView1,
                                       ImageView imageView2,
                                       ImageView imageCamera,
                                       ImageView imageView3,
                                       ImageView imageView4,
                                       ImageView imageView5,
                                       ImageView imageView6,
                                       ImageView imageView7,
                                       ImageView imageView8,
                                       ImageView imageView9,
                                       ImageView imageView10,
                                       LayoutTuyaPlaybackSdcardExceptionBinding sdcardExceptionLayout,
                                       RecyclerView recyclerView,
                                       NestedScrollView scrollView,
                                       ThingTimelineView timelineView,
                                       ImageView tvBack,
                                       TextView tvDate,
                                       TextView tvNext,
                                       TextView tvPlayRate,
                                       TextView tvPlayTime,
                                       RoundTextView tvTotalTime,
                                       TextView tvTitle,
                                       TextView viewVisibility,
                                       VideoMaskView maskView
) {
        super(_bindingComponent, _root, 3);
        this.roundTextFirst = roundTextFirst;
        this.roundTextSecond = roundTextSecond;
        this.tuyaPlaybackView = tuyaPlaybackView;
        this.touchView = touchView;
        this.clPortCardPlayback = clPortCardPlayback;
        this.clRoot = clRoot;
        this.clVideoMain = clVideoMain;
        this.controlGroup = controlGroup;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageCamera = imageCamera;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.sdcardExceptionLayout = sdcardExceptionLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.timelineView = timelineView;
        this.tvBack = tvBack;
        this.tvDate = tvDate;
        this.tvNext = tvNext;
        this.tvPlayRate = tvPlayRate;
        this.tvPlayTime = tvPlayTime;
        this.tvTotalTime = tvTotalTime;
        this.tvTitle = tvTitle;
        this.viewVisibility = viewVisibility;
        this.maskView = maskView;
    }

    /**
     * Declared here and implemented by the concrete binding; null is an accepted value.
     */
    public abstract void setPlaybackUiState(@Nullable TuyaPlaybackUIStateHelper playbackUiState);

    public static final int defaultFlags = 0;

    public abstract void setLiveViewStatus(@Nullable CameraLiveViewStatus liveViewStatus);

  @NonNull
  public static FragmentTuyaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, LayoutInflater ignores the layout params of the
    // layout root and the returned view has no parent, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The return type is inferred from this method's declared type, so the binding produced for
    // R.layout.fragment_tuya_playback must be a FragmentTuyaPlaybackBinding, or the implicit cast
    // throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_playback, root, attachToRoot);
  }
}
