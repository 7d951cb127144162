/*
 * Concrete binding for a mode-selection sheet row. setModeState stores the bean and sets bit 2.
 * During e(), the bean's checked ObservableBoolean is registered as local field 0, so its changes
 * set bit 1 through q. n() sets bit 4 to force a full refresh. e() takes and clears the bits under
 * the lock, updates the check icon for any bit, and updates the titles, subtitle and divider only
 * for bits 2 or 4.
 */
package com.valvodex.devices.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.R;
import com.valvodex.devices.datamodel.ModeSelStateBean;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;

public class ItemModeSelectSheetBindingImpl extends ItemModeSelectSheetBinding {

    public long dirtyFlags;

    public ItemModeSelectSheetBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.p(bindingComponent, root, 5, null, null));
    }

    // bindings holds the layout's views by their binding index
    private ItemModeSelectSheetBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[4], (View) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // -1 sets every bit, but n() below replaces it with 4.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void setModeState(@Nullable ModeSelStateBean modeSelStateBean) {
        this.modeState = modeSelStateBean;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Property id 2 matches the only variable id that z accepts.
        notifyPropertyChanged(2);
        s();
    }

    @Override
    public final void e() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ModeSelStateBean modeSelStateBean = this.modeState;
        // Mask 7 = 4|2|1 covers the check icon and mask 6 = 4|2 covers the texts. A checked toggle
        // alone gives flags 1, so only the icon is refreshed and the titles stay as shown.
        long checkChanged = flags & 7;
        int iconRes = 0;
        boolean checked;
        String subTitle;
        boolean hasSubTitle;
        String mainTitle;
        if (checkChanged != 0) {
            ObservableBoolean observableBoolean = modeSelStateBean != null ? modeSelStateBean.checked : null;
            // Registering here on each refresh makes local field 0 follow the current bean's
            // checked object. A null bean passes null, and checked becomes false.
            B(0, observableBoolean);
            checked = observableBoolean != null ? observableBoolean.a : false;
            if ((flags & 6) != 0) {
                if (modeSelStateBean != null) {
                    mainTitle = modeSelStateBean.mainTitle;
                    subTitle = modeSelStateBean.subTitle;
                } else {
                    subTitle = null;
                    mainTitle = null;
                }
                // TextUtils.isEmpty counts both null and zero-length text as empty, so a missing
                // subtitle gives false, and the divider and subtitle visibility both follow that.
                hasSubTitle = !TextUtils.isEmpty(subTitle);
                iconRes = R.drawable.ic_select_state;
            } else {
                subTitle = null;
                hasSubTitle = false;
                iconRes = R.drawable.ic_select_state;
                mainTitle = null;
            }
        } else {
            subTitle = null;
            mainTitle = null;
            checked = false;
            hasSubTitle = false;
        }
        if (checkChanged != 0) {
            // The same ic_select_state resource and a null third argument are passed every time;
            // only checked varies.
            ImageViewBindingAdapter.setCheckedImage(this.icon, iconRes, null, checked);
        }
        if ((flags & 6) != 0) {
            ViewBindingAdapter.setVisible(this.divider, hasSubTitle);
            TextViewBindingAdapter.c(this.titleText, mainTitle);
            ViewBindingAdapter.setVisible(this.subtitleText, hasSubTitle);
            TextViewBindingAdapter.c(this.subtitleText, subTitle);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            // 4 is in both masks, so the next e() refreshes the icon and all the texts.
            this.dirtyFlags = 4L;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int propertyId, Object sender) {
        // Only local field 0, the checked flag, is observed, and only property id 0 counts as a
        // change; anything else returns false and leaves the bits alone.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) sender;
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object value) {
        // Only variable id 2 is accepted; any other id returns false and stores nothing.
        if (2 == variableId) {
            setModeState((ModeSelStateBean) value);
        } else {
            return false;
        }
        return true;
    }
}
