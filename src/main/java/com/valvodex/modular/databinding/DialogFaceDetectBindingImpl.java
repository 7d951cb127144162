/*
 * Keeps the face detection dialog's views in step with its view model through a bit mask of
 * pending changes. setViewModel and the two change handlers reached through q each set one bit,
 * and n sets the bit for a full refresh. e takes and clears the mask under the lock, then updates
 * only the views whose inputs are marked. The scan image and the inner layout change visibility
 * with the model's faceDetected field, and the confirm button's text follows buttonText; l reports
 * whether any bit is still pending.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.FaceDetectDialogViewModel;
import com.flyco.roundview.RoundTextView;

public class DialogFaceDetectBindingImpl extends DialogFaceDetectBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to binding slots 4 through 8; the constructor reads slots 0 to 8 from
        // the array built with this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_image1, 4);
        sViewsWithIds.put(R.id.add_icon, 5);
        sViewsWithIds.put(R.id.face_detect_title, 6);
        sViewsWithIds.put(R.id.face_detect_face_image, 7);
        sViewsWithIds.put(R.id.face_detect_content, 8);
    }

    @NonNull
    public final ConstraintLayout rootLayout;


    /**
     * Bits: 0x1 faceDetected changed, 0x2 buttonText changed, 0x4 view model replaced, 0x8 full
     * refresh. Starts with all bits set; the constructor's call to n replaces that with 0x8.
     */
    public long mDirtyFlags = -1L;

    public DialogFaceDetectBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 9 is the number of slots in the bindings array, one for each index 0 to 8 used below.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogFaceDetectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: slot 4 becomes closeImage, slot 7
        // faceImage, slot 1 scanImage and slot 3 confirmButton.
        super(bindingComponent, root,
                (ImageView) bindings[4],
                (ImageView) bindings[7],
                (ImageView) bindings[1],
                (RoundTextView) bindings[3]);
        ImageView image = (ImageView) bindings[5];
        TextView titleText = (TextView) bindings[6];
        TextView contentText = (TextView) bindings[8];

        this.scanImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The field named rootLayout is slot 2, an inner layout, not the outer root in slot 0; it
        // is the view whose visibility is the opposite of the scan image's.
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets DataBindingUtil find the
        // existing binding for the view.
        root.setTag(R.id.dataBinding, this);

        // Sets the full-refresh bit so the first pass of e updates every bound view.
        n();
    }

    @Override
    public final void setViewModel(@Nullable FaceDetectDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so replacing the model refreshes both the
            // visibility and the button text.
            mDirtyFlags |= 0x4L;
        }
        // 28 is the same variable id that z routes to this method.
        notifyPropertyChanged(28);
        s();
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step keeps any bit set by a change that
            // arrives during this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean vmFaceDetectedGet = false;
        FaceDetectDialogViewModel viewModel = mViewModel;
        String vmButtonTextGet = null;
        boolean uiStateNoFaceDetectedNot$uiStateFaceDetected = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: a faceDetected change, a new model or a full refresh. A
            // buttonText change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField vmFaceDetected = null;
                // With no view model the field stays null, and null is still passed to B and v.
                if (viewModel != null) {
                    vmFaceDetected = viewModel.faceDetected;
                }
                B(0, vmFaceDetected);
                vmFaceDetectedGet = ViewDataBinding.v(vmFaceDetected != null ? (Boolean) vmFaceDetected.a : null);
                uiStateNoFaceDetectedNot$uiStateFaceDetected = ViewDataBinding.v(!vmFaceDetectedGet);
            }
            // 0xe is 0x2 | 0x4 | 0x8. Example: a faceDetected change alone sets only 0x1, so the
            // button text is not rewritten.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField vmButtonText = null;
                if (viewModel != null) {
                    vmButtonText = viewModel.buttonText;
                }
                B(1, vmButtonText);
                if (vmButtonText != null) {
                    vmButtonTextGet = (String) vmButtonText.a;
                }
            }
        }

        // Uses the same mask as the block that computed these values. scanImage takes the detected
        // value and rootLayout gets the opposite one.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setVisible(this.scanImage, vmFaceDetectedGet);
            ViewBindingAdapter.setVisible(this.rootLayout, uiStateNoFaceDetectedNot$uiStateFaceDetected);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.c(this.confirmButton, vmButtonTextGet);
        }
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int variableId, Object object) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelFaceDetectedState(variableId, (State) object);
            }
            case 1: {
                return onChangeViewModelButtonTextState(variableId, (State) object);
            }
        }
        return false;
    }
    /**
     * Marks bit 0x1 and returns true only for variable id 0; any other id leaves the mask alone
     * and returns false.
     */
    private boolean onChangeViewModelFaceDetectedState(int variableId, State object) {
        switch (variableId) {
            // any property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the handler above but sets bit 0x2, which only the button text masks 0xe and 0xf
     * include.
     */
    private boolean onChangeViewModelButtonTextState(int variableId, State object) {
        switch (variableId) {
            // any property of the observable changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object object) {
        switch (variableId) {
            case 28:
                setViewModel((FaceDetectDialogViewModel) object);
                return true;
            default:
                return false;
        }
    }
}
