package com.valvodex.universal;

public final class BuildConfig {
}
