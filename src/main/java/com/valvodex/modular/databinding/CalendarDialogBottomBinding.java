package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.sy007.calendar.widget.CalendarView;

/**
 * Calendar dialog binding without a seek bar. getRoot returns the first constructor argument.
 */
public final class CalendarDialogBottomBinding implements ViewBinding {

    @NonNull
    public final RoundTextView btnCancel;

    @NonNull
    public final RoundTextView btnConfirm;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ItemHeaderViewBinding itemHeader;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * calendarView comes first here, then btnCancel, then btnConfirm. Both buttons share a type,
     * so a swap compiles silently.
     */
    public CalendarDialogBottomBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CalendarView calendarView, @NonNull RoundTextView btnCancel, @NonNull RoundTextView btnConfirm, @NonNull ItemHeaderViewBinding itemHeaderViewBinding, @NonNull ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.calendarView = calendarView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.itemHeader = itemHeaderViewBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
