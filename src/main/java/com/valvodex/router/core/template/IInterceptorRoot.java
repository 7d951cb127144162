package com.valvodex.router.core.template;

/**
 * Interceptor root index
 *
 */
public interface IInterceptorRoot {
}
