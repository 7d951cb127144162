package com.valvodex.security;

public final class BuildConfig {
}
