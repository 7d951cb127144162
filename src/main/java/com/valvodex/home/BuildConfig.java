package com.valvodex.home;

public final class BuildConfig {
}
