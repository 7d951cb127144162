/*
 * Binds a LiveStateHolder to the landscape live tab: a new holder or a change inside it sets bits
 * in mDirtyFlags, requestRebind schedules a pass, and executeBindings does only the work those
 * bits call for. The stream title, muted flag and live view status are registered as observed
 * fields 0, 1 and 2, whose change callbacks set bits 0x1, 0x2 and 0x4; setting the holder sets 0x8
 * and invalidateAll sets 0x10. The status drives the enabled state and alpha of seven views
 * through the holder's state helper, while the title and muted flag drive the text and selected
 * state of recordTimeText. Every method here reads or writes mDirtyFlags only inside
 * synchronized(this).
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.fragment.state.LiveStateHolder;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.LoadingContainerView;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.bizbundle.initializer.R;

public class LayoutLiveLandTabBindingImpl extends LayoutLiveLandTabBinding {

    /**
     * Gives mapBindings the ids for slots 8 to 11, so those four views are found by id; slots 0 to
     * 7 are not listed and are filled from the layout's binding tags, which the constructor later
     * clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_record_time, 8);
        sViewsWithIds.put(R.id.anim_live_land, 9);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.loading, 10);
        sViewsWithIds.put(R.id.schedule_image1, 11);
    }

    public LayoutLiveLandTabBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has twelve slots, and the private constructor picks views out of it by index,
        // so the slot numbers used here and there must agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LayoutLiveLandTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the parameter order: topImageView comes from slot 11, the
        // schedule_image1 id, and qualityText from slot 8, the tv_record_time id.
        super(bindingComponent, root
                , (LottieAnimationView) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (LoadingContainerView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (RoundTextView) bindings[6]
                , (RoundTextView) bindings[8]
        );
        // Clears the tags on the eight views that came from slots 0 to 7; the four views found by
        // id are not touched.
        this.qualityImageView.setTag(null);
        this.recordImageView.setTag(null);
        this.switchImageView.setTag(null);
        this.shareImageView.setTag(null);
        this.sideImageView.setTag(null);
        this.closeImageView.setTag(null);
        this.rootLayout.setTag(null);
        this.recordTimeText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so
        // DataBindingUtil.getBinding(root) can return it later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass; with no holder set yet, that pass disables the seven
        // status-driven views and sets their alpha to 0.0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning here instead of OR-ing loses nothing, because 0x10 is part of every
                // mask executeBindings tests (0x19, 0x1a and 0x1c), so the next pass refreshes
                // everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; nothing besides the flags is consulted.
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
        // 28 is the id this binding uses for stateHolder, the same value setStateHolder passes to
        // notifyPropertyChanged. Any other id returns false, and a non-null value of another type
        // throws ClassCastException.
        if (28 == variableId) {
            setStateHolder((com.valvodex.devices.fragment.state.LiveStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStateHolder(@Nullable com.valvodex.devices.fragment.state.LiveStateHolder StateHolder) {
        // 0x8 lies in all three masks, so the next pass re-reads the title, muted flag and status
        // from the new holder and moves the listener registrations over to its fields.
        this.stateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed field registered in executeBindings changes; the local id is the
        // first argument that field was given in updateRegistration. A true result makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderStreamTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateHolderIsMuted((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStateHolderCameraViewStatus((com.valvodex.devices.datamodel.CameraLiveViewStatus) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderStreamTitle(androidx.databinding.ObservableField<java.lang.String> StateHolderStreamTitle, int fieldId) {
        // 0 stands for any property of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reaches only the title work, through mask 0x19.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHolderIsMuted(androidx.databinding.ObservableField<java.lang.Boolean> StateHolderIsMuted, int fieldId) {
        // Only a change of the whole object (id 0) counts, and it sets bit 0x2, which the 0x1a
        // mask picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHolderCameraViewStatus(com.valvodex.devices.datamodel.CameraLiveViewStatus StateHolderCameraViewStatus, int fieldId) {
        // Bit 0x4 brings every enabled and alpha update below back into the next pass through the
        // 0x1c mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the holder once, so the whole pass works from one holder even if setStateHolder
        // runs meanwhile.
        LiveStateHolder stateHolder = this.stateHolder;
        CameraLiveViewStatus stateHolderCameraViewStatus;
        String stateHolderStreamTitleGet;
        boolean stateHolderIsMutedGet;
        // 0x1f is the union of all five flags; with none of them set, every local keeps its
        // neutral value.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 combines the title bit with the holder and full-invalidate bits. Example: after
            // setStateHolder alone dirtyFlags is 0x8, and 0x8 & 0x19 = 0x8, so the title is read
            // again.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> stateHolderStreamTitle;
                if (stateHolder != null) {
                    stateHolderStreamTitle = stateHolder.getStreamTitle();
                } else {
                    stateHolderStreamTitle = null;
                }
                // Moves listener slot 0 to the holder's current title field and replaces the
                // earlier registration; with a null holder the slot is unregistered, so later
                // title changes are no longer followed.
                updateRegistration(0, stateHolderStreamTitle);
                if (stateHolderStreamTitle != null) {
                    stateHolderStreamTitleGet = stateHolderStreamTitle.get();
                } else {
                    stateHolderStreamTitleGet = null;
                }
            } else {
                stateHolderStreamTitleGet = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> stateHolderIsMuted;
                if (stateHolder != null) {
                    stateHolderIsMuted = stateHolder.isMuted();
                } else {
                    stateHolderIsMuted = null;
                }
                updateRegistration(1, stateHolderIsMuted);
                // safeUnbox turns a missing field or a null Boolean into false, so recordTimeText
                // then shows as not selected.
                stateHolderIsMutedGet = ViewDataBinding.safeUnbox(stateHolderIsMuted != null ? stateHolderIsMuted.get() : null);
            } else {
                stateHolderIsMutedGet = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (stateHolder != null) {
                    stateHolderCameraViewStatus = stateHolder.getLiveViewStatus();
                } else {
                    stateHolderCameraViewStatus = null;
                }
                // Slot 2 watches the status object itself, so a change of the whole object on it
                // runs the enabled and alpha updates below again.
                updateRegistration(2, stateHolderCameraViewStatus);
            } else {
                stateHolderCameraViewStatus = null;
            }
        } else {
            stateHolderStreamTitleGet = null;
            stateHolderIsMutedGet = false;
            stateHolderCameraViewStatus = null;
        }
        // Non-zero whenever the status, holder or full-invalidate bit is set.
        long cameraViewStatusFlags = 0x1cL & dirtyFlags;
        float recordTimeTextAlpha;
        float shareImageAlpha;
        boolean recordImageEnabled;
        boolean switchImageEnabled;
        float qualityImageAlpha;
        float closeImageAlpha;
        float sideImageAlpha;
        boolean sideImageEnabled;
        float recordImageAlpha;
        boolean shareImageEnabled;
        boolean closeImageEnabled;
        boolean recordTimeTextEnabled;
        float switchImageAlpha;
        boolean qualityImageEnabled;
        // Each of the seven views gets its enabled flag and alpha from the holder's state helper,
        // keyed by a resource id and the current status. With a null holder the else branch leaves
        // every one of them disabled at alpha 0.0, which makes them fully transparent.
        if (cameraViewStatusFlags != 0 && stateHolder != null) {
            recordTimeTextAlpha = stateHolder.getLiveStateHelper().getEnabledAlpha(R.id.tv_quality, stateHolderCameraViewStatus);
            recordTimeTextEnabled = stateHolder.getLiveStateHelper().isEnabled(R.id.tv_quality, stateHolderCameraViewStatus);
            recordImageAlpha = stateHolder.getLiveStateHelper().getEnabledAlpha(R.id.iv_record, stateHolderCameraViewStatus);
            recordImageEnabled = stateHolder.getLiveStateHelper().isEnabled(R.id.iv_record, stateHolderCameraViewStatus);
            switchImageAlpha = stateHolder.getLiveStateHelper().getEnabledAlpha(R.id.top_image_view, stateHolderCameraViewStatus);
            switchImageEnabled = stateHolder.getLiveStateHelper().isEnabled(R.id.top_image_view, stateHolderCameraViewStatus);
            qualityImageEnabled = stateHolder.getLiveStateHelper().isEnabled(R.id.iv_close_small_window, stateHolderCameraViewStatus);
            qualityImageAlpha = stateHolder.getLiveStateHelper().getEnabledAlpha(R.id.iv_close_small_window, stateHolderCameraViewStatus);
            closeImageAlpha = stateHolder.getLiveStateHelper().getEnabledAlpha(com.calverex.sdk.log.R.id.iv_switch, stateHolderCameraViewStatus);
            closeImageEnabled = stateHolder.getLiveStateHelper().isEnabled(com.calverex.sdk.log.R.id.iv_switch, stateHolderCameraViewStatus);
            shareImageEnabled = stateHolder.getLiveStateHelper().isEnabled(R.id.iv_sound, stateHolderCameraViewStatus);
            shareImageAlpha = stateHolder.getLiveStateHelper().getEnabledAlpha(R.id.iv_sound, stateHolderCameraViewStatus);
            sideImageAlpha = stateHolder.getLiveStateHelper().getEnabledAlpha(R.id.live_side_image_view, stateHolderCameraViewStatus);
            sideImageEnabled = stateHolder.getLiveStateHelper().isEnabled(R.id.live_side_image_view, stateHolderCameraViewStatus);
        } else {
            recordImageAlpha = 0.0F;
            closeImageEnabled = false;
            recordTimeTextEnabled = false;
            switchImageAlpha = 0.0F;
            shareImageAlpha = 0.0F;
            shareImageEnabled = false;
            qualityImageAlpha = 0.0F;
            sideImageAlpha = 0.0F;
            closeImageAlpha = 0.0F;
            recordImageEnabled = false;
            recordTimeTextAlpha = 0.0F;
            sideImageEnabled = false;
            qualityImageEnabled = false;
            switchImageEnabled = false;
        }
        // Applied only when status-related bits changed; topImageView, animationView,
        // loadingContainer and qualityText are never set by this binding.
        if (cameraViewStatusFlags != 0) {
            ViewBindingAdapter.setViewEnabled(this.qualityImageView, qualityImageEnabled);
            ViewBindingAdapter.setViewEnabled(this.recordImageView, recordImageEnabled);
            ViewBindingAdapter.setViewEnabled(this.switchImageView, switchImageEnabled);
            ViewBindingAdapter.setViewEnabled(this.shareImageView, shareImageEnabled);
            ViewBindingAdapter.setViewEnabled(this.sideImageView, sideImageEnabled);
            ViewBindingAdapter.setViewEnabled(this.closeImageView, closeImageEnabled);
            ViewBindingAdapter.setViewEnabled(this.recordTimeText, recordTimeTextEnabled);
            // View.setAlpha exists from API level 11, hence the guard; below it only the enabled
            // states change.
            if(getBuildSdkInt() >= 11) {
                this.qualityImageView.setAlpha(qualityImageAlpha);
                this.recordImageView.setAlpha(recordImageAlpha);
                this.switchImageView.setAlpha(switchImageAlpha);
                this.shareImageView.setAlpha(shareImageAlpha);
                this.sideImageView.setAlpha(sideImageAlpha);
                this.closeImageView.setAlpha(closeImageAlpha);
                this.recordTimeText.setAlpha(recordTimeTextAlpha);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The muted flag is shown as the selected state of recordTimeText, the same view whose
            // enabled state and alpha come from the status above.
            ViewBindingAdapter.setViewSelected(this.recordTimeText, stateHolderIsMutedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The same view also takes the stream title as its text; the title and muted updates
            // are independent, and each runs only when its own mask matches.
            TextViewBindingAdapter.setText(this.recordTimeText, stateHolderStreamTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.streamTitle
        flag 1 (0x2L): stateHolder.isMuted
        flag 2 (0x4L): stateHolder.getLiveViewStatus()
        flag 3 (0x8L): stateHolder
        flag 4 (0x10L): null
    flag mapping end*/
}
