/*
 * Holds typed references to the help screen's views: root and content layouts, toolbar, action
 * button, web view and frame container. inflate creates the tree from R.layout.fragment_help,
 * optionally adds it to a parent, and hands it to bind. bind looks each child up by id and builds
 * the binding, and getRoot returns the outer ConstraintLayout.
 */
package com.valvodex.modular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Plain view binding for the help screen (fragment_help).
 */
public final class FragmentHelpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final WebView webView;

    /**
     * The parameter order (root, content, toolbar, button, web view, frame) differs from the field
     * order, and bind passes the arguments in this order.
     */
    public FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ComToolBar toolBar, @NonNull RoundTextView actionButton, @NonNull WebView webView,
            @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.actionButton = actionButton;
        this.webView = webView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so the same root object reaches
        // bind whether or not it was attached to the parent.
        View root = inflater.inflate(R.layout.fragment_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHelpBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException. Each child is
        // found with findViewById on that root.
        return new FragmentHelpBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.content_layout),
                rootView.findViewById(R.id.tool_bar), rootView.findViewById(R.id.action_button),
                rootView.findViewById(R.id.web_view), rootView.findViewById(R.id.frame_container));
    }
}
