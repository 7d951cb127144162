// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.scene.core.enumerate;

/** Whose fact a rule reads: a device's data point or the weather. */
public enum ExprType {
    DEVICE,
    WEATHER
}
