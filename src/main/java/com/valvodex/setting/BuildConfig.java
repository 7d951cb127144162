package com.valvodex.setting;

public final class BuildConfig {
}
