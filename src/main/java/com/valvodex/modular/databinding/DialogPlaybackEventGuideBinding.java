/*
 * Base data binding for the playback event guide dialog: four step labels, an illustration, a
 * title and the root layout, plus the view model slot. DialogPlaybackEventGuideBindingImpl
 * supplies the views in this constructor's parameter order and implements setViewModel, which
 * updates mViewModel and marks the views for refresh; getViewModel returns the current model.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.PlaybackEventGuideViewModel;
import com.flyco.roundview.RoundTextView;

public abstract class DialogPlaybackEventGuideBinding extends ViewDataBinding {

    @NonNull
    public final RoundTextView stepOneText;
    @NonNull
    public final RoundTextView stepTwoText;
    @NonNull
    public final RoundTextView stepThreeText;
    @NonNull
    public final RoundTextView stepFourText;
    @NonNull
    public final ImageView illustration;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Written by the subclass's setViewModel and read there by e on each rebind.
     */
    @Bindable
    public PlaybackEventGuideViewModel mViewModel;

    public DialogPlaybackEventGuideBinding(Object _bindingComponent, View _root,
                               RoundTextView stepOneText, RoundTextView stepTwoText, RoundTextView stepThreeText, RoundTextView stepFourText, ImageView illustration, ConstraintLayout rootLayout, TextView titleText) {
        // 4 matches the four observed view model fields (image, step, buttonText, text) that the
        // subclass tracks under local ids 0 to 3.
        super(_root, 4, _bindingComponent);
        this.stepOneText = stepOneText;
        this.stepTwoText = stepTwoText;
        this.stepThreeText = stepThreeText;
        this.stepFourText = stepFourText;
        this.illustration = illustration;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable PlaybackEventGuideViewModel viewModel);

    @Nullable
    public PlaybackEventGuideViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogPlaybackEventGuideBinding bind(@NonNull View view) {
        // Returns the binding that DataBindingUtil creates or finds for the view; the view must be
        // the root of this dialog's data binding layout.
        return DataBindingUtil.bind(view);
    }
}
