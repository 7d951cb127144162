/*
 * Concrete binding for the firmware-loading item. The public constructor collects the layout's
 * views into an array, and the private one picks out the loading image, tags the root with this
 * binding and marks the refresh pending. e() later gives the loading image a fixed background and
 * drawable. No variables or observed fields exist, so bit 1 is the only dirty bit; n() sets it and
 * e() consumes it.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.R;
import com.valvodex.devices.widget.LoadingAnimImageView;
import com.valvodex.devices.widget.LoadingAnimImageViewBindingAdapter;

public class ItemFirmwareLoadingBindingImpl extends ItemFirmwareLoadingBinding {

    /**
     * Maps the two text view ids to slots 2 and 3 of the 4-slot array the constructor reads, where
     * slot 0 is the root layout and slot 1 is the image.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Dirty bits. -1 sets every bit, but the constructor's n() replaces it with 1.
     */
    public long pendingUpdates;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.subtitleText, 2);
        sparseIntArray.put(R.id.titleText, 3);
    }

    public ItemFirmwareLoadingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.p(bindingComponent, root, 4, null, viewIdMap));
    }

    // bindings holds the layout's views by their binding index
    private ItemFirmwareLoadingBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LoadingAnimImageView) bindings[1]);
        this.pendingUpdates = -1L;
        TextView titleView = (TextView) bindings[3];
        TextView subtitleView = (TextView) bindings[2];
        this.loadingImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void e() {
        long flags;
        synchronized (this) {
            flags = this.pendingUpdates;
            this.pendingUpdates = 0L;
        }
        // The first e() after n() sees flags 1 and applies the image; a later call with no new n()
        // sees 0 and skips it.
        long changed = flags & 1;
        int backgroundId = changed != 0 ? R.mipmap.ic_firmware_loading_background : 0;
        if (changed != 0) {
            LoadingAnimImageView loadingAnimImageView = this.loadingImage;
            // The view gets false, the mipmap background id and the loading drawable, resolved
            // with AppCompatResources against the view's own context.
            LoadingAnimImageViewBindingAdapter.setLoading(loadingAnimImageView, false, backgroundId,
                    AppCompatResources.getDrawable(loadingAnimImageView.getContext(), R.drawable.ic_firmware_loading));
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return this.pendingUpdates != 0;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.pendingUpdates = 1L;
        }
        s();
    }

    /**
     * Returns false for every change because this class registers no observable fields.
     */
    @Override
    public final boolean q(int localFieldId, int propertyId, Object sender) {
        return false;
    }

    /**
     * Returns true for any variable id without storing anything.
     */
    @Override
    public final boolean z(int variableId, @Nullable Object value) {
        return true;
    }
}
