/*
 * Binds a web page screen made of a loading container, a toolbar and a WebView under a
 * ConstraintLayout root. inflate always inflates the layout unattached, adds the root to the
 * parent by hand when asked, and then delegates to bind. bind looks each child up once and fails
 * with the id of the first missing one.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.home.R;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

public final class FragmentCommonWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LoadingContainerView loading;
    @NonNull
    public final ComToolBar title;
    @NonNull
    public final WebView webView;

    public FragmentCommonWebBinding(@NonNull ConstraintLayout rootLayout, @NonNull LoadingContainerView loading, @NonNull ComToolBar title, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.loading = loading;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root rather
        // than the parent. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_common_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonWebBinding bind(@NonNull View rootView) {
        int id = 0;
        // The labeled block lets each failed lookup jump straight to the throw while id still
        // holds the id just tried. For example, a missing web_view reports that name.
        missingId: {
            id = R.id.loading;
            LoadingContainerView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.title;
            ComToolBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new FragmentCommonWebBinding((ConstraintLayout) rootView, loading, title, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
