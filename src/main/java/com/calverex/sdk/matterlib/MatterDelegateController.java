/*
 * Wraps ChipDeviceController so that each overridden method first makes one L.d call tagged with
 * LOG_TAG, then calls the same superclass method with the identical arguments and returns its
 * result unchanged. The class keeps no state beyond the constant tag, so behaviour apart from
 * those L.d calls comes entirely from ChipDeviceController. Messages come in two shapes: some give
 * only the method name, others list each argument as "name = [value]". Setup PIN codes are
 * replaced by the literal *** in every message that names them. Byte arrays and other objects are
 * concatenated with their own toString() results. Because the L.d call comes first, a message is
 * produced even when the superclass call then throws.
 */
package com.calverex.sdk.matterlib;

import android.bluetooth.BluetoothGatt;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;
import chip.devicecontroller.DiscoveredDevice;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.InvokeCallback;
import chip.devicecontroller.NetworkCredentials;
import chip.devicecontroller.NetworkLocation;
import chip.devicecontroller.OpenCommissioningCallback;
import chip.devicecontroller.PaseVerifierParams;
import chip.devicecontroller.ReportCallback;
import chip.devicecontroller.ResubscriptionAttemptCallback;
import chip.devicecontroller.SubscriptionEstablishedCallback;
import chip.devicecontroller.UnpairDeviceCallback;
import chip.devicecontroller.WriteAttributesCallback;
import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.InvokeElement;

import com.calverex.smart.android.common.utils.L;

import java.util.List;

/**
 * Logs each controller call before passing it on to {@link ChipDeviceController}.
 */
public class MatterDelegateController extends ChipDeviceController {

    /**
     * First argument of every L.d call in this class, so all of this wrapper's messages share one
     * tag; being public, other code can refer to the same value.
     */
    public static final String LOG_TAG = "matter-ChipDelegateController";

    /**
     * Adds nothing of its own: params goes straight to the ChipDeviceController constructor, so an
     * instance behaves as that controller apart from the L.d calls.
     */
    public MatterDelegateController(ControllerParams params) {
        super(params);
    }

    @Override
    public void cleanSession() {
        // The method takes no arguments, so only its name goes into the message.
        L.d(LOG_TAG, "cleanSession: ");
        super.cleanSession();
    }

    @Override
    public void close() {
        // Runs before super.close(), so the message is issued while the controller is still open.
        L.d(LOG_TAG, "close() called");
        super.close();
    }

    @Override
    public void commissionDevice(long deviceId, NetworkCredentials networkCredentials) {
        // networkCredentials is concatenated, so its toString() text appears in the message; a
        // null value shows as [null] and is still passed on unchanged.
        L.d(LOG_TAG, "commissionDevice() called with: deviceId = [" + deviceId + "], networkCredentials = [" + networkCredentials + "]");
        super.commissionDevice(deviceId, networkCredentials);
    }

    @Override
    public PaseVerifierParams computePaseVerifier(long passcode, long iterations, long setupPinCode, byte[] salt) {
        // None of the four arguments reach the message, so passcode, setupPinCode and salt stay
        // out of it; the verifier from the superclass is returned as is.
        L.d(LOG_TAG, "computePaseVerifier: ");
        return super.computePaseVerifier(passcode, iterations, setupPinCode, salt);
    }

    @Override
    public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
        // For devicePtr 140 and false the message ends "devicePtr = [140],
        // ignoreAttestationFailure = [false]"; the flag is forwarded exactly as given.
        L.d(LOG_TAG, "continueCommissioning() called with: devicePtr = [" + devicePtr + "], ignoreAttestationFailure = [" + ignoreAttestationFailure + "]");
        super.continueCommissioning(devicePtr, ignoreAttestationFailure);
    }

    @Override
    public byte[] convertX509CertToMatterCert(byte[] x509Cert) {
        // Only the name is passed to L.d; the certificate bytes go unchanged to the superclass,
        // and its array is returned without copying here.
        L.d(LOG_TAG, "convertX509CertToMatterCert: ");
        return super.convertX509CertToMatterCert(x509Cert);
    }

    @Override
    public void discoverCommissionableNodes() {
        L.d(LOG_TAG, "discoverCommissionableNodes() called");
        super.discoverCommissionableNodes();
    }

    @Override
    public void establishPaseConnection(long deviceId, int connId, long setupPincode) {
        // The real setupPincode is forwarded while the message shows ***; for deviceId 5 and
        // connId 2 the text is "establishPaseConnection() called with: deviceId = [5], connId =
        // [2], setupPincode = [***]".
        L.d(LOG_TAG, "establishPaseConnection() called with: deviceId = [" + deviceId + "], connId = [" + connId + "], setupPincode = [" + "***" + "]");
        super.establishPaseConnection(deviceId, connId, setupPincode);
    }

    @Override
    public byte[] extractSkidFromPaaCert(byte[] paaCert) {
        L.d(LOG_TAG, "extractSkidFromPaaCert: ");
        return super.extractSkidFromPaaCert(paaCert);
    }

    @Override
    public long generateCompressedFabricId(byte[] rcac, byte[] noc) {
        // Concatenating a byte[] uses Object.toString(), so rcac and noc show as "[B@" plus a hash
        // code, identifying the array objects rather than their bytes.
        L.d(LOG_TAG, "generateCompressedFabricId() called with: rcac = [" + rcac + "], noc = [" + noc + "]");
        return super.generateCompressedFabricId(rcac, noc);
    }

    @Override
    public byte[] getAttestationChallenge(long devicePtr) {
        L.d(LOG_TAG, "getAttestationChallenge() called with: devicePtr = [" + devicePtr + "]");
        return super.getAttestationChallenge(devicePtr);
    }

    @Override
    public long getCompressedFabricId() {
        L.d(LOG_TAG, "getCompressedFabricId() called");
        return super.getCompressedFabricId();
    }

    @Override
    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        // The callback is handed to the superclass as the same object, not wrapped, so results go
        // straight to the caller's callback with no further L.d calls from this class.
        L.d(LOG_TAG, "getConnectedDevicePointer() called with: nodeId = [" + nodeId + "], callback = [" + callback + "]");
        super.getConnectedDevicePointer(nodeId, callback);
    }

    @Override
    public long getDeviceBeingCommissionedPointer(long nodeId) {
        // Only nodeId is shown; the pointer value returned by the superclass is passed back
        // without being included in the message.
        L.d(LOG_TAG, "getDeviceBeingCommissionedPointer() called with: nodeId = [" + nodeId + "]");
        return super.getDeviceBeingCommissionedPointer(nodeId);
    }

    @Override
    public DiscoveredDevice getDiscoveredDevice(int idx) {
        // idx is not range-checked here; any value is logged and forwarded as is.
        L.d(LOG_TAG, "getDiscoveredDevice() called with: idx = [" + idx + "]");
        return super.getDiscoveredDevice(idx);
    }

    @Override
    public int getFabricIndex() {
        L.d(LOG_TAG, "getFabricIndex() called");
        return super.getFabricIndex();
    }

    @Override
    public String getIpAddress(long deviceId) {
        L.d(LOG_TAG, "getIpAddress() called with: deviceId = [" + deviceId + "]");
        return super.getIpAddress(deviceId);
    }

    @Override
    public NetworkLocation getNetworkLocation(long deviceId) {
        L.d(LOG_TAG, "getNetworkLocation() called with: deviceId = [" + deviceId + "]");
        return super.getNetworkLocation(deviceId);
    }

    @Override
    public void invoke(InvokeCallback callback, long devicePtr, InvokeElement element, int timedInvokeTimeoutMs, int imTimeoutMs) {
        // Only the name is passed to L.d; the element, devicePtr and both timeouts are forwarded
        // without appearing in the message.
        L.d(LOG_TAG, "invoke: ");
        super.invoke(callback, devicePtr, element, timedInvokeTimeoutMs, imTimeoutMs);
    }

    @Override
    public int onNOCChainGeneration(ControllerParams params) {
        // params appears through its toString(); the int from the superclass is returned
        // unchanged.
        L.d(LOG_TAG, "onNOCChainGeneration() called with: params = [" + params + "]");
        return super.onNOCChainGeneration(params);
    }

    @Override
    public boolean openPairingWindow(long devicePtr, int duration) {
        L.d(LOG_TAG, "openPairingWindow() called with: devicePtr = [" + devicePtr + "], duration = [" + duration + "]");
        // Whatever boolean the superclass returns, true or false, is returned unchanged; the
        // message is issued before that result exists, so it never shows it.
        return super.openPairingWindow(devicePtr, duration);
    }

    @Override
    public boolean openPairingWindowCallback(long devicePtr, int duration, OpenCommissioningCallback callback) {
        L.d(LOG_TAG, "openPairingWindowCallback() called with: devicePtr = [" + devicePtr + "], duration = [" + duration + "], callback = [" + callback + "]");
        return super.openPairingWindowCallback(devicePtr, duration, callback);
    }

    @Override
    public boolean openPairingWindowWithPIN(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode) {
        // setupPinCode is a boxed Long and may be null; the message prints *** either way, so it
        // cannot tell a null PIN from a real one, while the value itself is forwarded untouched.
        L.d(LOG_TAG, "openPairingWindowWithPIN() called with: devicePtr = [" + devicePtr + "], duration = [" + duration + "], iteration = [" + iteration + "], discriminator = ["
                + discriminator + "], setupPinCode = [" + "***" + "]");
        return super.openPairingWindowWithPIN(devicePtr, duration, iteration, discriminator, setupPinCode);
    }

    @Override
    public boolean openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode, OpenCommissioningCallback callback) {
        // Same masking as openPairingWindowWithPIN, with the callback's toString() added at the
        // end.
        L.d(LOG_TAG, "openPairingWindowWithPINCallback() called with: devicePtr = [" + devicePtr + "], duration = [" + duration + "], iteration = [" + iteration + "], discriminator = ["
                + discriminator + "], setupPinCode = [" + "***" + "], callback = [" + callback + "]");
        return super.openPairingWindowWithPINCallback(devicePtr, duration, iteration, discriminator, setupPinCode, callback);
    }

    @Override
    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, NetworkCredentials networkCredentials) {
        // bleServer is printed as empty brackets here, unlike the overload that also takes
        // csrNonce, which prints the object's toString().
        L.d(LOG_TAG, "pairDevice() called with: bleServer = [], connId = [" + connId + "], deviceId = [" + deviceId + "], setupPincode = [" + "***"
                + "], networkCredentials = [" + networkCredentials + "]");
        super.pairDevice(bleServer, connId, deviceId, setupPincode, networkCredentials);
    }

    @Override
    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long setupPincode, byte[] csrNonce) {
        // The PIN is labelled pinCode in this message, not setupPincode as in the other pairing
        // messages; csrNonce prints as an array identity string.
        L.d(LOG_TAG, "pairDeviceWithAddress() called with: deviceId = [" + deviceId + "], address = [" + address + "], port = [" + port + "], discriminator = [" + discriminator
                + "], pinCode = [" + "***" + "], csrNonce = [" + csrNonce + "]");
        super.pairDeviceWithAddress(deviceId, address, port, discriminator, setupPincode, csrNonce);
    }

    @Override
    public void readAttributePath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, int imTimeoutMs) {
        // Only the name is passed to L.d; the paths and callback are forwarded but left out of the
        // message.
        L.d(LOG_TAG, "readAttributePath: ");
        super.readAttributePath(callback, devicePtr, attributePaths, imTimeoutMs);
    }

    @Override
    public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPaths, int imTimeoutMs) {
        L.d(LOG_TAG, "readEventPath: ");
        super.readEventPath(callback, devicePtr, eventPaths, imTimeoutMs);
    }

    @Override
    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, boolean isFabricFiltered, int imTimeoutMs) {
        // Same name-only message as the overload that adds eventMin, so the two cannot be told
        // apart by their text.
        L.d(LOG_TAG, "readPath: ");
        super.readPath(callback, devicePtr, attributePaths, eventPaths, isFabricFiltered, imTimeoutMs);
    }

    @Override
    public void releaseConnectedDevicePointer(long devicePtr) {
        // devicePtr is shown so the release of a given pointer value appears in the messages.
        L.d(LOG_TAG, "releaseConnectedDevicePointer() called with: devicePtr = [" + devicePtr + "]");
        super.releaseConnectedDevicePointer(devicePtr);
    }

    @Override
    public void shutdownCommissioning() {
        // Only the name is passed to L.d before the superclass call.
        L.d(LOG_TAG, "shutdownCommissioning: ");
        super.shutdownCommissioning();
    }

    @Override
    public void shutdownSubscriptions() {
        L.d(LOG_TAG, "shutdownSubscriptions() called");
        // The no-argument form; the overloads taking fabricId, nodeId and subscriptionId each list
        // their own arguments.
        super.shutdownSubscriptions();
    }

    @Override
    public void subscribeToAttributePath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePaths, int minInterval, int maxInterval, int imTimeoutMs) {
        // attributePaths is concatenated, so the list's toString() prints each path's own
        // toString() inside brackets; an empty list shows as [].
        L.d(LOG_TAG, "subscribeToAttributePath() called with: subscriptionEstablishedCallback = [" + subscriptionEstablishedCallback + "], reportCallback = [" + reportCallback + "], devicePtr = ["
                + devicePtr + "], attributePaths = [" + attributePaths + "], minInterval = [" + minInterval + "], maxInterval = [" + maxInterval + "], imTimeoutMs = [" + imTimeoutMs + "]");
        super.subscribeToAttributePath(subscriptionEstablishedCallback, reportCallback, devicePtr, attributePaths, minInterval, maxInterval, imTimeoutMs);
    }

    @Override
    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs) {
        // Same layout as subscribeToAttributePath, with eventPaths in place of the attribute list.
        L.d(LOG_TAG, "subscribeToEventPath() called with: subscriptionEstablishedCallback = [" + subscriptionEstablishedCallback + "], reportCallback = [" + reportCallback + "], devicePtr = ["
                + devicePtr + "], eventPaths = [" + eventPaths + "], minInterval = [" + minInterval + "], maxInterval = [" + maxInterval + "], imTimeoutMs = [" + imTimeoutMs + "]");
        super.subscribeToEventPath(subscriptionEstablishedCallback, reportCallback, devicePtr, eventPaths, minInterval, maxInterval, imTimeoutMs);
    }

    @Override
    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs) {
        // Only the name is passed to L.d; keepSubscriptions, isFabricFiltered and the intervals
        // are forwarded as given.
        L.d(LOG_TAG, "subscribeToPath: ");
        super.subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePtr, attributePaths, eventPaths, minInterval, maxInterval, keepSubscriptions, isFabricFiltered, imTimeoutMs);
    }

    @Override
    public void unpairDevice(long deviceId) {
        // deviceId is shown; the one-argument form has no callback to report.
        L.d(LOG_TAG, "unpairDevice() called with: deviceId = [" + deviceId + "]");
        super.unpairDevice(deviceId);
    }

    @Override
    public void unpairDeviceCallback(long deviceId, UnpairDeviceCallback callback) {
        // callback appears through its toString() and is forwarded as the same object.
        L.d(LOG_TAG, "unpairDeviceCallback() called with: deviceId = [" + deviceId + "], callback = [" + callback + "]");
        super.unpairDeviceCallback(deviceId, callback);
    }

    @Override
    public void updateAdminVendorID(int adminVendorId) {
        // adminVendorId is forwarded but not included in the message.
        L.d(LOG_TAG, "updateAdminVendorID: ");
        super.updateAdminVendorID(adminVendorId);
    }

    @Override
    public void updateCommissioningNetworkCredentials(NetworkCredentials networkCredentials) {
        // Only the name is passed to L.d; networkCredentials is forwarded without appearing in the
        // message.
        L.d(LOG_TAG, "updateCommissioningNetworkCredentials() called ");
        super.updateCommissioningNetworkCredentials(networkCredentials);
    }

    @Override
    public void write(WriteAttributesCallback callback, long devicePtr, List<AttributeWriteRequest> attributeWriteRequests, int timedWriteTimeoutMs, int imTimeoutMs) {
        // Only the name is passed to L.d; the write requests and both timeouts are forwarded
        // unchanged.
        L.d(LOG_TAG, "write: ");
        super.write(callback, devicePtr, attributeWriteRequests, timedWriteTimeoutMs, imTimeoutMs);
    }

    @Override
    public void establishPaseConnection(long deviceId, String address, int port, long setupPincode) {
        // Address-based overload of establishPaseConnection: address and port are printed, and the
        // PIN is masked the same way as in the connId form.
        L.d(LOG_TAG, "establishPaseConnection() called with: deviceId = [" + deviceId + "], address = [" + address + "], port = [" + port + "], setupPincode = [" + "***" + "]");
        super.establishPaseConnection(deviceId, address, port, setupPincode);
    }

    @Override
    public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPaths, int imTimeoutMs, Long eventMin) {
        // eventMin is a boxed Long; a null value is forwarded as null, and the message matches the
        // four-argument overload.
        L.d(LOG_TAG, "readEventPath: ");
        super.readEventPath(callback, devicePtr, eventPaths, imTimeoutMs, eventMin);
    }

    @Override
    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        // Same name-only message as the six-argument readPath; eventMin is forwarded without being
        // shown.
        L.d(LOG_TAG, "readPath: ");
        super.readPath(callback, devicePtr, attributePaths, eventPaths, isFabricFiltered, imTimeoutMs, eventMin);
    }

    @Override
    public void shutdownSubscriptions(int fabricId) {
        // The fabricId parameter is labelled fabricIndex in the message, so fabricId 1 shows as
        // "fabricIndex = [1]".
        L.d(LOG_TAG, "shutdownSubscriptions() called with: fabricIndex = [" + fabricId + "]");
        super.shutdownSubscriptions(fabricId);
    }

    @Override
    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs, Long eventMin) {
        // Name-only message, unlike the seven-argument subscribeToEventPath, which lists every
        // argument.
        L.d(LOG_TAG, "subscribeToEventPath: ");
        super.subscribeToEventPath(subscriptionEstablishedCallback, reportCallback, devicePtr, eventPaths, minInterval, maxInterval, imTimeoutMs, eventMin);
    }

    @Override
    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        // Same name-only message as the overload without eventMin.
        L.d(LOG_TAG, "subscribeToPath: ");
        super.subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePtr, attributePaths, eventPaths, minInterval, maxInterval, keepSubscriptions, isFabricFiltered, imTimeoutMs, eventMin);
    }

    @Override
    public void shutdownSubscriptions(int fabricId, long nodeId) {
        // nodeId is labelled peerNodeId and fabricId is labelled fabricIndex in the message.
        L.d(LOG_TAG, "shutdownSubscriptions() called with: fabricIndex = [" + fabricId + "], peerNodeId = [" + nodeId + "]");
        super.shutdownSubscriptions(fabricId, nodeId);
    }

    @Override
    public void commissionDevice(long deviceId, byte[] csrNonce, NetworkCredentials networkCredentials) {
        // csrNonce prints as an array identity string; networkCredentials appears through its
        // toString().
        L.d(LOG_TAG, "commissionDevice() called with: deviceId = [" + deviceId + "], csrNonce = [" + csrNonce + "], networkCredentials = [" + networkCredentials + "]");
        super.commissionDevice(deviceId, csrNonce, networkCredentials);
    }

    @Override
    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, byte[] csrNonce, NetworkCredentials networkCredentials) {
        // This overload prints bleServer's toString(), where the one without csrNonce leaves the
        // brackets empty; the PIN is still masked.
        L.d(LOG_TAG, "pairDevice() called with: bleServer = [" + bleServer + "], connId = [" + connId + "], deviceId = [" + deviceId + "], setupPincode = [" + "***" + "], csrNonce = ["
                + csrNonce + "], networkCredentials = [" + networkCredentials + "]");
        super.pairDevice(bleServer, connId, deviceId, setupPincode, csrNonce, networkCredentials);
    }

    @Override
    public void shutdownSubscriptions(int fabricId, long nodeId, long subscriptionId) {
        // Uses the same fabricIndex and peerNodeId labels as the two-argument form, then adds
        // subscriptionId.
        L.d(LOG_TAG, "shutdownSubscriptions() called with: fabricIndex = [" + fabricId + "], peerNodeId = [" + nodeId + "], subscriptionId = [" + subscriptionId + "]");
        super.shutdownSubscriptions(fabricId, nodeId, subscriptionId);
    }
}
