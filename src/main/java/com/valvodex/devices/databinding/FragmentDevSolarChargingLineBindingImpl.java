/*
 * Implements the solar-charging line-chart binding. A static map assigns each child id a slot, the
 * mapped slots fill the base-class fields, and one dirty-flag word records whether a pass is
 * pending. There are no variables, so a pass only clears the flags.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.linechat.ValvodexLineChat;
import com.calverex.sdk.log.R;

public class FragmentDevSolarChargingLineBindingImpl extends FragmentDevSolarChargingLineBinding {
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 through 6. Slot 0 is read as the root layout in the private
        // constructor.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.bottom, 2);
        sViewsWithIds.put(R.id.linechart_icon1, 3);
        sViewsWithIds.put(R.id.tv_top, 4);
        sViewsWithIds.put(R.id.lineChart, 5);
        sViewsWithIds.put(R.id.chart_label, 6);
    }

    public FragmentDevSolarChargingLineBindingImpl(@NonNull View root, @Nullable DataBindingComponent component)
    {
        // 7 is one more than the highest slot index, 6, so the array covers slots 0 through 6.
        this(component, root, ViewDataBinding.p(component, root, 7, null, sViewsWithIds));
    }

    // Maps the views once and hands the mapped array to the superclass constructor
    private FragmentDevSolarChargingLineBindingImpl(DataBindingComponent component, View root, Object[] bindings)
    {
        // Slot 5 (lineChart) is the chart, and slots 1 and 2 (top, bottom) fill the two text
        // fields. tv_top at slot 4 and the icon at slot 3 are different views.
        super(component, root,
                (ValvodexLineChat) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        TextView chartLabel = (TextView) bindings[6];
        ImageView chart = (ImageView) bindings[3];

        TextView text = (TextView) bindings[4];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        // Tags the root with this binding under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public void e()
    {
        synchronized (this)
        {
            // No variables exist, so a pass only clears the flags.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean l()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void n()
    {
        synchronized (this)
        {
            // Replaces any pending bits with 1 and then calls s. The constructor calls this once.
            mDirtyFlags = 1L;
        }
        s();
    }

    @Override
    public boolean q(int i, int i1, Object obj)
    {
        return false;
    }

    @Override
    public boolean z(int i, @Nullable Object obj)
    {
        // obj is ignored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }
}
