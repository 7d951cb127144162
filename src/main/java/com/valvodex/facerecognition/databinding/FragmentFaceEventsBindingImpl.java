/*
 * Binds the face events screen, whose only bound value is the holder. The holder is forwarded to
 * the included playback-events binding. invalidateAll and hasPendingBindings take in the child
 * binding too, so the outer binding counts as dirty while either binding is. executeBindings
 * pushes the holder to the child when the holder or full-refresh bit is set, and then always runs
 * the child's own pending bindings.
 */
package com.valvodex.facerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.facerecognition.R;

public class FragmentFaceEventsBindingImpl extends FragmentFaceEventsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.a(0, 
            new int[] {1},
            new int[] {R.layout.view_face_playback_events},
            new String[] {"view_face_playback_events"});
        // The player view has no binding expression, so it is found by id in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentFaceEventsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: root 0, included playback-events binding 1 and player view 2. The include
        // table is passed so that slot 1 becomes a binding object rather than a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFaceEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.valvodex.facerecognition.databinding.ViewFacePlaybackEventsBinding) bindings[1]
            , (com.valvodex.modular.widget.XmPlayerView) bindings[2]
            );
        // Registers playbackEvents as a child so that its lifecycle follows this binding.
        setContainedBinding(this.playbackEvents);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside the 0x6 mask, so the pass that follows re-sends the holder
                // to the child.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the child, so a full refresh here rebinds the included layout as well.
        playbackEvents.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding also reports pending work when only the child has unbound changes.
        if (playbackEvents.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28 is handled, and it maps to setHolder.
        if (28 == variableId) {
            setHolder((com.valvodex.facerecognition.state.FaceEventStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHolder(@Nullable com.valvodex.facerecognition.state.FaceEventStateHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // Bit 0x2 makes the next pass call setStateHolder on the child.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the included binding; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePlaybackEvents((com.valvodex.facerecognition.databinding.ViewFacePlaybackEventsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaybackEvents(com.valvodex.facerecognition.databinding.ViewFacePlaybackEventsBinding PlaybackEvents, int fieldId) {
        // Only fieldId 0 sets bit 0x1. That bit is outside the 0x6 mask, so it triggers a pass
        // without re-sending the holder.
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
            // Takes and clears the flags atomically, so changes during the pass queue another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvodex.facerecognition.state.FaceEventStateHolder holder = this.holder;

        // 0x6 is holder and full refresh together. Example: after setHolder the flags are 0x2, 0x2
        // & 0x6 is non-zero, and the child receives the new holder.
        if ((dirtyFlags & 0x6L) != 0) {
            this.playbackEvents.setStateHolder(holder);
        }
        // Runs outside the mask check, so the child's own pending bindings run on every outer
        // pass.
        executeBindingsOn(playbackEvents);
    }
}
