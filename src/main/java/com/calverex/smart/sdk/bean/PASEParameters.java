/*
 * Carries the inputs for a PASE step with a device: setup PIN code, timeout, space id, gateway id
 * and discovery result. Only PASEParametersBuilder can create instances, because the constructor
 * is private. Its build() makes an empty instance and fills each field through a private static
 * helper, so a built object exposes getters only.
 */
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/**
 * assist in complete device activation
 */
public class PASEParameters implements Serializable {

    /**
     * device setupPinCode
     */
    private long setupPinCode;
    /**
     * activator timeout duration
     */
    private long timeout;
    /**
     * device's space id
     */
    private long spaceId;
    /**
     * belong gatewayId
     */
    private String gwId;
    /**
     * device discovery result
     */
    private DiscoveryResult discoveryResult;

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public String getGwId() {
        return gwId;
    }

    public long getSetupPinCode() {
        return setupPinCode;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public long getTimeout() {
        return timeout;
    }

    private PASEParameters() {
    }

    /**
     * Unset fields arrive as 0 or null. Unlike CommissioningParameters, the timeout has no default
     * here and stays 0 unless timeout is called.
     */
    public static final class PASEParametersBuilder {
        private long setupPinCode;
        private long timeout;
        private long spaceId;
        private String gwId;
        private DiscoveryResult discoveryResult;

        public PASEParametersBuilder() {
        }

        /**
         * Stores the PIN as given; no range or digit check is done here.
         */
        public PASEParametersBuilder setupPinCode(long val) {
            setupPinCode = val;
            return this;
        }

        public PASEParametersBuilder timeout(long val) {
            timeout = val;
            return this;
        }

        public PASEParametersBuilder spaceId(long val) {
            spaceId = val;
            return this;
        }

        public PASEParametersBuilder gwId(String val) {
            gwId = val;
            return this;
        }

        public PASEParametersBuilder discoveryResult(DiscoveryResult val) {
            discoveryResult = val;
            return this;
        }

        /**
         * Each helper writes exactly one field, so the order of the five calls does not change the
         * result. Every call to build() returns a new instance.
         */
        public PASEParameters build() {
            PASEParameters pASEParameters = new PASEParameters();
            setSetupPinCode(pASEParameters, setupPinCode);
            setTimeout(pASEParameters, timeout);
            setSpaceId(pASEParameters, spaceId);
            setDiscoveryResult(pASEParameters, discoveryResult);
            setGwId(pASEParameters, gwId);
            return pASEParameters;
        }
    }

    /**
     * These private static helpers can be reached from the nested builder because a nested class
     * shares access to the private members of its outer class.
     */
    private static void setSetupPinCode(PASEParameters pASEParameters, long setupPinCode) {
        pASEParameters.setupPinCode = setupPinCode;
    }

    private static void setTimeout(PASEParameters pASEParameters, long timeout) {
        pASEParameters.timeout = timeout;
    }

    private static void setSpaceId(PASEParameters pASEParameters, long spaceId) {
        pASEParameters.spaceId = spaceId;
    }

    private static void setGwId(PASEParameters pASEParameters, String gwId) {
        pASEParameters.gwId = gwId;
    }

    private static void setDiscoveryResult(PASEParameters pASEParameters, DiscoveryResult discoveryResult) {
        pASEParameters.discoveryResult = discoveryResult;
    }

}
