/*
 * View binding for a load-failure layout with an icon, a message and a retry button. bind fetches
 * these views by id from an already inflated root, which must be a ConstraintLayout.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.valvodex.modular.R;

public final class CommonLoadFailedLayoutBinding implements ViewBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RoundTextView retryBtn;

    @NonNull
    public final ConstraintLayout rootLayout;

    public CommonLoadFailedLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView iconImage2, @NonNull TextView messageText2, @NonNull RoundTextView roundTextView) {
        this.rootLayout = constraintLayout;
        this.iconImage = iconImage2;
        this.messageText = messageText2;
        this.retryBtn = roundTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CommonLoadFailedLayoutBinding bind(@NonNull View rootView) {
        // No lookup is null-checked, so an id absent from the layout leaves that field null.
        // Casting a root of another type throws ClassCastException.
        return new CommonLoadFailedLayoutBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.icon_image),
                rootView.findViewById(R.id.message_text), rootView.findViewById(R.id.retry_btn));
    }
}
