/*
 * Binds one device list row to a TuyaDeviceListItem: the item's online flag, name and status text
 * are observed, and they drive the row's icon visibility, the state icon's alpha and image, the
 * status text with its start drawable, and the name text. Setters and field-change callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and refreshes just the views whose inputs changed. Bits 1, 2 and 4 mark the
 * online, name and status-text observables, 8 a new item and 16 a full invalidation, while bits
 * from 32 up are derived in each pass from the online state.
 */
package com.valvodex.home.databinding;

import android.os.Build;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.home.R;
import com.valvodex.home.datamodel.TuyaDeviceListItem;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.smart.sdk.bean.DeviceBean;

public class ItemTuyaSecurityDeviceListBindingImpl extends ItemTuyaSecurityDeviceListBinding  {

    /**
     * Pending-change bits, guarded by this object's monitor; the starting -1 is replaced by 16
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemTuyaSecurityDeviceListBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent)  {
        // No id-to-index map is passed, so the five slots are filled only from the layout's tagged
        // views.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, null));
    }

    private ItemTuyaSecurityDeviceListBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (ImageView) bindings[4], (ImageView) bindings[1],
                (RoundConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // The layout's binding tags are cleared from the views, and the root's tag then points to
        // this binding so it can be found from the view.
        iconImage.setTag(null);
        stateIcon.setTag(null);
        cardLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask tested in executeBindings, so the next pass rebinds every
            // view.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = false;
        // Only variable id 16 is recognised; any other id returns false to report it was not
        // handled.
        if (16 == variableId) {
            setDeviceListItem((TuyaDeviceListItem) variable);
            result = true;
        }
        return result;
    }

    @Override
    public final void setDeviceListItem(@Nullable TuyaDeviceListItem deviceListItem) {
        // Bit 8 makes the next pass re-read all three observables and the device bean from the new
        // item.
        this.deviceListItem = deviceListItem;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int i, Object o) {
        switch (localFieldId) {
            case 0: {
                ObservableBoolean field = (ObservableBoolean) o;
                if (i == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField<?> field = (ObservableField) o;
                if (i == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ObservableField<?> field = (ObservableField) o;
                if (i == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TuyaDeviceListItem deviceListItem = this.deviceListItem;
        float alpha = 0.0F;
        boolean isTuyaOnline = false;
        int statusTextRes = 0;
        int drawableStartRes = 0;
        String subtitleText = null;
        String iconUrl = null;
        Object statusText = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d is online flag, status text, new item or full invalidation, the inputs that
            // decide the online state and the status text.
            long updateFlag = dirtyFlags & 0x1dL;
            if (updateFlag != 0) {
                ObservableBoolean isOnline = null;
                if (deviceListItem != null) {
                    isOnline = deviceListItem.isOnline;
                }
                // Ties slot 0 to the current item's flag, so its later changes reach q with
                // localFieldId 0.
                updateRegistration(0, isOnline);
                if (isOnline != null) {
                    isTuyaOnline = isOnline.get();
                }

                if (updateFlag != 0) {
                    // Bit 64 (online) or 32 (offline) decides below whether the status text field
                    // or the offline string is loaded.
                    if (isTuyaOnline) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // 25 is online flag, new item or full invalidation, the inputs of icon visibility,
                // alpha and start drawable; a status-text change alone (bit 4) skips them.
                if ((dirtyFlags & 25L) != 0) {
                    if (isTuyaOnline) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 25L) != 0) {
                    alpha = isTuyaOnline ? 1.0F : 0.5F;
                }
            }
            // 26 is name change, new item or full invalidation.
            if ((dirtyFlags & 26L) != 0) {
                ObservableField<String> name = null;
                if (deviceListItem != null) {
                    name = deviceListItem.name;
                }
                updateRegistration(1, name);
                if (name != null) {
                    subtitleText = name.get();
                }
            }
            // The icon URL depends only on the item, so only bits 8 and 16 reload it; with no item
            // or bean it stays null.
            if ((dirtyFlags & 24L) != 0) {
                if (deviceListItem != null) {
                    DeviceBean tuyaDeviceBean = deviceListItem.getDeviceBean();
                    if (tuyaDeviceBean != null) {
                        iconUrl = tuyaDeviceBean.getIconUrl();
                    }
                }
            }
        }

        if ((dirtyFlags & 32L) != 0) {
            statusTextRes = R.string.system_device_offline;
        }
        if ((dirtyFlags & 128L) != 0) {
            drawableStartRes = R.drawable.ic_common_wifi_hint;
        }
        if ((dirtyFlags & 64L) != 0) {
            // Slot 2 is re-registered only on online passes.
            ObservableField<Object> statusTextObs = null;
            if (deviceListItem != null) {
                statusTextObs = deviceListItem.statusText;
            }
            updateRegistration(2, statusTextObs);
            if (statusTextObs != null) {
                statusText = statusTextObs.get();
            }
        }
        // Online items show the observable status text, offline ones the offline string
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!isTuyaOnline) {
                statusText = statusTextRes;
            }
        } else {
            // With none of the 0x1d bits set the text is not written below, so this null is never
            // shown.
            statusText = null;
        }
        // The wifi hint stays only for an offline row on a pass that touches the drawable;
        // otherwise the start drawable is cleared.
        if ((dirtyFlags & 0x19L) == 0 || isTuyaOnline) {
            drawableStartRes = 0;
        }

        if ((dirtyFlags & 25L) != 0) {
            ViewBindingAdapter.setVisible(iconImage, isTuyaOnline);
            TextView tv = titleText;
            // Index 0 is the start drawable; top, end and bottom (1 to 3) are kept as they are.
            Drawable[] drawables = tv.getCompoundDrawablesRelative();
            if (drawableStartRes != 0) {
                Drawable drawable = ContextCompat.getDrawable(tv.getContext(), drawableStartRes);
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
            } else {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawables[1], drawables[2], drawables[3]);
            }
            // View.setAlpha exists only from API 11, hence the guard.
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                stateIcon.setAlpha(alpha);
            }
        }

        if ((dirtyFlags & 24L) != 0) {
            ImageViewBindingAdapter.loadImage(this.stateIcon, iconUrl, null, null);
        }
        if ((dirtyFlags & 29L) != 0) {
            TextView tv = titleText;
            // An Integer is a string resource id. Example: an offline pass yields
            // R.string.system_device_offline, which setText(int) resolves; any other object is
            // shown via toString, and null clears the text.
            if (statusText instanceof Integer) {
                tv.setText((int) statusText);
            } else if (statusText == null) {
                tv.setText(null);
            } else {
                tv.setText(statusText.toString());
            }
        }
        if ((dirtyFlags & 26L) != 0) {
            // The item's name goes into the view held as subtitleText.
            TextViewBindingAdapter.setText(this.subtitleText, subtitleText);
        }
    }
}
