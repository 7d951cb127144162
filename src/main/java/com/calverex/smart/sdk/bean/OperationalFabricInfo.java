/*
 * Holds the identity of one fabric entry: root public key, vendor, fabric and node ids, label and
 * index, plus a flag marking the current entry. Callers fill it through one of three constructors
 * or by writing the public fields directly.
 */
package com.calverex.smart.sdk.bean;

import java.util.Arrays;

public class OperationalFabricInfo {
    /**
     * The array is kept by reference, so later changes to the caller's array show through here.
     */
    public byte[] rootPublicKey;
    public Integer vendorId;
    public Long fabricId;
    public Long nodeId;
    public String label;
    public Integer fabricIndex;
    /**
     * No constructor sets this flag, so it stays false until a caller assigns it.
     */
    public boolean isCurrent;

    public OperationalFabricInfo() {
    }

    public OperationalFabricInfo(byte[] rootPublicKey, Integer vendorId, Long fabricId, Long nodeId, String label, Integer fabricIndex) {
        this.rootPublicKey = rootPublicKey;
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.fabricIndex = fabricIndex;
    }

    /**
     * Leaves rootPublicKey null, and toString then prints it as null.
     */
    public OperationalFabricInfo(Integer vendorId, Long fabricId, Long nodeId, String label, Integer fabricIndex) {
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.fabricIndex = fabricIndex;
    }

    @Override
    public String toString() {
        return "OperationalFabricInfo{" +
                "rootPublicKey=" + Arrays.toString(rootPublicKey) +
                ", vendorId=" + vendorId +
                ", fabricId=" + fabricId +
                ", nodeId=" + nodeId +
                ", label='" + label + '\'' +
                ", fabricIndex=" + fabricIndex +
                ", isCurrent=" + isCurrent +
                '}';
    }
}
