/*
 * Fills one device row from a Child: its name goes to nameText, and the product icon of its device
 * info goes to the image along with a placeholder resource. setChild() sets bit 1 of dirtyFlags
 * and n() sets bit 2. e() clears the flags under the lock and writes both views when either bit is
 * set.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.http.bean.Child;
import com.valvodex.modular.http.bean.XmDeviceInfo;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;

public class ItemMgrDevicesRvMultiDevBindingImpl extends ItemMgrDevicesRvMultiDevBinding {

    /**
     * Bit 1 marks a new child and bit 2 a full refresh; the constructor's n() call overwrites the
     * initial -1 with 2.
     */
    public long dirtyFlags = -1;

    public ItemMgrDevicesRvMultiDevBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, so three slots hold the root layout, the icon and the name, all
        // found from the layout's binding tags.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped once and passed on to the superclass constructor.
    private ItemMgrDevicesRvMultiDevBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final boolean z(int attrName, @Nullable Object value) {
        switch (attrName) {
            // 18 matches the id raised by notifyPropertyChanged in setChild.
            case 18 /* child */:
                setChild((Child) value);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setChild(@Nullable Child child) {
        this.child = child;
        synchronized (this) {
            dirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(18);
        s();
    }

    @Override
    public final void e() {
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        Child mChild = child;
        int mChild__IconRes = 0;
        String mChildChild_name = null;

        long mChild_Dirty = l&3;
        XmDeviceInfo mChildChild_info = null;
        String mChildChild_infoProduct_icon = null;
        // Mask 3 covers both bits, so the first pass (flags 2) runs this block and loads the
        // placeholder even before a child is set.
        if (mChild_Dirty != 0) {
            if (mChild != null) {
                mChildChild_name = mChild.getChild_name();
                mChildChild_info = mChild.getChild_info();
            }

            mChild__IconRes = R.mipmap.ic_device_placeholder;

            // The icon string stays null when the child is null or has no device info, so both
            // cases reach loadImage with a null icon and the placeholder.
            if (mChildChild_info != null) {
                mChildChild_infoProduct_icon = mChildChild_info.getProduct_icon();
            }
        }

        if ((l&3) != 0) {
            ImageViewBindingAdapter.loadImage(icon, mChildChild_infoProduct_icon, mChild__IconRes, null);
            TextViewBindingAdapter.c(nameText, mChildChild_name);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            // True while a set child or the initial refresh has not yet been consumed by e().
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
