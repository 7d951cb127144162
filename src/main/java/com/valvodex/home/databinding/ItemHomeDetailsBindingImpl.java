/*
 * Binds a title string and a subtitle string to two text views in a data-binding item layout, and
 * redraws only the views whose value changed. Each setter stores its value and raises one bit in
 * dirtyFlags. e() takes and clears those bits under the object lock and passes the matching
 * strings to labelText and valueText. n() sets the bit that both of e()'s masks test, so every
 * view is written; the constructor calls it once the views are mapped.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemHomeDetailsBindingImpl extends ItemHomeDetailsBinding {

    /**
     * Bit 1 marks the title, bit 2 the subtitle and bit 4 a full refresh. The initial -1 is
     * overwritten with 4 when the constructor calls n().
     */
    public long dirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The ids listed here fill slots 3 to 5 of the six-slot array returned by mapBindings;
        // slots 0 to 2 are the root layout and the two text views that the constructor casts.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guideline2, 3);
        viewIdMap.put(R.id.view4, 4);
        viewIdMap.put(R.id.image_view8, 5);
    }

    public ItemHomeDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count of 6 is one more than the highest index the private constructor reads
        // (bindings[5], the image view).
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // The views are mapped once and passed on to the superclass constructor.
    private ItemHomeDetailsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (Guideline) bindings[3], bindingComponent);
        // The root layout and both text views have their tags cleared once mapped.
        labelText.setTag(null);
        valueText.setTag(null);
        itemHomeLayout.setTag(null);
        // Storing this binding under the dataBinding key lets code that holds only the root view
        // get back to the binding.
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final boolean z(int attrName, @Nullable Object value) {
        // Unknown variable ids return false, so a caller can tell the variable was not handled; a
        // value of the wrong type throws ClassCastException at the cast.
        switch (attrName) {
            case 13 /* title */:
                setTitle((String) value);
                break;
            case 19 /* subtitle */:
                setSubtitle((String) value);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setTitle(@Nullable String title) {
        this.mTitle = title;
        // The bit is set under the same lock e() uses to read and clear dirtyFlags, so a change
        // made while e() runs is either consumed by that pass or left for the next one.
        synchronized (this) {
            dirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(13);
        s();
    }

    @Override
    public final void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(19);
        s();
    }

    @Override
    public final void e() {
        long l;
        synchronized (this) {
            // Taking a snapshot and zeroing it inside one block means a bit raised afterwards
            // stays set for a later pass.
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        String mTitle = this.mTitle;
        String mSubtitle = this.mSubtitle;

        // Each mask includes bit 4. After n() the flags are 4, so 4&5 and 4&6 are both nonzero and
        // both views are set; after setTitle alone the flags are 1, so 1&5 is 1 and 1&6 is 0, and
        // only labelText changes.
        long mTitle_Dirty = l&5;
        long mSubtitle_Dirty = l&6;

        if (mTitle_Dirty != 0) {
            TextViewBindingAdapter.c(labelText, mTitle);
        }
        if (mSubtitle_Dirty != 0) {
            TextViewBindingAdapter.c(valueText, mSubtitle);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            // True while any change, including the initial full refresh, has not yet been consumed
            // by e().
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object observable) {
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

}
