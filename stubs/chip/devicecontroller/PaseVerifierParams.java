// Stand-in for Matter's (CHIP) PASE verifier: the setup code and the SPAKE2+ verifier (w0 and L)
// that a commissioning window is opened with.
package chip.devicecontroller;

public final class PaseVerifierParams {
    private final long setupPincode;
    private final byte[] pakeVerifier;

    public PaseVerifierParams(long setupPincode, byte[] pakeVerifier) {
        this.setupPincode = setupPincode;
        this.pakeVerifier = pakeVerifier;
    }

    public long getSetupPincode() {
        return setupPincode;
    }

    public byte[] getPakeVerifier() {
        return pakeVerifier;
    }
}
