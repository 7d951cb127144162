package com.tuya.smart.bizbundle.mall;

public final class BuildConfig {
}
