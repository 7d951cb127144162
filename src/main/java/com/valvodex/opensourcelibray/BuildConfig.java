package com.valvodex.opensourcelibray;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
