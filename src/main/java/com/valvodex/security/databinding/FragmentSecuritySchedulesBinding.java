/*
 * Wraps the views of the schedules fragment layout so callers reach each child through a typed
 * final field instead of repeated lookups. inflate builds the layout and hands its root to bind.
 * bind resolves twenty-six child ids in one pass and fails fast on the first absent one, and the
 * constructor only stores the references. The fields are public, final and set once, so a binding
 * stays tied to the one view tree it was built from, and getRoot returns that tree's root for the
 * caller to attach or show.
 */
package com.valvodex.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.valvodex.security.R;

/**
 * Views of the weekly schedule screen: the toolbar icons, the seven day columns, the seven time
 * marks, the mode names and the current-time line that both device families' schedule screens
 * look up.
 */
public final class FragmentSecuritySchedulesBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; it is also what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView tvDisarmed;
    @NonNull
    public final RoundConstraintLayout scheduleCard;
    @NonNull
    public final ConstraintLayout modeLayout;
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView weekLabel;
    @NonNull
    public final TextView modeLabel;
    @NonNull
    public final TextView summaryLabel;
    @NonNull
    public final TextView mondayLabel;
    @NonNull
    public final TextView tuesdayLabel;
    @NonNull
    public final TextView wednesdayLabel;
    @NonNull
    public final TextView thursdayLabel;
    @NonNull
    public final TextView fridayLabel;
    @NonNull
    public final TextView saturdayLabel;
    @NonNull
    public final TextView sundayLabel;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Held as a plain View, so only View methods such as visibility changes are available on it
     * without a cast.
     */
    @NonNull
    public final View lineTime;
    @NonNull
    public final TextView startTimeLabel;
    @NonNull
    public final TextView endTimeLabel;
    @NonNull
    public final TextView repeatLabel;

    /**
     * Stores the given references without checking them; bind is the path that guarantees none is
     * null, so a direct caller must supply a complete set itself.
     */
    public FragmentSecuritySchedulesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView addIcon, @NonNull TextView tipText, @NonNull TextView tvDisarmed, @NonNull RoundConstraintLayout scheduleCard, @NonNull ConstraintLayout modeLayout, @NonNull TextView descriptionLabel, @NonNull TextView timeLabel, @NonNull TextView actionText, @NonNull TextView footerText, @NonNull TextView weekLabel, @NonNull TextView modeLabel, @NonNull TextView summaryLabel, @NonNull TextView mondayLabel, @NonNull TextView tuesdayLabel, @NonNull TextView wednesdayLabel, @NonNull TextView thursdayLabel, @NonNull TextView fridayLabel, @NonNull TextView saturdayLabel, @NonNull TextView sundayLabel, @NonNull ConstraintLayout contentLayout, @NonNull View lineTime, @NonNull TextView startTimeLabel, @NonNull TextView endTimeLabel, @NonNull TextView repeatLabel) {
        this.rootView = rootView;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.addIcon = addIcon;
        this.tipText = tipText;
        this.tvDisarmed = tvDisarmed;
        this.scheduleCard = scheduleCard;
        this.modeLayout = modeLayout;
        this.descriptionLabel = descriptionLabel;
        this.timeLabel = timeLabel;
        this.actionText = actionText;
        this.footerText = footerText;
        this.weekLabel = weekLabel;
        this.modeLabel = modeLabel;
        this.summaryLabel = summaryLabel;
        this.mondayLabel = mondayLabel;
        this.tuesdayLabel = tuesdayLabel;
        this.wednesdayLabel = wednesdayLabel;
        this.thursdayLabel = thursdayLabel;
        this.fridayLabel = fridayLabel;
        this.saturdayLabel = saturdayLabel;
        this.sundayLabel = sundayLabel;
        this.contentLayout = contentLayout;
        this.lineTime = lineTime;
        this.startTimeLabel = startTimeLabel;
        this.endTimeLabel = endTimeLabel;
        this.repeatLabel = repeatLabel;
    }

    @NonNull
    public static FragmentSecuritySchedulesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root
        // detached, so the root's layout_* attributes are not resolved against any parent until it
        // is added to one.
        return bind(inflater.inflate(R.layout.fragment_security_schedules, null, false));
    }

    @NonNull
    public static FragmentSecuritySchedulesBinding bind(@NonNull View rootView) {
        // Order matters: each id's position is the index bind later reads from views, so the id at
        // index 5, schedule_card, becomes the scheduleCard argument. Inserting or moving an id
        // here without matching the constructor call shifts every later field to a different view
        // or fails a cast.
        int[] ids = {R.id.second_icon, R.id.third_icon, R.id.iv_add, R.id.tv_tip, R.id.tv_disarmed, R.id.schedule_card, R.id.schedule_layout, R.id.mondayLabel, R.id.tuesdayLabel, R.id.wednesdayLabel, R.id.thursdayLabel, R.id.fridayLabel, R.id.saturdayLabel, R.id.sundayLabel, R.id.schedule_text1, R.id.schedule_text2, R.id.schedule_text3, R.id.schedule_text4, R.id.schedule_text5, R.id.schedule_text6, R.id.schedule_text7, R.id.content_layout, R.id.line_time, R.id.schedule_text8, R.id.schedule_text9, R.id.schedule_text10};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the children of rootView, so an id that matches only
            // rootView itself, or a view outside its tree, counts as missing.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first absent id and names its resource entry, so a layout missing
                // several views reports only the earliest one in array order.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the widget type in the layout; a mismatch, including a root that is
        // not a ConstraintLayout, throws ClassCastException here rather than the
        // NullPointerException above.
        return new FragmentSecuritySchedulesBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4], (RoundConstraintLayout) views[5], (ConstraintLayout) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13], (TextView) views[14], (TextView) views[15], (TextView) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20], (ConstraintLayout) views[21], (View) views[22], (TextView) views[23], (TextView) views[24], (TextView) views[25]);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
