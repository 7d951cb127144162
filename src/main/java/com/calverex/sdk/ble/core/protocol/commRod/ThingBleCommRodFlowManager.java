/*
 * Process-wide registry that hands out one CommFlow per device uuid. The first request builds a
 * CommRodFlow from the builder, and later requests get the cached one until removeFlow drops it.
 * Builders lacking connect options, params, a uuid or an address get null.
 */
package com.calverex.sdk.ble.core.protocol.commRod;

import android.text.TextUtils;

import com.calverex.sdk.ble.core.protocol.entity.ConnectOpt;
import com.calverex.sdk.ble.core.protocol.entity.ConnectParam;
import com.calverex.sdk.bluetooth.ConnectBuilder;
import com.calverex.sdk.bluetooth.CommRodFlow;
import com.calverex.sdk.bluetooth.CommFlow;
import com.calverex.smart.android.common.utils.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ThingBleCommRodFlowManager {

  INSTANCE;

  private static final String TAG = "ThingBleCommRodFlowManager";

  private final Map<String, CommFlow> flowMap = new ConcurrentHashMap<>(4);


  /**
   * Returns false, so that obtain yields null, when the builder, its options or its params are
   * null, or when the uuid or the address is empty.
   */
  private boolean checkParamsValid(ConnectBuilder builder) {
    if (builder == null) {
      L.e(TAG, "the builder is null");
      return false;
    }
    ConnectOpt opt = builder.getConnectOpt();
    ConnectParam params = builder.getConnectParam();
    if (opt == null || params == null) {
      return false;
    }
    if (TextUtils.isEmpty(params.uuid)) {
      return false;
    }
    if (TextUtils.isEmpty(opt.getAddress())) {
      return false;
    }

    return true;
  }

  public CommFlow obtain(ConnectBuilder builder) {
    if (!checkParamsValid(builder)) {
      L.e(TAG, "checkParamsValid error!");
      return null;
    }

    ConnectParam params = builder.getConnectParam();
    // The lock makes lookup and insert one step, so concurrent callers with the same uuid share
    // one flow. A cached flow is returned even when this builder differs from the one it was built
    // from.
    synchronized (flowMap) {
      CommFlow commFlow = flowMap.get(params.uuid);
      if (commFlow == null) {
        commFlow = new CommRodFlow(builder);
        flowMap.put(params.uuid, commFlow);
      }

      return commFlow;
    }
  }

  public void removeFlow(String uuid) {
    // Runs outside the lock, and the concurrent map keeps it consistent; the next obtain for this
    // uuid builds a fresh flow.
    flowMap.remove(uuid);
  }

}
