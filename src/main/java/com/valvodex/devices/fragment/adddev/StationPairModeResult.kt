/*
 * A serializable holder for a Wi-Fi ssid and password, with equality, hashing and text output all
 * based on those two fields.
 */
package com.valvodex.devices.fragment.adddev

import java.io.Serializable

class StationPairModeResult : Serializable {
    private val ssid: String? = null
    private val password: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationPairModeResult) return false

        if (ssid != other.ssid) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String gives 0 for null, so null fields hash without
        // throwing. Mixing both fields with 31 keeps hashCode consistent with equals, which
        // compares the same two fields.
        var result = ssid.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "StationPairModeResult(ssid=$ssid, password=$password)"
    }
}
