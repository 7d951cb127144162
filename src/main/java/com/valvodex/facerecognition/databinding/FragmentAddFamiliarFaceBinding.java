/*
 * Declares the binding surface for the add-familiar-face layout: the nickname field, the submit
 * button and the toolbar, plus a bindable holder whose state drives them.
 * FragmentAddFamiliarFaceBindingImpl finds the views and passes them to the constructor. Callers
 * inflate the layout and then call setHolder, and the concrete binding reads and observes that
 * holder.
 */
package com.valvodex.facerecognition.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.facerecognition.state.AddFamiliarFaceStateHolder;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentAddFamiliarFaceBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final PowerfulRoundEditText etNickname;

  @NonNull
  public final RoundTextView submitButton;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * Written only through setHolder in the concrete subclass, which also marks the bindings dirty;
   * assigning this field directly schedules no refresh.
   */
  @Bindable
  public AddFamiliarFaceStateHolder holder;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentAddFamiliarFaceBinding(Object _bindingComponent, View _root,
      PowerfulRoundEditText etNickname, RoundTextView submitButton, ComToolBar toolbar) {
    super(_root, 3, _bindingComponent);
    this.etNickname = etNickname;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  /**
   * Implemented in FragmentAddFamiliarFaceBindingImpl, which stores the holder, sets its dirty bit
   * and requests a rebind; a null holder is allowed and clears the bound values.
   */
  public abstract void setHolder(@Nullable AddFamiliarFaceStateHolder holder);

  @NonNull
  public static FragmentAddFamiliarFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFamiliarFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The null last argument means no DataBindingComponent is supplied, so only statically
    // reachable binding adapters can be used.
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_add_familiar_face, root, attachToRoot, null);
  }
}
