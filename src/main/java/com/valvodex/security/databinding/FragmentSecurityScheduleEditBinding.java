/*
 * View binding for the schedule editor layout. inflate creates fragment_security_schedule_edit and
 * passes the root to bind. bind resolves fifteen required children by ID and hands them, with the
 * ConstraintLayout root, to the constructor in one fixed order. The binding holds only references
 * and does not fill times, toggle days or wire the buttons itself.
 */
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
import com.flyco.roundview.RoundTextView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.security.R;

/**
 * Views of the schedule editor shared by both device families: start and end time, the next-day
 * hint, the seven day toggles, the mode list, and the save (btnEndDate) and delete (btnStartDate)
 * buttons.
 */
public final class FragmentSecurityScheduleEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvNextDay;
    @NonNull
    public final TextView tvSun;
    @NonNull
    public final TextView tvMon;
    @NonNull
    public final TextView tvTue;
    @NonNull
    public final TextView tvWed;
    @NonNull
    public final TextView tvThu;
    @NonNull
    public final TextView tvFri;
    @NonNull
    public final TextView tvSat;
    @NonNull
    public final RecyclerView rvMode;
    @NonNull
    public final RoundTextView btnEndDate;
    @NonNull
    public final RoundTextView btnStartDate;

    /**
     * All sixteen views are stored as passed, with no lookup or check, so nothing here confirms
     * they come from one inflated tree.
     */
    public FragmentSecurityScheduleEditBinding(@NonNull ConstraintLayout rootView, @NonNull ComToolBar toolbar, @NonNull TextView tvTip, @NonNull TextView tvStartTime, @NonNull TextView tvTitle, @NonNull TextView tvNextDay, @NonNull TextView tvSun, @NonNull TextView tvMon, @NonNull TextView tvTue, @NonNull TextView tvWed, @NonNull TextView tvThu, @NonNull TextView tvFri, @NonNull TextView tvSat, @NonNull RecyclerView rvMode, @NonNull RoundTextView btnEndDate, @NonNull RoundTextView btnStartDate) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
        this.tvNextDay = tvNextDay;
        this.tvSun = tvSun;
        this.tvMon = tvMon;
        this.tvTue = tvTue;
        this.tvWed = tvWed;
        this.tvThu = tvThu;
        this.tvFri = tvFri;
        this.tvSat = tvSat;
        this.rvMode = rvMode;
        this.btnEndDate = btnEndDate;
        this.btnStartDate = btnStartDate;
    }

    @NonNull
    public static FragmentSecurityScheduleEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; when attachToParent is true the root is
        // added on the next lines, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_security_schedule_edit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecurityScheduleEditBinding bind(@NonNull View rootView) {
        // bind maps IDs to constructor parameters after rootView by position alone; for example,
        // index 3, text_view_990, becomes tvTitle, and index 4, text_view4_a17, becomes tvNextDay.
        // Inserting or removing an entry here shifts every later field.
        int[] ids = {R.id.toolbar, R.id.tv_tip, R.id.tv_start_time, R.id.text_view_990, R.id.text_view4_a17, R.id.mondayLabel, R.id.tuesdayLabel, R.id.wednesdayLabel, R.id.thursdayLabel, R.id.fridayLabel, R.id.saturdayLabel, R.id.sundayLabel, R.id.recycler_view, R.id.btn_end_date, R.id.btn_start_date};
        View[] views = new View[ids.length];
        // Each lookup is checked before moving on, so the exception names the first missing view
        // in array order rather than all of them.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // views[12] is cast to RecyclerView, views[13] and views[14] to RoundTextView, and
        // rootView to ConstraintLayout, so changing the type of any of these in the layout makes
        // its cast throw a ClassCastException.
        return new FragmentSecurityScheduleEditBinding((ConstraintLayout) rootView, (ComToolBar) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (RecyclerView) views[12], (RoundTextView) views[13], (RoundTextView) views[14]);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
