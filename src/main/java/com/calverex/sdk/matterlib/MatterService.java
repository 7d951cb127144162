/*
 * A single shared object drives Matter commissioning through a ChipDeviceController and relays the
 * controller's completion events to one registered MatterCommissioningListener.
 * getMainDeviceController must run first, to fetch the controller and install this object as its
 * completion listener. Until then, registerListener, the PASE connection methods,
 * pairDeviceWithAddress and commissionDevice report 3028. The connection and pairing methods
 * record progress in ActivatorStatus.currentStatus, and exceptions become listener errors with
 * codes 3011, 3013 or 3005. The attestation delegate decides whether commissioning continues after
 * device attestation.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.AttestationInfo;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.DeviceAttestationDelegate;
import chip.devicecontroller.NetworkCredentials;

import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;

/**
 * @description matter配网
 */
public class MatterService implements ChipDeviceController.CompletionListener {

    public static final String TAG = "thing_matter MatterService";
    /**
     * Only one listener at a time: registerListener replaces it and clearListener drops it, after
     * which events are only logged.
     */
    public MatterCommissioningListener listener;
    /**
     * Set only by getMainDeviceController; it stays null if all of that method's attempts fail.
     */
    public ChipDeviceController controller;


    /**
     * Holder idiom: JVM class initialization creates the instance once, when getInstance first
     * touches this class.
     */
    public static class SingletonHolder {
        public static final MatterService INSTANCE = new MatterService();
    }

    public static MatterService getInstance() {
        return MatterService.SingletonHolder.INSTANCE;
    }

    /**
     * Does nothing when no listener is registered at callback time, so in that case commissioning
     * is neither continued nor failed from here. Success continues with true on the main thread;
     * failure is handled on a ThingExecutor task.
     */
    public DeviceAttestationDelegate attestationDelegate = new DeviceAttestationDelegate() {
        @Override
        public void onDeviceAttestationCompleted(long devicePtr, AttestationInfo info, int errorCode) {
            if (listener != null) {
                if (errorCode != 0) {
                    L.w(TAG, "device attestation failed: errorCode=" + errorCode);
                    // Captured so that a clearListener call made before the task runs still leaves
                    // the failure routed to the listener present at callback time.
                    final MatterCommissioningListener currentListener = listener;
                    ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
                        @Override
                        public void run() {
                            // With certified mode and attestation checking both on, commissioning
                            // continues with false, so the failure is not ignored. Otherwise the
                            // listener decides, receiving 0L as its first argument.
                            if (CertifiedUtil.isCertifiedMode() && CertifiedUtil.isAttestationCheckEnabled()) {
                                controller.continueCommissioning(devicePtr, false);
                            } else {
                                currentListener.onDeviceAttestationFailed(0L, devicePtr, errorCode);
                            }
                        }
                    });
                } else {
                    L.i(TAG, "device attestation success");
                    MainThreadPoster.INSTANCE.post(new Runnable() {
                        @Override
                        public void run() {
                            controller.continueCommissioning(devicePtr, true);
                        }
                    });
                }

            }
        }
    };

    /**
     * Counts failed getController attempts in getMainDeviceController. It is reset on success
     * and once the attempts run out.
     */
    public volatile int retryCount = 0;
    /**
     * Volatile, so a value changed from another thread is seen by the next getMainDeviceController
     * call.
     */
    public volatile int maxRetryCount = 3;

    public void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * The controller check runs before the new listener is stored, so a 3028 error here goes to
     * the previously registered listener, if any, not to the one being registered. The delegate is
     * attached again on every call.
     */
    public void registerListener(MatterCommissioningListener listener) {
        if (controller != null) {
            controller.setDeviceAttestationDelegate(600, attestationDelegate);
        } else {
            notifyError("3028", "Device controller uninitialized.");
        }
        this.listener = listener;
    }

    /**
     * Sets PASE_STATUS before checking the controller, so the status changes even when 3028 is
     * reported. An exception from the vendor id update or from the PASE call becomes error 3011
     * with its message.
     */
    public void establishBlePaseConnection(int vendorId, int discriminator, long setupPinCode, long bleHandler) {

        try {
            L.i(TAG, "[BLE]start establish PASE connection device id is: " + setupPinCode + ",vendorId " + vendorId);
            ActivatorStatus.currentStatus = ActivatorStatus.PASE_STATUS;
            L.i(TAG, "[PAIR_MATTER_ ] current status is: " + ActivatorStatus.PASE_STATUS);
            CertifiedUtil.logStep(TAG, "PASE start");
            if (controller != null) {
                controller.updateAdminVendorID(vendorId);
                controller.establishPaseConnection(setupPinCode, discriminator, bleHandler);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Exception e) {
            L.w(TAG, "establishPaseConnection exception" + e.getMessage());
            notifyError("3011", e.getMessage());
        }

    }

    /**
     * Catches Throwable rather than Exception, so Errors also become 3011. The discriminator
     * string is what the controller receives, and it is also the value checked as an IPv6 address
     * below.
     */
    public void establishMdnsPaseConnection(int vendorId, long peerAddrPtr, String discriminator, int setupPinCode, long bleHandler) {
        try {
            L.i(TAG, "[MDNS]start establish PASE connection device id is: " + peerAddrPtr + ",vendorId " + vendorId);
            ActivatorStatus.currentStatus = ActivatorStatus.PASE_STATUS;
            L.i(TAG, "[PAIR_MATTER_ ] current status is: " + ActivatorStatus.PASE_STATUS);
            if (controller != null) {
                controller.updateAdminVendorID(vendorId);
                controller.establishPaseConnection(peerAddrPtr, discriminator, setupPinCode, bleHandler);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }

        } catch (Throwable e) {
            L.w(TAG, "establishPASEConnection: ", e);
            String errorMessage = e.getMessage();
            notifyError("3011", errorMessage);
            // The ping runs only after the error has already been reported; its result is only
            // logged and does not change the outcome.
            if (errorMessage != null && errorMessage.contains("Network is unreachable")) {
                if (NetworkPinger.isIpv6Address(discriminator)) {
                    L.i(TAG, "establishPASEConnection ipv6 address is unreachable, try ping this ip: " + discriminator);
                    boolean ping = NetworkPinger.ping(discriminator);
                    L.i(TAG, "establishPASEConnection ping result : " + ping);
                }
            }
        }
    }

    public void pairDeviceWithAddress(Long nodeId, String hostAddress, int port, int discriminator, long pinCode) {
        try {
            // PAIRING_STATUS is set even when the controller turns out to be null; any Throwable
            // from pairing becomes 3013.
            ActivatorStatus.currentStatus = ActivatorStatus.PAIRING_STATUS;
            L.i(TAG, "[PAIR_MATTER_ ] current activator status is: " + ActivatorStatus.currentStatus);

            if (controller != null) {
                controller.pairDeviceWithAddress(nodeId, hostAddress, port, discriminator, pinCode, null);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Throwable e) {
            L.w(TAG, "pair device address with device attestation exception: ", e);
            notifyError("3013", e.toString());
        }

    }

    /**
     * Does not touch ActivatorStatus. Messages containing 0x00000003 are logged as a duplicate
     * call, but that case and every other exception still report 3005 to the listener.
     */
    public void commissionDevice(NetworkCredentials networkCredentials, long devicePtr) {
        try {
            CertifiedUtil.logStep(TAG, "commissionDevice start");
            L.i(TAG, " start connecting device ... nodeId: " + devicePtr);
            if (controller != null) {
                controller.commissionDevice(devicePtr, null, networkCredentials);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Exception e) {
            L.w(TAG, "commission fail: ", e);
            if (e.toString().contains("0x00000003")) {
                L.w(TAG, "commissionDevice duplicate invoke");
            }
            notifyError("3005", "Device commission failed");
        }
    }

    /**
     * Fetches the controller from FabricManager on each call instead of reading the controller
     * field, so it does not depend on getMainDeviceController having stored one.
     */
    public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
        try {
            L.i(TAG, "continue commissioning " + ignoreAttestationFailure);
            ChipDeviceController controller = FabricManager.getInstance().getController();
            if (controller != null) {
                controller.continueCommissioning(devicePtr, ignoreAttestationFailure);
            } else {
                L.w(TAG, "ChipDeviceController is empty , continue commissioning after attestation failure exception");
                notifyError("3028", "ChipDeviceController is empty!");
            }
        } catch (Exception e) {
            L.w(TAG, "continue commissioning after attestation failure exception: ", e);
            notifyError("3005", "Device commission failed");
        }
    }

    @Override
    public void onCloseBleComplete() {
        L.d(TAG, "onCloseBleComplete");
    }

    /**
     * This and the other relaying callbacks reach the listener only after getMainDeviceController
     * has installed this object on the controller; events arriving while no listener is set are
     * dropped.
     */
    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {
        L.i(TAG, "onCommissioningComplete nodeId: " + nodeId + " errorCode: " + errorCode);
        if (listener != null) {
            listener.onCommissioningComplete(nodeId, errorCode);
        }
    }

    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode) {
        L.i(TAG, "onCommissioningStatusUpdate nodeId: " + nodeId + " stage: " + stage + " errorCode: " + errorCode);
        if (listener != null) {
            listener.onCommissioningStatusUpdate(nodeId, stage, errorCode);
        }
    }

    @Override
    public void onConnectDeviceComplete() {
        L.d(TAG, "onConnectDeviceComplete");
    }

    @Override
    public void onConnectNetworkResponse(long nodeId, int errorCode, String debugText) {
        L.i(TAG, "onConnectNetworkResponse nodeId: " + nodeId + " networkStatus: " + errorCode + " debugText: " + debugText);
        if (listener != null) {
            listener.onConnectNetworkResponse(nodeId, errorCode, debugText);
        }
    }

    /**
     * Controller-level errors share code 3013 with pairing exceptions, with error.toString() as
     * the message.
     */
    @Override
    public void onError(Throwable error) {
        L.i(TAG, "onError " + error);
        notifyError("3013", error.toString());
    }

    @Override
    public void onNotifyChipConnectionClosed() {
        L.d(TAG, "onNotifyChipConnectionClosed");
    }

    @Override
    public void onOpCSRGenerationComplete(byte[] csr) {
        L.d(TAG, "onOpCSRGenerationComplete");
    }

    @Override
    public void onPairingComplete(int errorCode) {
        L.i(TAG, "onPairingComplete " + errorCode);
        if (listener != null) {
            listener.onPairingComplete(errorCode);
        }
    }

    @Override
    public void onPairingDeleted(int code) {
        L.i(TAG, "onPairingDeleted " + code);
    }

    @Override
    public void onReadCommissioningInfo(
            int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        L.i(
                TAG,
                "onReadCommissioningInfo vendorId: "
                        + vendorId
                        + " productId: "
                        + productId
                        + " wifiEndpointId: "
                        + wifiEndpointId
                        + " threadEndpointId: "
                        + threadEndpointId);
        if (listener != null) {
            listener.onReadCommissioningInfo(vendorId, productId, wifiEndpointId, threadEndpointId);
        }
    }

    @Override
    public void onStatusUpdate(int status) {
        L.d(TAG, "onStatusUpdate " + status);
    }

    /**
     * Retries immediately, without delay. With maxRetryCount 3, getController is tried up to four
     * times. Once retryCount passes the limit, it is reset and the call returns, so a later call
     * tries again.
     */
    public void getMainDeviceController() {
        if (retryCount > maxRetryCount) {
            L.w(TAG, "The execute getMainDeviceController three times");
            retryCount = 0;
            return;
        }

        L.w(TAG, "getMainDeviceController");

        // On failure the field is left null, so methods that read it report 3028 afterwards.
        controller = FabricManager.getInstance().getController();
        if (controller != null) {
            // Resetting on success gives the next run of failures a full set of attempts.
            retryCount = 0;
            //初始化事件监听
            controller.setCompletionListener(this);
        } else {
            retryCount++;
            // Recursion depth is bounded because the guard at the top returns once retryCount
            // exceeds maxRetryCount.
            getMainDeviceController();
        }

    }

    /**
     * Errors raised while no listener is registered are discarded here.
     */
    public final void notifyError(String code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}
