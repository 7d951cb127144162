// Stand-in for Matter's (CHIP) device controller, whose real one is a native library for devices.
// It keeps what it is given (completion listener, attestation delegate, admin vendor id, network
// credentials), computes what needs no device (the SPAKE2+ PASE verifier of a setup code, the key
// id of a PAA certificate), and, as no Matter device can be reached from this host and it opens no
// session, reports every pairing, commissioning, connection, read, write, invoke or window request
// as failed through the callback or completion listener the caller registered. It browses for no
// commissionable node, so none is ever discovered.
package chip.devicecontroller;

import android.bluetooth.BluetoothGatt;

import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.InvokeElement;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * All failure reports are queued on one daemon thread that every controller shares, not run on the
 * caller's thread, and the setters only store their values. Nothing here reads the stored values,
 * except that shutdownCommissioning, cleanSession and close drop the network credentials.
 */
public class ChipDeviceController {

    /** CHIP's error for a device that never answered. */
    public static final int CHIP_ERROR_TIMEOUT = 0x32;
    /** CHIP's error for a request made in a state that does not allow it. */
    public static final int CHIP_ERROR_INCORRECT_STATE = 0x03;

    public interface CompletionListener {
        void onConnectDeviceComplete();

        void onStatusUpdate(int status);

        void onPairingComplete(int errorCode);

        void onPairingDeleted(int errorCode);

        void onCommissioningComplete(long nodeId, int errorCode);

        void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

        void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode);

        void onNotifyChipConnectionClosed();

        void onCloseBleComplete();

        void onError(Throwable error);

        void onOpCSRGenerationComplete(byte[] csr);

        void onConnectNetworkResponse(long nodeId, int errorCode, String debugText);
    }

    public interface NOCChainIssuer {
        void onNOCChainGenerationNeeded(CSRInfo csrInfo, AttestationInfo attestationInfo);
    }

    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "chip-controller");
        thread.setDaemon(true);
        return thread;
    });

    private final ControllerParams params;
    private volatile CompletionListener completionListener;
    private DeviceAttestationDelegate deviceAttestationDelegate;
    private int deviceAttestationFailsafeExpirySeconds;
    private int adminVendorId;
    private NetworkCredentials commissioningNetworkCredentials;

    /**
     * Only keeps params, which nothing here reads; the library's constructor builds its native
     * controller from them.
     */
    public ChipDeviceController(ControllerParams params) {
        this.params = params;
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * The delegate and expiry are stored but never called on, since no device attestation takes
     * place here, whereas the library passes attestation results to the delegate.
     */
    public void setDeviceAttestationDelegate(int failsafeExpiryLengthSeconds, DeviceAttestationDelegate delegate) {
        this.deviceAttestationFailsafeExpirySeconds = failsafeExpiryLengthSeconds;
        this.deviceAttestationDelegate = delegate;
    }

    /**
     * Stored but read by nothing here.
     */
    public void updateAdminVendorID(int adminVendorId) {
        this.adminVendorId = adminVendorId;
    }

    /**
     * Held only until shutdownCommissioning, cleanSession or close clears it; no commissioning
     * here ever uses it.
     */
    public void updateCommissioningNetworkCredentials(NetworkCredentials networkCredentials) {
        this.commissioningNetworkCredentials = networkCredentials;
    }

    private void deliver(Runnable report) {
        CALLBACKS.execute(report);
    }

    /** A pairing or PASE attempt: no device answers, so the listener hears a timed-out pairing. */
    private void reportPairingFailed() {
        deliver(() -> {
            CompletionListener listener = completionListener;
            if (listener != null) {
                listener.onPairingComplete(CHIP_ERROR_TIMEOUT);
            }
        });
    }

    private void reportError(Throwable error) {
        deliver(() -> {
            CompletionListener listener = completionListener;
            if (listener != null) {
                listener.onError(error);
            }
        });
    }

    private static Exception noSession(long devicePtr) {
        return new IllegalStateException("no Matter session for device pointer " + devicePtr);
    }

    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, NetworkCredentials networkCredentials) {
        reportPairingFailed();
    }

    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, byte[] csrNonce, NetworkCredentials networkCredentials) {
        reportPairingFailed();
    }

    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long setupPincode, byte[] csrNonce) {
        reportPairingFailed();
    }

    public void establishPaseConnection(long deviceId, int connId, long setupPincode) {
        reportPairingFailed();
    }

    public void establishPaseConnection(long deviceId, String address, int port, long setupPincode) {
        reportPairingFailed();
    }

    /** Commissioning needs the PASE session of a pairing; none is ever open here. */
    public void commissionDevice(long deviceId, NetworkCredentials networkCredentials) {
        commissionDevice(deviceId, null, networkCredentials);
    }

    public void commissionDevice(long deviceId, byte[] csrNonce, NetworkCredentials networkCredentials) {
        deliver(() -> {
            CompletionListener listener = completionListener;
            if (listener != null) {
                listener.onCommissioningComplete(deviceId, CHIP_ERROR_INCORRECT_STATE);
            }
        });
    }

    public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
        reportError(noSession(devicePtr));
    }

    /** No device is being commissioned, so there is no pointer to one (0). */
    public long getDeviceBeingCommissionedPointer(long nodeId) {
        return 0L;
    }

    /**
     * Always fails on the callback thread, whereas the library hands a device pointer to
     * onDeviceConnected once a session is up.
     */
    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        deliver(() -> callback.onConnectionFailure(nodeId,
                new IllegalStateException("Matter device " + nodeId + " cannot be reached: no operational session")));
    }

    /**
     * Empty, as no pointer is ever handed out; the library frees the native device the pointer
     * refers to.
     */
    public void releaseConnectedDevicePointer(long devicePtr) {
    }

    /** The NOC chain is for a device being commissioned; with none, it is refused. */
    public int onNOCChainGeneration(ControllerParams params) {
        return CHIP_ERROR_INCORRECT_STATE;
    }

    /**
     * Gives null instead of the challenge of a PASE session, since no session ever exists here.
     */
    public byte[] getAttestationChallenge(long devicePtr) {
        return null;
    }

    /** This controller was issued no operational certificate, so it belongs to no fabric (0). */
    public long getCompressedFabricId() {
        return 0L;
    }

    /**
     * Fixed at 0 for the same reason as the compressed fabric id: no fabric is joined.
     */
    public int getFabricIndex() {
        return 0;
    }

    /**
     * This and getNetworkLocation give null, because no device address is ever resolved here.
     */
    public String getIpAddress(long deviceId) {
        return null;
    }

    public NetworkLocation getNetworkLocation(long deviceId) {
        return null;
    }

    public void discoverCommissionableNodes() {
    }

    public DiscoveredDevice getDiscoveredDevice(int idx) {
        return null;
    }

    /**
     * Returns false, and unlike the two callback forms it queues no report.
     */
    public boolean openPairingWindow(long devicePtr, int duration) {
        return false;
    }

    public boolean openPairingWindowCallback(long devicePtr, int duration, OpenCommissioningCallback callback) {
        deliver(() -> callback.onError(CHIP_ERROR_INCORRECT_STATE, devicePtr));
        return false;
    }

    public boolean openPairingWindowWithPIN(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode) {
        return false;
    }

    public boolean openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode, OpenCommissioningCallback callback) {
        deliver(() -> callback.onError(CHIP_ERROR_INCORRECT_STATE, devicePtr));
        return false;
    }

    public void readAttributePath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, int imTimeoutMs) {
        deliver(() -> callback.onError(null, null, noSession(devicePtr)));
    }

    public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPaths, int imTimeoutMs) {
        deliver(() -> callback.onError(null, null, noSession(devicePtr)));
    }

    public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPaths, int imTimeoutMs, Long eventMin) {
        readEventPath(callback, devicePtr, eventPaths, imTimeoutMs);
    }

    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, boolean isFabricFiltered, int imTimeoutMs) {
        deliver(() -> callback.onError(null, null, noSession(devicePtr)));
    }

    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        readPath(callback, devicePtr, attributePaths, eventPaths, isFabricFiltered, imTimeoutMs);
    }

    public void subscribeToAttributePath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePaths, int minInterval, int maxInterval, int imTimeoutMs) {
        deliver(() -> reportCallback.onError(null, null, noSession(devicePtr)));
    }

    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs) {
        deliver(() -> reportCallback.onError(null, null, noSession(devicePtr)));
    }

    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs, Long eventMin) {
        subscribeToEventPath(subscriptionEstablishedCallback, reportCallback, devicePtr, eventPaths, minInterval, maxInterval, imTimeoutMs);
    }

    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs) {
        deliver(() -> reportCallback.onError(null, null, noSession(devicePtr)));
    }

    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePtr, attributePaths, eventPaths, minInterval, maxInterval, keepSubscriptions, isFabricFiltered, imTimeoutMs);
    }

    public void write(WriteAttributesCallback callback, long devicePtr, List<AttributeWriteRequest> attributeWriteRequests, int timedWriteTimeoutMs, int imTimeoutMs) {
        deliver(() -> callback.onError(null, noSession(devicePtr)));
    }

    public void invoke(InvokeCallback callback, long devicePtr, InvokeElement element, int timedInvokeTimeoutMs, int imTimeoutMs) {
        deliver(() -> callback.onError(noSession(devicePtr)));
    }

    /**
     * Empty, and unlike unpairDeviceCallback it reports nothing.
     */
    public void unpairDevice(long deviceId) {
    }

    public void unpairDeviceCallback(long deviceId, UnpairDeviceCallback callback) {
        deliver(() -> callback.onError(CHIP_ERROR_INCORRECT_STATE, deviceId));
    }

    /**
     * None of the four shutdownSubscriptions forms does anything, because no subscription is ever
     * set up.
     */
    public void shutdownSubscriptions() {
    }

    public void shutdownSubscriptions(int fabricIndex) {
    }

    public void shutdownSubscriptions(int fabricIndex, long peerNodeId) {
    }

    public void shutdownSubscriptions(int fabricIndex, long peerNodeId, long subscriptionId) {
    }

    public void shutdownCommissioning() {
        commissioningNetworkCredentials = null;
    }

    public void cleanSession() {
        commissioningNetworkCredentials = null;
    }

    /**
     * Drops only the stored credentials, whereas the library's close also frees the native
     * controller; calls made after this still behave as before.
     */
    public void close() {
        commissioningNetworkCredentials = null;
    }

    /**
     * The SPAKE2+ verifier of a setup code (Matter core specification, PASE): PBKDF2-HMAC-SHA256
     * over the passcode (4 bytes, little endian), the salt and the iterations gives two 40-byte
     * halves, w0 and w1 reduced modulo the order of P-256; the verifier is w0 (32 bytes) followed
     * by L = w1·G (uncompressed point, 65 bytes). It needs no device.
     */
    public PaseVerifierParams computePaseVerifier(long devicePtr, long setupPincode, long iterations, byte[] salt) {
        // Computed on the JVM. devicePtr is not read, so 0 works, and a GeneralSecurityException
        // from the HMAC gives null instead of a verifier.
        try {
            byte[] passcode = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) setupPincode).array();
            byte[] ws = pbkdf2HmacSha256(passcode, salt, (int) iterations, 80);
            BigInteger w0 = new BigInteger(1, Arrays.copyOfRange(ws, 0, 40)).mod(P256.N);
            BigInteger w1 = new BigInteger(1, Arrays.copyOfRange(ws, 40, 80)).mod(P256.N);
            BigInteger[] l = P256.multiply(w1);
            byte[] verifier = new byte[97];
            System.arraycopy(fixed32(w0), 0, verifier, 0, 32);
            verifier[32] = 0x04;
            System.arraycopy(fixed32(l[0]), 0, verifier, 33, 32);
            System.arraycopy(fixed32(l[1]), 0, verifier, 65, 32);
            return new PaseVerifierParams(verifier);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The subject key identifier of a PAA certificate (DER X.509), the key id of its extension. */
    public byte[] extractSkidFromPaaCert(byte[] paaCert) {
        // Any certificate parse or indexing failure gives null instead of an exception.
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(paaCert));
            byte[] extension = certificate.getExtensionValue("2.5.29.14");
            if (extension == null) {
                return null;
            }
            // OCTET STRING (extension value) holding an OCTET STRING (the key id).
            int offset = 2;
            int length = extension[offset + 1] & 0xFF;
            return Arrays.copyOfRange(extension, offset + 2, offset + 2 + length);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** Matter's TLV certificate encoding is done by the native CHIP library, which this host lacks. */
    public byte[] convertX509CertToMatterCert(byte[] x509Cert) {
        throw new UnsupportedOperationException("Matter certificate encoding needs the native CHIP library");
    }

    /** Reads the fabric id and root key from Matter TLV certificates, which needs the native library. */
    public long generateCompressedFabricId(byte[] rcac, byte[] noc) {
        throw new UnsupportedOperationException("Matter certificate decoding needs the native CHIP library");
    }

    private static byte[] fixed32(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int copy = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - copy, out, 32 - copy, copy);
        return out;
    }

    private static byte[] pbkdf2HmacSha256(byte[] password, byte[] salt, int iterations, int length) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(password, "HmacSHA256"));
        byte[] out = new byte[length];
        int blocks = (length + 31) / 32;
        for (int block = 1; block <= blocks; block++) {
            mac.update(salt);
            byte[] u = mac.doFinal(ByteBuffer.allocate(4).putInt(block).array());
            byte[] t = u.clone();
            for (int i = 1; i < iterations; i++) {
                u = mac.doFinal(u);
                for (int j = 0; j < t.length; j++) {
                    t[j] ^= u[j];
                }
            }
            int offset = (block - 1) * 32;
            System.arraycopy(t, 0, out, offset, Math.min(32, length - offset));
        }
        return out;
    }

    /** NIST P-256 in affine coordinates, enough for k·G. */
    private static final class P256 {
        static final BigInteger P = new BigInteger("ffffffff00000001000000000000000000000000ffffffffffffffffffffffff", 16);
        static final BigInteger A = P.subtract(BigInteger.valueOf(3));
        static final BigInteger N = new BigInteger("ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551", 16);
        static final BigInteger GX = new BigInteger("6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296", 16);
        static final BigInteger GY = new BigInteger("4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5", 16);

        static BigInteger[] multiply(BigInteger k) {
            BigInteger[] result = null;
            BigInteger[] addend = {GX, GY};
            for (int i = 0; i < k.bitLength(); i++) {
                if (k.testBit(i)) {
                    result = add(result, addend);
                }
                addend = add(addend, addend);
            }
            return result;
        }

        static BigInteger[] add(BigInteger[] p, BigInteger[] q) {
            if (p == null) {
                return q;
            }
            if (q == null) {
                return p;
            }
            BigInteger slope;
            if (p[0].equals(q[0])) {
                if (!p[1].equals(q[1]) || p[1].signum() == 0) {
                    return null;
                }
                slope = p[0].pow(2).multiply(BigInteger.valueOf(3)).add(A)
                        .multiply(p[1].shiftLeft(1).modInverse(P)).mod(P);
            } else {
                slope = q[1].subtract(p[1]).multiply(q[0].subtract(p[0]).modInverse(P)).mod(P);
            }
            BigInteger x = slope.pow(2).subtract(p[0]).subtract(q[0]).mod(P);
            BigInteger y = slope.multiply(p[0].subtract(x)).subtract(p[1]).mod(P);
            return new BigInteger[] {x, y};
        }
    }
}
