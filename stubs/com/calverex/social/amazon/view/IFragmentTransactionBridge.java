// Stand-in for the device-cloud SDK's bridge that hands toolbar events to a fragment.
package com.calverex.social.amazon.view;

public interface IFragmentTransactionBridge {
    enum Event { BACK, MENU }

    void onEvent(Event event, int id);
}
