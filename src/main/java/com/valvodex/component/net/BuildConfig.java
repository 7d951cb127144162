package com.valvodex.component.net;

public final class BuildConfig {
}
