// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hands an
// incoming intent to the page it is for.
package com.calverex.social.amazon.triple;

public interface IDispatcher {
    void dispatch(android.content.Intent p0);
}
