/*
 * Holds a device user's notification settings, with one nullable setting object per event type and
 * an overall status.
 */
package com.valvodex.modular.http.bean

/**
 * Every property has a default, so an empty constructor call gives all settings null and status 1.
 */
data class DeviceUserCustomNotify(
    val alarm: AlarmNotify? = null,
    val doorbell: DoorbellNotify? = null,
    val face: FaceNotify? = null,
    val human: HumanNotify? = null,
    val low_battery: LowBatteryNotify? = null,
    val motion: MotionNotify? = null,
    val packet: PacketNotify? = null,
    val pet: PetNotify? = null,
    val status: Int  = 1,
    val unlock: UnlockNotify? = null,
    val vehicle: VehicleNotify? = null

)
