/*
 * Gives typed access to the views of an inflated dialog_select_watermark_state layout. bind finds
 * seven child views by id under a ConstraintLayout root, and the constructor stores them; getRoot
 * returns that root.
 */
package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

/**
 * Binding of dialog_select_watermark_state, with the views its users read.
 */
public final class DialogSelectWatermarkStateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    @NonNull
    public final View f;

    @NonNull
    public final View g;

    @NonNull
    public final View h;

    /**
     * All seven child parameters are plain Views, so no type check guards their order. bind's
     * argument list alone decides which id lands in which field.
     */
    public DialogSelectWatermarkStateBinding(@NonNull ConstraintLayout rootLayout, @NonNull View b, @NonNull View c, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h) {
        this.rootLayout = rootLayout;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Since every child is taken as a plain View, only the cast of the root can throw here. A
     * missing id still leaves null in its field.
     */
    @NonNull
    public static DialogSelectWatermarkStateBinding bind(@NonNull View rootView) {
        return new DialogSelectWatermarkStateBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.watermark_option_b),
                rootView.findViewById(R.id.watermark_option_c),
                rootView.findViewById(R.id.watermark_option_d),
                rootView.findViewById(R.id.watermark_close_e),
                rootView.findViewById(R.id.watermark_check_f),
                rootView.findViewById(R.id.watermark_check_g),
                rootView.findViewById(R.id.watermark_check_h));
    }
}
