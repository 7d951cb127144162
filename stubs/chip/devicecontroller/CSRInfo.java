// Stand-in for Matter's (CHIP) certificate signing request that a device hands its commissioner.
package chip.devicecontroller;

public final class CSRInfo {
    private final byte[] csr;

    public CSRInfo(byte[] csr) {
        this.csr = csr;
    }

    public byte[] getCSR() {
        return csr;
    }
}
