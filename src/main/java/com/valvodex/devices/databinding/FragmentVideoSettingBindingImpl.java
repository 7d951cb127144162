/*
 * Binds a VideoSettingStateHolder to the video settings screen, where two observable fields of the
 * holder drive the visibility of layoutFirst and the text of textView1. Every pending change is a
 * bit in mDirtyFlags, set under the object's lock by the holder setter, by q when an observed
 * field reports a change, or by n for a full refresh. e takes and clears all bits in one locked
 * step, then re-reads only the holder values whose bits were set and updates only their views.
 * sViewsWithIds pairs view ids with slots of the array that the constructor casts into the
 * superclass's view fields.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.state.VideoSettingStateHolder;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.sdk.log.R;

public class FragmentVideoSettingBindingImpl extends FragmentVideoSettingBinding  {

    
    /**
     * Maps each id-tagged view to a slot number from 3 to 15, one below the 16 passed to p in the
     * public constructor; slots 0 to 2 are not in this map and hold the root layout and the two
     * views this class updates.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.cl_osd, 4);
        sViewsWithIds.put(R.id.tv_osd_tip, 5);
        sViewsWithIds.put(R.id.tv_channel, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.tv_sensitivity_tip, 8);
        sViewsWithIds.put(R.id.iv_zibianjiao, 9);
        sViewsWithIds.put(R.id.cl_flip, 10);
        sViewsWithIds.put(R.id.tv_install_mode_tip, 11);
        sViewsWithIds.put(R.id.tv_flip_status, 12);
        sViewsWithIds.put(R.id.iv_flip, 13);
        sViewsWithIds.put(R.id.cl_definition, 14);
        sViewsWithIds.put(R.id.tv_definition, 15);
    }

    /**
     * The public entry point; it builds the slot array from the root and hands it to the private
     * constructor, which needs the array before any field can be set.
     */
    public FragmentVideoSettingBindingImpl(@NonNull View root,  @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentVideoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The slot indices must match sViewsWithIds, so changing a view id there means changing
        // the cast at the same index here.
        super(bindingComponent, root, (RoundConstraintLayout) objects[1], (RoundConstraintLayout) objects[10], (RoundConstraintLayout) objects[4], (RoundConstraintLayout) objects[14], (ConstraintLayout) objects[0], (ComToolBar) objects[3], (TextView) objects[2], (TextView) objects[12], (TextView) objects[6]);
        // The three views this binding updates get their tags cleared, and the root is then tagged
        // with this binding under R.id.dataBinding.
        this.layoutFirst.setTag(null);
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last so that every view field exists before all flags are marked dirty.
        n();
    }

    /**
     * Reads mDirtyFlags under the same lock the writers use, and reports true while any bit,
     * including the full-refresh bit 0x8, is still pending.
     */
    @Override
    public final boolean l() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x8 rather than OR-ing it in, because 0x8 falls inside both masks
     * in e and so forces both views to refresh.
     */
    @Override
    public final void n() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        s();
    }

    /**
     * localFieldId 0 is the overlay field and 1 is the status text field, the same indices passed
     * to B in e; any other id returns false and leaves the flags unchanged.
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoSettingStateHolderIsTimeOverlayVisible((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeVideoSettingStateHolderStatusText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoSettingStateHolderIsTimeOverlayVisible(ObservableField<Boolean> videoSettingStateHolderIsTimeOverlayVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other fieldId returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoSettingStateHolderStatusText(ObservableField<java.lang.String> videoSettingStateHolderStatusText, int fieldId) {
        // As for the overlay field, only fieldId 0 marks the status text dirty, here with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 28, the same id the setter passes to notifyPropertyChanged; any
     * other id returns false and stores nothing.
     */
    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setVideoSettingStateHolder((VideoSettingStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies inside both masks 0xd and 0xe in e, so a new holder, including null, re-reads
     * both fields and updates both views.
     */
    @Override
    public final void setVideoSettingStateHolder(@Nullable VideoSettingStateHolder VideoSettingStateHolder) {
        this.mVideoSettingStateHolder = VideoSettingStateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        s();
    }

    /**
     * Copies and clears the flags inside one locked block, so a change that arrives during the
     * view updates sets a fresh bit instead of being lost.
     */
    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoSettingStateHolderStatusTextGet = null;
        VideoSettingStateHolder videoSettingStateHolder = this.mVideoSettingStateHolder;
        boolean videoSettingStateHolderIsTimeOverlayVisibleBoolean = false;
        ObservableField<java.lang.String> videoSettingStateHolderStatusText = null;
        ObservableField<Boolean> videoSettingStateHolderIsTimeOverlayVisible = null;

        // 0xf covers all four flag bits; with none of them set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 0x1, 0x4 and 0x8. For example, flags of 0x2 from a status text
                // change give 0x2 & 0xd = 0, so the overlay is skipped, while 0x2 & 0xe = 0x2
                // updates only the text.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (videoSettingStateHolder != null) {
                        // read videoSettingStateHolder.isTimeOverlayVisible
                        videoSettingStateHolderIsTimeOverlayVisible = videoSettingStateHolder.isTimeOverlayVisible();
                    }
                    // Runs even when the holder is null, with a null field; the index 0 matches
                    // the first case in q.
                    B(0, videoSettingStateHolderIsTimeOverlayVisible);

                    // read videoSettingStateHolder.isTimeOverlayVisible.get()
                    videoSettingStateHolderIsTimeOverlayVisibleBoolean = ViewDataBinding.v(videoSettingStateHolderIsTimeOverlayVisible != null ? videoSettingStateHolderIsTimeOverlayVisible.b() : null);
                }


                // 0xe is bits 0x2, 0x4 and 0x8, the status text counterpart of the 0xd check
                // above.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (videoSettingStateHolder != null) {
                        // read videoSettingStateHolder.statusText
                        videoSettingStateHolderStatusText = videoSettingStateHolder.getStatusText();
                    }
                    // The index 1 matches the second case in q; a null holder or a null field
                    // leaves the text value as null.
                    B(1, videoSettingStateHolderStatusText);

                    if (videoSettingStateHolderStatusText != null) {
                        // read videoSettingStateHolder.statusText.get()
                        videoSettingStateHolderStatusTextGet = videoSettingStateHolderStatusText.b();
                    }
                }
        }
        // The same mask as the read above, so a view is only written after its value has been
        // recomputed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setVisible(this.layoutFirst, videoSettingStateHolderIsTimeOverlayVisibleBoolean);
        }
        // When the holder or its status field is null, textView1 receives null text.
        if ((dirtyFlags & 0xeL) != 0) {

            this.textView1.setText(videoSettingStateHolderStatusTextGet);
        }
    }
    /**
     * Starts with every bit set, but the constructor's call to n replaces this value with 0x8
     * before any binding pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoSettingStateHolder.isTimeOverlayVisible
        flag 1 (0x2L): videoSettingStateHolder.statusText
        flag 2 (0x4L): videoSettingStateHolder
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
