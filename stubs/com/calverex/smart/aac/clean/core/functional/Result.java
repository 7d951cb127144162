// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.aac.clean.core.functional;

public interface Result<T, U> {
}
