/*
 * Wraps the fragment_web_document layout in typed view references for a screen that shows a
 * WebView inside a FrameLayout, under a ComToolBar title, with a RoundTextView refresh control.
 * The only way shown to build one is inflate. It inflates without a parent, checks every required
 * child in a fixed order and fails on the first one that is absent. getRoot returns the root
 * ConstraintLayout for the caller to attach.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.R;

public final class FragmentWebDocumentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ComToolBar title;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final WebView webView;

    @NonNull
    public final RoundTextView webViewRefresh;

    /**
     * Argument order differs from field order: the fourth argument is the refresh RoundTextView
     * and the last is the FrameLayout that contains the WebView.
     */
    public FragmentWebDocumentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ComToolBar comToolBar, @NonNull RoundTextView roundTextView, @NonNull WebView webView, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.mainLayout = constraintLayout2;
        this.title = comToolBar;
        this.webViewRefresh = roundTextView;
        this.webView = webView;
        this.webContainer = frameLayout;
    }

    @NonNull
    public static FragmentWebDocumentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with a null parent and without attaching, so the root gets no layout params
        // from a container, and the caller adds getRoot to one itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_web_document, null, false);
        // id always holds the id about to be checked, so when a lookup comes back null the
        // exception below names exactly that view. For example, if web_view is absent the chain
        // stops with id equal to R.id.web_view.
        int id = R.id.main_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.main_layout);
        if (constraintLayout != null) {
            id = R.id.iv_error;
            // iv_error, progress_bar and tv_error are only tested for presence, and the binding
            // keeps no field for them.
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_error)) != null) {
                id = R.id.progress_bar;
                if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar)) != null) {
                    id = R.id.title;
                    ComToolBar comToolBar = (ComToolBar) ViewBindings.findChildViewById(inflate, R.id.title);
                    if (comToolBar != null) {
                        // This id comes from a different R class than the other lookups, yet it is
                        // searched for in the same inflated tree.
                        id = com.calverex.smart.bizbundle.initializer.R.id.tv_error;
                        if (((TextView) ViewBindings.findChildViewById(inflate, com.calverex.smart.bizbundle.initializer.R.id.tv_error)) != null) {
                            id = R.id.tv_retry;
                            RoundTextView roundTextView = (RoundTextView) ViewBindings.findChildViewById(inflate, R.id.tv_retry);
                            if (roundTextView != null) {
                                id = R.id.web_view;
                                WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.web_view);
                                if (webView != null) {
                                    id = R.id.web_view_container;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.web_view_container);
                                    if (frameLayout != null) {
                                        // Reached only when all eight lookups succeeded. The
                                        // inflated root itself is cast to ConstraintLayout here.
                                        return new FragmentWebDocumentBinding((ConstraintLayout) inflate, constraintLayout, comToolBar, roundTextView, webView, frameLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls out of the nesting to here. The message appends the full resource
        // name of id, in the package:type/entry form that getResourceName returns, rather than the
        // raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
