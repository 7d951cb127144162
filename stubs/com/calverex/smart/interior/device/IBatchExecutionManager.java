// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the device
// plug-in's batch execution of dps on several devices. The device plug-in stand-in has none.
package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.bean.BatchExecutionDps;
import java.util.List;

public interface IBatchExecutionManager {
    void startBatchExecution(List<BatchExecutionDps> batchExecutionDpsList, int retryCount);
}
