/*
 * Implements the home-selection row binding by recording changed inputs as bits in mDirtyFlags and
 * updating only the affected views when e runs. Each setter stores its value, sets its bit and
 * notifies the matching property id. A change to the state holder's homeId observable sets bit 0x1
 * through q. e takes and clears the mask under the lock, then shows the home name and marks the
 * icon selected when the state holder's home id equals the row's home id.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment;
import com.valvodex.modular.http.bean.newbean.BsHome;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;

public class ItemRvSelectHomeBindingImpl extends ItemRvSelectHomeBinding {

    public ItemRvSelectHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The bindings array holds three views: index 0 is the layout, 1 the name text and 2 the
        // icon, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 3, null, null));
    }
    private ItemRvSelectHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.iconIv.setTag(null);
        this.layout.setTag(null);
        this.tvName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing replaces pending bits with the invalidate-all
                // flag, which both masks in e accept, so icon and name are refreshed.
                mDirtyFlags = 0x8L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        // Id 9 maps to data and 23 to the state holder, the same ids the setters notify; any other
        // id leaves both untouched and returns false.
        boolean variableSet = true;
            if (9 == variableId) {
                setData((SelectAddDevHomeFragment.SelectHomeBean) variable);
            }
            else if (23 == variableId) {
                setStateHolder((SelectAddDevHomeFragment.SelectAddDevHomeStateHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setData(@Nullable SelectAddDevHomeFragment.SelectHomeBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        s();
    }
    @Override
    public final void setStateHolder(@Nullable SelectAddDevHomeFragment.SelectAddDevHomeStateHolder StateHolder) {
        this.mStateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the index e passes with stateHolderHomeId, is handled; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderHomeId((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderHomeId(State StateHolderHomeId, int fieldId) {
        // Only property id 0 sets the homeId bit; other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask in one synchronized block means a setter running afterwards
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectAddDevHomeFragment.SelectHomeBean data = mData;
        int dataHomeLogoInt0 = 0;
        ObservableField stateHolderHomeId = null;
        SelectAddDevHomeFragment.SelectAddDevHomeStateHolder stateHolder = mStateHolder;
        String currentHome = null;
        boolean dataFlag = false;
        String stateHolderCurrentHome = null;
        BsHome dataEq = null;
        String dataHomeName = null;

        // 0xf covers all four bits, so any change recomputes the selected state; after
        // setStateHolder alone the mask is 0x4, which passes here but fails the 0xa test, so only
        // the icon is refreshed.
        if ((dirtyFlags & 0xfL) != 0) {


                if (data != null) {
                    // read data.home
                    dataEq = data.getHome();
                }
                if (stateHolder != null) {
                    // read stateHolder.homeId
                    stateHolderHomeId = stateHolder.getHomeId();
                }
            B(0, stateHolderHomeId);


                if (dataEq != null) {
                    // read data.home.homeId
                    currentHome = dataEq.getHomeId();
                }
                // The selected flag stays false when the state holder, its homeId or that value is
                // null, and also when the row has no home, since equals(null) returns false.
                if (stateHolderHomeId != null) {
                    // read stateHolder.homeId.get()
                    stateHolderCurrentHome = (String) stateHolderHomeId.a;
                }


                // read stateHolder.homeId.get().equals(data.home.homeId)
                dataFlag = (stateHolderCurrentHome) != null ? stateHolderCurrentHome.equals(currentHome) : false;
            // 0xa is data (0x2) plus invalidate-all (0x8), so the name is read only when row data
            // changed or everything was invalidated.
            if((dirtyFlags & 0xaL) != 0) {
                if(dataEq != null) {
                    // read data.home.homeName
                    dataHomeName = dataEq.getHomeName();
                }
            }
            // This drawable id is the same for every row; only dataFlag differs.
            dataHomeLogoInt0 = R.drawable.ic_select_state;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ImageViewBindingAdapter.bindImage(this.iconIv, dataHomeLogoInt0, null, dataFlag);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.c(this.tvName, dataHomeName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.homeId
        flag 1 (0x2L): data
        flag 2 (0x4L): stateHolder
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
