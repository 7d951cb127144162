/*
 * Registers the security module's screens into a map supplied by the caller, keyed by route path,
 * each as a FRAGMENT in the nv_security group with 0 as the last argument. The ten entries form
 * two parallel sets of five: one under keys starting fragment_security and one under keys starting
 * fragment_tuya_security. Each set covers a main screen, custom mode edit, mode settings, schedule
 * edit and the schedule list.
 */
package com.valvodex.router.routes;

import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.template.IRouteRoot;
import com.valvodex.security.SecurityCustomModeEditFragment;
import com.valvodex.security.SecurityEditScheduleFragment;
import com.valvodex.security.SecurityFragment;
import com.valvodex.security.SecurityModeSettingsFragment;
import com.valvodex.security.SecuritySchedulesFragment;
import com.valvodex.security.TuyaSecurityCustomModeEditFragment;
import com.valvodex.security.TuyaSecurityEditScheduleFragment;
import com.valvodex.security.TuyaSecurityFragment;
import com.valvodex.security.TuyaSecurityModeSettingsFragment;
import com.valvodex.security.TuyaSecuritySchedulesFragment;

import java.util.Map;

@RouterSource
public class Router_Root_modulesecurity implements IRouteRoot {
  public Router_Root_modulesecurity() {
  }

  /**
   * The two sets are independent puts. A screen added to one set gets no key in the other unless a
   * matching put is written for it.
   */
  public void loadInto(Map<String, RouteMeta> routes) {
    routes.put("fragment_security", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_security", "nv_security", SecurityFragment.class, 0));
    routes.put("fragment_security_custom_mode_edit", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_security_custom_mode_edit", "nv_security", SecurityCustomModeEditFragment.class, 0));
    routes.put("fragment_security_mode_settings", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_security_mode_settings", "nv_security", SecurityModeSettingsFragment.class, 0));
    // The key reads schedule_edit while the class is SecurityEditScheduleFragment, and the tuya
    // twin follows the same pattern. Match on the key string exactly as written, not on the class
    // name.
    routes.put("fragment_security_schedule_edit", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_security_schedule_edit", "nv_security", SecurityEditScheduleFragment.class, 0));
    routes.put("fragment_security_schedules", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_security_schedules", "nv_security", SecuritySchedulesFragment.class, 0));
    routes.put("fragment_tuya_security", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_security", "nv_security", TuyaSecurityFragment.class, 0));
    routes.put("fragment_tuya_security_custom_mode_edit", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_security_custom_mode_edit", "nv_security", TuyaSecurityCustomModeEditFragment.class, 0));
    routes.put("fragment_tuya_security_mode_settings", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_security_mode_settings", "nv_security", TuyaSecurityModeSettingsFragment.class, 0));
    routes.put("fragment_tuya_security_schedule_edit", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_security_schedule_edit", "nv_security", TuyaSecurityEditScheduleFragment.class, 0));
    routes.put("fragment_tuya_security_schedules", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_security_schedules", "nv_security", TuyaSecuritySchedulesFragment.class, 0));
  }
}
