// Stand-in for a class of the device-cloud SDK (its core is not part of this app): marks a class
// as the implementation of the service interface it names, for the service registry.
package com.calverex.smart.thingmodule_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ThingService {
    String value();
}
