package com.valvodex.messgecenter;

public final class BuildConfig {
}
