/*
 * Fills a given map with interceptor classes under integer keys.
 */
package com.valvodex.router.core.template;

import java.util.Map;

/**
 * Interceptor root index
 *
 */
public interface IInterceptorRoot {
    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors);
}
