/*
 * View binding for an item layout with a single TextView: bind finds text_view_900 under the given
 * root and wraps both, throwing when the child is absent.
 */
package com.valvodex.messgecenter.databinding;

import com.valvodex.messgecenter.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAttchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  public ItemAttchBinding(@NonNull ConstraintLayout root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemAttchBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block is the only way to reach the error path, which turns the
    // id into its resource name for the message; a root that is not a ConstraintLayout fails the
    // cast instead.
    missingId: {
      id = R.id.text_view_900;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemAttchBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
