/*
 * Binds the SD card exception layout to a camera status and a playback flag. The setters and the
 * status field callback set dirty bits under the lock. e() picks the hint string from the playback
 * flag and treats pageIndex 5 as the exception page. On that page it hides the end button and
 * swaps in the exception message and hint. A status change or rebind (mask 0x5) refreshes the end
 * button and message, while any bit (mask 0x7) refreshes the hint.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.flyco.roundview.RoundTextView;

public class LayoutTuyaPlaybackSdcardExceptionBindingImpl extends LayoutTuyaPlaybackSdcardExceptionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two views map to slots 4 and 5 of the 6-slot array, and roundTextStart is taken from
        // slot 5 without a tag reset.
        sViewsWithIds.put(R.id.layout_tuya_no_sdcard_v1, 4);
        sViewsWithIds.put(R.id.round_text_start, 5);
    }

    public LayoutTuyaPlaybackSdcardExceptionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private LayoutTuyaPlaybackSdcardExceptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RoundTextView) bindings[3]
            , (RoundTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.roundTextEnd.setTag(null);
        this.textHint.setTag(null);
        this.textMessage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // A fresh binding starts with only the rebind bit 0x4, which lies in both masks
                // 0x5 and 0x7 used by e().
                mDirtyFlags = 0x4L;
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
        // Id 24 sets the status and 25 the playback flag; other ids return false.
        boolean variableSet = true;
        if (24 == variableId) {
            setStatus((CameraLiveViewStatus) variable);
        }
        else if (25 == variableId) {
            setPlaybackFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStatus(@Nullable CameraLiveViewStatus Status) {
        // Local field id 0 here matches the single case in q().
        B(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.s();
    }
    @Override
    public final void setPlaybackFlag(@Nullable Boolean PlaybackFlag) {
        // No B call is made for the flag and q() has no case for it, so only this setter marks bit
        // 0x2.
        this.mPlaybackFlag = PlaybackFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((CameraLiveViewStatus) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(CameraLiveViewStatus Status, int fieldId) {
        // Only field id 0 of the status sets bit 0x1; other field ids return false.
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
        long dirtyFlags;
        // Swaps the pending bits out under the lock, so a later setter call leaves its bit for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean playbackFlag = mPlaybackFlag;
        CameraLiveViewStatus status = mStatus;
        String hintText = null;
        long changedFlags = dirtyFlags & 0x7L;
        int roundTextEndVisibility = 0;
        boolean isExceptionPage;
        if (changedFlags != 0L) {
            boolean playback = ViewDataBinding.v(playbackFlag);
            if (changedFlags != 0L) {
                dirtyFlags |= playback ? 0x40L : 0x20L;
            }
            // A null status counts as page 0, so the exception page needs a status whose pageIndex
            // is 5.
            int pageIndex = status != null ? status.pageIndex : 0;
            Resources resources;
            int hintRes;
            // The hint string is resolved on every pass with a bit set, but it is shown only on
            // the exception page.
            if (playback) {
                resources = this.textHint.getResources();
                hintRes = R.string.sdcard_exception_hint_playback;
            } else {
                resources = this.textHint.getResources();
                hintRes = R.string.sdcard_exception_hint_live;
            }
            hintText = resources.getString(hintRes);
            isExceptionPage = pageIndex == 5;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= isExceptionPage ? 0x10L : 0x8L;
            }
            // The end button turns GONE (8) only on the exception page with the status or rebind
            // bit set; otherwise roundTextEndVisibility stays VISIBLE (0).
            if ((dirtyFlags & 0x5L) != 0L && isExceptionPage) {
                roundTextEndVisibility = 8;
            }
        } else {
            // With no bit set nothing is written, so this default is never shown.
            isExceptionPage = false;
        }
        // For example, pageIndex 5 with the flag true shows storage_guide_sdcard_desc and the
        // playback hint and hides the end button. pageIndex 3 shows sdcard_exception_prompt and
        // ipc_m_alarm_description with the end button visible.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.roundTextEnd.setVisibility(roundTextEndVisibility);
            TextView textMessage = this.textMessage;
            String exceptionMessage = textMessage.getResources().getString(R.string.storage_guide_sdcard_desc);
            String defaultMessage = this.textMessage.getResources().getString(R.string.sdcard_exception_prompt);
            textMessage.setText(!isExceptionPage ? defaultMessage : exceptionMessage);
        }
        // Also runs when only the playback flag changed, so the hint follows the flag while the
        // message and end button keep their last values.
        if ((dirtyFlags & 0x7L) != 0L) {
            TextView textHint = this.textHint;
            String defaultHint = textHint.getResources().getString(R.string.ipc_m_alarm_description);
            textHint.setText(!isExceptionPage ? defaultHint : hintText);
        }
    }
    // dirty flag: bit 0 status, bit 1 playback flag, bit 2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
