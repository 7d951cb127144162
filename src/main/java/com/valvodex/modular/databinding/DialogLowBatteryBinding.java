/*
 * Base data binding for the low battery dialog, holding its banner, root layout and confirm
 * button. The generated DialogLowBatteryBindingImpl fills these from its binding slots, and bind
 * returns the binding that DataBindingUtil has for the view.
 */
package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;

public abstract class DialogLowBatteryBinding extends ViewDataBinding {

    @NonNull
    public final RoundTextView confirmButton;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogLowBatteryBinding(Object _bindingComponent, View _root,
                               Banner banner, ConstraintLayout rootLayout, RoundTextView confirmButton) {
        // 0 observed fields: the subclass tracks no view model fields, and its q returns false for
        // every change.
        super(_root, 0, _bindingComponent);
        this.banner = banner;
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static DialogLowBatteryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
