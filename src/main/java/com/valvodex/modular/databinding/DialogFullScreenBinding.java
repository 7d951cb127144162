package com.valvodex.modular.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the full-screen dialog's root layout and the TextureView inside it. The caller supplies
 * both.
 */
public final class DialogFullScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextureView textureView;

    public DialogFullScreenBinding(@NonNull ConstraintLayout root, @NonNull TextureView textureView) {
        this.root = root;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
