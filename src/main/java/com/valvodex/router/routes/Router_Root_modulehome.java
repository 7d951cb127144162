/*
 * Registers the home module's screens into a map supplied by the caller, keyed by route path, each
 * as a FRAGMENT in the nv_home group. Several screens come in pairs whose classes sit in the tuya,
 * edge or xm packages. Each member of a pair is reached by its own key, for example
 * fragment_home_details and fragment_home_details_tuya.
 */
package com.valvodex.router.routes;

import com.valvodex.home.CommonWebDocumentFragment;
import com.valvodex.home.HomeFragment;
import com.valvodex.home.LikeAppFragment;
import com.valvodex.home.homeui.tuya.TuyaDevEventFragment;
import com.valvodex.home.homeui.tuya.TuyaSubEventDetailFragment;
import com.valvodex.home.homeui.edge.DevEventsFragment;
import com.valvodex.home.homeui.edge.SubEventsFragment;
import com.valvodex.home.mgrui.CreateHomeFragment;
import com.valvodex.home.mgrui.DeviceOrderFragment;
import com.valvodex.home.mgrui.DevicesMgrFragment;
import com.valvodex.home.mgrui.HomeMgrFragment;
import com.valvodex.home.mgrui.HomeSharingFragment;
import com.valvodex.home.mgrui.MoveDevFragment;
import com.valvodex.home.mgrui.RenameHomeFragment;
import com.valvodex.home.mgrui.UserInfoFragment;
import com.valvodex.home.mgrui.tuya.TuyaHomeDetailFragment;
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment;
import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.template.IRouteRoot;

import java.util.Map;

@RouterSource
public class Router_Root_modulehome implements IRouteRoot {
  public Router_Root_modulehome() {
  }

  /**
   * Writes seventeen entries and reads nothing back. A key already in the map is overwritten by
   * put, so the order in which loaders run decides which class wins for any key they share.
   */
  public void loadInto(Map<String, RouteMeta> routes) {
    routes.put("fragment_common_web", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_common_web", "nv_home", CommonWebDocumentFragment.class, 0));
    routes.put("fragment_create_home", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_create_home", "nv_home", CreateHomeFragment.class, 0));
    // fragment_dev_event maps to DevEventsFragment and fragment_events maps to SubEventsFragment,
    // both from the edge package. Their tuya counterparts further down use the separate keys
    // fragment_tuya_dev_event and fragment_tuya_event_detail.
    routes.put("fragment_dev_event", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_event", "nv_home", DevEventsFragment.class, 0));
    routes.put("fragment_dev_mgr", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_mgr", "nv_home", DevicesMgrFragment.class, 0));
    routes.put("fragment_dev_order", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_order", "nv_home", DeviceOrderFragment.class, 0));
    routes.put("fragment_events", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_events", "nv_home", SubEventsFragment.class, 0));
    // This is the only entry in these loaders that passes 31 instead of 0 as the last argument to
    // RouteMeta.build. Whatever that value controls, here it applies only to fragment_home.
    routes.put("fragment_home", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_home", "nv_home", HomeFragment.class, 31));
    // The plain key leads to the xm detail class and the _tuya key on the next line to the tuya
    // one. Callers pick the variant by the key string, not by any argument.
    routes.put("fragment_home_details", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_home_details", "nv_home", XmHomeDetailFragment.class, 0));
    routes.put("fragment_home_details_tuya", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_home_details_tuya", "nv_home", TuyaHomeDetailFragment.class, 0));
    routes.put("fragment_home_sharing", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_home_sharing", "nv_home", HomeSharingFragment.class, 0));
    routes.put("fragment_like_app", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_like_app", "nv_home", LikeAppFragment.class, 0));
    routes.put("fragment_mgr_home", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_mgr_home", "nv_home", HomeMgrFragment.class, 0));
    routes.put("fragment_move_dev", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_move_dev", "nv_home", MoveDevFragment.class, 0));
    routes.put("fragment_rename_home", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_rename_home", "nv_home", RenameHomeFragment.class, 0));
    routes.put("fragment_tuya_dev_event", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_dev_event", "nv_home", TuyaDevEventFragment.class, 0));
    routes.put("fragment_tuya_event_detail", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_event_detail", "nv_home", TuyaSubEventDetailFragment.class, 0));
    routes.put("fragment_user_info", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_user_info", "nv_home", UserInfoFragment.class, 0));
  }
}
