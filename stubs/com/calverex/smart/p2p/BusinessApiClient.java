// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the P2P SDK's
// client of the device cloud's API, a Business.
package com.calverex.smart.p2p;

import com.calverex.smart.android.network.Business;

public class BusinessApiClient extends Business {
}
