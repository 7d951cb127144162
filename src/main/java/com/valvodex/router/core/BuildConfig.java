package com.valvodex.router.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
