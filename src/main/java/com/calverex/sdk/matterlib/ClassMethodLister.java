package com.calverex.sdk.matterlib;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the interface methods a class has no body for, such as a callback compiled against an
 * older interface that lacks a newer method.
 */
public final class ClassMethodLister {

    private ClassMethodLister() {
    }

    /**
     * Each entry is the method's name and parameter types, e.g. "onFound(boolean, MatterDeviceTypeEnum)".
     * An empty list means every interface method can be called on the class.
     */
    public static List<String> getUnimplementedMethods(Class<?> clazz) {
        List<String> unimplemented = new ArrayList<>();
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
            collectInterfaces(current, interfaces);
        }
        for (Class<?> anInterface : interfaces) {
            for (Method method : anInterface.getDeclaredMethods()) {
                if (!Modifier.isAbstract(method.getModifiers())) {
                    continue;
                }
                try {
                    Method implementation = clazz.getMethod(method.getName(), method.getParameterTypes());
                    if (Modifier.isAbstract(implementation.getModifiers())) {
                        unimplemented.add(describe(method));
                    }
                } catch (NoSuchMethodException e) {
                    unimplemented.add(describe(method));
                }
            }
        }
        return unimplemented;
    }

    private static void collectInterfaces(Class<?> clazz, Set<Class<?>> interfaces) {
        for (Class<?> anInterface : clazz.getInterfaces()) {
            if (interfaces.add(anInterface)) {
                collectInterfaces(anInterface, interfaces);
            }
        }
    }

    private static String describe(Method method) {
        StringBuilder builder = new StringBuilder(method.getName()).append('(');
        Class<?>[] parameterTypes = method.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(parameterTypes[i].getSimpleName());
        }
        return builder.append(')').toString();
    }
}
