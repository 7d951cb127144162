/*
 * Binds the AI recognition screen to holder.faceInfo, a single observed field holding a
 * FaceInfoBean. A change to the holder (bit 0x2), to faceInfo (bit 0x1) or a full refresh (bit
 * 0x4) is recorded in mDirtyFlags and followed by a rebind. executeBindings reads the bean's
 * address and name and pushes them to the face image and the slot-2 text view. With one observed
 * source, every dirty bit refreshes both views together.
 */
package com.valvodex.facerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.facerecognition.state.AIRecognitionHolder;
import com.valvodex.modular.http.bean.FaceInfoBean;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.sdk.log.R;

public class FragmentAiRecognitionBindingImpl extends FragmentAiRecognitionBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.beijing, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4; access
     * is guarded by synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView mboundView2;

    public FragmentAiRecognitionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: root 0, face image 1, name text 2, and slots 3 to 6 for the id-mapped views
        // above. The casts in the private constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentAiRecognitionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.valvodex.modular.widget.ComToolBar) bindings[3]
            );
        RoundConstraintLayout backgroundLayout = (RoundConstraintLayout) bindings[4];
        TextView contentText = (TextView) bindings[5];
        this.faceImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x4 falls inside the 0x7 mask, so the pass that follows
                // rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28 is handled, and it maps to setHolder; other ids return false.
        if (28 == variableId) {
            setHolder((com.valvodex.facerecognition.state.AIRecognitionHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHolder(@Nullable com.valvodex.facerecognition.state.AIRecognitionHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // Bit 0x2 marks a new holder, which makes faceInfo be read again and registered again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeHolderFaceInfo((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderFaceInfo(State HolderFaceInfo, int fieldId) {
        // Only fieldId 0 records the change and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared atomically, so changes that arrive during the pass queue
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String holderFaceInfoGetFaceAddress = null;
        AIRecognitionHolder holder = this.holder;
        String holderFaceInfoGetFaceName = null;
        ObservableField holderFaceInfo = null;
        FaceInfoBean holderFaceInfoGet = null;

        // 0x7 covers all three bits. Example: faceInfo is set to a new bean, the flags become 0x1,
        // and 0x1 & 0x7 is non-zero, so the image and name are both refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (holder != null) {
                    // read holder.faceInfo
                    holderFaceInfo = holder.faceInfo;
                }
                // Passing null unregisters the previous holder's faceInfo, so the old holder no
                // longer triggers rebinds.
                updateRegistration(0, holderFaceInfo);


                if (holderFaceInfo != null) {
                    // read holder.faceInfo.get()
                    holderFaceInfoGet = (FaceInfoBean) holderFaceInfo.get();
                }


                // A null holder, field or bean leaves both strings null, so the image gets a null
                // address and the text becomes empty.
                if (holderFaceInfoGet != null) {
                    // read holder.faceInfo.get().getFace_address()
                    holderFaceInfoGetFaceAddress = holderFaceInfoGet.getFace_address();
                    // read holder.faceInfo.get().getFace_name()
                    holderFaceInfoGetFaceName = holderFaceInfoGet.getFace_name();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.loadImage(this.faceImage, holderFaceInfoGetFaceAddress);
            TextViewBindingAdapter.setText(this.mboundView2, holderFaceInfoGetFaceName);
        }
    }
}
