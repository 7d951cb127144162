/*
 * Binds one TuyaDeviceListItem to a device-list row and keeps the row's views in step with the
 * item's observables. Each observable has its own bit in dirtyFlags, and e() writes only the views
 * whose bits are set. Changes arrive through q, which picks an onChange handler by local field id,
 * and that handler ORs in one low bit. setDeviceListItem adds 0x4000 and n() sets 0x8000, and
 * every view block in e() also tests both bits, so a new item or a full rebind refreshes the whole
 * row. e() takes and clears the flags under the object lock, re-registers each observable it reads
 * under the id q expects, works out the online, offline, upgrading and signal visibilities, and
 * then writes the views.
 */
package com.valvodex.home.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter
import com.valvodex.modular.widget.BatteryViewGroup
import com.valvodex.modular.widget.RoundConstraintLayout
import com.calverex.sdk.log.R

/**
 * os is the view array filled by mapBindings. Each fixed index picks a child view and casts it to
 * the type the base class expects, so an index that points at a view of another type makes
 * construction fail with ClassCastException.
 */
class ItemTuyaHomeDeviceListBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemTuyaHomeDeviceListBinding(
    component, view, os[9] as BatteryViewGroup, os[11] as RoundConstraintLayout, os[5] as RoundConstraintLayout, os[12] as ImageView, os[4] as ImageView, os[14] as ImageView, os[8] as ImageView, os[3] as ImageView, os[15] as ImageView, os[10] as TextView, os[2] as TextView, os[13] as TextView, os[6] as TextView
) {
    /**
     * Pending-work bit set. Bits 0x1 to 0x2000 stand for the observables at local ids 0 to 13,
     * 0x4000 means a new item and 0x8000 means a full rebind. Bits above 0xffff are only set on
     * e()'s local copy to record its branch choices. The field starts at -1 with all bits set and
     * is only read or written under synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Set from os[1] in init, because the base constructor takes no parameter for this view.
     */
    @JvmField
    val imageView: ImageView
    /**
     * Set from os[7] in init, for the same reason as imageView.
     */
    @JvmField
    val contentLayout: ConstraintLayout

    /**
     * Maps up to 18 views, indices 0 to 17, from the root. The private constructor's init block
     * runs before this body, so n() runs only after every tag has been cleared and both fields
     * have been set.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 18, null, ViewIndexMap)
    ) {
        n()
    }

    /**
     * Clears the tag on each view this binding writes to. It then stores this binding on the root
     * under R.id.dataBinding, the key used to look up a binding from its view.
     */
    init {
        batteryViewGroup.setTag(null)
        deviceLayout.setTag(null)
        statusLayout.setTag(null)
        deviceIcon.setTag(null)
        signalIcon.setTag(null)
        batteryIcon.setTag(null)
        onlineIcon.setTag(null)
        arrowIcon.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        imageView = os[1] as ImageView
        imageView.setTag(null)
        contentLayout = os[7] as ConstraintLayout
        contentLayout.setTag(null)
        nameText.setTag(null)
        statusText.setTag(null)
        valueText.setTag(null)
        unitText.setTag(null)
        view.setTag(R.id.dataBinding, this)
    }

    /**
     * Reports whether any bit is pending, reading under the lock so writes from the onChange
     * handlers are seen. Right after construction it returns true, because n() has left 0x8000
     * set.
     */
    override fun l(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns instead of ORing. Any earlier per-field bits are dropped, but 0x8000 alone is
     * enough, since every view block in e() tests it, and s() is called afterwards.
     */
    override fun n() {
        synchronized(this) {
            dirtyFlags = 0x8000L
        }
        s()
    }

    /**
     * Uses localFieldId to pick a handler. Each id matches the index e() passes to
     * updateRegistration for that observable, from 0 for showSignalIcon to 13 for statusIcon. An
     * unknown id returns false and marks nothing. Example: showOfflineBar changes, so q(1, 0, obs)
     * runs and dirtyFlags gains 0x2; the next e() then only enters the 0xc002 blocks and updates
     * statusLayout.
     */
    override fun q(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeDeviceListItemShowSignalIcon(observable as ObservableBoolean?, fieldId)
            }

            1 -> {
                return onChangeDeviceListItemShowOfflineBar(observable as ObservableBoolean?, fieldId)
            }

            2 -> {
                return onChangeDeviceListItemStatusTextRes(observable as ObservableInt?, fieldId)
            }

            3 -> {
                return onChangeDeviceListItemProgress(observable as ObservableInt?, fieldId)
            }

            4 -> {
                return onChangeDeviceListItemHasDps145(observable as ObservableBoolean?, fieldId)
            }

            5 -> {
                return onChangeDeviceListItemProgressText(observable as ObservableField<*>?, fieldId)
            }

            6 -> {
                return onChangeDeviceListItemIsOnline(observable as ObservableBoolean?, fieldId)
            }

            7 -> {
                return onChangeDeviceListItemIconRes(observable as ObservableInt?, fieldId)
            }

            8 -> {
                return onChangeDeviceListItemName(observable as ObservableField<*>?, fieldId)
            }

            9 -> {
                return onChangeDeviceListItemProgressLow(observable as ObservableBoolean?, fieldId)
            }

            10 -> {
                return onChangeDeviceListItemIsUpgrading(observable as ObservableBoolean?, fieldId)
            }

            11 -> {
                return onChangeDeviceListItemDps146Value(observable as ObservableInt?, fieldId)
            }

            12 -> {
                return onChangeDeviceListItemWifiHintRes(observable as ObservableInt?, fieldId)
            }

            13 -> {
                return onChangeDeviceListItemStatusIcon(observable as ObservableInt?, fieldId)
            }
        }
        return false
    }
    /**
     * Every handler below follows the same pattern. Only fieldId 0 counts as a change: it ORs in
     * that observable's single bit under the lock and returns true. Any other fieldId returns
     * false and leaves the flags alone. The observable argument is never read, and the bit doubles
     * from one handler to the next, from 0x1 up to 0x2000.
     */
    private fun onChangeDeviceListItemShowSignalIcon(deviceListItemShowSignalIcon: ObservableBoolean?,
                                                     fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemShowOfflineBar(deviceListItemShowOfflineBar: ObservableBoolean?,
                                                     fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemStatusTextRes(deviceListItemStatusTextRes: ObservableInt?,
                                                    fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemProgress(deviceListItemProgress: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemHasDps145(deviceListItemHasDps145: ObservableBoolean?,
                                                fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemProgressText(deviceListItemProgressText: ObservableField<*>?,
                                                   fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * 0x40 falls inside the 0xc440 mask, so an isOnline change recomputes every online, offline
     * and signal visibility as well as contentLayout.
     */
    private fun onChangeDeviceListItemIsOnline(deviceListItemIsOnline: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemIconRes(deviceListItemIconRes: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemName(deviceListItemName: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemProgressLow(deviceListItemProgressLow: ObservableBoolean?,
                                                  fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * 0x400 falls inside both 0xc400 and 0xc440, so an upgrading change refreshes onlineIcon and
     * the three derived visibilities.
     */
    private fun onChangeDeviceListItemIsUpgrading(deviceListItemIsUpgrading: ObservableBoolean?,
                                                  fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemDps146Value(deviceListItemDps146Value: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    /**
     * 0x1000 is tested through 0xd000 and the next handler's 0x2000 through 0xe000. Each mask is
     * 0xc000 plus that one field bit.
     */
    private fun onChangeDeviceListItemWifiHintRes(deviceListItemWifiHintRes: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    private fun onChangeDeviceListItemStatusIcon(deviceListItemStatusIcon: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }


    /**
     * Accepts only variable id 16 and passes it to setDeviceListItem. Any other id returns false
     * so the caller learns the variable was not taken. A null value is passed through as well.
     */
    override fun z(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (16 == variableId) {
            setDeviceListItem(value as TuyaDeviceListItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * After storing the item it ORs in 0x4000, which every block in e() tests, so all views are
     * read again from the new item. notifyPropertyChanged(16) then tells this binding's listeners,
     * and only after that is s() called.
     */
    override fun setDeviceListItem(DeviceListItem: TuyaDeviceListItem?) {
        this.deviceListItem = DeviceListItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4000L
        }
        notifyPropertyChanged(16)
        s()
    }

    override fun e() {
        // Takes and zeroes the flags in one locked step. A change that lands while e() runs sets
        // fresh bits for a later pass instead of being wiped by this one. The local copy then
        // gains high bits that only steer the branches below.
        var dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0
            flags
        }
        // Read once. When it is null every load below is null too, so booleans fall back to false,
        // ints to 0 and strings to null.
        val deviceListItem: TuyaDeviceListItem? = this.deviceListItem
        var deviceListItemShowSignalIcon = false
        var deviceListItemShowOfflineBar = false
        var deviceListItemStatusTextRes = 0
        var deviceListItemProgress = 0
        var deviceListItemSignalSupported = false
        var deviceListItemIsOnline = false
        var deviceListItemIsOffline = false
        var deviceListItemHasDps145 = false
        var deviceListItemProgressText: String? = null
        var deviceListItemIconRes = 0
        var deviceListItemName: String? = null
        var colorFromResource = 0
        var deviceListItemIsUpgradingLoad: ObservableBoolean? = null
        var deviceListItemIsUpgrading = false
        var deviceListItemNotUpgrading = false
        var viewVisibleOrGone = 0
        var deviceListItemDps146Value = 0
        var deviceListItemWifiHintRes = 0
        var deviceListItemStatusIcon = 0

        // When no low bit is set, all reads are skipped. The writes further down test the same
        // bits, so they are skipped as well.
        if (dirtyFlags and 0xffffL != 0L) {
            // Each block tests its own bit plus 0xc000. updateRegistration with the block's id
            // points that listener at the current item's observable, so after a new item is set,
            // changes come back to q from the new item's fields.
            if (dirtyFlags and 0xc001L != 0L) {
                val deviceListItemShowSignalIconLoad = deviceListItem?.showSignalIcon
                updateRegistration(0, deviceListItemShowSignalIconLoad)

                deviceListItemShowSignalIcon = deviceListItemShowSignalIconLoad?.get() ?: false
            }
            if (dirtyFlags and 0xc002L != 0L) {
                val deviceListItemShowOfflineBarLoad = deviceListItem?.showOfflineBar
                updateRegistration(1, deviceListItemShowOfflineBarLoad)

                deviceListItemShowOfflineBar = deviceListItemShowOfflineBarLoad?.get() ?: false
            }
            if (dirtyFlags and 0xc004L != 0L) {
                val deviceListItemStatusTextResLoad = deviceListItem?.statusTextRes
                updateRegistration(2, deviceListItemStatusTextResLoad)

                deviceListItemStatusTextRes = deviceListItemStatusTextResLoad?.get() ?: 0
            }
            if (dirtyFlags and 0xc008L != 0L) {
                val deviceListItemProgressLoad = deviceListItem?.progress
                updateRegistration(3, deviceListItemProgressLoad)

                deviceListItemProgress = deviceListItemProgressLoad?.get() ?: 0
            }
            // isOnline and isUpgrading, bits 0x40 and 0x400, both lead into this block.
            // signalSupported is a plain property read without registration, so a change to it
            // shows only when one of these bits or 0xc000 is set.
            if (dirtyFlags and 0xc440L != 0L) {
                deviceListItemSignalSupported = deviceListItem?.signalSupported ?: false
                val deviceListItemIsOnlineLoad = deviceListItem?.isOnline
                updateRegistration(6, deviceListItemIsOnlineLoad)

                if (dirtyFlags and 0xc440L != 0L) {
                    dirtyFlags = if (deviceListItemSignalSupported) {
                        dirtyFlags or 0x80000000L
                    } else {
                        dirtyFlags or 0x40000000L
                    }
                }
                deviceListItemIsOnline = deviceListItemIsOnlineLoad?.get() ?: false
                if (dirtyFlags and 0xc440L != 0L) {
                    dirtyFlags = if (deviceListItemIsOnline) {
                        dirtyFlags or 0x200000000L
                    } else {
                        dirtyFlags or 0x100000000L
                    }
                }
                // isOffline is the plain negation of isOnline, so exactly one of 0x200000000 and
                // 0x200000 ends up set. That makes the upgrading re-read further down run whenever
                // this block ran.
                deviceListItemIsOffline = !deviceListItemIsOnline
                if (dirtyFlags and 0xc440L != 0L) {
                    dirtyFlags = if (deviceListItemIsOffline) {
                        dirtyFlags or 0x200000L
                    } else {
                        dirtyFlags or 0x100000L
                    }
                }
            }
            if (dirtyFlags and 0xc010L != 0L) {
                val deviceListItemHasDps145Load = deviceListItem?.hasDps145
                updateRegistration(4, deviceListItemHasDps145Load)

                deviceListItemHasDps145 = deviceListItemHasDps145Load?.get() ?: false
            }
            if (dirtyFlags and 0xc020L != 0L) {
                val deviceListItemProgressTextLoad = deviceListItem?.progressText
                updateRegistration(5, deviceListItemProgressTextLoad)

                deviceListItemProgressText = deviceListItemProgressTextLoad?.get()
            }
            if (dirtyFlags and 0xc080L != 0L) {
                val deviceListItemIconResLoad = deviceListItem?.iconRes
                updateRegistration(7, deviceListItemIconResLoad)

                deviceListItemIconRes = deviceListItemIconResLoad?.get() ?: 0
            }
            if (dirtyFlags and 0xc100L != 0L) {
                val deviceListItemNameLoad = deviceListItem?.name
                updateRegistration(8, deviceListItemNameLoad)

                deviceListItemName = deviceListItemNameLoad?.get()
            }
            if (dirtyFlags and 0xc200L != 0L) {
                val deviceListItemProgressLowLoad = deviceListItem?.progressLow
                updateRegistration(9, deviceListItemProgressLowLoad)

                val deviceListItemProgressLow = deviceListItemProgressLowLoad?.get() ?: false

                if (dirtyFlags and 0xc200L != 0L) {
                    dirtyFlags = if (deviceListItemProgressLow) {
                        dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags or 0x40000L
                    }
                }

                // nameText gets the warning colour when progressLow is true and the normal colour
                // otherwise, which includes a null item or a null observable.
                colorFromResource = if (deviceListItemProgressLow) {
                    ViewDataBinding.j(R.color.text_warning, nameText)
                } else {
                    ViewDataBinding.j(R.color.text_normal, nameText)
                }
            }
            if (dirtyFlags and 0xc400L != 0L) {
                // Stored in the outer var because the later online/offline and signal steps reuse
                // the same observable.
                deviceListItemIsUpgradingLoad = deviceListItem?.isUpgrading
                updateRegistration(10, deviceListItemIsUpgradingLoad)

                deviceListItemIsUpgrading = deviceListItemIsUpgradingLoad?.get() ?: false
                deviceListItemNotUpgrading = !deviceListItemIsUpgrading
                if (dirtyFlags and 0xc400L != 0L) {
                    dirtyFlags = if (deviceListItemNotUpgrading) {
                        dirtyFlags or 0x2000000L
                    } else {
                        dirtyFlags or 0x1000000L
                    }
                }
                // onlineIcon shows only while the item is not upgrading. Example: isUpgrading true
                // gives GONE, and a null observable gives VISIBLE.
                viewVisibleOrGone = if (deviceListItemNotUpgrading) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0xc800L != 0L) {
                val deviceListItemDps146ValueLoad = deviceListItem?.dps146Value
                updateRegistration(11, deviceListItemDps146ValueLoad)

                deviceListItemDps146Value = deviceListItemDps146ValueLoad?.get() ?: 0
            }
            if (dirtyFlags and 0xd000L != 0L) {
                val deviceListItemWifiHintResLoad = deviceListItem?.wifiHintRes
                updateRegistration(12, deviceListItemWifiHintResLoad)

                deviceListItemWifiHintRes = deviceListItemWifiHintResLoad?.get() ?: 0
            }
            if (dirtyFlags and 0xe000L != 0L) {
                val deviceListItemStatusIconLoad = deviceListItem?.statusIcon
                updateRegistration(13, deviceListItemStatusIconLoad)

                deviceListItemStatusIcon = deviceListItemStatusIconLoad?.get() ?: 0
            }
        }

        // Example: signalSupported true and online true sets 0x8000000, which starts the extra
        // upgrading read further down. If either is false, 0x4000000 is set instead.
        var signalSupportedAndOnline = false
        if (dirtyFlags and 0xc440L != 0L) {
            signalSupportedAndOnline = deviceListItemSignalSupported && deviceListItemIsOnline
            if (dirtyFlags and 0xc440L != 0L) {
                dirtyFlags = if (signalSupportedAndOnline) {
                    dirtyFlags or 0x8000000L
                } else {
                    dirtyFlags or 0x4000000L
                }
            }
        }
        // The online/offline visibilities also depend on the upgrading state, so read it here as well
        if (dirtyFlags and 0x200200000L != 0L) {
            if (deviceListItem != null) {
                deviceListItemIsUpgradingLoad = deviceListItem.isUpgrading
            }
            updateRegistration(10, deviceListItemIsUpgradingLoad)
            // When the item or its isUpgrading is null, the value read earlier is kept, which is
            // false if nothing was read.
            deviceListItemIsUpgrading = deviceListItemIsUpgradingLoad?.get() ?: deviceListItemIsUpgrading
            deviceListItemNotUpgrading = !deviceListItemIsUpgrading
            if (dirtyFlags and 0xc400L != 0L) {
                dirtyFlags = if (deviceListItemNotUpgrading) {
                    dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags or 0x1000000L
                }
            }
        }
        var offlineVisibility = 0
        var onlineVisibility = 0
        if (dirtyFlags and 0xc440L != 0L) {
            // Example: online with no upgrade gives onlineVisibility VISIBLE and offlineVisibility
            // GONE. Offline with no upgrade gives the reverse, and upgrading gives GONE for both.
            // Outside this mask both stay 0, but they are not written because the view block uses
            // the same mask.
            val offlineAndNotUpgrading = deviceListItemIsOffline && deviceListItemNotUpgrading
            val onlineAndNotUpgrading = deviceListItemIsOnline && deviceListItemNotUpgrading
            if (dirtyFlags and 0xc440L != 0L) {
                dirtyFlags = if (offlineAndNotUpgrading) {
                    dirtyFlags or 0x20000L
                } else {
                    dirtyFlags or 0x10000L
                }
            }
            if (dirtyFlags and 0xc440L != 0L) {
                dirtyFlags = if (onlineAndNotUpgrading) {
                    dirtyFlags or 0x20000000L
                } else {
                    dirtyFlags or 0x10000000L
                }
            }
            offlineVisibility = if (offlineAndNotUpgrading) View.VISIBLE else View.GONE
            onlineVisibility = if (onlineAndNotUpgrading) View.VISIBLE else View.GONE
        }
        // Runs only when signal is supported and the device is online. It refreshes notUpgrading
        // from the current observable before the signal step.
        if (dirtyFlags and 0x8000000L != 0L) {
            if (deviceListItem != null) {
                deviceListItemIsUpgradingLoad = deviceListItem.isUpgrading
            }
            updateRegistration(10, deviceListItemIsUpgradingLoad)
            deviceListItemNotUpgrading = !(deviceListItemIsUpgradingLoad?.get() ?: deviceListItemIsUpgrading)
            if (dirtyFlags and 0xc400L != 0L) {
                dirtyFlags = if (deviceListItemNotUpgrading) {
                    dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags or 0x1000000L
                }
            }
        }
        var signalVisibility = 0
        // notUpgrading is reused as the combined flag and is cleared when signal is unsupported or
        // the device is offline. signalVisibility is therefore VISIBLE only for a supported,
        // online device that is not upgrading. Example: supported, online and upgrading gives
        // GONE.
        if (dirtyFlags and 0xc440L != 0L) {
            if (!signalSupportedAndOnline) {
                deviceListItemNotUpgrading = false
            }
            if (dirtyFlags and 0xc440L != 0L) {
                dirtyFlags = if (deviceListItemNotUpgrading) {
                    dirtyFlags or 0x800000L
                } else {
                    dirtyFlags or 0x400000L
                }
            }
            signalVisibility = if (deviceListItemNotUpgrading) View.VISIBLE else View.GONE
        }

        // Each write below is guarded by a mask whose bits all trigger the read that produced its
        // value. A view is therefore never handed a default that was not computed in this pass.
        if (dirtyFlags and 0xc008L != 0L) {
            batteryViewGroup.setBatteryPercentage(deviceListItemProgress)
        }
        if (dirtyFlags and 0xc800L != 0L) {
            batteryViewGroup.setIsCharging(deviceListItemDps146Value)
        }
        if (dirtyFlags and 0xc010L != 0L) {
            // hasDps145 shows or hides the battery group and nameText together.
            ViewBindingAdapter.setVisible(batteryViewGroup, deviceListItemHasDps145)
            ViewBindingAdapter.setVisible(nameText, deviceListItemHasDps145)
        }
        if (dirtyFlags and 0xc001L != 0L) {
            ViewBindingAdapter.setVisible(deviceLayout, deviceListItemShowSignalIcon)
        }
        if (dirtyFlags and 0xc002L != 0L) {
            ViewBindingAdapter.setVisible(statusLayout, deviceListItemShowOfflineBar)
        }
        if (dirtyFlags and 0xe000L != 0L) {
            ImageViewBindingAdapter.setImageResource(deviceIcon, deviceListItemStatusIcon)
        }
        // signalIcon and imageView share onlineVisibility, batteryIcon follows the offline value
        // and arrowIcon the signal value.
        if (dirtyFlags and 0xc440L != 0L) {
            signalIcon.setVisibility(onlineVisibility)
            batteryIcon.setVisibility(offlineVisibility)
            arrowIcon.setVisibility(signalVisibility)
            imageView.setVisibility(onlineVisibility)
        }
        if (dirtyFlags and 0xc080L != 0L) {
            ImageViewBindingAdapter.setImageResource(onlineIcon, deviceListItemIconRes)
        }
        if (dirtyFlags and 0xc400L != 0L) {
            onlineIcon.setVisibility(viewVisibleOrGone)
        }
        // contentLayout follows isOnline directly, without the upgrading condition.
        if (dirtyFlags and 0xc040L != 0L) {
            ViewBindingAdapter.setVisible(contentLayout, deviceListItemIsOnline)
        }
        if (dirtyFlags and 0xc020L != 0L) {
            // nameText shows progressText, and statusText below shows name. nameText's colour is
            // set separately under the 0xc200 mask.
            TextViewBindingAdapter.c(nameText, deviceListItemProgressText)
        }
        if (dirtyFlags and 0xc200L != 0L) {
            nameText.setTextColor(colorFromResource)
        }
        if (dirtyFlags and 0xc100L != 0L) {
            TextViewBindingAdapter.c(statusText, deviceListItemName)
        }
        // valueText and unitText take Int values through setText(Int), so statusTextRes and
        // wifiHintRes are used as string resource ids.
        if (dirtyFlags and 0xc004L != 0L) {
            valueText.setText(deviceListItemStatusTextRes)
        }
        if (dirtyFlags and 0xd000L != 0L) {
            unitText.setText(deviceListItemWifiHintRes)
        }
    }

    /**
     * Maps three layout ids to indices in the array that mapBindings fills: 15, 16 and 17. The
     * constructor reads index 15 as an ImageView, and 17 is the highest index, which the array
     * size of 18 covers.
     */
    companion object {
        @JvmField
        val ViewIndexMap = SparseIntArray()

        init {
            ViewIndexMap.put(R.id.iv_device_image, 15)
            ViewIndexMap.put(R.id.iv_more, 16)
            ViewIndexMap.put(R.id.value_text, 17)
        }
    }
}
