/*
 * View binding for a progress loading dialog that stores only its root layout. The constructor
 * also takes a text view, a CircleDownloadProgressBar and a RoundTextView but keeps none of them,
 * so callers reach those views only through the root.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CircleDownloadProgressBar;
import com.flyco.roundview.RoundTextView;

public final class CommonProgressLoadingDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public CommonProgressLoadingDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull CircleDownloadProgressBar circleDownloadProgressBar, @NonNull RoundTextView roundTextView) {
        this.rootLayout = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
