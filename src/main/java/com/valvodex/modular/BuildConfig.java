package com.valvodex.modular;

public final class BuildConfig {
    public static final Boolean DEBUG = Boolean.FALSE;

    public static final Boolean DEBUG_ALIAS = BuildConfig.DEBUG;
}
