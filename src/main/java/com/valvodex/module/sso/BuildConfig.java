package com.valvodex.module.sso;

public final class BuildConfig {
}
