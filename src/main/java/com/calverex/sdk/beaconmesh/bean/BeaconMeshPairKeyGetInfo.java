/*
 * Plain mutable holder for a device mac and two string values, deviceRandom and encryptValue, set
 * through the constructor or the setters. toString prints all three as they are, encryptValue
 * included.
 */
package com.calverex.sdk.beaconmesh.bean;

import androidx.annotation.NonNull;

/**
 * Class encapsulating the info of the device random and encrypted value of it
 */
public class BeaconMeshPairKeyGetInfo {

    private String mac;

    private String deviceRandom;
    private String encryptValue;

    /**
     * No argument is checked; any of the three may be null and is stored as given.
     */
    public BeaconMeshPairKeyGetInfo(String mac, String deviceRandom, String encryptValue) {
        this.mac = mac;
        this.deviceRandom = deviceRandom;
        this.encryptValue = encryptValue;
    }

    public String getDeviceRandom() {
        return deviceRandom;
    }

    public String getEncryptValue() {
        return encryptValue;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceRandom(String deviceRandom) {
        this.deviceRandom = deviceRandom;
    }

    public void setEncryptValue(String encryptValue) {
        this.encryptValue = encryptValue;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @NonNull
    @Override
    public String toString() {
        return "BeaconMeshPairKeyGetInfo{" +
                "mac='" + mac + '\'' +
                ", deviceRandom='" + deviceRandom + '\'' +
                ", encryptValue='" + encryptValue + '\'' +
                '}';
    }
}
