/*
 * Registers one route, fragment_universal_pdf, mapping that key to PdfFragment as a FRAGMENT in
 * the nv_universal group with 0 as the last argument.
 */
package com.valvodex.router.routes;

import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.template.IRouteRoot;
import com.valvodex.universal.PdfFragment;

import java.util.Map;

@RouterSource
public class Router_Root_moduleuniversal implements IRouteRoot {
  public Router_Root_moduleuniversal() {
  }

  /**
   * A second call puts the same key again and replaces its value with the result of another build
   * call.
   */
  public void loadInto(Map<String, RouteMeta> routes) {
    routes.put("fragment_universal_pdf", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_universal_pdf", "nv_universal", PdfFragment.class, 0));
  }
}
