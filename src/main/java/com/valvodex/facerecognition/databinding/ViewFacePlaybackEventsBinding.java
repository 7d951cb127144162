/*
 * Base class for the face events panel binding: the constructor stores the thirteen views, all
 * marked non-null, that a concrete binding passes in, and getStateHolder reads back the holder
 * that binding's setStateHolder handles.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivex.lib.EasyPullLayout;
import com.valvodex.facerecognition.state.FaceEventStateHolder;

/**
 * Base binding for the face events list under the player: the alarm switch hints, the pulled event
 * list and the stateHolder variable.
 */
public abstract class ViewFacePlaybackEventsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlarmOn;

  @NonNull
  public final EasyPullLayout pullLayout;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView tvAlarmOff;

  @NonNull
  public final TextView tvEventsTitle;

  @NonNull
  public final TextView tvAlarmOffHint;

  @NonNull
  public final TextView tvAlarmOffTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvYesterday;

  @NonNull
  public final TextView tvNextday;

  @NonNull
  public final ImageView ivListFullScreen;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Null until a value is stored; getStateHolder returns it as is.
   */
  @Bindable
  protected FaceEventStateHolder mstateHolder;

  /**
   * The views arrive already looked up in _root; this class keeps them and never looks anything up
   * itself.
   */
  protected ViewFacePlaybackEventsBinding(Object _bindingComponent, View _root,
      ImageView ivAlarmOn, EasyPullLayout pullLayout, ConstraintLayout clRoot, RecyclerView rvEvents,
      TextView tvAlarmOff, TextView tvEventsTitle, TextView tvAlarmOffHint, TextView tvAlarmOffTitle,
      TextView tvDate, TextView tvYesterday, TextView tvNextday, ImageView ivListFullScreen, TextView tvEmpty) {
    // Three observable slots: alarmEnabled twice and eventEnabled.
    super(_bindingComponent, _root, 3);
    this.ivAlarmOn = ivAlarmOn;
    this.pullLayout = pullLayout;
    this.clRoot = clRoot;
    this.rvEvents = rvEvents;
    this.tvAlarmOff = tvAlarmOff;
    this.tvEventsTitle = tvEventsTitle;
    this.tvAlarmOffHint = tvAlarmOffHint;
    this.tvAlarmOffTitle = tvAlarmOffTitle;
    this.tvDate = tvDate;
    this.tvYesterday = tvYesterday;
    this.tvNextday = tvNextday;
    this.ivListFullScreen = ivListFullScreen;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Abstract, so the concrete binding decides how the new holder reaches the bound expressions;
   * null is accepted.
   */
  public abstract void setStateHolder(@Nullable FaceEventStateHolder stateHolder);

  /**
   * Plain read of mstateHolder, with no lookup or default.
   */
  @Nullable
  public FaceEventStateHolder getStateHolder() {
    return mstateHolder;
  }
}
