/*
 * Implements the station settings binding. A static table gives 43 view ids the slots 2 to 44; the
 * public constructor gets a 45-slot array from ViewDataBinding.p, and the private one hands 29 of
 * those slots to the base constructor, building the header binding from slot 2 with bindHeader.
 * dirtyFlags is the only mutable state: n() sets it to 2, e() clears it and l() reports whether it
 * is non-zero, all under the object's lock. z() accepts only variable id 31, and q() reports no
 * change for any field.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;

public class FragmentStationSettingBindingImpl extends FragmentStationSettingBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 3 and 10 use ids from com.calverex.sdk.log's R rather than this module's R.
        sparseIntArray.put(R.id.ll_head_station, 2);
        viewIdMap.put(com.calverex.sdk.log.R.id.toolbar, 3);
        viewIdMap.put(R.id.fragment_station_setting_v4, 4);
        viewIdMap.put(R.id.text_two, 5);
        viewIdMap.put(R.id.tv_time_setting, 6);
        viewIdMap.put(R.id.fragment_station_setting_v7, 7);
        viewIdMap.put(R.id.content_layout, 8);
        viewIdMap.put(R.id.layout_tuya_sdcard_data2_v10, 9);
        viewIdMap.put(com.calverex.sdk.log.R.id.pb_progress, 10);
        viewIdMap.put(R.id.text_three, 11);
        viewIdMap.put(R.id.fragment_station_setting_v12, 12);
        viewIdMap.put(R.id.fragment_device_setting_v5, 13);
        viewIdMap.put(R.id.group, 14);
        viewIdMap.put(R.id.value_text_904, 15);
        viewIdMap.put(R.id.layout_head_setting_camera_v37, 16);
        viewIdMap.put(R.id.separator_one, 17);
        viewIdMap.put(R.id.text_four, 18);
        viewIdMap.put(R.id.fragment_device_setting_v12, 19);
        viewIdMap.put(R.id.sixth_divider, 20);
        viewIdMap.put(R.id.text_view5_a25, 21);
        viewIdMap.put(R.id.fragment_device_setting_v18, 22);
        viewIdMap.put(R.id.fourth_divider, 23);
        viewIdMap.put(R.id.fragment_device_setting_status_text, 24);
        viewIdMap.put(R.id.fragment_device_setting_v21, 25);
        viewIdMap.put(R.id.separator_four, 26);
        viewIdMap.put(R.id.label_four, 27);
        viewIdMap.put(R.id.fragment_device_setting_v24, 28);
        viewIdMap.put(R.id.third_divider, 29);
        viewIdMap.put(R.id.label_one, 30);
        viewIdMap.put(R.id.label_two, 31);
        viewIdMap.put(R.id.fragment_station_setting_v32, 32);
        viewIdMap.put(R.id.separator_two, 33);
        viewIdMap.put(R.id.group_device_share, 34);
        viewIdMap.put(R.id.group_device_connection, 35);
        viewIdMap.put(R.id.text_one, 36);
        viewIdMap.put(R.id.fragment_station_setting_v37, 37);
        viewIdMap.put(R.id.separator_seven, 38);
        viewIdMap.put(R.id.name_text, 39);
        viewIdMap.put(R.id.fragment_device_setting_v30, 40);
        viewIdMap.put(R.id.tv_new_version, 41);
        viewIdMap.put(R.id.restart_button, 42);
        viewIdMap.put(R.id.tv_del, 43);
        viewIdMap.put(R.id.gp_online_func, 44);
    }

    public FragmentStationSettingBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // 45 covers slot 0 for the root plus slots 1 to 44; slot 1 has no entry in viewIdMap but
        // is still read below.
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 45, null, viewIdMap));
    }

    private FragmentStationSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Fields are passed in base-constructor order, not slot order; for example gpOnlineFunc
        // comes from slot 44 and group from slot 14. Slots such as 4, 7, 9, 12, 13 and 16
        // are looked up but never stored.
        super(dataBindingComponent, view, (Group) objects[44], (Group) objects[14], (Group) objects[35], (Group) objects[34], (View) objects[17], (View) objects[33], (View) objects[29], (View) objects[26], (View) objects[23], (View) objects[20], (View) objects[38], bindHeader(objects[2]), (ProgressBar) objects[10], (ConstraintLayout) objects[0], (RoundConstraintLayout) objects[8], (ComToolBar) objects[3], (TextView) objects[39], (TextView) objects[15], (RoundTextView) objects[43], (TextView) objects[30], (TextView) objects[31], (TextView) objects[6], (TextView) objects[27], (RoundTextView) objects[41], (RoundTextView) objects[42], (TextView) objects[36], (TextView) objects[5], (TextView) objects[11], (TextView) objects[18]);
        // This starting value is replaced by n() at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objects[1]).setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // n() is called after the tags are set, so the dirty flag is raised only once all fields
        // exist.
        n();
    }

    // Binds the included header layout; fails with the id of the first missing child view.
    private static LayoutHeadSettingStationBinding bindHeader(Object obj) {
        // A null slot returns null, and that null reaches llHeadStation.
        if (obj == null) {
            return null;
        }
        View view = (View) obj;
        // i is set to each id just before its lookup, so when a lookup fails the throw below names
        // that id; for example, with gp_online found and iv_bg missing, the message names iv_bg.
        int i = R.id.gp_online;
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.gp_online);
        if (group != null) {
            // iv_bg and, later, tv_offline are only checked for presence; neither one is passed to
            // the header binding.
            i = com.calverex.smart.bizbundle.initializer.R.id.iv_bg;
            if (((ImageView) ViewBindings.findChildViewById(view, com.calverex.smart.bizbundle.initializer.R.id.iv_bg)) != null) {
                i = R.id.status_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.status_icon);
                if (imageView != null) {
                    // The included root itself must be a ConstraintLayout, or this cast throws
                    // ClassCastException before the remaining lookups run.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.rv_child;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_child);
                    if (recyclerView != null) {
                        i = com.calverex.sdk.log.R.id.tv_name;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.tv_name);
                        if (textView != null) {
                            i = R.id.tv_offline;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_offline)) != null) {
                                i = R.id.tv_child_status;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_child_status);
                                if (textView2 != null) {
                                    i = R.id.solar_mode_text;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.solar_mode_text);
                                    if (textView3 != null) {
                                        // The constructor takes the root, group, status icon,
                                        // list, name, child status and solar mode text, in that
                                        // order.
                                        return new LayoutHeadSettingStationBinding(constraintLayout, group, imageView, recyclerView, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight lookups returns null; getResourceName gives the id's full
        // package:type/name form.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void e() {
        // Clears the flags without updating any view.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            // Overwrites earlier flags with 2, which keeps l() returning true until e() resets the
            // value to 0.
            this.dirtyFlags = 2L;
        }
        s();
    }

    @Override
    public final boolean q(int i, int i2, Object obj) {
        // Returns false for every field id and change, so no observed field marks this binding
        // dirty.
        return false;
    }

    @Override
    public final boolean z(int i, @Nullable Object obj) {
        // Only id 31 is accepted. obj is cast to DeviceSettingViewModel, so an object of another
        // type throws ClassCastException, and the cast value is kept only in a local, leaving live
        // and dirtyFlags as they were.
        if (31 == i) {
            com.valvodex.devices.viewmodel.DeviceSettingViewModel deviceSettingViewModel = (com.valvodex.devices.viewmodel.DeviceSettingViewModel) obj;
            return true;
        }
        return false;
    }

    @Override
    public final void refreshViews() {
    }
}
