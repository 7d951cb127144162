package com.sy007.calendar;

public final class BuildConfig {
}
