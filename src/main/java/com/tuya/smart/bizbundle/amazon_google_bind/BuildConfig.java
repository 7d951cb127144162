package com.tuya.smart.bizbundle.amazon_google_bind;

public final class BuildConfig {
}
