package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.jaygoo.widget.RangeSeekBar;
import com.sy007.calendar.widget.CalendarView;

/**
 * ViewBinding for the calendar dialog with a range seek bar. getRoot returns the first constructor
 * argument.
 */
public final class CalendarDialogBinding implements ViewBinding {

    @NonNull
    public final RoundTextView btnCancel;

    @NonNull
    public final RoundTextView btnConfirm;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ItemHeaderViewBinding itemHeader;

    @NonNull
    public final RangeSeekBar rangeSeekBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order differs from the field order: btnCancel comes before calendarView and
     * btnConfirm after it. Both buttons are RoundTextView, so swapped arguments still compile.
     */
    public CalendarDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundTextView btnCancel, @NonNull CalendarView calendarView, @NonNull RoundTextView btnConfirm, @NonNull ItemHeaderViewBinding itemHeaderViewBinding, @NonNull RangeSeekBar rangeSeekBar, @NonNull ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.btnCancel = btnCancel;
        this.calendarView = calendarView;
        this.btnConfirm = btnConfirm;
        this.itemHeader = itemHeaderViewBinding;
        this.rangeSeekBar = rangeSeekBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
