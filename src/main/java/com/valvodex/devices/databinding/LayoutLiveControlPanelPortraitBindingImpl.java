/*
 * Binds the portrait control panel to a CameraLiveViewStatus and a ViewStateHelper. Each setter
 * registers its object as a local field (status 0, viewState 1), sets that field's dirty bit and
 * requests a rebind; onFieldChange sets the same bits. executeBindings copies and clears the flags
 * under the lock. A status change updates both icons and the title, and any bit updates the
 * animation view and the talk button, whose values viewState computes from status.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.helper.ViewStateHelper;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

public class LayoutLiveControlPanelPortraitBindingImpl extends LayoutLiveControlPanelPortraitBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_live_panel_status, 6);
        sViewsWithIds.put(R.id.rv_live_panel, 7);
    }

    /**
     * Bits: 0x1 status, 0x2 viewState, 0x4 full invalidation. Mask 7 covers views that depend on
     * both objects, and mask 5 covers those that depend on status alone.
     */
    public long dirtyFlags = -1L;

    public LayoutLiveControlPanelPortraitBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private LayoutLiveControlPanelPortraitBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view,
                ((LottieAnimationView) bindings[5]),
                ((ImageView) bindings[2]),
                ((ImageView) bindings[3]),
                ((RoundFrameLayout) bindings[1]),
                ((RoundLinearLayout) bindings[0]),
                ((RecyclerView) bindings[7]),
                ((TextView) bindings[4]));
        // mapped view that is not kept in a field, only type-checked
        RoundTextView cStatus = (RoundTextView) bindings[6];

        this.animationView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.talkButton.setTag(null);
        this.linearLayout.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding,this);
        invalidateAll();
    }


    @Override
    public final void setViewState(@Nullable ViewStateHelper viewState) {
        // Registers before assigning, so in the same call that marks bit 0x2 the listener moves to
        // the new helper, or is dropped for null.
        updateRegistration(1, viewState);
        this.viewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    public final void setStatus(@Nullable CameraLiveViewStatus status) {
        updateRegistration(0, status);
        this.status = status;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }



    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Starts at 0.0f and keeps that value when viewState is null, so the talk button's alpha
        // is then set to 0.
        float viewStateGetClickableAlphaInt2Andstatus = 0.0f;
        CameraLiveViewStatus status = this.status;
        ViewStateHelper viewState = this.viewState;
        int viewStateGetAnimationIcon4ResStatusRecordingAndstatusMuted3 = 0;
        boolean statusRecording2;
        boolean statusMuted;
        boolean viewStateIsClickableInt2Andstatus5;
        int viewStateGetAnimationIcon5;
        boolean statusRecordingNot;

        if ((dirtyFlags & 7L) != 0) {
            // Both objects are re-registered on every pass that touches mask 7, keeping the
            // listeners on the current fields.
            updateRegistration(0, status);
            updateRegistration(1, viewState);
            if ((dirtyFlags & 5L) != 0) {
                if (status != null) {
                    // read status.recording
                    statusRecording2 = status.recording;
                    // read status.muted
                    statusMuted = status.muted;
                } else {
                    statusRecording2 = false;
                    statusMuted = false;
                }
                // read !status.recording
                statusRecordingNot = !statusRecording2;
            } else {
                statusRecording2 = false;
                statusMuted = false;
                statusRecordingNot = false;
            }
            // viewState is queried even when only status changed, because its answers take status
            // as an argument. Alpha and clickability are looked up for R.id.live_talk_button, and
            // visibility for R.id.live_animation_view.
            if (viewState != null) {
                viewStateGetClickableAlphaInt2Andstatus = viewState.getClickableAlpha(R.id.live_talk_button, status);
                viewStateIsClickableInt2Andstatus5 = viewState.isClickable(R.id.live_talk_button, status);
                viewStateGetAnimationIcon5 = viewState.getVisibility(R.id.live_animation_view, status);
            } else {
                // With no helper, the animation view gets visibility 0 (View.VISIBLE) and the talk
                // button becomes unclickable.
                viewStateGetAnimationIcon5 = 0;
                viewStateIsClickableInt2Andstatus5 = false;
            }
        } else {
            viewStateGetAnimationIcon5 = 0;
            statusRecordingNot = false;
            viewStateIsClickableInt2Andstatus5 = false;
            statusRecording2 = false;
            statusMuted = false;
        }
        int viewStateGetVisibilityInt3Andstatus2;
        int viewStateGetAnimationIcon51IdStatusRecordingAndstatusMuted;
        int viewStateGetClickableAlphaInt2Andstatus2;
        if ((dirtyFlags & 5L) != 0) {
            // These four locals only hold drawable ids whatever their names say. The right icon
            // gets ic_live_right_muted and ic_live_right_unmuted, the left icon gets
            // ic_live_left_muted and ic_live_left_unmuted, and each pair goes to setStateImage
            // with statusMuted.
            viewStateGetAnimationIcon4ResStatusRecordingAndstatusMuted3 = R.drawable.ic_live_right_muted;
            viewStateGetVisibilityInt3Andstatus2 = R.drawable.ic_live_right_unmuted;
            viewStateGetAnimationIcon51IdStatusRecordingAndstatusMuted = R.drawable.ic_live_left_unmuted;
            viewStateGetClickableAlphaInt2Andstatus2 = R.drawable.ic_live_left_muted;
        } else {
            viewStateGetVisibilityInt3Andstatus2 = 0;
            viewStateGetAnimationIcon51IdStatusRecordingAndstatusMuted = 0;
            viewStateGetClickableAlphaInt2Andstatus2 = 0;
        }

        if ((dirtyFlags & 7L) != 0) {
            this.animationView.setVisibility(viewStateGetAnimationIcon5);
            ViewBindingAdapter.setClickable(this.talkButton, viewStateIsClickableInt2Andstatus5);
            // View.setAlpha exists only from API level 11, so older builds skip the alpha.
            if(getBuildSdkInt() >= 11) {
                this.talkButton.setAlpha(viewStateGetClickableAlphaInt2Andstatus);
            }
        }
        // Example: a null status gives recording false and muted false, so leftIcon is visible,
        // rightIcon and titleText are hidden, and both icons get muted false.
        if ((dirtyFlags & 5L) != 0) {
            ViewBindingAdapter.setVisible(this.leftIcon, statusRecordingNot);
            ImageViewBindingAdapter.setStateImage(this.leftIcon, viewStateGetClickableAlphaInt2Andstatus2, viewStateGetAnimationIcon51IdStatusRecordingAndstatusMuted, statusMuted);
            ViewBindingAdapter.setVisible(this.rightIcon, statusRecording2);
            ImageViewBindingAdapter.setStateImage(this.rightIcon, viewStateGetAnimationIcon4ResStatusRecordingAndstatusMuted3, viewStateGetVisibilityInt3Andstatus2, statusMuted);
            ViewBindingAdapter.setVisible(this.titleText, statusRecording2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flags count, because there is no included binding to consult.
        synchronized (this) {
                if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 lies in both mask 7 and mask 5, so the pass after an invalidation
                // rewrites every bound view.
                dirtyFlags = 0x4L;
        }
        // rebind binding
        super.requestRebind();
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int savedReadState) {
        // Maps field 0 to bit 0x1 and field 1 to bit 0x2, returning true only when savedReadState
        // is 0; any other id returns false.
        switch (localFieldId) {

            case 0 :
                CameraLiveViewStatus statusPendingLocalFieldId = (CameraLiveViewStatus) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 1 :
                ViewStateHelper viewStatePendingLocalFieldId = (ViewStateHelper) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Ids 24 and 8 are the same ids that setStatus and setViewState pass to
        // notifyPropertyChanged; any other id returns false.
        boolean varSet = true;
        if (24 == variableId) {
            setStatus((CameraLiveViewStatus) variableValue);
        } else if (8 == variableId) {
            setViewState((ViewStateHelper) variableValue);
        } else {
            varSet = false;
        }
        return varSet;
    }

}
