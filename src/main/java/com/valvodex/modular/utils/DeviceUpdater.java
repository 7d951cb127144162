package com.valvodex.modular.utils;

public class DeviceUpdater {
}
