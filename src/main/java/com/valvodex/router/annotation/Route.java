/*
 * Type annotation carrying a path string, kept at runtime so reflection can read it; path may be
 * omitted.
 */
package com.valvodex.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path() default "";
}
