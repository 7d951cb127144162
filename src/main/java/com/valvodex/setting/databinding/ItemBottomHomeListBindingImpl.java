/*
 * Binds one home row. The owner label is hidden when the BsHome is owned, and the select-state
 * icon is loaded with a selected flag. That flag is true when this row's home id equals the id of
 * the home in the state holder's homeState field. Setters and the homeState observer only set bits
 * in mDirtyFlags and request a rebind. executeBindings consumes the bits under lock and updates
 * just the views whose inputs changed.
 */
package com.valvodex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.http.bean.newbean.BsHome;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareMainFragment;
import com.calverex.sdk.log.R;

public class ItemBottomHomeListBindingImpl extends ItemBottomHomeListBinding {

    /**
     * Gives tv_name, which carries no binding expression, a fixed slot 3 in the array that
     * mapBindings fills, so the constructor can hand it to tvName.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a homeState change, bit 2 a new home, bit 4 a new state holder and bit 8 a full
     * invalidation. Mask 15 covers any of them and drives the icon, while mask 10 covers only a
     * new home or a full invalidation and drives the owner label.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_name, 3);
    }

    public ItemBottomHomeListBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Four slots are mapped: 0 is the row ConstraintLayout, 1 the owner text, 2 the icon and 3
        // the name text.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        boolean sameHome;
        boolean selected;
        int visibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BsHome bsHome = this.home;
        TuyaDevShareMainFragment.TuyaDevShareMainStateHolder tuyaDevShareMainStateHolder = this.stateHolder;
        // The icon resource is the same in every case, and only the selected flag passed with it
        // varies.
        int iconRes = R.drawable.ic_select_state;
        int ownerVisibility = 0;
        if ((dirtyFlags & 15) != 0) {
            // The owner test depends only on the home, so it runs only when bit 2 or bit 8 is set.
            if ((dirtyFlags & 10) != 0) {
                boolean isOwner = bsHome != null ? bsHome.isOwner() : false;
                if ((dirtyFlags & 10) != 0) {
                    if (!isOwner) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // For example, an owned home gives View.GONE, so the owner label is hidden. A null
                // home counts as not owned and leaves the label visible.
                if (isOwner) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
            } else {
                visibility = View.VISIBLE;
            }
            String str = null;
            if (bsHome != null) {
                str = bsHome.getHomeId();
            }
            ObservableField<BsHome> observableField = tuyaDevShareMainStateHolder != null ? tuyaDevShareMainStateHolder.homeState : null;
            // Registration runs on every pass that reaches here, which moves slot 0 onto the
            // current holder's homeState field.
            updateRegistration(0, observableField);
            BsHome selectedHome = observableField != null ? observableField.a : null;
            String homeId = selectedHome != null ? selectedHome.getHomeId() : null;
            // A row whose home or home id is null is never selected. equals also yields false when
            // the selected home or its id is null.
            if (str != null) {
                sameHome = str.equals(homeId);
            } else {
                sameHome = false;
            }
            selected = sameHome;
            iconRes = R.drawable.ic_select_state;
            ownerVisibility = visibility;
        } else {
            selected = false;
        }
        // For example, after only setStateHolder, dirtyFlags is 4. Since 4 & 15 is non-zero, the
        // icon is reloaded, but 4 & 10 is zero, so the owner label keeps its last visibility.
        if ((dirtyFlags & 15) != 0) {
            ImageViewBindingAdapter.loadResource(this.imageIcon, iconRes, null, selected);
        }
        if ((dirtyFlags & 10) != 0) {
            this.tvOwner.setVisibility(ownerVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        // Only slot 0, homeState, is observed. A field-0 callback sets bit 1, which refreshes the
        // selection icon on the next pass but not the owner label.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        State state = (State) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Variable 9 is the home and 22 is the state holder. Any other id returns false.
        if (9 == variableId) {
            setHome((BsHome) obj);
        } else if (22 != variableId) {
            return false;
        } else {
            setStateHolder((TuyaDevShareMainFragment.TuyaDevShareMainStateHolder) obj);
        }
        return true;
    }

    @Override // com.valvodex.setting.databinding.ItemBottomHomeListBinding
    public final void setHome(@Nullable BsHome bsHome) {
        this.home = bsHome;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override // com.valvodex.setting.databinding.ItemBottomHomeListBinding
    public final void setStateHolder(@Nullable TuyaDevShareMainFragment.TuyaDevShareMainStateHolder tuyaDevShareMainStateHolder) {
        this.stateHolder = tuyaDevShareMainStateHolder;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    private ItemBottomHomeListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The abstract constructor takes views in a different order: objArr 2 becomes imageIcon, 3
        // becomes tvName, 1 becomes tvOwner and 0 becomes clBottomHomeItem.
        super(view, (ImageView) objArr[2], (TextView) objArr[3], (TextView) objArr[1], (ConstraintLayout) objArr[0], dataBindingComponent);
        // Set to all ones until invalidateAll sets 8, so the first pass evaluates every
        // expression.
        this.mDirtyFlags = -1L;
        this.imageIcon.setTag((Object) null);
        this.clBottomHomeItem.setTag((Object) null);
        this.tvOwner.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
