// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.service;

public class H5Service {
    public void execute(android.content.Context p0, java.lang.String p1, android.os.Bundle p2) {}
}
