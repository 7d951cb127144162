/*
 * Declares the typed view fields and the view model slot for the face detection dialog. The
 * generated subclass DialogFaceDetectBindingImpl fills the fields from its binding slots and
 * implements setViewModel. bind hands the view to DataBindingUtil, which returns the binding that
 * matches the view's layout.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.FaceDetectDialogViewModel;
import com.flyco.roundview.RoundTextView;

public abstract class DialogFaceDetectBinding extends ViewDataBinding {

    @NonNull
    public final RoundTextView confirmButton;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView faceImage;
    @NonNull
    public final ImageView scanImage;

    /**
     * Read by getViewModel and written by the subclass's setViewModel, which also marks the bound
     * views for refresh.
     */
    @Bindable
    public FaceDetectDialogViewModel mViewModel;

    public DialogFaceDetectBinding(Object _bindingComponent, View _root,
                               ImageView closeImage, ImageView faceImage, ImageView scanImage, RoundTextView confirmButton) {
        // The 2 matches the two observed view model fields that the subclass tracks under local
        // ids 0 and 1.
        super(_root, 2, _bindingComponent);
        this.closeImage = closeImage;
        this.faceImage = faceImage;
        this.scanImage = scanImage;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(@Nullable FaceDetectDialogViewModel viewModel);

    @Nullable
    public FaceDetectDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogFaceDetectBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
