/*
 * Binds the motion setting guide dialog, whose root is a RoundConstraintLayout, and exposes its
 * confirm button. bind looks up tv_privacy and tv_confirm under the given root and passes both to
 * the constructor; the cast throws if the root is any other type.
 */
package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;

import com.valvodex.modular.R;

public final class DialogMotionSettingGuideBinding implements ViewBinding {

    @NonNull
    public final RoundConstraintLayout root;

    @NonNull
    public final RoundTextView tvConfirm;

    public DialogMotionSettingGuideBinding(@NonNull RoundConstraintLayout root, @NonNull RoundTextView tvPrivacy, @NonNull RoundTextView tvConfirm) {
        this.root = root;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DialogMotionSettingGuideBinding bind(@NonNull View rootView) {
        // Both lookups return null when the id is missing from the layout.
        return new DialogMotionSettingGuideBinding((RoundConstraintLayout) rootView, rootView.findViewById(R.id.tv_privacy),
                rootView.findViewById(R.id.tv_confirm));
    }
}
