/*
 * Since the class does not extend Throwable it cannot be thrown; a failure travels as plain data
 * passed to failure callbacks.
 */
package com.xm.ble.exception;

import java.io.Serializable;

/**
 * A failed BLE operation: a numeric code and a readable description.
 */
public class BleException implements Serializable {

    private int code;
    private String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /**
     * Setters return this, so a code and a description can be changed in one chained call.
     */
    public BleException setCode(int code) {
        this.code = code;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BleException setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public String toString() {
        // The description is quoted as is, so a null one prints as 'null'.
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
