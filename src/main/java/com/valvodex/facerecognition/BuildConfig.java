package com.valvodex.facerecognition;

public final class BuildConfig {
}
