/*
 * Gives typed access to the views of an inflated dialog_select_night_vision layout. bind looks up
 * seventeen child views by id under a root that must be a ConstraintLayout, and the constructor
 * stores them as final fields in the order of its parameters. getRoot returns that root, so the
 * dialog code can show it and reach each child through the fields.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

/**
 * Binding of dialog_select_night_vision, with the views its users read.
 */
public final class DialogSelectNightVisionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Declared as a plain View, so any view class placed under iv_close binds without a cast
     * failure. Only View methods can be called on it without a further cast.
     */
    @NonNull
    public final View ivClose;

    @NonNull
    public final View b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final View f;

    @NonNull
    public final View g;

    @NonNull
    public final View h;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView j;

    @NonNull
    public final TextView k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final TextView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final TextView q;

    /**
     * Parameters are positional, and most of them share a type with a neighbour. Reordering the
     * parameters or bind's id list therefore still compiles but sends views to the wrong fields;
     * only a change that crosses View, ImageView and TextView types fails, and then only at run
     * time.
     */
    public DialogSelectNightVisionBinding(@NonNull ConstraintLayout rootLayout, @NonNull View ivClose, @NonNull View b, @NonNull View c, @NonNull View d, @NonNull ImageView e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull TextView i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull TextView o, @NonNull TextView p, @NonNull TextView q) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSelectNightVisionBinding bind(@NonNull View rootView) {
        return new DialogSelectNightVisionBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.night_vision_option_b),
                rootView.findViewById(R.id.night_vision_option_c),
                rootView.findViewById(R.id.night_vision_option_d),
                rootView.findViewById(R.id.night_vision_close_e),
                rootView.findViewById(R.id.night_vision_check_f),
                rootView.findViewById(R.id.night_vision_check_g),
                rootView.findViewById(R.id.night_vision_background_h),
                rootView.findViewById(R.id.night_vision_text_i),
                rootView.findViewById(R.id.night_vision_text_j),
                rootView.findViewById(R.id.night_vision_text_k),
                rootView.findViewById(R.id.night_vision_text_l),
                rootView.findViewById(R.id.night_vision_text_m),
                rootView.findViewById(R.id.night_vision_text_n),
                rootView.findViewById(R.id.night_vision_text_o),
                rootView.findViewById(R.id.night_vision_text_p),
                rootView.findViewById(R.id.night_vision_text_q));
    }
}
