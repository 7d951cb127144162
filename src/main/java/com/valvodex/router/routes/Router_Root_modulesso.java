/*
 * Registers five sign-in related screens into a map supplied by the caller, keyed by route path,
 * each as a FRAGMENT in the nv_sso group with 0 as the last argument.
 */
package com.valvodex.router.routes;

import com.valvodex.module.sso.AccountHelpFragment;
import com.valvodex.module.sso.ForgotPswFragment;
import com.valvodex.module.sso.LoginFragment;
import com.valvodex.module.sso.RegionFragment;
import com.valvodex.module.sso.SignupFragment;
import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.template.IRouteRoot;

import java.util.Map;

@RouterSource
public class Router_Root_modulesso implements IRouteRoot {
  public Router_Root_modulesso() {
  }

  /**
   * None of these keys appears in the other loaders, so adding them to a shared map replaces
   * nothing those loaders put. A new key must keep that true, or put will replace the older entry.
   */
  public void loadInto(Map<String, RouteMeta> routes) {
    routes.put("fragment_account_help", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_account_help", "nv_sso", AccountHelpFragment.class, 0));
    routes.put("fragment_forgot_psw", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_forgot_psw", "nv_sso", ForgotPswFragment.class, 0));
    routes.put("fragment_login", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_login", "nv_sso", LoginFragment.class, 0));
    routes.put("fragment_region", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_region", "nv_sso", RegionFragment.class, 0));
    routes.put("fragment_signup", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_signup", "nv_sso", SignupFragment.class, 0));
  }
}
