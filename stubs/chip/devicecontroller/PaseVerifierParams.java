// Stand-in for Matter's (CHIP) PASE verifier: the SPAKE2+ verifier (w0 and L) that a commissioning
// window is opened with.
package chip.devicecontroller;

public final class PaseVerifierParams {
    private final byte[] pakeVerifier;

    public PaseVerifierParams(byte[] pakeVerifier) {
        this.pakeVerifier = pakeVerifier;
    }

    public byte[] getPakeVerifier() {
        return pakeVerifier;
    }
}
