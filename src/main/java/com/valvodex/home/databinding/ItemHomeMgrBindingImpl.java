/*
 * Shows a home's name and sets the owner label's visibility from one BsHome variable. setHome()
 * stores the value, sets bit 1 of dirtyFlags and raises property 12. n() sets bit 2 to force a
 * full refresh. e() clears the flags under the lock and, when bit 1 or 2 is set, reads the home
 * name and owner flag and applies them to nameText and ownerText.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.http.bean.newbean.BsHome;

public class ItemHomeMgrBindingImpl extends ItemHomeMgrBinding {

    /**
     * Bit 1 marks a new home and bit 2 a full refresh; the initial -1 is overwritten with 2 when
     * the constructor calls n().
     */
    public long dirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Ids listed here fill slots 3 to 5 of the six-slot array; slot 5, text_view14, becomes
        // tipText.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view5, 3);
        viewIdMap.put(R.id.image_view8, 4);
        viewIdMap.put(R.id.text_view14, 5);
    }

    public ItemHomeMgrBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // The views are mapped once and passed on to the superclass constructor.
    private ItemHomeMgrBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots map as 5 to tipText, 1 to nameText, 2 to ownerText and 0 to container, following
        // the base constructor's parameter order.
        super(root, (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        nameText.setTag(null);
        container.setTag(null);
        ownerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final boolean z(int attrName, @Nullable Object value) {
        switch (attrName) {
            // 12 is also the id passed to notifyPropertyChanged in setHome, so binding the
            // variable by id or by setter raises the same property.
            case 12 /* home */:
                setHome((BsHome) value);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setHome(@Nullable BsHome home) {
        this.home = home;
        synchronized (this) {
            dirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(12);
        s();
    }

    @Override
    public final void e() {
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        BsHome mHome = home;
        String mHomeHomeName = null;
        // Mask 3 covers the home bit and the full-refresh bit, so the very first pass (flags 2)
        // writes the views even before any home is set.
        long mHome_Dirty = l&3;
        boolean mHomeGetIsOwner4 = false;
        int owner8to0 = 0;
        if (mHome_Dirty != 0) {
            // With a null home the name stays null and isOwner stays false, so ownerText is made
            // visible and nameText gets null.
            if (mHome != null) {
                mHomeHomeName = mHome.getHomeName();
                mHomeGetIsOwner4 = mHome.isOwner();
            }

            if (mHome_Dirty != 0) {
                l = mHomeGetIsOwner4?(l|4):(l|8);
            }

            // the owner label is hidden when the home belongs to the user
            owner8to0 = mHomeGetIsOwner4 ? View.GONE : View.VISIBLE;
        }

        // This test gives the same answer as mHome_Dirty above, because the bits added to l only
        // lie above the mask of 3.
        if ((l&3) != 0) {
            TextViewBindingAdapter.c(nameText, mHomeHomeName);
            this.ownerText.setVisibility(owner8to0);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            // True while a set home or the initial refresh has not yet been consumed by e().
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object observable) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

}
