/*
 * View binding for the bottom calendar dialog layout, with the same views as the calendar dialog
 * binding except the range bar. inflate builds the tree, and bind fetches the calendar, the cancel
 * and confirm buttons and the nested header by id.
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
import com.sy007.calendar.widget.CalendarView;

import com.valvodex.modular.R;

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

    @NonNull
    public static CalendarDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarDialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only lends layout params. Any attaching happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.calendar_dialog_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarDialogBottomBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor order root, calendar, cancel, confirm, header. No
        // lookup is checked, so absent ids yield null fields. The header view is wrapped by
        // ItemHeaderViewBinding.bind.
        return new CalendarDialogBottomBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.calendar_view),
                rootView.findViewById(R.id.btn_cancel), rootView.findViewById(R.id.btn_confirm),
                ItemHeaderViewBinding.bind(rootView.findViewById(R.id.item_header)), (ConstraintLayout) rootView);
    }
}
