/*
 * Inflates the first-use guide dialog layout and binds its list, page indicator and next button,
 * failing fast when a required child is absent. inflate looks the children up one at a time in a
 * fixed order. Only when all four are found does it build the binding through the constructor,
 * which stores the views in fields.
 */
package com.valvodex.modular.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.PageIndicator;
import com.valvodex.modular.widget.TouchInterceptorView;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

public final class DialogFirstUseGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView guideRv;
    @NonNull
    public final PageIndicator pageIndicator;
    @NonNull
    public final RoundTextView nextButton;
    @NonNull
    public static DialogFirstUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached and its layout parameters are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.dialog_first_use_guide, null, false);
        // id always holds the last id looked up, so when a lookup fails it names the first missing
        // view.
        int id;
        id = R.id.first_use_guide_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.first_use_guide_indicator;
            PageIndicator pageIndicator = (PageIndicator) ViewBindings.findChildViewById(view, id);
            if (pageIndicator != null) {
                id = R.id.tv_next;
                RoundTextView nextButton = (RoundTextView) ViewBindings.findChildViewById(view, id);
                if (nextButton != null) {
                    id = R.id.touch_interceptor;
                    // The touch interceptor is checked as a required view like the others.
                    TouchInterceptorView touchInterceptor = (TouchInterceptorView) ViewBindings.findChildViewById(view, id);
                    if (touchInterceptor != null) {
                        return new DialogFirstUseGuideBinding((ConstraintLayout) view, recyclerView, pageIndicator, nextButton);
                    }
                }
            }
        }
        // Example: if first_use_guide_indicator is absent, the nested checks stop with id set to
        // it, and the message carries that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogFirstUseGuideBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull PageIndicator pageIndicator, @NonNull RoundTextView nextButton) {
        this.root = root;
        this.guideRv = recyclerView;
        this.pageIndicator = pageIndicator;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
