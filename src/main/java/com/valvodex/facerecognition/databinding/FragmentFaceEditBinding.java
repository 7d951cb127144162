/*
 * Declares the binding surface for the face-edit layout: nickname field, address text, round
 * avatar, toolbar and save button, plus a bindable FaceEditHolder. FragmentFaceEditBindingImpl
 * finds the views and implements setHolder to store the holder and schedule a refresh.
 */
package com.valvodex.facerecognition.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.baseuslibrary.widget.CircleImageView;
import com.valvodex.facerecognition.state.FaceEditHolder;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentFaceEditBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final PowerfulRoundEditText etNickname;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView saveButton;

  /**
   * Assign it through setHolder so that the dirty bit is set and a rebind is requested.
   */
  @Bindable
  public FaceEditHolder holder;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentFaceEditBinding(Object _bindingComponent, View _root,
      PowerfulRoundEditText etNickname, TextView addressText, CircleImageView avatarImage,
      ComToolBar toolbar, RoundTextView saveButton) {
    // The local field count 2 matches the two observed slots in the concrete binding: 0 for
    // faceInfo and 1 for saved.
    super(_bindingComponent, _root, 2);
    this.etNickname = etNickname;
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
  }

  /**
   * A null holder is accepted; the next pass then clears the name and avatar, and it disables the
   * save and address views.
   */
  public abstract void setHolder(@Nullable FaceEditHolder holder);

  @NonNull
  public static FragmentFaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No DataBindingComponent is passed, so only static adapters are used.
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_face_edit, root, attachToRoot, null);
  }
}
