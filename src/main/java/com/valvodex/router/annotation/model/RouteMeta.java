/*
 * Mutable holder describing one route: its kind, group, path, destination class and priority. The
 * static build method is shorthand for the five-argument constructor, and the no-argument
 * constructor leaves every field at its default.
 */
package com.valvodex.router.annotation.model;

public class RouteMeta {
    public RouteType type;
    public String group;
    public String path;
    public Class<?> destination;
    public int priority;

    public enum RouteType {
        FRAGMENT,
        PROVIDER
    }

    public static RouteMeta build(RouteType type, String path, String group, Class<?> destination, int priority) {
        return new RouteMeta(type, path, group, destination, priority);
    }

    public RouteMeta() {

    }

    public RouteMeta(RouteType type, String path, String group, Class<?> destination, int priority) {
        this.type = type;
        this.group = group;
        this.path = path;
        this.destination = destination;
        this.priority = priority;
    }

}
