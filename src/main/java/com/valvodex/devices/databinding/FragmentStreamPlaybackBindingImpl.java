/*
 * Concrete data binding for the stream playback layout. The public constructor has
 * ViewDataBinding.mapBindings walk the root and fill an 18-slot array, using sViewsWithIds to
 * place views that carry an id. The private constructor then passes chosen slots to the parent's
 * fields, wrapping the two included tab views in their own bindings. mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings under a lock on this, and a binding pass
 * here only clears the flags.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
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
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.viewmodel.PlaybackViewModel;
import com.valvodex.devices.widget.CustomVideoPlayer;
import com.calverex.smart.bizbundle.initializer.R;

public class FragmentStreamPlaybackBindingImpl extends FragmentStreamPlaybackBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings, and slots 0 and 1 have no
     * entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_operate_portrait, 2);
        sViewsWithIds.put(R.id.ll_operate_land, 3);
        sViewsWithIds.put(R.id.cl_title, 4);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.schedule_image1, 6);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.playback_scroll_view, 9);
        sViewsWithIds.put(R.id.margin_view, 10);
        sViewsWithIds.put(R.id.fragment_stream_playback_player_view, 11);
        sViewsWithIds.put(R.id.iv_play_or_pause, 12);
        sViewsWithIds.put(R.id.iv_sound, 13);
        sViewsWithIds.put(R.id.iv_full, 14);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.seekbar, 15);
        sViewsWithIds.put(R.id.tv_duration, 16);
        sViewsWithIds.put(R.id.fl_event, 17);
    }

    public FragmentStreamPlaybackBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 18 is the slot count and must be at least one more than the highest slot used in
        // sViewsWithIds, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FragmentStreamPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, not slot order. For example,
        // flEvent comes from slot 17 and ivBack from slot 6.
        super(bindingComponent, root
            , (FrameLayout) bindings[17]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[14]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , bindings[3] != null ? LayoutPlaybackLandTabBinding.bind((View) bindings[3]) : null
            , bindings[2] != null ? LayoutPlaybackPortraitTabBinding.bind((View) bindings[2]) : null
            , (View) bindings[10]
            , (CustomVideoPlayer) bindings[11]
            , (AppCompatSeekBar) bindings[15]
            , (ScrollView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            );
        ConstraintLayout titleLayout = (ConstraintLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Storing this binding as a tag on the root lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flags and schedules the first binding pass before construction ends.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and 0x2 is the only bit this class sets.
                mDirtyFlags = 0x2L;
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
        // Only variable id 31 is accepted and returns true, and any other id returns false so the
        // caller knows the variable does not belong here.
        if (31 == variableId) {
            PlaybackViewModel vm = (PlaybackViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // The constructor declared zero observed fields, so every call reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, so after a pass hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The initializer runs after the parent constructor and before the
     * constructor body, whose invalidateAll then replaces the value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
