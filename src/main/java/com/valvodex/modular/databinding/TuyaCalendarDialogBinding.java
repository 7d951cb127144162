/*
 * Gives typed access to the views of an inflated tuya_calendar_dialog layout. bind looks up twelve
 * child views by id under a root that must be a LinearLayout. The constructor stores them, and
 * getRoot returns the root. Unlike the other bindings here, the root is not a ConstraintLayout,
 * and two of the children are third-party widgets.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.sy007.calendar.widget.CalendarView;
import com.valvodex.modular.R;

/**
 * Binding of the Tuya calendar dialog (tuya_calendar_dialog): the selected date and year, the
 * month and year arrows, the calendar, the time range bar with its label, and the two buttons.
 */
public final class TuyaCalendarDialogBinding implements ViewBinding {

    /**
     * A LinearLayout, so the layout's top-level element must be one or bind's cast throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Held as a plain View, so any view class under local_top_margin binds.
     */
    @NonNull
    public final View localTopMargin;

    @NonNull
    public final TextView tvSelectedDate;

    @NonNull
    public final TextView tvSelectedYear;

    @NonNull
    public final TextView tvPrevYear;

    @NonNull
    public final TextView tvPrevMonth;

    @NonNull
    public final TextView tvNextMonth;

    @NonNull
    public final TextView tvNextYear;

    /**
     * A CalendarView from the com.sy007.calendar library. The calendar_view element must be that
     * class or a subclass.
     */
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final TextView rangeTv;

    /**
     * A RangeSeekBar from com.jaygoo.widget, with rangeTv as the text beside it. range_bar must be
     * that class in the layout.
     */
    @NonNull
    public final RangeSeekBar rangeBar;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    public TuyaCalendarDialogBinding(@NonNull LinearLayout rootLayout, @NonNull View localTopMargin,
            @NonNull TextView tvSelectedDate, @NonNull TextView tvSelectedYear, @NonNull TextView tvPrevYear,
            @NonNull TextView tvPrevMonth, @NonNull TextView tvNextMonth, @NonNull TextView tvNextYear,
            @NonNull CalendarView calendarView, @NonNull TextView rangeTv, @NonNull RangeSeekBar rangeBar,
            @NonNull TextView cancel, @NonNull TextView confirm) {
        this.rootLayout = rootLayout;
        this.localTopMargin = localTopMargin;
        this.tvSelectedDate = tvSelectedDate;
        this.tvSelectedYear = tvSelectedYear;
        this.tvPrevYear = tvPrevYear;
        this.tvPrevMonth = tvPrevMonth;
        this.tvNextMonth = tvNextMonth;
        this.tvNextYear = tvNextYear;
        this.calendarView = calendarView;
        this.rangeTv = rangeTv;
        this.rangeBar = rangeBar;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TuyaCalendarDialogBinding bind(@NonNull View rootView) {
        return new TuyaCalendarDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.local_top_margin),
                rootView.findViewById(R.id.tv_selected_date), rootView.findViewById(R.id.tv_selected_year),
                rootView.findViewById(R.id.tv_prev_year), rootView.findViewById(R.id.tv_prev_month),
                rootView.findViewById(R.id.tv_next_month), rootView.findViewById(R.id.tv_next_year),
                rootView.findViewById(R.id.calendar_view), rootView.findViewById(R.id.range_tv),
                rootView.findViewById(R.id.range_bar), rootView.findViewById(R.id.cancel),
                rootView.findViewById(R.id.confirm));
    }
}
