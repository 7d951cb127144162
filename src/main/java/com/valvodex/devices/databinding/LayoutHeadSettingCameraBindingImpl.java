/*
 * Connects a settings header layout to a DeviceSettingsStateHolder. Seven observable fields of the
 * holder (power, firmware version, connection, SD card, network, settings-ready and device name)
 * decide the visibility of several views and the text of two labels, and an included
 * view_face_none binding gets its text from a string resource. setStateHolder, or a change
 * reported through q, sets bits in dirtyFlags. executeBindings then takes a copy of those bits and
 * clears them under the lock. It re-reads and re-registers only the fields whose bits are set and
 * writes only the views tied to them. Last, it runs the included binding's pending bindings.
 * invalidateAll replaces all bits with a single full-refresh bit.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.fragment.state.DeviceSettingsStateHolder;
import com.valvodex.facerecognition.databinding.ViewFaceNoneBinding;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.valvodex.modular.widget.WifiSignalView;
import com.flyco.roundview.RoundLinearLayout;

/**
 * Extends the base binding that holds the typed view fields and the inherited stateHolder
 * variable; this class adds the view tables, the four views kept only here and the rebind logic.
 */
public class LayoutHeadSettingCameraBindingImpl extends LayoutHeadSettingCameraBinding  {

    /**
     * Describes the single included layout; it is built once in the static block and passed to
     * mapBindings by the public constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 45 to match the bindings-array length that the public constructor passes to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // Parallel one-element arrays: the included layout's name, its slot 12 in the bindings
        // array (where the constructor later reads the ViewFaceNoneBinding), and its layout
        // resource.
        String[] layouts = new String[]{"view_face_none"};
        int[] indexes = new int[]{12};
        int[] layoutIds = new int[]{R.layout.view_face_none};
        sIncludes.a(2, indexes, layoutIds, layouts);
        // Maps each view id to its slot, 13 through 44, in the 45-slot bindings array; the ids
        // come from this module's R class and from two library R classes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calverex.sdk.log.R.id.tv_name, 13);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v14, 14);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v15, 15);
        sViewsWithIds.put(R.id.hint_title, 16);
        sViewsWithIds.put(R.id.delete_title, 17);
        sViewsWithIds.put(R.id.container_top, 18);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v19, 19);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v20, 20);
        sViewsWithIds.put(R.id.camera_state_text, 21);
        sViewsWithIds.put(R.id.iv_camera_switch, 22);
        sViewsWithIds.put(R.id.container_solar, 23);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.line, 24);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v25, 25);
        sViewsWithIds.put(R.id.work_mode_text, 26);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v27, 27);
        sViewsWithIds.put(R.id.container_power, 28);
        sViewsWithIds.put(com.youth.banner.R.id.line1, 29);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v30, 30);
        sViewsWithIds.put(R.id.tv_remaining_battery, 31);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v32, 32);
        sViewsWithIds.put(R.id.container_detection, 33);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_view_divider_bottom, 34);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v35, 35);
        sViewsWithIds.put(R.id.detection_text, 36);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v37, 37);
        sViewsWithIds.put(R.id.tv_upgrading, 38);
        sViewsWithIds.put(R.id.solar_mode_text, 39);
        sViewsWithIds.put(R.id.layout_head_setting_camera_v40, 40);
        sViewsWithIds.put(R.id.live_wifi_signal, 41);
        sViewsWithIds.put(R.id.battery_view, 42);
        sViewsWithIds.put(R.id.tv_share_by, 43);
        sViewsWithIds.put(R.id.image_view_477, 44);
    }

    /**
     * Bit layout: 0x1 power, 0x2 firmware version, 0x4 connected, 0x8 SD card, 0x10 included
     * binding, 0x20 network, 0x40 settings ready, 0x80 device name (each equals 1 << local field
     * id), 0x100 new state holder, 0x200 full refresh. It starts at -1 (all bits set), but the
     * constructor's invalidateAll call replaces that with 0x200.
     */
    public long dirtyFlags = -1L;

    /**
     * Visible only while the holder reports no SD card; rvFamiliarFace shows in the opposite case.
     */
    @NonNull
    public final ImageView mboundView10;
    /**
     * Visible only while isConnected is false.
     */
    @NonNull
    public final TextView mboundView11;
    /**
     * Visible only while isConnected is true, the opposite of mboundView11.
     */
    @NonNull
    public final ConstraintLayout mboundView2;
    /**
     * Visible only while isNetworkAvailable is false; rvStrangeFace shows in the opposite case.
     */
    @NonNull
    public final ImageView mboundView6;

    /**
     * mapBindings fills a 45-slot array from the view tree using the include and id tables, then
     * hands that array to the private constructor.
     */
    public LayoutHeadSettingCameraBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 45, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its expected view type, passing most of them to the superclass; a slot
     * that holds a different type throws ClassCastException while the binding is being built.
     */
    private LayoutHeadSettingCameraBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view,
                ((BatteryViewGroup) bindings[42]),
                ((RoundConstraintLayout) bindings[7]),
                ((RoundConstraintLayout) bindings[3]),
                ((ConstraintLayout) bindings[33]),
                ((RoundConstraintLayout) bindings[1]),
                ((ConstraintLayout) bindings[28]),
                ((ConstraintLayout) bindings[23]),
                ((RoundLinearLayout) bindings[18]),
                ((WifiSignalView) bindings[41]),
                ((ImageView) bindings[22]),
                ((ImageView) bindings[44]),
                ((View) bindings[24]),
                ((View) bindings[29]),
                ((View) bindings[34]),
                ((ConstraintLayout) bindings[0]),
                ((RecyclerView) bindings[9]),
                ((RecyclerView) bindings[5]),
                ((TextView) bindings[21]),
                ((TextView) bindings[36]),
                ((TextView) bindings[8]),
                ((TextView) bindings[13]),
                ((TextView) bindings[31]),
                ((TextView) bindings[43]),
                ((TextView) bindings[39]),
                ((TextView) bindings[26]),
                ((TextView) bindings[4]),
                ((TextView) bindings[38]),
                (ViewFaceNoneBinding) bindings[12]);
        // mapped views that are not kept in fields, only type-checked
        ConstraintLayout boundView19 = (ConstraintLayout) bindings[19];
        ImageView boundView37 = (ImageView) bindings[37];
        ImageView boundView15 = (ImageView) bindings[15];
        ImageView boundView32 = (ImageView) bindings[32];
        ImageView boundView27 = (ImageView) bindings[27];
        LinearLayout boundView40 = (LinearLayout) bindings[40];
        TextView boundView20 = (TextView) bindings[20];
        TextView boundView14 = (TextView) bindings[14];
        TextView boundView17 = (TextView) bindings[17];
        TextView boundView30 = (TextView) bindings[30];
        TextView boundView25 = (TextView) bindings[25];
        TextView boundView16 = (TextView) bindings[16];
        TextView boundView35 = (TextView) bindings[35];

        this.tertiaryRoundLayout.setTag(null);
        this.secondaryRoundLayout.setTag(null);
        this.faceContainer.setTag(null);
        this.mboundView10 = ((ImageView) bindings[10]);
        this.mboundView10.setTag(null);
        this.mboundView11 = ((TextView) bindings[11]);
        this.mboundView11.setTag(null);
        this.mboundView2 = ((ConstraintLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView6 = ((ImageView) bindings[6]);
        this.mboundView6.setTag(null);
        this.footerLayout.setTag(null);
        this.rvFamiliarFace.setTag(null);
        this.rvStrangeFace.setTag(null);
        this.labelNine.setTag(null);
        this.labelThree.setTag(null);
        // Marks the included binding as contained by this one; executeBindings also runs the
        // included binding's pending bindings at the end of every pass.
        setContainedBinding(this.faceNoneBinding);
        // Stores this binding on the root view under R.id.dataBinding so that it can be fetched
        // from the view later.
        view.setTag(R.id.dataBinding,this);
        // Replaces the initial -1 flags with the full-refresh bit 0x200, invalidates the included
        // binding and requests the first rebind.
        invalidateAll();
    }

    /**
     * Sets bit 0x100, which belongs to every field mask in executeBindings, so the next pass
     * re-reads all seven observables from the new holder and moves each registration to it.
     * Registrations change only in that pass, not here. Property id 28 is the same id that
     * setVariable routes to this method.
     */
    @Override
    public final void setStateHolder(@Nullable DeviceSettingsStateHolder stateHolder) {
        this.stateHolder = stateHolder;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }


    /**
     * Example: only isConnected changed, so the flags are 0x4. Then 0x4 & 0x3ef is nonzero, only
     * the 0x304 block reads its field, and only mboundView11 and mboundView2 are written. The
     * other locals keep placeholder values that no later block uses.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change reported during the pass
        // sets fresh bits that the next pass sees instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceSettingsStateHolder stateHolder = this.stateHolder;
        String stateHolderDeviceNameGet = null;
        boolean stateHolderIsPowerOnGet;
        boolean stateHolderIsConnectedGet;
        boolean stateHolderIsConnectedNot;
        boolean stateHolderIsSdCardInsertedGet;
        boolean stateHolderIsSdCardInsertedNot;
        boolean stateHolderIsNetworkAvailableGet;
        boolean stateHolderIsNetworkAvailableNot;
        boolean stateHolderIsSettingsReadyNot;
        boolean stateHolderIsSettingsReadyGet;
        String stateHolderFirmwareVersionGet;

        // 0x3ef is every bit except 0x10. A pass caused only by the included binding therefore
        // reads no field, no view block below matches, and only the final executeBindingsOn call
        // does work.
        if ((dirtyFlags & 0x3efL) != 0L) {
            // Each field block uses 0x300 plus the field's own bit: a new holder (0x100) or a full
            // refresh (0x200) re-reads every field, while a single field change re-reads only that
            // field.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField stateHolderIsPowerOn;
                if (stateHolder != null) {
                    // read stateHolder.isPowerOn
                    stateHolderIsPowerOn = stateHolder.isPowerOn();
                } else {
                    stateHolderIsPowerOn = null;
                }
                // Moves the listener for local field 0 to the current observable, or drops it when
                // there is no holder, so later isPowerOn changes reach q as field id 0.
                updateRegistration(0, stateHolderIsPowerOn);
                // A null holder, a null field and a null value all unbox to false through
                // safeUnbox, so a missing holder counts as powered off.
                stateHolderIsPowerOnGet = safeUnbox(stateHolderIsPowerOn != null ? (Boolean) stateHolderIsPowerOn.get() : null);
            } else {
                // Placeholder only; the faceContainer block below is skipped under the same mask.
                stateHolderIsPowerOnGet = false;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField stateHolderFirmwareVersion;
                if (stateHolder != null) {
                    // read stateHolder.firmwareVersion
                    stateHolderFirmwareVersion = stateHolder.getFirmwareVersion();
                } else {
                    stateHolderFirmwareVersion = null;
                }
                updateRegistration(1, stateHolderFirmwareVersion);
                if (stateHolderFirmwareVersion != null) {
                    // read stateHolder.firmwareVersion.get()
                    stateHolderFirmwareVersionGet = (String) stateHolderFirmwareVersion.get();
                } else {
                    // With no holder or field, the firmware text is null, and labelNine's setText
                    // receives null.
                    stateHolderFirmwareVersionGet = null;
                }
            } else {
                stateHolderFirmwareVersionGet = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField stateHolderIsConnected;
                if (stateHolder != null) {
                    // read stateHolder.isConnected
                    stateHolderIsConnected = stateHolder.isConnected();
                } else {
                    stateHolderIsConnected = null;
                }
                updateRegistration(2, stateHolderIsConnected);
                stateHolderIsConnectedGet = safeUnbox(stateHolderIsConnected != null ? (Boolean) stateHolderIsConnected.get() : null);
                // The negated value drives the view that shows in the opposite state: mboundView11
                // when disconnected.
                stateHolderIsConnectedNot = safeUnbox(!stateHolderIsConnectedGet);
            } else {
                stateHolderIsConnectedGet = false;
                stateHolderIsConnectedNot = false;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableField stateHolderIsSdCardInserted;
                if (stateHolder != null) {
                    // read stateHolder.isSdCardInserted
                    stateHolderIsSdCardInserted = stateHolder.isSdCardInserted();
                } else {
                    stateHolderIsSdCardInserted = null;
                }
                updateRegistration(3, stateHolderIsSdCardInserted);
                stateHolderIsSdCardInsertedGet = safeUnbox(stateHolderIsSdCardInserted != null ? (Boolean) stateHolderIsSdCardInserted.get() : null);
                stateHolderIsSdCardInsertedNot = safeUnbox(!stateHolderIsSdCardInsertedGet);
            } else {
                stateHolderIsSdCardInsertedGet = false;
                stateHolderIsSdCardInsertedNot = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableField stateHolderIsNetworkAvailable;
                if (stateHolder != null) {
                    // read stateHolder.isNetworkAvailable
                    stateHolderIsNetworkAvailable = stateHolder.isNetworkAvailable();
                } else {
                    stateHolderIsNetworkAvailable = null;
                }
                // Field id 5 is registered here; id 4 is the included binding, whose changes reach
                // q as case 4 and set bit 0x10.
                updateRegistration(5, stateHolderIsNetworkAvailable);
                stateHolderIsNetworkAvailableGet = safeUnbox(stateHolderIsNetworkAvailable != null ? (Boolean) stateHolderIsNetworkAvailable.get() : null);
                stateHolderIsNetworkAvailableNot = safeUnbox(!stateHolderIsNetworkAvailableGet);
            } else {
                stateHolderIsNetworkAvailableGet = false;
                stateHolderIsNetworkAvailableNot = false;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField stateHolderIsSettingsReady;
                if (stateHolder != null) {
                    // read stateHolder.isSettingsReady
                    stateHolderIsSettingsReady = stateHolder.isSettingsReady();
                } else {
                    stateHolderIsSettingsReady = null;
                }
                updateRegistration(6, stateHolderIsSettingsReady);
                stateHolderIsSettingsReadyGet = safeUnbox(stateHolderIsSettingsReady != null ? (Boolean) stateHolderIsSettingsReady.get() : null);
                stateHolderIsSettingsReadyNot = safeUnbox(!stateHolderIsSettingsReadyGet);
            } else {
                stateHolderIsSettingsReadyGet = false;
                stateHolderIsSettingsReadyNot = false;
            }
            // There is no else branch because stateHolderDeviceNameGet starts as null, which is
            // what labelThree receives when the holder or field is absent.
            if ((dirtyFlags & 0x380L) != 0L) {
                ObservableField stateHolderDeviceName;
                if (stateHolder != null) {
                    // read stateHolder.deviceName
                    stateHolderDeviceName = stateHolder.getDeviceName();
                } else {
                    stateHolderDeviceName = null;
                }
                updateRegistration(7, stateHolderDeviceName);
                if (stateHolderDeviceName != null) {
                    // read stateHolder.deviceName.get()
                    stateHolderDeviceNameGet = (String) stateHolderDeviceName.get();
                }
            }
        } else {
            // Reached when only bit 0x10 is set, or no bit at all; these defaults are never
            // written to a view, because every view block below needs a bit from 0x3ef.
            stateHolderFirmwareVersionGet = null;
            stateHolderDeviceNameGet = null;
            stateHolderIsSettingsReadyNot = false;
            stateHolderIsPowerOnGet = false;
            stateHolderIsNetworkAvailableGet = false;
            stateHolderIsNetworkAvailableNot = false;
            stateHolderIsSettingsReadyGet = false;
            stateHolderIsConnectedGet = false;
            stateHolderIsConnectedNot = false;
            stateHolderIsSdCardInsertedGet = false;
            stateHolderIsSdCardInsertedNot = false;
        }

        // When settings are ready, the two round layouts show and the included empty view's root
        // is hidden; when they are not ready, the reverse applies.
        if ((dirtyFlags & 0x340L) != 0L) {
            ViewBindingAdapter.setVisible(this.tertiaryRoundLayout, stateHolderIsSettingsReadyGet);
            ViewBindingAdapter.setVisible(this.secondaryRoundLayout, stateHolderIsSettingsReadyGet);
            ViewBindingAdapter.setVisible(this.faceNoneBinding.getRoot(), stateHolderIsSettingsReadyNot);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // faceContainer follows isPowerOn directly, so it is visible only while powered on.
            ViewBindingAdapter.setVisible(this.faceContainer, stateHolderIsPowerOnGet);
        }
        // The SD-card pair here, and the connection and network pairs below, are each driven by
        // one value and its negation, so exactly one view of each pair is visible.
        if ((dirtyFlags & 0x308L) != 0L) {
            ViewBindingAdapter.setVisible(this.mboundView10, stateHolderIsSdCardInsertedNot);
            ViewBindingAdapter.setVisible(this.rvFamiliarFace, stateHolderIsSdCardInsertedGet);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            ViewBindingAdapter.setVisible(this.mboundView11, stateHolderIsConnectedNot);
            ViewBindingAdapter.setVisible(this.mboundView2, stateHolderIsConnectedGet);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            ViewBindingAdapter.setVisible(this.mboundView6, stateHolderIsNetworkAvailableNot);
            ViewBindingAdapter.setVisible(this.rvStrangeFace, stateHolderIsNetworkAvailableGet);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // Each label is written only when its own bit, a holder change or a full refresh is
            // set, so an unrelated field change leaves the text untouched.
            TextViewBindingAdapter.setText(this.labelNine, stateHolderFirmwareVersionGet);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            TextViewBindingAdapter.setText(this.labelThree, stateHolderDeviceNameGet);
        }
        // Only invalidateAll sets 0x200, so the included binding's text is set from
        // R.string.no_strange_faces on the first pass and after each full refresh, never on a
        // field change.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.faceNoneBinding.setText(this.getRoot().getResources().getString(R.string.no_strange_faces));
        }
        // Called on every pass, even when no bit above matched, so the included binding's own
        // pending changes are flushed together with this binding's.
        executeBindingsOn(this.faceNoneBinding);
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included binding still has
     * pending bindings, so the two are seen as one unit.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (faceNoneBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns instead of ORing, which drops any other pending bits; nothing is lost, because 0x200
     * is in every mask and forces a full re-read. The included binding is invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x200L;
        }
        faceNoneBinding.invalidateAll();
        // rebind binding
        super.requestRebind();
    }
    /**
     * For local field id n with savedReadState 0, ORs bit 1 << n into dirtyFlags and returns true;
     * for example, id 5 gives 0x20 and id 4 gives 0x10 for the included binding. A nonzero
     * savedReadState or an unknown id leaves the flags alone and returns false. The casts only
     * check the argument's type; the cast values are not used.
     */
    @Override
    public final boolean q(int localFieldId, int savedReadState, Object obj) {
        switch (localFieldId) {

            case 4 :
                ViewFaceNoneBinding faceNoneBindingPendingLocalFieldId = (ViewFaceNoneBinding) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x10L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 0 :
                State stateHolderIsPowerOnPendingLocalFieldId = (State) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x1L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 1 :
                State stateHolderFirmwareVersionPendingLocalFieldId = (State) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x2L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 2 :
                State stateHolderIsConnectedPendingLocalFieldId = (State) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x4L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 3 :
                State stateHolderIsSdCardInsertedPendingLocalFieldId = (State) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x8L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 5 :
                State stateHolderIsNetworkAvailablePendingLocalFieldId = (State) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x20L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 6 :
                State stateHolderIsSettingsReadyPendingLocalFieldId = (State) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x40L;
                    }
                    return true;
                } else {
                    return false;
                }
            case 7 :
                State stateHolderDeviceNamePendingLocalFieldId = (State) obj;
                if (savedReadState == 0 ) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x80L;
                    }
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * Only variable id 28 is accepted, routed through setStateHolder, where a value of another
     * type throws ClassCastException; any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean varSet = true;
        if (28 == variableId) {
            setStateHolder((DeviceSettingsStateHolder) variableValue);
        } else {
            varSet = false;
        }
        return varSet;
    }

}
