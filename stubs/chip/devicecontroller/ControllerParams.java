// Stand-in for Matter's (CHIP) controller parameters: the operational certificate chain (root,
// intermediate, node certificates), the identity protection key and the admin subject that a
// controller, or a device being commissioned, is given.
package chip.devicecontroller;

public final class ControllerParams {
    private final long adminSubject;
    private final byte[] rootCertificate;
    private final byte[] intermediateCertificate;
    private final byte[] operationalCertificate;
    private final byte[] ipk;

    /**
     * Keeps the builder's arrays as given and has no getters, so nothing can read these values
     * back from this stub, unlike the library's ControllerParams, which has getters for them.
     */
    private ControllerParams(Builder builder) {
        adminSubject = builder.adminSubject;
        rootCertificate = builder.rootCertificate;
        intermediateCertificate = builder.intermediateCertificate;
        operationalCertificate = builder.operationalCertificate;
        ipk = builder.ipk;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "ControllerParams{adminSubject=" + adminSubject
                + ", rootCertificate=" + (rootCertificate == null ? 0 : rootCertificate.length) + " bytes"
                + ", intermediateCertificate=" + (intermediateCertificate == null ? 0 : intermediateCertificate.length) + " bytes"
                + ", operationalCertificate=" + (operationalCertificate == null ? 0 : operationalCertificate.length) + " bytes"
                + ", ipk=" + (ipk == null ? 0 : ipk.length) + " bytes}";
    }

    public static final class Builder {
        private long adminSubject;
        private byte[] rootCertificate;
        private byte[] intermediateCertificate;
        private byte[] operationalCertificate;
        private byte[] ipk;

        public Builder setAdminSubject(long adminSubject) {
            this.adminSubject = adminSubject;
            return this;
        }

        public Builder setRootCertificate(byte[] rootCertificate) {
            this.rootCertificate = rootCertificate;
            return this;
        }

        public Builder setIntermediateCertificate(byte[] intermediateCertificate) {
            this.intermediateCertificate = intermediateCertificate;
            return this;
        }

        public Builder setOperationalCertificate(byte[] operationalCertificate) {
            this.operationalCertificate = operationalCertificate;
            return this;
        }

        public Builder setIpk(byte[] ipk) {
            this.ipk = ipk;
            return this;
        }

        public ControllerParams build() {
            return new ControllerParams(this);
        }
    }
}
