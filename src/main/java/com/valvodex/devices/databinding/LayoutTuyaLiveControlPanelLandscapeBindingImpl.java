/*
 * Binds the landscape live control panel views to a CameraLiveViewStatus and a ViewStateHelper.
 * Setters and field-change callbacks only store values and OR a bit into mDirtyFlags under the
 * object lock. e() later takes those bits and derives visibilities, alpha, clickability and toggle
 * drawables, then writes them to the views. The status bit 0x1 and the rebind bit 0x4 drive the
 * drawables and the joystick and record button visibility. Any of the three bits refreshes the
 * per-view alpha and clickability taken from the helper. The constructor needs the view array laid
 * out by sViewsWithIds and ends by requesting a full rebind.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.helper.ViewStateHelper;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.DirectionJoystick;
import com.valvodex.modular.widget.TouchEventFlowConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.bizbundle.initializer.R;

public class LayoutTuyaLiveControlPanelLandscapeBindingImpl extends LayoutTuyaLiveControlPanelLandscapeBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps a view id with no binding tag to a slot in the bindings array; schedule_image1 goes
        // to slot 10, the last of the 11 slots requested in the constructor.
        sViewsWithIds.put(R.id.schedule_image1, 10);
    }

    public LayoutTuyaLiveControlPanelLandscapeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Collects the 11 bound views into an array and hands it to the private constructor, which
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private LayoutTuyaLiveControlPanelLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor; slot 0 is the root
        // TouchEventFlowConstraintLayout and slot 10 is the image listed in sViewsWithIds.
        super(bindingComponent, root
            , (LottieAnimationView) bindings[5]
            , (RoundTextView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (DirectionJoystick) bindings[8]
            , (TouchEventFlowConstraintLayout) bindings[0]
            , (RoundTextView) bindings[1]
            );
        // Clears the tag on each view taken from slots 0 to 9; the slot 10 image is left as it is.
        this.animationView.setTag(null);
        this.closeButton.setTag(null);
        this.qualityImageView.setTag(null);
        this.recordImageView.setTag(null);
        this.switchImageView.setTag(null);
        this.shareImageView.setTag(null);
        this.sideImageView.setTag(null);
        this.joystick.setTag(null);
        this.rootLayout.setTag(null);
        this.recordButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding before the first rebind
        // request.
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Replaces all pending bits, including the all-ones initial value, with only the
                // rebind bit. e() treats 0x4 like a change to both variables because its masks 0x5
                // and 0x7 both include it.
                mDirtyFlags = 0x4L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            // Reports pending work while any dirty bit is set, read under the same lock the
            // setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        // Routes a variable by its numeric id: 24 goes to the camera status and 8 to the view
        // state helper. Any other id returns false and changes nothing, and a value of the wrong
        // type fails the cast.
        boolean variableSet = true;
        if (24 == variableId) {
            setCameraStatus((CameraLiveViewStatus) variable);
        }
        else if (8 == variableId) {
            setViewStateHelper((ViewStateHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCameraStatus(@Nullable CameraLiveViewStatus CameraStatus) {
        // Uses local field id 0, the same id q() maps back to onChangeCameraStatus.
        B(0, CameraStatus);
        this.mCameraStatus = CameraStatus;
        synchronized(this) {
            // Bit 0x1 lies in both masks 0x5 and 0x7, so the next e() refreshes both the
            // status-driven and the helper-driven values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.s();
    }
    @Override
    public final void setViewStateHelper(@Nullable ViewStateHelper ViewStateHelper) {
        // Local field id 1 pairs this value with onChangeViewStateHelper in q().
        B(1, ViewStateHelper);
        this.mViewStateHelper = ViewStateHelper;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x7. A helper change alone refreshes alpha, clickability and
            // the animation visibility, but leaves the toggle drawables and the joystick and
            // record button visibility as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Dispatches by the local field id given to B: 0 for the camera status and 1 for the
        // helper; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCameraStatus((CameraLiveViewStatus) object, fieldId);
            case 1 :
                return onChangeViewStateHelper((ViewStateHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraStatus(CameraLiveViewStatus CameraStatus, int fieldId) {
        // Only field id 0 marks the status bit and returns true; any other field id leaves the
        // flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHelper(ViewStateHelper ViewStateHelper, int fieldId) {
        // Same rule as for the status, but it sets the helper bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a setter running during the
        // rest of e() leaves its own bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CameraLiveViewStatus cameraStatus = mCameraStatus;
        ViewStateHelper viewStateHelper = mViewStateHelper;
        // Mask 0x5 is the status bit plus the rebind bit; for example, pending 0x2 gives 0 here,
        // while 0x4 gives 0x4.
        long statusDirtyFlags = dirtyFlags & 0x5L;
        int shareOffRes;
        int sideOnRes;
        int recordOffRes;
        int qualityOnRes;
        int sideOffRes;
        int shareOnRes;
        int qualityOffRes;
        int recordOnRes;
        // toggle image resources only depend on the camera status
        if (statusDirtyFlags != 0L) {
            sideOnRes = R.drawable.ic_live_side_on;
            recordOffRes = R.drawable.ic_live_record_off;
            qualityOnRes = R.drawable.ic_live_quality_on;
            sideOffRes = R.drawable.ic_live_side_off;
            shareOnRes = R.drawable.ic_live_share_on;
            shareOffRes = R.drawable.ic_live_share_off;
            qualityOffRes = R.drawable.ic_live_quality_off;
            recordOnRes = R.drawable.ic_live_record_on;
        } else {
            // These zero ids are read only under the same 0x5 condition, which is false on this
            // path.
            sideOnRes = 0;
            recordOffRes = 0;
            qualityOnRes = 0;
            sideOffRes = 0;
            shareOnRes = 0;
            shareOffRes = 0;
            qualityOffRes = 0;
            recordOnRes = 0;
        }
        int joystickVisibility;
        int recordButtonVisibility;
        float switchAlpha;
        boolean switchClickable;
        boolean sideClickable;
        boolean isLoading;
        float qualityAlpha;
        int animationVisibility;
        boolean snapping;
        float recordAlpha;
        boolean recordClickable;
        float sideAlpha;
        boolean closeClickable;
        boolean qualityClickable;
        boolean microPhoneOn;
        boolean shareClickable;
        float closeAlpha;
        boolean isConnected;
        float shareAlpha;
        if ((dirtyFlags & 0x7L) != 0L) {
            // B is called again for both local fields on every pass with a relevant bit, using the
            // current values, which may be null.
            B(0, cameraStatus);
            B(1, viewStateHelper);
            if (statusDirtyFlags != 0L) {
                // A null status counts as not loading, not connected, not snapshotting and
                // microphone off.
                if (cameraStatus != null) {
                    isLoading = cameraStatus.isLoading;
                    isConnected = cameraStatus.isConnected;
                    snapping = cameraStatus.snapshotting;
                    microPhoneOn = cameraStatus.microPhoneOn;
                } else {
                    isConnected = false;
                    snapping = false;
                    microPhoneOn = false;
                    isLoading = false;
                }
                if (statusDirtyFlags != 0L) {
                    // Bits 0x8/0x10 and 0x20/0x40 are set only in the local copy, recording which
                    // branch each flag took.
                    dirtyFlags |= isConnected ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x5L) != 0L) {
                    dirtyFlags |= snapping ? 0x40L : 0x20L;
                }
                // The joystick is GONE (8) unless snapshotting, and the record button is VISIBLE
                // (0) only while connected. For example, connected and not snapshotting gives the
                // button 0 and the joystick 8.
                joystickVisibility = 8;
                if (isConnected) {
                    recordButtonVisibility = 0;
                } else {
                    recordButtonVisibility = 8;
                }
                if (snapping) {
                    joystickVisibility = 0;
                }
            } else {
                // These defaults cover the case where only the helper bit is set; they are not
                // applied, because the 0x5 block below is skipped.
                isConnected = false;
                snapping = false;
                microPhoneOn = false;
                joystickVisibility = 0;
                recordButtonVisibility = 0;
                isLoading = false;
            }
            // Each view's alpha and clickability come from the helper, keyed by a layout view id
            // and the current status, which can be null.
            if (viewStateHelper != null) {
                switchAlpha = viewStateHelper.getClickableAlpha(R.id.top_image_view, cameraStatus);
                qualityAlpha = viewStateHelper.getClickableAlpha(R.id.live_quality_image_view, cameraStatus);
                animationVisibility = viewStateHelper.getVisibility(R.id.live_animation_view, cameraStatus);
                qualityClickable = viewStateHelper.isClickable(R.id.live_quality_image_view, cameraStatus);
                switchClickable = viewStateHelper.isClickable(R.id.top_image_view, cameraStatus);
                shareClickable = viewStateHelper.isClickable(R.id.iv_sound, cameraStatus);
                shareAlpha = viewStateHelper.getClickableAlpha(R.id.iv_sound, cameraStatus);
                closeAlpha = viewStateHelper.getClickableAlpha(R.id.tuya_live_round_button, cameraStatus);
                closeClickable = viewStateHelper.isClickable(R.id.tuya_live_round_button, cameraStatus);
                recordAlpha = viewStateHelper.getClickableAlpha(R.id.iv_record, cameraStatus);
                recordClickable = viewStateHelper.isClickable(R.id.iv_record, cameraStatus);
                sideClickable = viewStateHelper.isClickable(R.id.live_side_image_view, cameraStatus);
                sideAlpha = viewStateHelper.getClickableAlpha(R.id.live_side_image_view, cameraStatus);
            } else {
                // Without a helper, every control gets alpha 0 and is not clickable, while the
                // animation view is set VISIBLE (0).
                switchAlpha = 0.0F;
                qualityAlpha = 0.0F;
                shareAlpha = 0.0F;
                sideAlpha = 0.0F;
                recordAlpha = 0.0F;
                closeClickable = false;
                qualityClickable = false;
                recordClickable = false;
                switchClickable = false;
                sideClickable = false;
                closeAlpha = 0.0F;
                shareClickable = false;
                animationVisibility = 0;
            }
        } else {
            // Reached only when none of bits 0x1, 0x2 or 0x4 is set; these values are never
            // written, since both write blocks below need one of those bits.
            switchAlpha = 0.0F;
            qualityAlpha = 0.0F;
            shareAlpha = 0.0F;
            sideAlpha = 0.0F;
            closeAlpha = 0.0F;
            recordAlpha = 0.0F;
            closeClickable = false;
            qualityClickable = false;
            recordClickable = false;
            switchClickable = false;
            shareClickable = false;
            sideClickable = false;
            animationVisibility = 0;
            snapping = false;
            isLoading = false;
            microPhoneOn = false;
            isConnected = false;
            joystickVisibility = 0;
            recordButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            this.animationView.setVisibility(animationVisibility);
            ViewBindingAdapter.setViewClickable(this.closeButton, closeClickable);
            ViewBindingAdapter.setViewClickable(this.qualityImageView, qualityClickable);
            ViewBindingAdapter.setViewClickable(this.recordImageView, recordClickable);
            ViewBindingAdapter.setViewClickable(this.switchImageView, switchClickable);
            ViewBindingAdapter.setViewClickable(this.shareImageView, shareClickable);
            ViewBindingAdapter.setViewClickable(this.sideImageView, sideClickable);
            // Alpha is written only when ViewDataBinding.n is at least 11; clickability above is
            // written either way.
            if (ViewDataBinding.n >= 11) {
                this.closeButton.setAlpha(closeAlpha);
                this.qualityImageView.setAlpha(qualityAlpha);
                this.recordImageView.setAlpha(recordAlpha);
                this.switchImageView.setAlpha(switchAlpha);
                this.shareImageView.setAlpha(shareAlpha);
                this.sideImageView.setAlpha(sideAlpha);
            }
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // Each toggle image gets its on and off drawables plus its paired status flag: quality
            // with snapshotting, record with connection, share with loading and side with the
            // microphone.
            ImageViewBindingAdapter.setToggleImage(this.qualityImageView, qualityOnRes, qualityOffRes, snapping);
            ImageViewBindingAdapter.setToggleImage(this.recordImageView, recordOnRes, recordOffRes, isConnected);
            ImageViewBindingAdapter.setToggleImage(this.shareImageView, shareOnRes, shareOffRes, isLoading);
            ImageViewBindingAdapter.setToggleImage(this.sideImageView, sideOnRes, sideOffRes, microPhoneOn);
            this.joystick.setVisibility(joystickVisibility);
            this.recordButton.setVisibility(recordButtonVisibility);
        }
    }
    // dirty flag: bit 0 camera status, bit 1 view state helper, bit 2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
