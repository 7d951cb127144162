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
 * Abstract binding for the playback screen; the concrete subclass supplies both variable setters.
 * Every view field is final and set once in the constructor, so views cannot be swapped after
 * inflation.
 */
public abstract class FragmentTuyaPlaybackBinding
        extends ViewDataBinding {

    @NonNull
    public final RoundTextView roundTextFirst;

    @NonNull
    public final RoundTextView roundTextSecond;

    @NonNull
    public final ThingCameraView cameraView;

    @NonNull
    public final TouchEventFlowConstraintLayout touchLayout;

    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final ConstraintLayout layoutSecond;

    @NonNull
    public final ConstraintLayout layoutThird;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting a
     * referenced view's visibility directly can be overridden by the group.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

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

    @NonNull
    public final ImageView imageView11;

    /**
     * This is a nested binding for an included layout, not a View; its views are reached through
     * its own fields.
     */
    @NonNull
    public final LayoutTuyaPlaybackSdcardExceptionBinding sdcardExceptionLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ThingTimelineView timelineView;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final RoundTextView roundTextView;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final VideoMaskView maskView;
    /**
     * Nullable, since setPlaybackUiState accepts null.
     */
    @Bindable
    public TuyaPlaybackUIStateHelper mPlaybackUiState;
    @Bindable
    public CameraLiveViewStatus mLiveViewStatus;

    /**
     * Arguments are positional and many share a type: eleven ImageViews, six TextViews and three
     * RoundTextViews. A swapped pair still compiles but wires the wrong view to a field, so every
     * caller must keep this exact order.
     */
    public FragmentTuyaPlaybackBinding(Object _bindingComponent, View _root,
                                       RoundTextView roundTextFirst,
                                       RoundTextView roundTextSecond,
                                       ThingCameraView cameraView,
                                       TouchEventFlowConstraintLayout touchLayout,
                                       ConstraintLayout layoutFirst,
                                       ConstraintLayout layoutSecond,
                                       ConstraintLayout layoutThird,
                                       Group group,
                                       ImageView imageView1,
                                       ImageView imageView2,
                                       ImageView imageView3,
                                       ImageView imageView4,
                                       ImageView imageView5,
                                       ImageView imageView6,
                                       ImageView imageView7,
                                       ImageView imageView8,
                                       ImageView imageView9,
                                       ImageView imageView10,
                                       ImageView imageView11,
                                       LayoutTuyaPlaybackSdcardExceptionBinding sdcardExceptionLayout,
                                       RecyclerView recyclerView,
                                       NestedScrollView scrollView,
                                       ThingTimelineView timelineView,
                                       ImageView imageView12,
                                       TextView textView1,
                                       TextView textView2,
                                       TextView textView3,
                                       TextView textView4,
                                       RoundTextView roundTextView,
                                       TextView textView5,
                                       TextView textView6,
                                       VideoMaskView maskView
) {
        // This is the same argument position as the 5 in the SD card storage binding, whose
        // implementation handles exactly that many localFieldId cases in q().
        super(_root, 3, _bindingComponent);
        this.roundTextFirst = roundTextFirst;
        this.roundTextSecond = roundTextSecond;
        this.cameraView = cameraView;
        this.touchLayout = touchLayout;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.group = group;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.sdcardExceptionLayout = sdcardExceptionLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.timelineView = timelineView;
        this.imageView12 = imageView12;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.roundTextView = roundTextView;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.maskView = maskView;
    }

    /**
     * Accepts null, so the implementation must cope with a missing state helper.
     */
    public abstract void setPlaybackUiState(@Nullable TuyaPlaybackUIStateHelper playbackUiState);

    public static final int defaultFlags = 0;

    /**
     * Accepts null, the same as setPlaybackUiState.
     */
    public abstract void setLiveViewStatus(@Nullable CameraLiveViewStatus liveViewStatus);

  @NonNull
  public static FragmentTuyaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_playback, root, attachToRoot);
  }
}
