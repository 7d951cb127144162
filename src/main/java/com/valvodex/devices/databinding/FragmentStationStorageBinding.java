/*
 * Inflates the station storage layout and holds nineteen of its child views, plus the LinearLayout
 * root, in final fields. The views form two groups of storage readouts, each with a ProgressBar
 * and several TextViews, along with a toolbar and a tips text. Both inflate overloads end in bind,
 * which looks up every ID in a fixed order and either returns a binding with no null child field
 * or throws naming the first missing ID.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.valvodex.modular.widget.ComToolBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_station_storage, holding the views its screen uses.
 */
public final class FragmentStationStorageBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, while the child views are public fields.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final LinearLayout stationDiskDataCapacity;
    @NonNull
    public final TextView innerSd;
    @NonNull
    public final TextView innerFormated;
    /**
     * A standard ProgressBar whose fill is progress over max, for example setProgress(30) with max
     * 100 fills 30 percent; disk1ProgressText is a separate TextView, so any matching text has to
     * be set on its own.
     */
    @NonNull
    public final ProgressBar disk1ProgressBar;
    @NonNull
    public final TextView disk1ProgressText;
    @NonNull
    public final TextView disk1Used;
    @NonNull
    public final TextView disk1Unused;
    @NonNull
    public final TextView disk1Bule;
    @NonNull
    public final TextView sdSpace;
    @NonNull
    public final TextView sdTotalSpace;
    @NonNull
    public final TextView sdFormated;
    /**
     * Second ProgressBar, filled the same way as disk1ProgressBar; this set also has disk2Total,
     * which has no disk1 counterpart in this binding.
     */
    @NonNull
    public final ProgressBar disk2ProgressBar;
    @NonNull
    public final TextView disk2ProgressText;
    @NonNull
    public final TextView disk2Total;
    @NonNull
    public final TextView disk2Used;
    @NonNull
    public final TextView disk2Unused;
    @NonNull
    public final TextView disk2Bule;
    @NonNull
    public final TextView ssdFormatTips;

    /**
     * Private, so instances come only from bind; the nineteen child arguments follow the lookup
     * order there.
     */
    private FragmentStationStorageBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull LinearLayout stationDiskDataCapacity, @NonNull TextView innerSd, @NonNull TextView innerFormated, @NonNull ProgressBar disk1ProgressBar, @NonNull TextView disk1ProgressText, @NonNull TextView disk1Used, @NonNull TextView disk1Unused, @NonNull TextView disk1Bule, @NonNull TextView sdSpace, @NonNull TextView sdTotalSpace, @NonNull TextView sdFormated, @NonNull ProgressBar disk2ProgressBar, @NonNull TextView disk2ProgressText, @NonNull TextView disk2Total, @NonNull TextView disk2Used, @NonNull TextView disk2Unused, @NonNull TextView disk2Bule, @NonNull TextView ssdFormatTips) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.stationDiskDataCapacity = stationDiskDataCapacity;
        this.innerSd = innerSd;
        this.innerFormated = innerFormated;
        this.disk1ProgressBar = disk1ProgressBar;
        this.disk1ProgressText = disk1ProgressText;
        this.disk1Used = disk1Used;
        this.disk1Unused = disk1Unused;
        this.disk1Bule = disk1Bule;
        this.sdSpace = sdSpace;
        this.sdTotalSpace = sdTotalSpace;
        this.sdFormated = sdFormated;
        this.disk2ProgressBar = disk2ProgressBar;
        this.disk2ProgressText = disk2ProgressText;
        this.disk2Total = disk2Total;
        this.disk2Used = disk2Used;
        this.disk2Unused = disk2Unused;
        this.disk2Bule = disk2Bule;
        this.ssdFormatTips = ssdFormatTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStationStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStationStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so inflate returns the root itself for bind
        // while the parent only supplies layout params. attachToParent true needs a non-null
        // parent, because the root is then added to it directly.
        View root = inflater.inflate(R.layout.fragment_station_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStationStorageBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so when a lookup fails it still holds that ID for
        // the message; the initial 0 is always replaced before a break.
        int id = 0;
        // A null lookup breaks out of this labelled block to the throw below; reaching the return
        // means all nineteen views were found. When several views are missing, only the first in
        // this order is reported.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches under rootView and returns null for an absent ID; the
            // result takes the local variable's declared type, so a view of another type with this
            // ID throws ClassCastException.
            ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.station_disk_data_capacity;
            LinearLayout stationDiskDataCapacity = ViewBindings.findChildViewById(rootView, id);
            if (stationDiskDataCapacity == null) {
                break missingId;
            }
            id = R.id.inner_sd;
            TextView innerSd = ViewBindings.findChildViewById(rootView, id);
            if (innerSd == null) {
                break missingId;
            }
            id = R.id.inner_formated;
            TextView innerFormated = ViewBindings.findChildViewById(rootView, id);
            if (innerFormated == null) {
                break missingId;
            }
            id = R.id.disk1_progress_bar;
            ProgressBar disk1ProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (disk1ProgressBar == null) {
                break missingId;
            }
            id = R.id.disk1_progress_text;
            TextView disk1ProgressText = ViewBindings.findChildViewById(rootView, id);
            if (disk1ProgressText == null) {
                break missingId;
            }
            id = R.id.disk1_used;
            TextView disk1Used = ViewBindings.findChildViewById(rootView, id);
            if (disk1Used == null) {
                break missingId;
            }
            id = R.id.disk1_unused;
            TextView disk1Unused = ViewBindings.findChildViewById(rootView, id);
            if (disk1Unused == null) {
                break missingId;
            }
            id = R.id.disk1_bule;
            TextView disk1Bule = ViewBindings.findChildViewById(rootView, id);
            if (disk1Bule == null) {
                break missingId;
            }
            id = R.id.sd_space;
            TextView sdSpace = ViewBindings.findChildViewById(rootView, id);
            if (sdSpace == null) {
                break missingId;
            }
            id = R.id.sd_total_space;
            TextView sdTotalSpace = ViewBindings.findChildViewById(rootView, id);
            if (sdTotalSpace == null) {
                break missingId;
            }
            id = R.id.sd_formated;
            TextView sdFormated = ViewBindings.findChildViewById(rootView, id);
            if (sdFormated == null) {
                break missingId;
            }
            id = R.id.disk2_progress_bar;
            ProgressBar disk2ProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (disk2ProgressBar == null) {
                break missingId;
            }
            id = R.id.disk2_progress_text;
            TextView disk2ProgressText = ViewBindings.findChildViewById(rootView, id);
            if (disk2ProgressText == null) {
                break missingId;
            }
            id = R.id.disk2_total;
            TextView disk2Total = ViewBindings.findChildViewById(rootView, id);
            if (disk2Total == null) {
                break missingId;
            }
            id = R.id.disk2_used;
            TextView disk2Used = ViewBindings.findChildViewById(rootView, id);
            if (disk2Used == null) {
                break missingId;
            }
            id = R.id.disk2_unused;
            TextView disk2Unused = ViewBindings.findChildViewById(rootView, id);
            if (disk2Unused == null) {
                break missingId;
            }
            id = R.id.disk2_bule;
            TextView disk2Bule = ViewBindings.findChildViewById(rootView, id);
            if (disk2Bule == null) {
                break missingId;
            }
            id = R.id.ssd_format_tips;
            TextView ssdFormatTips = ViewBindings.findChildViewById(rootView, id);
            if (ssdFormatTips == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here, after all lookups have succeeded.
            return new FragmentStationStorageBinding((LinearLayout) rootView, toolbar, stationDiskDataCapacity, innerSd, innerFormated, disk1ProgressBar, disk1ProgressText, disk1Used, disk1Unused, disk1Bule, sdSpace, sdTotalSpace, sdFormated, disk2ProgressBar, disk2ProgressText, disk2Total, disk2Used, disk2Unused, disk2Bule, ssdFormatTips);
        }
        // Example: if sd_space is missing, the block exits with id equal to R.id.sd_space, and
        // getResourceName returns a name of the form package:id/sd_space, which ends the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
