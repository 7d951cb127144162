package com.valvodex.baseuslibrary;

public final class BuildConfig {
}
