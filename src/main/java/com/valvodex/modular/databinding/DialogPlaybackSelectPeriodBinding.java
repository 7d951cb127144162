/*
 * Gives typed access to the views of an inflated dialog_playback_select_period layout: the time
 * texts, a TimeAxisView, the labels along the axis, the count texts and the two buttons. bind
 * looks up thirteen child views by id under a root that must be a ConstraintLayout, and the
 * constructor stores them beside that root. getRoot returns the root for the dialog to display,
 * and nothing else in the class holds state or logic.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;
import com.valvodex.modular.widget.TimeAxisView;

/**
 * Binding of dialog_playback_select_period, with the views its users read.
 */
public final class DialogPlaybackSelectPeriodBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvEndTime;

    /**
     * The one custom widget in this binding. The layout must declare time_axis_view with this
     * class or a subclass, otherwise the cast that bind performs for this argument throws
     * ClassCastException.
     */
    @NonNull
    public final TimeAxisView timeAxisView;

    /**
     * The five axis labels are bound from tv_axis_time1 through tv_axis_time5 in matching order,
     * so the digit in each field name equals the digit in its id.
     */
    @NonNull
    public final TextView tvAxisTime1;

    @NonNull
    public final TextView tvAxisTime2;

    @NonNull
    public final TextView tvAxisTime3;

    @NonNull
    public final TextView tvAxisTime4;

    @NonNull
    public final TextView tvAxisTime5;

    @NonNull
    public final TextView tvAllCount;

    @NonNull
    public final TextView tvDescription2Count;

    @NonNull
    public final TextView tvDescription4Count;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    /**
     * Stores each argument unchanged. Twelve of the parameters are TextViews, so bind's argument
     * order is the only thing tying each id to its field; a swap there raises no error and just
     * shows text in the wrong place.
     */
    public DialogPlaybackSelectPeriodBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvStartTime, @NonNull TextView tvEndTime, @NonNull TimeAxisView timeAxisView, @NonNull TextView tvAxisTime1, @NonNull TextView tvAxisTime2, @NonNull TextView tvAxisTime3, @NonNull TextView tvAxisTime4, @NonNull TextView tvAxisTime5, @NonNull TextView tvAllCount, @NonNull TextView tvDescription2Count, @NonNull TextView tvDescription4Count, @NonNull TextView cancel, @NonNull TextView confirm) {
        this.rootLayout = rootLayout;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.timeAxisView = timeAxisView;
        this.tvAxisTime1 = tvAxisTime1;
        this.tvAxisTime2 = tvAxisTime2;
        this.tvAxisTime3 = tvAxisTime3;
        this.tvAxisTime4 = tvAxisTime4;
        this.tvAxisTime5 = tvAxisTime5;
        this.tvAllCount = tvAllCount;
        this.tvDescription2Count = tvDescription2Count;
        this.tvDescription4Count = tvDescription4Count;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPlaybackSelectPeriodBinding bind(@NonNull View rootView) {
        return new DialogPlaybackSelectPeriodBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.tv_start_time),
                rootView.findViewById(R.id.tv_end_time),
                rootView.findViewById(R.id.time_axis_view),
                rootView.findViewById(R.id.tv_axis_time1),
                rootView.findViewById(R.id.tv_axis_time2),
                rootView.findViewById(R.id.tv_axis_time3),
                rootView.findViewById(R.id.tv_axis_time4),
                rootView.findViewById(R.id.tv_axis_time5),
                rootView.findViewById(R.id.tv_all_count),
                rootView.findViewById(R.id.tv_description2_count),
                rootView.findViewById(R.id.tv_description4_count),
                rootView.findViewById(R.id.cancel),
                rootView.findViewById(R.id.confirm));
    }
}
