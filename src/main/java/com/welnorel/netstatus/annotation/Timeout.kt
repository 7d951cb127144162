/*
 * Function annotation, readable at runtime through reflection, carrying a connect timeout.
 */
package com.welnorel.netstatus.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(
    val connectTimeout: Int
)
