/*
 * Declares an annotation for type uses that is kept only in source and dropped from compiled
 * classes.
 */
package com.valvodex.modular.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(allowedTargets = [AnnotationTarget.TYPE])
@Retention(AnnotationRetention.SOURCE)
public annotation class NetType {
    companion object
}
