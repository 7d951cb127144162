// Stand-in for a class of the device-cloud SDK (its core is not part of this app): marks a web
// container plugin class with its name and whether it replaces a plugin of the same name.
package com.calverex.smart.jsbridge.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ThingWebPlugin {
    String pluginName();

    boolean canOverrideExistingComponent() default false;
}
