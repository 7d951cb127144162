/*
 * Implements the battery line-chart binding. A static map gives each child id a slot index, and
 * the mapped views fill the base-class fields. A single dirty-flag word records whether a binding
 * pass is pending. With no bound variables, a pass only clears the flags.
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

public class FragmentDevBatteryLineBindingImpl extends FragmentDevBatteryLineBinding {
    /**
     * Starts with every bit set. The constructor's call to n then replaces this value with 1.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is read as the root
        // ConstraintLayout, so the mapped slots start at 1.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.bottom, 2);
        sViewsWithIds.put(R.id.linechart_icon0, 3);
        sViewsWithIds.put(R.id.tv_bottom, 4);
        sViewsWithIds.put(R.id.linechart_icon1, 5);
        sViewsWithIds.put(R.id.tv_top, 6);
        sViewsWithIds.put(R.id.lineChart, 7);
        sViewsWithIds.put(R.id.chart_label, 8);
    }

    public FragmentDevBatteryLineBindingImpl(@NonNull View root, @Nullable DataBindingComponent dataBindingComponent)
    {
        // 9 is one more than the highest slot index, 8, so the array covers slots 0 through 8.
        this(dataBindingComponent, root, ViewDataBinding.p(dataBindingComponent, root, 9, null, sViewsWithIds));
    }

    // Maps the views once and hands the mapped array to the superclass constructor
    private FragmentDevBatteryLineBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings)
    {
        // Slot 7 (lineChart) becomes the chart, slot 1 (top) becomes topText and slot 2 (bottom)
        // becomes bottomText. The tv_top and tv_bottom views at slots 6 and 4 are different views.
        super(dataBindingComponent, root, (ValvodexLineChat) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        TextView chartLabel = (TextView) bindings[8];
        ImageView linechartIcon1 = (ImageView) bindings[5],
                linechartIcon0 = (ImageView) bindings[3];
        TextView top = (TextView) bindings[6];
        TextView bottom = (TextView) bindings[4];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];

        rootLayout.setTag(null);
        // Tags the root with this binding under R.id.dataBinding, which lets the binding be found
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public void e()
    {
        synchronized (this)
        {
            // There are no variables to push to the views, so a pass just clears the pending flags
            // under the lock.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean l()
    {
        synchronized (this)
        {
            // Returns true while any bit is set, that is, from construction until e runs.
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
        // The class has no variables, so obj is ignored and true is returned for any id.
        return true;
    }
}
