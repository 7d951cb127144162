// Stand-in for the device-cloud SDK's message kinds (only the one the app asks for).
package com.calverex.smart.sdk.bean.message;

public enum MessageType {
    MSG_REPORT
}
