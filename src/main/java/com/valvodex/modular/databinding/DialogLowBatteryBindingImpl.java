/*
 * Generated binding for the low battery dialog that has no bound expressions. The constructor maps
 * views to fields and calls n, which sets a single dirty bit. e only clears the mask, so a rebind
 * changes no view. q ignores every field change.
 */
package com.valvodex.modular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;
import com.youth.banner.Banner;

public class DialogLowBatteryBindingImpl extends DialogLowBatteryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Layout ids map to slots 1 to 4 and slot 0 is the root layout, so the bindings array
        // needs 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.low_battery_banner, 2);
        sViewsWithIds.put(R.id.text_view_95b, 3);
        sViewsWithIds.put(R.id.dialog_confirm_button, 4);
    }


    /**
     * Starts with all bits set until the constructor's call to n reduces it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogLowBatteryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogLowBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes banner, slot 0 rootLayout and slot 4 confirmButton, in the base
        // constructor's parameter order.
        super(bindingComponent, root,
                (Banner) bindings[2],
                (ConstraintLayout) bindings[0],
                (RoundTextView) bindings[4]);
        TextView pageIndicatorText = (TextView) bindings[3];
        TextView titleText = (TextView) bindings[1];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the existing binding for
        // the view.
        root.setTag(R.id.dataBinding, this);

        n();
    }

    @Override
    public final void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public final boolean l() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int variableId, Object object) {
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object object) {
        return true;
    }
}
