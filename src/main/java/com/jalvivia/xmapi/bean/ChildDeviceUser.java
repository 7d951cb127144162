/*
 * Subclass of DeviceUser with no added members; DeviceDigest stores one as child_user.
 */
package com.jalvivia.xmapi.bean;

public class ChildDeviceUser extends DeviceUser {
}
