// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the page that
// lets its fragment hear the toolbar's events.
package com.calverex.social.amazon.view;

public interface IActivityTransactionBridge {
    void setFragmentTransactionBridge(IFragmentTransactionBridge p0);
}
