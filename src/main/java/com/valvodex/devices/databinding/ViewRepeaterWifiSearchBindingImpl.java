/*
 * Pushes state from a StationWifiSetupViewmodel into the repeater Wi-Fi search layout: two group
 * visibilities, one image visibility, one image resource and the action button text. Each source
 * has its own bit in mDirtyFlags. Change callbacks routed through q, setViewmodel and
 * invalidateAll only set bits and request a rebind. executeBindings later takes the bits, rereads
 * only the sources whose mask matches, re-registers their listeners and updates the matching
 * views. The flag-mapping block at the end lists which bit belongs to which source.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.viewmodel.StationWifiSetupViewmodel;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.BindAbleState;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

public class ViewRepeaterWifiSearchBindingImpl extends ViewRepeaterWifiSearchBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.retry_count_text, 6);
        sViewsWithIds.put(R.id.hint_icon, 7);
        sViewsWithIds.put(R.id.tv_hint, 8);
        sViewsWithIds.put(R.id.include_logo, 9);
        sViewsWithIds.put(R.id.tv_tip, 10);
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.nsv_container, 12);
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.rv_wifi_list, 13);
        sViewsWithIds.put(R.id.iv_wifi_icon, 14);
        sViewsWithIds.put(R.id.fl_logo_container, 15);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-rebind bit 0x40.
     */
    public long mDirtyFlags = -1L;

    public ViewRepeaterWifiSearchBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Maps the layout's views once, then passes them to the private constructor.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ViewRepeaterWifiSearchBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order differs from field order: slot 3 becomes firstGroup, 5 secondGroup, 4
        // firstImage, 2 secondImage, 13 the list and 1 the action button.
        super(bindingComponent, root
                , (Group) bindings[3]
                , (Group) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[13]
                , (RoundTextView) bindings[1]);
        this.firstGroup.setTag(null);
        this.secondGroup.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        // Registers this binding on the root under the dataBinding key; invalidateAll then
        // schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationWifiSetupViewmodel viewmodel = mViewmodel;
        String viewmodelSsidStateGetInternalValue2 = null;
        int viewmodelResultLiveDataValue = 0;
        int viewmodelRetryCountValue = 0;
        int viewmodelTimeoutSecondsValue = 0;
        int viewmodelErrorLiveDataValue = 0;

        // 0x7f covers all seven bits. Each inner mask is the source's own bit plus 0x20 (new
        // viewmodel) and 0x40 (invalidateAll). For example, if only errorLiveData changed, the
        // bits are 0x4, so only the 0x64 block runs and only secondImage is touched.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                    BindAbleState<Integer> viewmodelRetryCount = null;
                    if (viewmodel != null) {
                        // read viewmodel.retryCount
                        viewmodelRetryCount = viewmodel.retryCount;
                    }
                    // Points slot 0 at the current retryCount state and drops the listener on
                    // whatever the slot held before; with a null viewmodel the slot is simply
                    // emptied.
                    updateRegistration(0, viewmodelRetryCount);

                    // safeUnbox turns a missing viewmodel or a null value into 0, which
                    // setVisibility treats as View.VISIBLE.
                    viewmodelRetryCountValue = ViewDataBinding.safeUnbox(viewmodelRetryCount != null ? viewmodelRetryCount.getInternalValue() : null);
                }

                if ((dirtyFlags & 0x62L) != 0) {
                    BindAbleState<Integer> viewmodelTimeoutSeconds = null;
                    if (viewmodel != null) {
                        // read viewmodel.timeoutSeconds
                        viewmodelTimeoutSeconds = viewmodel.timeoutSeconds;
                    }
                    updateRegistration(1, viewmodelTimeoutSeconds);

                    viewmodelTimeoutSecondsValue = ViewDataBinding.safeUnbox(viewmodelTimeoutSeconds != null ? viewmodelTimeoutSeconds.getInternalValue() : null);
                }

                if ((dirtyFlags & 0x64L) != 0) {
                    LiveData viewmodelErrorLiveData = null;
                    if (viewmodel != null) {
                        // read viewmodel.errorLiveData
                        viewmodelErrorLiveData = viewmodel.errorLiveData;
                    }
                    // The flag is raised so the base class ignores the immediate callback that
                    // LiveData makes to a new observer with its current value. The try/finally
                    // lowers it again even if registration throws.
                    mInLiveDataRegisterObserver = true;
                    try {
                        updateLiveDataRegistration(2, viewmodelErrorLiveData);
                    } finally {
                        mInLiveDataRegisterObserver = false;
                    }

                    // The cast assumes the LiveData holds an Integer; an empty LiveData yields 0.
                    viewmodelErrorLiveDataValue = ViewDataBinding.safeUnbox(viewmodelErrorLiveData != null ? (Integer) viewmodelErrorLiveData.getValue() : null);
                }

                if ((dirtyFlags & 0x68L) != 0) {
                    LiveData viewmodelResultLiveData = null;
                    if (viewmodel != null) {
                        // read viewmodel.resultLiveData
                        viewmodelResultLiveData = viewmodel.resultLiveData;
                    }
                    mInLiveDataRegisterObserver = true;
                    try {
                        updateLiveDataRegistration(3, viewmodelResultLiveData);
                    } finally {
                        mInLiveDataRegisterObserver = false;
                    }

                    viewmodelResultLiveDataValue = ViewDataBinding.safeUnbox(viewmodelResultLiveData != null ? (Integer) viewmodelResultLiveData.getValue() : null);
                }

                if ((dirtyFlags & 0x70L) != 0) {
                    BindAbleState<String> viewmodelSsidState = null;
                    if (viewmodel != null) {
                        // read viewmodel.ssidState
                        viewmodelSsidState = viewmodel.ssidState;
                    }
                    updateRegistration(4, viewmodelSsidState);

                    // A null state leaves the text null, which clears the button text.
                    if (viewmodelSsidState != null) {
                        viewmodelSsidStateGetInternalValue2 = viewmodelSsidState.getInternalValue();
                    }
                }
        }
        // Views are written only after all reads, each guarded by the same mask as the value it
        // uses, so an unchanged source never overwrites its view.
        if ((dirtyFlags & 0x68L) != 0) {
            // Each integer is used as a raw visibility value; for example, 8 hides the view with
            // GONE and 4 with INVISIBLE.
            this.firstGroup.setVisibility(viewmodelResultLiveDataValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.secondGroup.setVisibility(viewmodelTimeoutSecondsValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.firstImage.setVisibility(viewmodelRetryCountValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ImageViewBindingAdapter.setImageResource(this.secondImage, viewmodelErrorLiveDataValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, viewmodelSsidStateGetInternalValue2);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRetryCount((BindAbleState<Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelTimeoutSeconds((BindAbleState<Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelErrorLiveData((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelResultLiveData((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelSsidState((BindAbleState<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRetryCount(BindAbleState<Integer> ViewmodelRetryCount, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the slot's bit and returns true; any
        // other field id leaves the flags alone. The same rule holds in the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTimeoutSeconds(BindAbleState<Integer> ViewmodelTimeoutSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelErrorLiveData(MutableLiveData<Integer> ViewmodelErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelResultLiveData(MutableLiveData<Integer> ViewmodelResultLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSsidState(BindAbleState<String> ViewmodelSsidState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 is the viewmodel's variable id; any other id returns false and is ignored.
        if (31 == variableId) {
            setViewmodel((StationWifiSetupViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewmodel(@Nullable StationWifiSetupViewmodel Viewmodel) {
        // Stores the reference and marks bit 0x20. Listeners move from the old viewmodel's sources
        // to the new one's during the next executeBindings, since every mask includes 0x20.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewmodel.retryCount
        flag 1 (0x2L): viewmodel.timeoutSeconds
        flag 2 (0x4L): viewmodel.errorLiveData
        flag 3 (0x8L): viewmodel.resultLiveData
        flag 4 (0x10L): viewmodel.ssidState
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
