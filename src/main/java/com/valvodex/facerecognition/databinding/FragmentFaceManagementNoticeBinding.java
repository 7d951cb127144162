package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * View binding for the notice screen. It holds only fixed view references, with no bound variables
 * and no dirty tracking.
 */
public final class FragmentFaceManagementNoticeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CheckableImageView checkableIcon;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final RoundTextView confirmButton;

    @NonNull
    public final TextView noticeText;

    /**
     * Stores every reference as given. The caller must pass views that all come from one inflated
     * layout.
     */
    public FragmentFaceManagementNoticeBinding(@NonNull ConstraintLayout root,
                                               @NonNull CheckableImageView checkableIcon,
                                               @NonNull ComToolBar toolbar,
                                               @NonNull RoundTextView confirmButton,
                                               @NonNull TextView noticeText) {
        this.root = root;
        this.checkableIcon = checkableIcon;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
        this.noticeText = noticeText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
