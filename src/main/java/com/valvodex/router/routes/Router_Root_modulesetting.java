/*
 * Registers the settings module's screens into a map supplied by the caller, keyed by route path,
 * each as a FRAGMENT in the nv_setting group with 0 as the last argument. Several screens come in
 * pairs whose classes sit in the xm and tuya packages and whose keys differ only by a tuya part.
 * WebDocumentFragment is the target of three keys, so those routes share one class while each
 * keeps its own path string.
 */
package com.valvodex.router.routes;

import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.template.IRouteRoot;
import com.valvodex.setting.AboutValvodexSecurityFragment;
import com.valvodex.setting.AccountCancellationFragment;
import com.valvodex.setting.AccountFragment;
import com.valvodex.setting.AccountSecurityFragment;
import com.valvodex.setting.AlexaFragment;
import com.valvodex.setting.ChangeNicknameFragment;
import com.valvodex.setting.ChangePasswordFragment;
import com.valvodex.setting.FaqFragment;
import com.valvodex.setting.FeedBackFragment;
import com.valvodex.setting.GoogleHomeFragment;
import com.valvodex.setting.ServiceCenterFragment;
import com.valvodex.setting.SettingFragment;
import com.valvodex.setting.TuyaAlexaFragment;
import com.valvodex.setting.TuyaGoogleHomeFragment;
import com.valvodex.setting.VideoPlayerFragment;
import com.valvodex.setting.WebDocumentFragment;
import com.valvodex.setting.WorksWithFragment;
import com.valvodex.setting.ui.AboutDonationFragment;
import com.valvodex.setting.ui.InviteFeedbackWebFragment;
import com.valvodex.setting.ui.LanguageSettingFragment;
import com.valvodex.setting.ui.UploadLogFragment;
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment;
import com.valvodex.setting.ui.cloudbackup.CloudBackupNotSupportFragment;
import com.valvodex.setting.ui.cloudbackup.CloudBackupPlatformSelectFragment;
import com.valvodex.setting.ui.cloudbackup.CloudBackupWebFragment;
import com.valvodex.setting.ui.devshare.DevSharePlatformSelectFragment;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareAddDevHasAccountFrag;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareAddDevWithoutAccountFrag;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareEditShareAccountFrg;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareMainFragment;
import com.valvodex.setting.ui.devshare.xm.DevShareAddDevHasAccountFrag;
import com.valvodex.setting.ui.devshare.xm.DevShareAddDevWithoutAccountFrag;
import com.valvodex.setting.ui.devshare.xm.DevShareDetailFragment;
import com.valvodex.setting.ui.devshare.xm.DevShareEditShareAccountFrg;
import com.valvodex.setting.ui.devshare.xm.DevShareMainFragment;

import java.util.Map;

@RouterSource
public class Router_Root_modulesetting implements IRouteRoot {
  public Router_Root_modulesetting() {
  }

  /**
   * Puts thirty-eight entries, and every key in this method is distinct, so the order of the puts
   * carries no meaning. Order would matter only if a key were repeated, in which case the last put
   * would win.
   */
  public void loadInto(Map<String, RouteMeta> routes) {
    routes.put("fragment_about_valvodex_security", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_about_valvodex_security", "nv_setting", AboutValvodexSecurityFragment.class, 0));
    routes.put("fragment_about_donation", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_about_donation", "nv_setting", AboutDonationFragment.class, 0));
    routes.put("fragment_account", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_account", "nv_setting", AccountFragment.class, 0));
    routes.put("fragment_account_cancellation", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_account_cancellation", "nv_setting", AccountCancellationFragment.class, 0));
    routes.put("fragment_account_security", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_account_security", "nv_setting", AccountSecurityFragment.class, 0));
    // Each assistant page has a plain key and a key with a _tuya suffix. The device-share pages
    // below put tuya at the front instead, and either form is part of the key and must be matched
    // exactly.
    routes.put("fragment_alexa", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_alexa", "nv_setting", AlexaFragment.class, 0));
    routes.put("fragment_alexa_tuya", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_alexa_tuya", "nv_setting", TuyaAlexaFragment.class, 0));
    routes.put("fragment_change_nickname", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_change_nickname", "nv_setting", ChangeNicknameFragment.class, 0));
    routes.put("fragment_change_password", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_change_password", "nv_setting", ChangePasswordFragment.class, 0));
    // The three cloud-backup keys have no platform split, and each points to its own class in the
    // cloudbackup package.
    routes.put("fragment_cloud_backup_not_support", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_cloud_backup_not_support", "nv_setting", CloudBackupNotSupportFragment.class, 0));
    routes.put("fragment_cloud_backup_platform_select", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_cloud_backup_platform_select", "nv_setting", CloudBackupPlatformSelectFragment.class, 0));
    routes.put("fragment_cloud_backup_webview", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_cloud_backup_webview", "nv_setting", CloudBackupWebFragment.class, 0));
    // The plain dev_share keys load the five classes from the xm package. The
    // fragment_tuya_dev_share keys further down load their five tuya counterparts, so a change to
    // one share flow has a twin entry to check.
    routes.put("fragment_dev_share_add_dev_has_account", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_share_add_dev_has_account", "nv_setting", DevShareAddDevHasAccountFrag.class, 0));
    routes.put("fragment_dev_share_add_dev_without_account", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_share_add_dev_without_account", "nv_setting", DevShareAddDevWithoutAccountFrag.class, 0));
    routes.put("fragment_dev_share_detail", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_share_detail", "nv_setting", DevShareDetailFragment.class, 0));
    routes.put("fragment_dev_share_edit_share_account", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_share_edit_share_account", "nv_setting", DevShareEditShareAccountFrg.class, 0));
    routes.put("fragment_dev_share_main", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_share_main", "nv_setting", DevShareMainFragment.class, 0));
    // fragment_dev_share_sel_platform has no tuya twin. Its class sits in the devshare package
    // itself, above both the xm and tuya subpackages.
    routes.put("fragment_dev_share_sel_platform", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_dev_share_sel_platform", "nv_setting", DevSharePlatformSelectFragment.class, 0));
    routes.put("fragment_faq", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_faq", "nv_setting", FaqFragment.class, 0));
    routes.put("fragment_feedback", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_feedback", "nv_setting", FeedBackFragment.class, 0));
    routes.put("fragment_google_home", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_google_home", "nv_setting", GoogleHomeFragment.class, 0));
    routes.put("fragment_google_home_tuya", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_google_home_tuya", "nv_setting", TuyaGoogleHomeFragment.class, 0));
    routes.put("fragment_invite_feedback_webview", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_invite_feedback_webview", "nv_setting", InviteFeedbackWebFragment.class, 0));
    routes.put("fragment_language_setting", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_language_setting", "nv_setting", LanguageSettingFragment.class, 0));
    // The key reads server_center while the class is ServiceCenterFragment. Callers must use the
    // key exactly as written here.
    routes.put("fragment_server_center", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_server_center", "nv_setting", ServiceCenterFragment.class, 0));
    routes.put("fragment_setting", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_setting", "nv_setting", SettingFragment.class, 0));
    routes.put("fragment_tuya_dev_share_add_dev_has_account", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_dev_share_add_dev_has_account", "nv_setting", TuyaDevShareAddDevHasAccountFrag.class, 0));
    routes.put("fragment_tuya_dev_share_add_dev_without_account", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_dev_share_add_dev_without_account", "nv_setting", TuyaDevShareAddDevWithoutAccountFrag.class, 0));
    routes.put("fragment_tuya_dev_share_detail", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_dev_share_detail", "nv_setting", TuyaDevShareDetailFragment.class, 0));
    routes.put("fragment_tuya_dev_share_edit_share_account", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_dev_share_edit_share_account", "nv_setting", TuyaDevShareEditShareAccountFrg.class, 0));
    routes.put("fragment_tuya_dev_share_main", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_tuya_dev_share_main", "nv_setting", TuyaDevShareMainFragment.class, 0));
    routes.put("fragment_upload_log", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_upload_log", "nv_setting", UploadLogFragment.class, 0));
    routes.put("fragment_video_player", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_video_player", "nv_setting", VideoPlayerFragment.class, 0));
    // This WebDocumentFragment comes from the setting package. It is a different class from the
    // CommonWebDocumentFragment that the home loader registers under fragment_common_web.
    routes.put("fragment_web_document", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_web_document", "nv_setting", WebDocumentFragment.class, 0));
    // The sign-in screen's agreement links open the same web screen under their own names.
    routes.put("fragment_privacy_policy", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_privacy_policy", "nv_setting", WebDocumentFragment.class, 0));
    // Like the privacy-policy entry above, this one builds its own RouteMeta with the path
    // fragment_terms_of_use. A screen that reads its route path can therefore tell the three web
    // keys apart, even though all three share one class.
    routes.put("fragment_terms_of_use", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_terms_of_use", "nv_setting", WebDocumentFragment.class, 0));
    routes.put("fragment_works_with", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_works_with", "nv_setting", WorksWithFragment.class, 0));
    // The works-with screen and its platform-select screen use keys that differ only by the
    // _sel_platform ending. Each key maps to its own class.
    routes.put("fragment_works_with_sel_platform", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_works_with_sel_platform", "nv_setting", WorksWithPlatformSelectFragment.class, 0));
  }
}
