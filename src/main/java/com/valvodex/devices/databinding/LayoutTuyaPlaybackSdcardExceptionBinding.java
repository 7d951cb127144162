/*
 * Abstract binding for the playback SD card exception layout. It holds two bindable inputs, a
 * playback flag and a camera status, plus final references to two round buttons and two text
 * views. The constructor stores the views as given, and the subclass implements the two setters.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.flyco.roundview.RoundTextView;

public abstract class LayoutTuyaPlaybackSdcardExceptionBinding extends ViewDataBinding {

  @Bindable
  public Boolean mPlaybackFlag;

  @Bindable
  public CameraLiveViewStatus mStatus;

  @NonNull
  public final RoundTextView roundTextEnd;

  @NonNull
  public final RoundTextView roundTextStart;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textMessage;

  public LayoutTuyaPlaybackSdcardExceptionBinding(Object _bindingComponent, View _root, RoundTextView roundTextEnd,
      RoundTextView roundTextStart, TextView textHint, TextView textMessage) {
    super(_root, 1, _bindingComponent);
    this.roundTextEnd = roundTextEnd;
    this.roundTextStart = roundTextStart;
    this.textHint = textHint;
    this.textMessage = textMessage;
  }

  /**
   * The implementing setters mark a dirty bit and notify the matching property id.
   */
  public abstract void setPlaybackFlag(@Nullable Boolean playbackFlag);

  public abstract void setStatus(@Nullable CameraLiveViewStatus status);
}
