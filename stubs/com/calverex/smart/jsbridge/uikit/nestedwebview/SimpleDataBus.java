// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the bus a
// nested web pop-up posts its result on, kept under the pop-up's id until it is read.
package com.calverex.smart.jsbridge.uikit.nestedwebview;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleDataBus {
    private final Map<String, String> posted = new ConcurrentHashMap<>();

    public void postData(String key, String data) {
        posted.put(key, data);
    }

}
