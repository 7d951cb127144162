/*
 * Registers LoginInterceptor with the router by putting it into a caller-supplied map under the
 * integer key 8.
 */
package com.valvodex.router.routes;

import com.valvodex.modular.router.intercepter.LoginInterceptor;
import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.core.template.IInterceptor;
import com.valvodex.router.core.template.IInterceptorRoot;

import java.util.Map;

@RouterSource
public class Router_Interceptor_modular implements IInterceptorRoot {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // If the caller passes a UniqueKeyTreeMap, any other interceptor that also uses 8 makes this
    // put throw a RuntimeException.
    interceptors.put(8, LoginInterceptor.class);
  }
}
