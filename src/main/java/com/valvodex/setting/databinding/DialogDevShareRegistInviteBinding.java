/*
 * View binding for the dialog_dev_share_regist_invite layout, built only through inflate(), which
 * inflates without a parent and checks four children in turn. The labeled missingId block lets any
 * failed lookup jump to a single NullPointerException that names the id that was not found.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

public final class DialogDevShareRegistInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvConfirm;

  public DialogDevShareRegistInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView image, @NonNull TextView title,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.title = title;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogDevShareRegistInviteBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_dev_share_regist_invite, null, false);
    // id always holds the id most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The image field is filled from the icon_image id.
      id = R.id.icon_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.youth.banner.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, and returning here skips the exception
      // below.
      return new DialogDevShareRegistInviteBinding((ConstraintLayout) rootView, content, image,
          title, tvConfirm);
    }
    // For example, if content is found but icon_image is not, id still equals R.id.icon_image
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
