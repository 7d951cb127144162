/*
 * Binds the full screen dialog's root layout and its texture view; bind finds the texture view by
 * id under a root that must be a ConstraintLayout.
 */
package com.valvodex.modular.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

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

    @NonNull
    public static DialogFullScreenBinding bind(@NonNull View rootView) {
        // findViewById searches the root and its descendants and returns null if texture_view is
        // absent; the cast throws for any other root type.
        return new DialogFullScreenBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.texture_view));
    }
}
