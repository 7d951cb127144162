package com.welnorel.netstatus.annotation

/**
 * Marks the one method of a registered page that hears network changes: it returns nothing and
 * takes the network type's name. Read by reflection, so kept at RUNTIME.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DLNet
