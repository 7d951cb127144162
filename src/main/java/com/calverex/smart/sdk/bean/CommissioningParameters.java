/*
 * Carries the inputs for one commissioning run, assembled through the nested Builder. Each builder
 * setter stores one value and returns the builder, and build() passes the builder to the private
 * constructor, which copies all nine values. The built object has only getters, so its values are
 * fixed once it is built, although referenced objects such as the setup payload are shared rather
 * than copied. The timeout starts at 100 * 1000 on both classes and changes only when timeOut is
 * called.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;

import java.io.Serializable;

/**
 * assist in complete device activation
 */
public class CommissioningParameters implements Serializable {

    /**
     * device qr code payload info
     */
    private SetupPayload setupPayload;
    /**
     * device discovery result
     */
    @Deprecated
    private DiscoveryResult discoveryResult;
    /**
     * device connect result
     */
    private ConnectResult connectResult;
    /**
     * device's space id
     */
    private long spaceId;
    /**
     * matter activator token
     */
    private String token;
    /**
     * activator timeout duration
     */
    private long timeOut = 100 * 1000;
    /**
     * belong wifi name
     */
    private String ssid;
    /**
     * belong wifi password
     */
    private String password;
    /**
     * belong gatewayId
     */
    private String gwId;


    public ConnectResult getConnectResult() {
        return connectResult;
    }

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public String getGwId() {
        return gwId;
    }

    public String getPassword() {
        return password;
    }

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    /**
     * Only seven of the nine fields are printed; connectResult and gwId do not appear.
     */
    @Override
    public String toString() {
        return "CommissioningParameters{" +
                "setupPayload=" + setupPayload +
                ", discoveryResult=" + discoveryResult +
                ", spaceId=" + spaceId +
                ", token='" + token + '\'' +
                ", timeOut=" + timeOut +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    /**
     * Only Builder.build() reaches this constructor. It copies every builder field, so anything
     * left unset on the builder arrives as null or 0, except the timeout, which keeps its 100 s.
     */
    private CommissioningParameters(Builder builder) {
        setupPayload = builder.setupPayload;
        discoveryResult = builder.discoveryResult;
        connectResult = builder.connectResult;
        spaceId = builder.spaceId;
        token = builder.token;
        timeOut = builder.timeOut;
        ssid = builder.ssid;
        password = builder.password;
        gwId = builder.gwId;
    }


    /**
     * The field defaults here decide what an unset value becomes after build(): null for objects,
     * 0 for spaceId and 100000 for timeOut.
     */
    public static final class Builder {
        private SetupPayload setupPayload;
        @Deprecated
        private DiscoveryResult discoveryResult;
        private ConnectResult connectResult;
        private long spaceId;
        private String token;
        private long timeOut = 100 * 1000;
        private String ssid;
        private String password;
        private String gwId;

        public Builder() {
        }

        public Builder setupPayload(SetupPayload val) {
            setupPayload = val;
            return this;
        }

        public Builder discoveryResult(DiscoveryResult val) {
            discoveryResult = val;
            return this;
        }

        /**
         * Stores into connectResult despite the different method name, and getConnectResult on the
         * built object returns this value.
         */
        public Builder connectDeviceResult(ConnectResult val) {
            connectResult = val;
            return this;
        }

        public Builder spaceId(long val) {
            spaceId = val;
            return this;
        }

        public Builder token(String val) {
            token = val;
            return this;
        }

        /**
         * Stores val as given with no unit conversion, unlike PairMatterBuilder.setTimeOut, so
         * pass it in the same unit as the 100 * 1000 default. Zero and negative values are
         * accepted.
         */
        public Builder timeOut(long val) {
            timeOut = val;
            return this;
        }

        public Builder ssid(String val) {
            ssid = val;
            return this;
        }

        public Builder password(String val) {
            password = val;
            return this;
        }

        public Builder gwId(String val) {
            gwId = val;
            return this;
        }

        /**
         * May be called more than once. Each call makes a new instance from the builder's current
         * values, so later setter calls do not change instances already built.
         */
        public CommissioningParameters build() {
            return new CommissioningParameters(this);
        }
    }
}
