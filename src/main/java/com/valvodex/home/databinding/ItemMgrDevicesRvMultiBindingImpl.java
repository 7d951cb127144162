/*
 * Fills a manager list row from one DevMgrBean: the bean's icon goes to the left image, its name
 * to the text view, and the right icon is shown only for the XM provider. setDevMgrBean() stores
 * the bean and sets bit 1 of dirtyFlags, and n() sets bit 2 for a full refresh. e() clears the
 * flags under the lock and writes all three views when either bit is set. The nested list at slot
 * 5 is passed to the base class but is not touched here.
 */
package com.valvodex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.home.mgrui.DevicesMgrFragment;
import com.valvodex.modular.http.bean.HomeType;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.VerticalNestedSlideChildRv;
import com.calverex.sdk.home.R;

public class ItemMgrDevicesRvMultiBindingImpl extends ItemMgrDevicesRvMultiBinding {

    /**
     * Bit 1 marks a new bean and bit 2 a full refresh; the constructor's n() call overwrites the
     * initial -1 with 2.
     */
    public long dirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // These ids fill slots 4 (the divider, spline) and 5 (the nested list); slots 0 to 3 are
        // the root layout, leftIcon, nameText and rightIcon.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.spline, 4);
        viewIdMap.put(R.id.rv_station_dev, 5);
    }

    public ItemMgrDevicesRvMultiBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // The views are mapped once and passed on to the superclass constructor.
    private ItemMgrDevicesRvMultiBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The root ConstraintLayout at slot 0 is cast only to clear its tag and is not passed to
        // the base class.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (VerticalNestedSlideChildRv) bindings[5], (View) bindings[4], (TextView) bindings[2]);
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final boolean z(int attrName, @Nullable Object value) {
        switch (attrName) {
            // 17 matches the id raised by notifyPropertyChanged in setDevMgrBean.
            case 17 /* devMgrBean */:
                setDevMgrBean((DevicesMgrFragment.DevMgrBean) value);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setDevMgrBean(@Nullable DevicesMgrFragment.DevMgrBean devMgrBean) {
        this.devMgrBean = devMgrBean;
        synchronized (this) {
            dirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(17);
        s();
    }

    @Override
    public final void e() {
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        DevicesMgrFragment.DevMgrBean mDevMgrBean = devMgrBean;
        int mDevMgrBean__IconRes = 0;
        int mDevMgrBeanProviderIsXm = 0;
        String mDevMgrBeanName = null;
        String mDevMgrBeanIcon = null;

        // Mask 3 covers both bits, so the first pass after construction (flags 2) writes the views
        // with the placeholder even when no bean has been set.
        long mDevMgrBean_Dirty = l&3;
        HomeType mDevMgrBeanProvider = null;
        if (mDevMgrBean_Dirty != 0) {
            if (mDevMgrBean != null) {
                mDevMgrBeanName = mDevMgrBean.name;
                mDevMgrBeanIcon = mDevMgrBean.icon;
                mDevMgrBeanProvider = mDevMgrBean.provider;
            }
            // The placeholder resource is chosen whenever the row is dirty, independent of whether
            // the bean or its icon is null.
            mDevMgrBean__IconRes = R.mipmap.ic_station_placeholder;
            // A null bean leaves the provider null, which is not XM, so the flag is 0 and
            // rightIcon is hidden.
            mDevMgrBeanProviderIsXm = (mDevMgrBeanProvider == HomeType.XM)?1:0;
        }

        if ((l&3) != 0) {
            // The icon string may be null, for example when the bean is null, and is passed
            // together with the placeholder resource.
            ImageViewBindingAdapter.loadImage(leftIcon, mDevMgrBeanIcon, mDevMgrBean__IconRes, null);
            ViewBindingAdapter.setVisible(rightIcon, mDevMgrBeanProviderIsXm == 1);
            TextViewBindingAdapter.c(nameText, mDevMgrBeanName);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            // True while a set bean or the initial refresh has not yet been consumed by e().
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
