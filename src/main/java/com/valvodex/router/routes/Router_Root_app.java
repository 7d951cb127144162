/*
 * Registers two routes of group "nv_main": MainProvider as a PROVIDER under "/MainProvider" and
 * GuideFragment as a FRAGMENT under "guide_page".
 */
package com.valvodex.router.routes;

import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.annotation.model.RouteMeta.RouteType;
import com.valvodex.router.core.template.IRouteRoot;
import com.valvodex.security.ipc.GuideFragment;
import com.valvodex.security.ipc.MainProvider;

import java.util.Map;

@RouterSource
public class Router_Root_app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, RouteMeta> routes) {
    // This key keeps its leading slash while "guide_page" has none; callers must use each string
    // exactly, because it is both the map key and the path stored in RouteMeta.
    routes.put("/MainProvider", RouteMeta.build(RouteType.PROVIDER, "/MainProvider", "nv_main", MainProvider.class, 0));
    routes.put("guide_page", RouteMeta.build(RouteType.FRAGMENT, "guide_page", "nv_main", GuideFragment.class, 0));
  }
}
