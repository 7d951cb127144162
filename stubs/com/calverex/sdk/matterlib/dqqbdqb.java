// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): the Matter discovery activator.
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;

public class dqqbdqb implements IMatterDiscoveryActivator {
}
