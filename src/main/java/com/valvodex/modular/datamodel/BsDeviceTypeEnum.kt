/*
 * Names three device kinds as enum constants.
 */
package com.valvodex.modular.datamodel

enum class BsDeviceTypeEnum {
    XmDevice,
    XmChildDevice,
    TyDevice
}
