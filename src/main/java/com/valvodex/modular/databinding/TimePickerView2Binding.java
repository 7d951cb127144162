/*
 * Holds a ConstraintLayout root, a TimePickerView and a TextView. It offers no bind method, so it
 * is built only through its constructor, and getRoot returns the root given there.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.timepicker.TimePickerView;

public final class TimePickerView2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TimePickerView timePicker;

    @NonNull
    public final TextView text;

    /**
     * The constructor takes the views as given; nothing here checks that they sit under
     * rootLayout.
     */
    public TimePickerView2Binding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
            @NonNull Button button1, @NonNull TimePickerView timePicker, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.timePicker = timePicker;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
