/*
 * View binding for the calendar dialog layout. inflate creates the view tree, and bind looks up
 * the two buttons, the calendar, the range bar and a nested header by id. The instance then
 * exposes them together with the root layout.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.jaygoo.widget.RangeSeekBar;
import com.sy007.calendar.widget.CalendarView;

import com.valvodex.modular.R;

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
    public final RangeSeekBar rangeBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    public CalendarDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundTextView btnCancel, @NonNull CalendarView calendarView, @NonNull RoundTextView btnConfirm, @NonNull ItemHeaderViewBinding itemHeaderViewBinding, @NonNull RangeSeekBar rangeSeekBar, @NonNull ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.btnCancel = btnCancel;
        this.calendarView = calendarView;
        this.btnConfirm = btnConfirm;
        this.itemHeader = itemHeaderViewBinding;
        this.rangeBar = rangeSeekBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is called with attachToRoot false, so the parent only supplies layout
        // params. Attaching is done afterwards by addView, which means a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.calendar_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarDialogBinding bind(@NonNull View rootView) {
        // findViewById results are passed on without null checks, so an id missing from the layout
        // leaves that field null. The item_header view is wrapped by ItemHeaderViewBinding.bind,
        // and the root is cast to ConstraintLayout.
        return new CalendarDialogBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btn_cancel),
                rootView.findViewById(R.id.calendar_view), rootView.findViewById(R.id.btn_confirm),
                ItemHeaderViewBinding.bind(rootView.findViewById(R.id.item_header)), rootView.findViewById(R.id.range_bar),
                (ConstraintLayout) rootView);
    }
}
