// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the issuer of
// Matter node operational certificates, signed with the fabric's intermediate key. The fabric's
// keys and its Matter (TLV) certificate encoding live in the SDK's native part and the cloud,
// which this app lacks, so no certificate can be issued: the call fails.
package com.calverex.sdk.matter.presenter;

import com.calverex.sdk.matter.util.IntermediateKeypairDelegate;

public enum ThingMatterCredentials {
    INSTANCE;

    public String generateNodeOperationalCertificateWithCAT(IntermediateKeypairDelegate keypairDelegate, byte[] csr, byte[] icac,
            long fabricId, long nodeId, long[] cats) {
        throw new IllegalStateException("no fabric intermediate key on this host: cannot issue a certificate for node " + nodeId);
    }
}
