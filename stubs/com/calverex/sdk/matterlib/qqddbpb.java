// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): the Matter commissioning activator.
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.activator.IMatterActivator;

public class qqddbpb implements IMatterActivator {
}
