/*
 * Concrete binding for the video player layout that tracks pending work as bits in mDirtyFlags:
 * bit 2 requests a full rebind and bit 1 marks a new click proxy. The constructor maps the
 * layout's views into the base fields, tags the root with this binding, builds one shared click
 * listener, then calls n() to request a full rebind. When e() sees bit 2, it attaches that
 * listener to the play button. Clicks then reach onCallbackClick and, through the current proxy,
 * the fragment's onPlayButtonClicked.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.VideoPlayerFragment;
import com.valvodex.setting.generated.callback.OnClickListener;

public class VideoPlayerLayoutBindingImpl extends VideoPlayerLayoutBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to their slot in the bound-views array; slot 0 (the RelativeLayout root) and
     * slot 1 (the play button) are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the click proxy changed and bit 2 means a full rebind is pending; e() reads and
     * clears both under the lock.
     */
    public long mDirtyFlags;

    /**
     * One listener for the lifetime of the binding; its callback id is always 1.
     */
    @Nullable
    public final OnClickListener mCallback;

    static {
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.control_layout, 3);
        sViewsWithIds.put(R.id.iv_video_close, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
    }

    public VideoPlayerLayoutBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    // boundViews holds the mapped views at the indices given in sViewsWithIds
    private VideoPlayerLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Argument order follows the base constructor, not the slot order: slot 4 (the close icon)
        // becomes imageView and slot 1 becomes playButton.
        super(dataBindingComponent, view, (ImageView) boundViews[4], (ConstraintLayout) boundViews[3], (ImageView) boundViews[1], (SeekBar) boundViews[5], (VideoView) boundViews[2]);
        // Starts with every bit set; n() at the end of the constructor replaces this with 2.
        this.mDirtyFlags = -1L;
        // Clears the plain tags on the play button and root before the view is tagged with this
        // binding.
        this.playButton.setTag(null);
        ((RelativeLayout) boundViews[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before n() so the listener exists by the time e() attaches it.
        this.mCallback = new OnClickListener(this);
        n();
    }

    @Override // com.valvodex.setting.databinding.VideoPlayerLayoutBinding
    public final void setClickProxy(@Nullable VideoPlayerFragment.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            // Set under the same lock e() uses to snapshot and clear, so this bit cannot be lost
            // between the read and the reset.
            this.mDirtyFlags |= 1;
        }
        // Property id 1 is the same id z() maps to the click proxy.
        notifyPropertyChanged(1);
        s();
    }

    @Override // com.valvodex.setting.generated.callback.OnClickListener.Listener
    public final void onCallbackClick(int i) {
        // The proxy is read at click time, so a later setClickProxy takes effect without
        // reattaching the listener; the callback id i is not used.
        VideoPlayerFragment.ClickProxy clickProxy = this.mClickProxy;
        if (clickProxy != null) {
            clickProxy.fragment.onPlayButtonClicked();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void e() {
        long j;
        synchronized (this) {
            // Snapshot then clear inside the lock, so any bits set while binding runs survive for
            // the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full rebind attaches the listener, because the proxy is read lazily on click. For
        // example, after setClickProxy alone j is 1, 1 & 2 is 0, and no view is touched.
        if ((j & 2) != 0) {
            this.playButton.setOnClickListener(this.mCallback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean l() {
        synchronized (this) {
            // True while any bit is pending, e.g. 1 after setClickProxy until e() clears it.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void n() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced; the full pass does not
            // depend on it.
            this.mDirtyFlags = 2L;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int i, int i2, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean z(int i, @Nullable Object obj) {
        // Only variable id 1 is the click proxy; any other id returns false and changes nothing.
        if (1 != i) {
            return false;
        }
        // A non-null obj of another type fails this cast with ClassCastException.
        setClickProxy((VideoPlayerFragment.ClickProxy) obj);
        return true;
    }
}
