package com.valvodex.modular;

public final class BuildConfig {
    public static final Boolean DEBUG = Boolean.FALSE;

    public static final Boolean DEBUG_ALIAS = BuildConfig.DEBUG;

    /** Test build: the QA server and the test categories. */
    public static final boolean Beta = false;

    /** H5 pages served from a development host, without the /doc/doc prefix. */
    public static final boolean H5_DEV = false;
}
