package com.valvodex.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

/**
 * Holds the schedule edit views. The layout must also contain several views that are checked but
 * never stored here.
 */
public final class FragmentSecurityScheduleEditBinding implements ViewBinding {
    @NonNull
    public final RoundTextView btnEndDate;
    @NonNull
    public final RoundTextView btnStartDate;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvEndTitle;
    @NonNull
    public final TextView tvRepeat;
    @NonNull
    public final TextView tvRepeatDays;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are positional and mostly TextView, so the compiler cannot catch a wrong order.
     * They go, in order, to tvTitle, tvSummary, tvRepeat, tvRepeatDays, tvEndTitle, tvStartTime,
     * tvEndTime, tvEnd, tvTip, tvDelete and tvSave, which is not field order.
     */
    public FragmentSecurityScheduleEditBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundTextView roundTextView, @NonNull RoundTextView roundTextView2, @NonNull RecyclerView recyclerView, @NonNull ComToolBar comToolBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11) {
        this.rootView = constraintLayout;
        this.btnEndDate = roundTextView;
        this.btnStartDate = roundTextView2;
        this.recyclerView = recyclerView;
        this.toolbar = comToolBar;
        this.tvTitle = textView;
        this.tvSummary = textView2;
        this.tvRepeat = textView3;
        this.tvRepeatDays = textView4;
        this.tvEndTitle = textView5;
        this.tvStartTime = textView6;
        this.tvEndTime = textView7;
        this.tvEnd = textView8;
        this.tvTip = textView9;
        this.tvDelete = textView10;
        this.tvSave = textView11;
    }

    /**
     * Nineteen lookups run in a fixed order, and the first null one stops the chain. Only sixteen
     * views plus the root reach the constructor.
     */
    @NonNull
    public static FragmentSecurityScheduleEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the caller is responsible for adding getRoot() to a parent.
        View inflate = layoutInflater.inflate(2131558657, viewGroup, false);
        // id is set before each lookup and stays at the last one tried, so the thrown message
        // names exactly the view that was not found.
        int id = R.id.btn_end_date;
        RoundTextView roundTextView = (RoundTextView) ViewBindings.findChildViewById(inflate, R.id.btn_end_date);
        if (roundTextView != null) {
            id = R.id.btn_start_date;
            RoundTextView roundTextView2 = (RoundTextView) ViewBindings.findChildViewById(inflate, R.id.btn_start_date);
            if (roundTextView2 != null) {
                id = R.id.container;
                // The container is only required to exist; no reference to it is kept.
                if (((RoundConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.container)) != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.toolbar;
                        ComToolBar comToolBar = (ComToolBar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                        if (comToolBar != null) {
                            id = 2131364240;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131364240);
                            if (textView != null) {
                                id = 2131364282;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131364282);
                                if (textView2 != null) {
                                    id = 2131364283;
                                    // Required but not stored, like the later checks that keep no
                                    // result; dropping such a view from the layout still makes
                                    // inflate throw.
                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364283)) != null) {
                                        id = 2131364359;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131364359);
                                        if (textView3 != null) {
                                            id = 2131364375;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131364375);
                                            if (textView4 != null) {
                                                id = 2131364458;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131364458)) != null) {
                                                    id = 2131364459;
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364459)) != null) {
                                                        id = 2131364469;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131364469);
                                                        if (textView5 != null) {
                                                            id = 2131364480;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131364480)) != null) {
                                                                // This id comes from a different R class than the
                                                                // others, so renaming tv_start_time in the layout
                                                                // must keep that reference resolvable.
                                                                id = com.calverex.smart.bizbundle.initializer.R.id.tv_start_time;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, com.calverex.smart.bizbundle.initializer.R.id.tv_start_time);
                                                                if (textView6 != null) {
                                                                    id = 2131364538;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131364538);
                                                                    if (textView7 != null) {
                                                                        id = 2131364548;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131364548);
                                                                        if (textView8 != null) {
                                                                            id = R.id.tv_time;
                                                                            // tv_time is only checked for presence and never
                                                                            // becomes a field.
                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_time)) != null) {
                                                                                id = R.id.tv_tip;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                                                                                if (textView9 != null) {
                                                                                    id = 2131364562;
                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364562)) != null) {
                                                                                        id = 2131364568;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131364568);
                                                                                        if (textView10 != null) {
                                                                                            id = 2131364610;
                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131364610);
                                                                                            if (textView11 != null) {
                                                                                                // The arguments must follow the constructor's
                                                                                                // positional order; moving textView5 or textView6
                                                                                                // would silently swap tvEndTitle and tvStartTime.
                                                                                                return new FragmentSecurityScheduleEditBinding((ConstraintLayout) inflate, roundTextView, roundTextView2, recyclerView, comToolBar, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A NullPointerException stands in for a missing view, and the cast of the root to
        // ConstraintLayout above needs the layout's root element to be one.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
