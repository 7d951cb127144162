package com.xm.ble;

/**
 * Whether BleScanManager has a scan running.
 */
public enum ScanState {
    STATE_IDLE,
    STATE_SCANNING
}
