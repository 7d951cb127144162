/*
 * Marker annotation for types, kept in class files only and not readable by reflection at run
 * time.
 */
package com.valvodex.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface RouterSource {
}
