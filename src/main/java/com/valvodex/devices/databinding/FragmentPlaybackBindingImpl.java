/*
 * Binds the playback layout to a PlaybackStateHolder. The only data-driven view is aiDetectView,
 * whose visibility follows the holder's isPlaying observable. setStateHolder, a change reported by
 * that observable, or invalidateAll set dirty bits and request a rebind. executeBindings takes and
 * clears the bits, calls isPlaying() afresh, re-registers the result as observed field 0, unboxes
 * its value with null treated as false, and passes it to ViewBindingAdapter.setVisible. All other
 * views are resolved only once, in the constructor.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.valvodex.devices.fragment.state.PlaybackStateHolder;
import com.valvodex.devices.widget.AIDetectView;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.VideoMaskView;
import com.valvodex.modular.widget.ZoomLayout;

public class FragmentPlaybackBindingImpl extends FragmentPlaybackBinding {

    /**
     * Maps ids to slots 3 to 27; slots 0 to 2 are the root, a ConstraintLayout and aiDetectView,
     * all found by tag. Some ids come from other packages' R classes; only the slot number matters
     * to the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_operate_portrait, 3);
        sViewsWithIds.put(R.id.ll_operate_land, 4);
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.cl_title, 5);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.iv_delete, 6);
        sViewsWithIds.put(R.id.schedule_image1, 7);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.tv_title, 8);
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.tv_date, 9);
        sViewsWithIds.put(R.id.playback_scroll_view, 10);
        sViewsWithIds.put(R.id.margin_view, 11);
        sViewsWithIds.put(R.id.cl_live_bottom, 12);
        sViewsWithIds.put(R.id.zoom_live_front, 13);
        sViewsWithIds.put(R.id.texture_live_front, 14);
        sViewsWithIds.put(R.id.player_view, 15);
        sViewsWithIds.put(R.id.iv_live_front_cover, 16);
        sViewsWithIds.put(R.id.zoom_live_back, 17);
        sViewsWithIds.put(R.id.texture_live_back, 18);
        sViewsWithIds.put(R.id.sub_player_view, 19);
        sViewsWithIds.put(R.id.iv_live_back_cover, 20);
        sViewsWithIds.put(R.id.iv_play_or_pause, 21);
        sViewsWithIds.put(R.id.iv_sound, 22);
        sViewsWithIds.put(R.id.iv_full, 23);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.seekbar, 24);
        sViewsWithIds.put(R.id.tv_duration, 25);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.loading, 26);
        sViewsWithIds.put(R.id.fl_event, 27);
    }

    public FragmentPlaybackBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 28 slots, which is the highest index 27 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private FragmentPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, and slot numbers do not follow field order: for example,
        // ivBack takes slot 7 (schedule_image1), clPlayer slot 12 (cl_live_bottom) and
        // playbackStateView slot 26 (loading). The includes in slots 4 and 3 are wrapped only when
        // found; otherwise null is passed. Change both sides together.
        super(bindingComponent, root
            , (AIDetectView) bindings[2]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[5]
            , (FrameLayout) bindings[27]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[23]
            , (ImageView) bindings[16]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ZoomLayout) bindings[13]
            , (ZoomLayout) bindings[17]
            , bindings[4] != null ? LayoutPlaybackLandTabBinding.bind((View) bindings[4]) : null
            , bindings[3] != null ? LayoutPlaybackPortraitTabBinding.bind((View) bindings[3]) : null
            , (VideoMaskView) bindings[26]
            , (View) bindings[11]
            , (PlayerView) bindings[15]
            , (PlayerView) bindings[19]
            , (AppCompatSeekBar) bindings[24]
            , (ScrollView) bindings[10]
            , (TextureView) bindings[14]
            , (TextureView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[25]
            , (TextView) bindings[8]
            );
        // Clears the tags on the three tag-found views; setRootTag then attaches this binding to
        // the root.
        this.aiDetectView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Forces a first pass so aiDetectView receives a visibility even before any state holder
        // is set, taking false from the null path.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes the 0x7 test, so every binding is recomputed.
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
        // 29 must match the id that setStateHolder notifies; other ids return false.
        if (29 == variableId) {
            setStateHolder((PlaybackStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStateHolder(@Nullable PlaybackStateHolder StateHolder) {
        this.mStateHolder = StateHolder;
        synchronized(this) {
            // Example: after the constructor's 0x4, this makes 0x6. Since 0x6 & 0x7 is 6, the next
            // pass reads isPlaying() from the new holder.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observable registered in executeBindings; the cast expects
                // it to be a State.
                return onChangeStateHolderIsPlaying((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderIsPlaying(State StateHolderIsPlaying, int fieldId) {
        // Field id 0 reports a change of the whole observable; other ids are ignored and return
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing in one locked step means a change during the bind sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the dirty flags and unset them after getting to handle asynchronous events coming during bind.
        Boolean stateHolderIsPlaying = null;
        boolean stateHolderIsPlayingBoolean = false;
        PlaybackStateHolder stateHolder = mStateHolder;
        ObservableField stateHolderIsPlaying1 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With no holder, nothing is read and the null path below applies.
                if (stateHolder != null) {
                    // read stateHolder.isPlaying
                    stateHolderIsPlaying1 = stateHolder.isPlaying();
                }
                // Registering on every pass makes slot 0 follow whichever observable isPlaying()
                // returns now, so a new holder or a new observable takes over observation.
                updateRegistration(0, stateHolderIsPlaying1);

                if (stateHolderIsPlaying1 != null) {
                    // read stateHolder.isPlaying.get()
                    stateHolderIsPlaying = (Boolean) stateHolderIsPlaying1.get();
                }

                // safeUnbox turns a null Boolean into false. Example: a holder whose field holds
                // null gives false, and so does a null holder.
                stateHolderIsPlayingBoolean = ViewDataBinding.safeUnbox(stateHolderIsPlaying);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any dirty bit reaches this line, so visibility is reapplied on every pass.
            ViewBindingAdapter.setVisible(this.aiDetectView, stateHolderIsPlayingBoolean);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.isPlaying
        flag 1 (0x2L): stateHolder
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
