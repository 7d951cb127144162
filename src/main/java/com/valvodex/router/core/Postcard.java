package com.valvodex.router.core;

import android.os.Bundle;

import androidx.navigation.Navigator;

import com.valvodex.router.annotation.model.RouteMeta;

/**
 * One navigation request: the route found for a path plus what the caller hands over with it.
 */
public class Postcard {
    public RouteMeta.RouteType type;
    public String path;
    public String group;
    public Class<?> destination;
    public int priority;
    public Bundle bundle;
    public Navigator.Extras navExtras;
    // Set by an interceptor to send the navigation elsewhere first; NavigateTask clears it.
    public String redirectPath = "";
    public int navigationExtras;
    // Interruption cause left by an interceptor.
    public Object tag;
    // Seconds the interceptors may take.
    public int timeout = 300;

    public Postcard(RouteMeta.RouteType type, String path, String group, Class<?> destination, int priority) {
        this.type = type;
        this.path = path;
        this.group = group;
        this.destination = destination;
        this.priority = priority;
    }
}
