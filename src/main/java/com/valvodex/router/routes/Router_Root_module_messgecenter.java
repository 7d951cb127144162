/*
 * Registers FragmentMessageCenter as the only FRAGMENT route of group "nv_message_center", under
 * the key "fragment_message_center".
 */
package com.valvodex.router.routes;

import com.valvodex.messgecenter.FragmentMessageCenter;
import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.annotation.model.RouteMeta.RouteType;
import com.valvodex.router.core.template.IRouteRoot;

import java.util.Map;

@RouterSource
public class Router_Root_module_messgecenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, RouteMeta> routes) {
    // The key is passed again as the path argument, so a lookup by key and the path kept in the
    // RouteMeta stay the same string.
    routes.put("fragment_message_center", RouteMeta.build(RouteType.FRAGMENT, "fragment_message_center", "nv_message_center", FragmentMessageCenter.class, 0));
  }
}
