/*
 * Inflates the home layout and checks, view by view, that each required child exists before
 * building the binding. The connected and link includes are wrapped in their own binding objects.
 * The unsupported include and several image and text views are only checked for presence and are
 * not kept. The first lookup that returns null leaves the labelled block, and inflate throws with
 * the full resource name of that id. The three-argument inflate delegates to the two-argument one
 * and attaches the root only after the binding has been built.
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

/**
 * Every field is final and set once in the constructor.
 */
public final class FragmentGoogleHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LayoutGoogleAssistantConnectedBinding connectedBinding;

    @NonNull
    public final LayoutGoogleAssistantLinkBinding linkBinding;

    @NonNull
    public final LoadingContainerView loadingContainer;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final ComToolBar toolBar;

    /**
     * Stores the given views as they are. inflate is the path that checks each one is non-null
     * first.
     */
    public FragmentGoogleHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutGoogleAssistantConnectedBinding connectedBinding,
            @NonNull LayoutGoogleAssistantLinkBinding linkBinding,
            @NonNull LoadingContainerView loadingContainer, @NonNull ViewFlipper viewFlipper,
            @NonNull ComToolBar toolBar) {
        this.rootView = rootView;
        this.connectedBinding = connectedBinding;
        this.linkBinding = linkBinding;
        this.loadingContainer = loadingContainer;
        this.viewFlipper = viewFlipper;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoogleHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters; attaching is left to
        // the three-argument overload.
        View rootView = inflater.inflate(R.layout.fragment_google_home, parent, false);
        // id of the first missing view, and the view whose resources name it
        int id;
        View idOwner;
        // Each failed check breaks straight to the error path below. The only normal exit is the
        // return at the end of this block.
        missingId: {
            // idOwner always holds the view being searched, so the error message resolves the id
            // through it. Example: if R.id.iv is missing inside connected, idOwner is connected
            // and id is R.id.iv.
            idOwner = rootView;
            id = R.id.connected;
            View connected = ViewBindings.findChildViewById(rootView, id);
            if (connected == null) {
                break missingId;
            }

            idOwner = connected;
            id = R.id.iv;
            // The two ImageViews must exist, but no reference to them is kept.
            if ((ImageView) ViewBindings.findChildViewById(connected, id) == null) {
                break missingId;
            }
            id = R.id.iv_assistant_icon;
            if ((ImageView) ViewBindings.findChildViewById(connected, id) == null) {
                break missingId;
            }
            id = R.id.tv_connected_title;
            TextView connectedTitle = (TextView) ViewBindings.findChildViewById(connected, id);
            if (connectedTitle == null) {
                break missingId;
            }
            id = R.id.tv_link_desc;
            TextView connectedText = (TextView) ViewBindings.findChildViewById(connected, id);
            if (connectedText == null) {
                break missingId;
            }
            id = R.id.tv_unlink;
            RoundTextView connectedButton = (RoundTextView) ViewBindings.findChildViewById(connected, id);
            if (connectedButton == null) {
                break missingId;
            }
            // Only title, description text, the include's root and the unlink button go into this
            // binding, in the order title, text, layout, button.
            LayoutGoogleAssistantConnectedBinding binding_connected = new LayoutGoogleAssistantConnectedBinding(
                    connectedTitle, connectedText, (ConstraintLayout) connected, connectedButton);

            // idOwner goes back to rootView because link is looked up as a child of the root, not
            // of connected.
            idOwner = rootView;
            id = R.id.link;
            View link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            idOwner = link;
            id = R.id.iv;
            if ((ImageView) ViewBindings.findChildViewById(link, id) == null) {
                break missingId;
            }
            id = R.id.iv_assistant_icon;
            if ((ImageView) ViewBindings.findChildViewById(link, id) == null) {
                break missingId;
            }
            // tv_link_desc must exist but is dropped. The link binding takes only title, include
            // root and button, in that order.
            id = R.id.tv_link_desc;
            if ((TextView) ViewBindings.findChildViewById(link, id) == null) {
                break missingId;
            }
            id = R.id.tv_link_title;
            TextView linkTitle = (TextView) ViewBindings.findChildViewById(link, id);
            if (linkTitle == null) {
                break missingId;
            }
            id = R.id.tv_link;
            RoundTextView linkButton = (RoundTextView) ViewBindings.findChildViewById(link, id);
            if (linkButton == null) {
                break missingId;
            }
            LayoutGoogleAssistantLinkBinding binding_link = new LayoutGoogleAssistantLinkBinding(linkTitle,
                    (ConstraintLayout) link, linkButton);

            idOwner = rootView;
            // layout_unsupported and its two children must exist, yet includedLayout is never
            // passed to the constructor.
            id = R.id.layout_unsupported;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }

            idOwner = included;
            id = R.id.iv_unsupported;
            if ((ImageView) ViewBindings.findChildViewById(included, id) == null) {
                break missingId;
            }
            id = R.id.tv_unsupported;
            if ((TextView) ViewBindings.findChildViewById(included, id) == null) {
                break missingId;
            }
            ConstraintLayout includedLayout = (ConstraintLayout) included;

            // The remaining three views are looked up directly under the root, so idOwner stays
            // rootView for them.
            idOwner = rootView;
            id = R.id.loading;
            LoadingContainerView loading = (LoadingContainerView) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.view_flipper;
            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ComToolBar toolbar = (ComToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every constructor argument is non-null.
            return new FragmentGoogleHomeBinding((ConstraintLayout) rootView, binding_connected,
                    binding_link, loading, viewFlipper, toolbar);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = idOwner.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static FragmentGoogleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The binding is built before addView, so a missing view throws before parent is changed.
    FragmentGoogleHomeBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
