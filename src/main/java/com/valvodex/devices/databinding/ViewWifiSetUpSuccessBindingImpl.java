/*
 * Shows the first element of the viewmodel's Wi-Fi credentials pair as the title text.
 * setViewmodel and change callbacks on the credentials state each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes the bits, re-registers slot 0 on the current
 * credentials state and writes the title. Only titleText is bound; the next button is only looked
 * up.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.viewmodel.StationWifiSetupViewmodel;
import com.valvodex.modular.viewmodel.BindAbleState;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

import kotlin.Pair;

public class ViewWifiSetUpSuccessBindingImpl extends ViewWifiSetUpSuccessBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.container_bottom, 4);
        sViewsWithIds.put(R.id.last_text, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }

    public long mDirtyFlags = -1L;

    public ViewWifiSetUpSuccessBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Maps the layout's views once, then passes them to the private constructor.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewWifiSetUpSuccessBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (RoundTextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a credentials change during the pass sets a bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelWifiCredentialsGetInternalValue2GetFirst = null;
        BindAbleState<Pair<String, String>> viewmodelWifiCredentials = null;
        Pair<String, String> viewmodelWifiCredentialsGetInternalValue2 = null;
        StationWifiSetupViewmodel viewmodel = mViewmodel;

        // 0x7 covers all three bits, so any cause (a new viewmodel, a credentials change or
        // invalidateAll) rereads the same single source.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.wifiCredentials
                    viewmodelWifiCredentials = viewmodel.wifiCredentials;
                }

                // Re-points slot 0 at the current credentials state and drops the listener on the
                // previous one; after setViewmodel(null) the slot ends up empty.
                updateRegistration(0, viewmodelWifiCredentials);

                if (viewmodelWifiCredentials != null) {
                    viewmodelWifiCredentialsGetInternalValue2 = viewmodelWifiCredentials.getInternalValue();
                }

                // A null anywhere along the chain (viewmodel, state or pair) leaves the title text
                // null.
                if (viewmodelWifiCredentialsGetInternalValue2 != null) {
                    // read viewmodel.wifiCredentials.getInternalValue().getFirst()
                    viewmodelWifiCredentialsGetInternalValue2GetFirst = viewmodelWifiCredentialsGetInternalValue2.getFirst();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the text content is unchanged, so
            // repeated passes with the same first value do not reset the view.
            TextViewBindingAdapter.setText(this.titleText, viewmodelWifiCredentialsGetInternalValue2GetFirst);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 is within the 0x7 mask, so the next pass rebinds the
            // title.
            mDirtyFlags = 0x4L;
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
                return onChangeViewmodelWifiCredentials((BindAbleState<Pair<String, String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelWifiCredentials(BindAbleState<Pair<String, String>> ViewmodelWifiCredentials, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1; other field ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 is the viewmodel's variable id; any other id is reported as not set.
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
        // Registration on the new viewmodel's credentials happens in the next executeBindings,
        // which bit 0x2 triggers.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewmodel.wifiCredentials
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
