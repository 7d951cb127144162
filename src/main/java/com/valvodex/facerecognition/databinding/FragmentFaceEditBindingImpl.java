/*
 * Binds the face-edit screen to two observed holder fields: faceInfo, which holds a FaceInfoBean,
 * and saved, a Boolean. Bits in mDirtyFlags mark what changed: 0x1 faceInfo, 0x2 saved, 0x4 holder
 * and 0x8 full refresh. executeBindings updates the name field, avatar and save button from
 * faceInfo, and the address text's enabled state from saved. Text typed into the nickname field is
 * written back into the current bean through the inverse listener.
 */
package com.valvodex.facerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.facerecognition.state.FaceEditHolder;
import com.valvodex.modular.http.bean.FaceInfoBean;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.calverex.sdk.log.R;

public class FragmentFaceEditBindingImpl extends FragmentFaceEditBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x8; access is
     * guarded by synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes the typed name into the bean that faceInfo currently holds, via setFace_name.
            // If the holder, the field or the bean is null, the edit is dropped. The field itself
            // is not set again, so this write causes no faceInfo change notification.
            String textValue = TextViewBindingAdapter.getTextString(etNickname);
            FaceEditHolder holder = FragmentFaceEditBindingImpl.this.holder;
            boolean holderNonNull = holder != null;
            if (holderNonNull) {
                ObservableField faceInfoStateObjectNonNull = holder.faceInfo;
                boolean faceInfoStateObjectNonNullNonNull = faceInfoStateObjectNonNull != null;
                if (faceInfoStateObjectNonNullNonNull) {
                    FaceInfoBean faceInfoValue = (FaceInfoBean) faceInfoStateObjectNonNull.get();
                    boolean faceInfoValueNonNull = faceInfoValue != null;
                    if (faceInfoValueNonNull) {
                        faceInfoValue.setFace_name(textValue);
                    }
                }
            }
        }
    };

    public FragmentFaceEditBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: root 0, address text 1, nickname 2, avatar 3, save button 4 and toolbar 5.
        // The constructor casts follow this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentFaceEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.valvodex.modular.widget.edittext.PowerfulRoundEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.valvodex.baseuslibrary.widget.CircleImageView) bindings[3]
            , (com.valvodex.modular.widget.ComToolBar) bindings[5]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            );
        // Clears the binding tags used to find the views.
        this.etNickname.setTag(null);
        this.addressText.setTag(null);
        this.avatarImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both refresh masks (0xd and 0xe) and is the bit that passes the
                // inverse listener, so the first pass sets up everything.
                mDirtyFlags = 0x8L;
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
        // Only id 28 is handled, and it maps to setHolder.
        if (28 == variableId) {
            setHolder((com.valvodex.facerecognition.state.FaceEditHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHolder(@Nullable com.valvodex.facerecognition.state.FaceEditHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xe, so a new holder makes faceInfo and saved be
            // read again and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeHolderFaceInfo((State) object, fieldId);
            case 1 :
                return onChangeHolderSaved((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderFaceInfo(State HolderFaceInfo, int fieldId) {
        // Only fieldId 0 records the change (bit 0x1 here, 0x2 for saved) and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderSaved(State HolderSaved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a change during the pass causes another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String holderFaceInfoGetFaceName = null;
        FaceEditHolder holder = this.holder;
        Boolean holderSavedGetState = null;
        String holderFaceInfoGetFaceAddress = null;
        ObservableField holderSaved = null;
        ObservableField holderFaceInfo = null;
        boolean holderFaceInfoGetFaceNameResult = false;
        boolean holderSavedGetResult = false;
        FaceInfoBean holderFaceInfoGet = null;
        boolean holderFaceInfoGetFaceNameIsEmpty = false;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is full refresh, holder and faceInfo together; a change to saved alone (0x2)
            // skips this read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (holder != null) {
                        // read holder.faceInfo
                        holderFaceInfo = holder.faceInfo;
                    }
                    // Passing null unregisters the previous holder's faceInfo observer.
                    updateRegistration(0, holderFaceInfo);


                    if (holderFaceInfo != null) {
                        // read holder.faceInfo.get()
                        holderFaceInfoGet = (FaceInfoBean) holderFaceInfo.get();
                    }


                    // If the bean or its name is null, the name stays null and the empty check
                    // below gives false, so a null name still counts as non-empty.
                    if (holderFaceInfoGet != null) {
                        // read holder.faceInfo.get().getFace_address()
                        holderFaceInfoGetFaceAddress = holderFaceInfoGet.getFace_address();
                        // read holder.faceInfo.get().getFace_name()
                        holderFaceInfoGetFaceName = holderFaceInfoGet.getFace_name();
                    }


                    // read holder.faceInfo.get().getFace_name().isEmpty()
                    holderFaceInfoGetFaceNameIsEmpty = holderFaceInfoGetFaceName != null ? holderFaceInfoGetFaceName.isEmpty() : false;
            }
            // 0xe is full refresh, holder and saved together; a faceInfo change alone (0x1) skips
            // this.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (holder != null) {
                        // read holder.saved
                        holderSaved = holder.saved;
                    }
                    // Slot 1 tracks saved, and null unregisters it.
                    updateRegistration(1, holderSaved);


                    if (holderSaved != null) {
                        // read holder.saved.get()
                        holderSavedGetState = (Boolean) holderSaved.get();
                    }


                    // read safeUnbox(holder.saved.get())
                    holderSavedGetResult = ViewDataBinding.safeUnbox(holderSavedGetState);
            }


            // read !holder.faceInfo.get().getFace_name().isEmpty()
            holderFaceInfoGetFaceNameResult = !holderFaceInfoGetFaceNameIsEmpty;
        }
        // Example: the bean's name changes from "Ann" to "" and faceInfo is set again, so the
        // flags are 0x1. Since 0x1 & 0xd is non-zero, the text is set to "", the avatar reloads
        // and the save button is disabled.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etNickname, holderFaceInfoGetFaceName);
            ImageViewBindingAdapter.loadImage(this.avatarImage, holderFaceInfoGetFaceAddress);
            // Enabled unless the name is an empty string: "Ann" gives true, "" gives false, and
            // null gives true because the empty check is false.
            this.saveButton.setEnabled(holderFaceInfoGetFaceNameResult);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The inverse listener is passed with the nickname field only on the full-refresh bit.
            TextViewBindingAdapter.d(this.etNickname, nameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Enabled follows saved after safeUnbox, so a null holder, field or value disables the
            // address text.
            this.addressText.setEnabled(holderSavedGetResult);
        }
    }
}
