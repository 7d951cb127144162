/*
 * View binding for the fragment_alexa layout, built by a two-argument inflate() that checks every
 * required view before constructing anything. It looks up four included layouts and checks their
 * children, building bindings for three of them, then finds the loading view, the ViewFlipper and
 * the toolbar. Nested labeled blocks route each failed lookup to a NullPointerException naming the
 * missing id. The three-argument inflate() adds the finished root to the parent afterwards.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

public final class FragmentAlexaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutAlexaAgreeLinkBinding agreeLinkLayout;

  @NonNull
  public final LayoutAlexaConnectedBinding connectedLayout;

  @NonNull
  public final LayoutAlexaLinkBinding linkLayout;

  @NonNull
  public final LoadingContainerView loading;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentAlexaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAlexaAgreeLinkBinding agreeLinkLayout,
      @NonNull LayoutAlexaConnectedBinding connectedLayout,
      @NonNull LayoutAlexaLinkBinding linkLayout, @NonNull LoadingContainerView loading,
      @NonNull ViewFlipper flipper, @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.agreeLinkLayout = agreeLinkLayout;
    this.connectedLayout = connectedLayout;
    this.linkLayout = linkLayout;
    this.loading = loading;
    this.flipper = flipper;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false here; the parent only supplies layout parameters, and attachment
    // happens in the three-argument overload.
    View rootView = inflater.inflate(R.layout.fragment_alexa, parent, false);
    // id tracks the most recent top-level lookup, so a break out of missingId reports the direct
    // child that was not found.
    int id;
    missingId: {
      id = R.id.layout_agree_link;
      View agreeLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLinkLayout == null) {
        break missingId;
      }
      // each included layout reports a missing child against its own root
      LayoutAlexaAgreeLinkBinding binding_agreeLinkLayout;
      // The binding variable is declared without a value. The compiler accepts its use in the
      // final constructor call because every exit from this block either assigns it and breaks or
      // throws.
      agreeLinkBound: {
        int innerId;
        innerMissingId: {
          // iv_logo, tv_agree_title and text_view_95b are only checked for presence; only tvCancel
          // and agreeButton go into the nested binding.
          innerId = R.id.iv_logo;
          if ((ImageView) ViewBindings.findChildViewById(agreeLinkLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_agree_title;
          if ((TextView) ViewBindings.findChildViewById(agreeLinkLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_cancel;
          RoundTextView tvCancel = (RoundTextView) ViewBindings.findChildViewById(agreeLinkLayout, innerId);
          if (tvCancel == null) {
            break innerMissingId;
          }
          innerId = R.id.text_view_95b;
          if ((TextView) ViewBindings.findChildViewById(agreeLinkLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_link;
          RoundTextView agreeButton = (RoundTextView) ViewBindings.findChildViewById(agreeLinkLayout, innerId);
          if (agreeButton == null) {
            break innerMissingId;
          }
          binding_agreeLinkLayout = new LayoutAlexaAgreeLinkBinding(
              (ConstraintLayout) agreeLinkLayout, tvCancel, agreeButton);
          // This skips the throw below; without the break, a fully found layout would still fall
          // through into the exception.
          break agreeLinkBound;
        }
        // For example, if tv_cancel is missing, innerId equals R.id.tv_cancel when innerMissingId
        // is left, and its name is resolved through the included layout's resources.
        String innerMissing = agreeLinkLayout.getResources().getResourceName(innerId);
        throw new NullPointerException("Missing required view with ID: ".concat(innerMissing));
      }

      id = R.id.layout_connected;
      View connectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedLayout == null) {
        break missingId;
      }
      LayoutAlexaConnectedBinding binding_connectedLayout;
      connectedBound: {
        int innerId;
        innerMissingId: {
          // The same iv and iv_assistant_icon ids appear again under layout_link; each search
          // stays inside its own included layout, so the two do not collide.
          innerId = R.id.iv;
          if ((ImageView) ViewBindings.findChildViewById(connectedLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.iv_assistant_icon;
          if ((ImageView) ViewBindings.findChildViewById(connectedLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_connected_title;
          TextView connectedTitle = (TextView) ViewBindings.findChildViewById(connectedLayout, innerId);
          if (connectedTitle == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_unlink;
          RoundTextView connectedButton = (RoundTextView) ViewBindings.findChildViewById(connectedLayout, innerId);
          if (connectedButton == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_unlink_desc;
          TextView connectedText = (TextView) ViewBindings.findChildViewById(connectedLayout, innerId);
          if (connectedText == null) {
            break innerMissingId;
          }
          // Only connectedTitle, connectedText, the root and connectedButton are passed; the two
          // image views are checked but not kept.
          binding_connectedLayout = new LayoutAlexaConnectedBinding(connectedTitle, connectedText,
              (ConstraintLayout) connectedLayout, connectedButton);
          break connectedBound;
        }
        String innerMissing = connectedLayout.getResources().getResourceName(innerId);
        throw new NullPointerException("Missing required view with ID: ".concat(innerMissing));
      }

      id = R.id.layout_link;
      View linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }
      LayoutAlexaLinkBinding binding_linkLayout;
      linkBound: {
        int innerId;
        innerMissingId: {
          innerId = R.id.iv;
          if ((ImageView) ViewBindings.findChildViewById(linkLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.iv_assistant_icon;
          if ((ImageView) ViewBindings.findChildViewById(linkLayout, innerId) == null) {
            break innerMissingId;
          }
          // text_view_95b becomes linkText here, while under layout_agree_link it is only checked.
          innerId = R.id.text_view_95b;
          TextView linkText = (TextView) ViewBindings.findChildViewById(linkLayout, innerId);
          if (linkText == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_link_desc;
          if ((TextView) ViewBindings.findChildViewById(linkLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_link;
          RoundTextView linkButton = (RoundTextView) ViewBindings.findChildViewById(linkLayout, innerId);
          if (linkButton == null) {
            break innerMissingId;
          }
          binding_linkLayout = new LayoutAlexaLinkBinding(linkText, (ConstraintLayout) linkLayout,
              linkButton);
          break linkBound;
        }
        String innerMissing = linkLayout.getResources().getResourceName(innerId);
        throw new NullPointerException("Missing required view with ID: ".concat(innerMissing));
      }

      // layout_unsupport gets the same checks as the other includes but yields no binding and no
      // field.
      id = R.id.layout_unsupport;
      View fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }
      fourthBound: {
        int innerId;
        innerMissingId: {
          innerId = R.id.iv_unsupport;
          if ((ImageView) ViewBindings.findChildViewById(fourthLayout, innerId) == null) {
            break innerMissingId;
          }
          innerId = R.id.tv_unsupport;
          if ((TextView) ViewBindings.findChildViewById(fourthLayout, innerId) == null) {
            break innerMissingId;
          }
          ConstraintLayout fourthRoot = (ConstraintLayout) fourthLayout;
          break fourthBound;
        }
        String innerMissing = fourthLayout.getResources().getResourceName(innerId);
        throw new NullPointerException("Missing required view with ID: ".concat(innerMissing));
      }

      // Top-level lookups resume after the four includes, and a failure here is reported through
      // rootView's resources.
      id = R.id.loading;
      // If a view with this id has another type, the cast throws ClassCastException before the
      // null check is reached.
      LoadingContainerView loading = (LoadingContainerView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The toolbar is looked up last, so its absence is reported only when everything before it
      // was found.
      id = R.id.toolbar;
      ComToolBar toolBar = (ComToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // This is reached only after all four includes and the three direct views are found, so
      // every argument is non-null.
      return new FragmentAlexaBinding((ConstraintLayout) rootView, binding_agreeLinkLayout,
          binding_connectedLayout, binding_linkLayout, loading, flipper, toolBar);
    }
    // For example, a missing layout_link leaves id at R.id.layout_link, and lookup stops before
    // layout_unsupport, loading, vf or toolbar is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlexaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Every lookup and check runs before any attachment, so a missing view throws while the parent
    // is still unchanged.
    FragmentAlexaBinding binding = inflate(inflater, parent);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
