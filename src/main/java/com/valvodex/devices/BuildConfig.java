package com.valvodex.devices;

public final class BuildConfig {
}
