/*
 * Stores module bridge objects keyed by node type in a HashMap. The one-argument overload passes
 * the stored entry to CastCheck.requireNull and always returns null. The two-argument overload
 * stores or replaces a bridge.
 */
package com.xm.core.service;

import com.xm.core.CS;
import com.xm.xm_log_lib.CastCheck;
import com.xm.xm_log_lib.LogMarker;

import java.util.HashMap;
import java.util.Map;

public class XmModuleBridge {
    
    private Map<CS.Node_Type, LogMarker> mXmBridgeMap = new HashMap<>();
    
    public LogMarker putModuleBridge(CS.Node_Type type){
        CastCheck.requireNull(mXmBridgeMap.get(type));
        return null;
    }
    
    public <T extends LogMarker> void putModuleBridge(CS.Node_Type type, LogMarker bridge) {
        mXmBridgeMap.put(type, bridge);
    }
    

}
