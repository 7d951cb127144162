// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a call back
// from the container with any arguments.
package com.calverex.smart.jsbridge.base;

public interface Callback {
    void invoke(Object... args);
}
