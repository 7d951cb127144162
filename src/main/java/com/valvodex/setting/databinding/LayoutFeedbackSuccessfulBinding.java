/*
 * Declares a feedback success layout with one exposed view, the done text, and an abstract setter
 * for a feedback state holder that the Impl subclass provides.
 */
package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.viewmodel.state.FeedBackStateHolder;

public abstract class LayoutFeedbackSuccessfulBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvDone;

    public LayoutFeedbackSuccessfulBinding(Object obj, View view, TextView textView) {
        super(view, 0, obj);
        this.tvDone = textView;
    }

    public abstract void setFeedBackState(@Nullable FeedBackStateHolder feedBackStateHolder);
}
