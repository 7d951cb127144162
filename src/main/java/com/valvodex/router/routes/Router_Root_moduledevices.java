/*
 * Registers the devices module's navigation fragments with the router by filling a caller-supplied
 * map from path string to RouteMeta. loadInto makes one put per screen, and each key is repeated
 * as the path argument of RouteMeta.build, so the map key and the stored path are always
 * identical. All 78 entries share the FRAGMENT type, the group "nv_devices" and a trailing 0, and
 * differ only in path and target class. Keys are listed in ascending order; since all of them are
 * distinct, the order of the puts does not change what the map ends up holding.
 */
package com.valvodex.router.routes;

import com.valvodex.devices.fragment.AboutDeviceFragment;
import com.valvodex.devices.fragment.AudioSettingFragment;
import com.valvodex.devices.fragment.CameraStorageFragment;
import com.valvodex.devices.fragment.ChildOfStationFragment;
import com.valvodex.devices.fragment.DetectionStatisticsFragment;
import com.valvodex.devices.fragment.DeviceConnectionFragment;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.FaceInfoFragment;
import com.valvodex.devices.fragment.FaceNotificationSettingFragment;
import com.valvodex.devices.fragment.FirmwareUpgradeFragment;
import com.valvodex.devices.fragment.FirmwareUpgradeFragmentV2;
import com.valvodex.devices.fragment.FragmentEventException;
import com.valvodex.devices.fragment.FragmentEventNotCompleted;
import com.valvodex.devices.fragment.GeneralSettingFragment;
import com.valvodex.devices.fragment.LiveFragment;
import com.valvodex.devices.fragment.LocationSuggestionsFragment;
import com.valvodex.devices.fragment.ModifyNameFragment;
import com.valvodex.devices.fragment.MotionSettingFragment;
import com.valvodex.devices.fragment.NotificationSettingFragment;
import com.valvodex.devices.fragment.PlayBackBaseFragment;
import com.valvodex.devices.fragment.PlaybackFragment;
import com.valvodex.devices.fragment.PowerManagerFragment;
import com.valvodex.devices.fragment.PrivacyZonesFragment;
import com.valvodex.devices.fragment.QrcodeViewFragment;
import com.valvodex.devices.fragment.SetAreaDuringLiveFragment;
import com.valvodex.devices.fragment.SolarPanelManagementFragment;
import com.valvodex.devices.fragment.SpotlightSettingsFragment;
import com.valvodex.devices.fragment.StationAudioSettingFragment;
import com.valvodex.devices.fragment.StationSettingFragment;
import com.valvodex.devices.fragment.StationStorageFragment;
import com.valvodex.devices.fragment.StationTimeSettingFragment;
import com.valvodex.devices.fragment.StationWifiSetupFragment;
import com.valvodex.devices.fragment.StationWifiSetupGuideFragment;
import com.valvodex.devices.fragment.StreamPlaybackFragment;
import com.valvodex.devices.fragment.TimeZoneFragment;
import com.valvodex.devices.fragment.VideoSettingFragment;
import com.valvodex.devices.fragment.WifiSignalTestFragment;
import com.valvodex.devices.fragment.adddev.AddCamSelectNetModeFragment;
import com.valvodex.devices.fragment.adddev.AddDevHelpWebViewFragment;
import com.valvodex.devices.fragment.adddev.AddDevSuccessSetFragment;
import com.valvodex.devices.fragment.adddev.AddDeviceFragment;
import com.valvodex.devices.fragment.adddev.AddDeviceGuideFragment;
import com.valvodex.devices.fragment.adddev.AddStationFragment;
import com.valvodex.devices.fragment.adddev.AddStationGuideFragment;
import com.valvodex.devices.fragment.adddev.AddStationScanCodeFragment;
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment;
import com.valvodex.devices.fragment.adddev.AddTuyaCameraGuidFragment;
import com.valvodex.devices.fragment.adddev.CameraStorageGuideFragment;
import com.valvodex.devices.fragment.adddev.CommonCameraUseGuideFragment;
import com.valvodex.devices.fragment.adddev.ScanStationQrcodeFragment;
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment;
import com.valvodex.devices.fragment.adddev.SelectAddDeviceFragment;
import com.valvodex.devices.fragment.adddev.SelectAddDeviceTypeFragment;
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment;
import com.valvodex.devices.fragment.adddev.StationCameraUseGuideFragment;
import com.valvodex.devices.fragment.adddev.StationUseGuideFragment;
import com.valvodex.devices.fragment.tuya.AboutTuyaDeviceFragment;
import com.valvodex.devices.fragment.tuya.TuyaAudioSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaColPointManageFragment;
import com.valvodex.devices.fragment.tuya.TuyaCruisSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaCruiseTimeSetFragment;
import com.valvodex.devices.fragment.tuya.TuyaDeviceSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaDirectionSettingsFragment;
import com.valvodex.devices.fragment.tuya.TuyaFirmwareUpgradeFragment;
import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaLiveFragment;
import com.valvodex.devices.fragment.tuya.TuyaMotionSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaP2PFragment;
import com.valvodex.devices.fragment.tuya.TuyaPlaybackFragment;
import com.valvodex.devices.fragment.tuya.TuyaPowerManagerFragment;
import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;
import com.valvodex.devices.fragment.tuya.TuyaSetAreaDuringLiveFragment;
import com.valvodex.devices.fragment.tuya.TuyaSetMultiAreaDuringLiveFragment;
import com.valvodex.devices.fragment.tuya.TuyaSoundDetectionSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaStorageTypeFragment;
import com.valvodex.devices.fragment.tuya.TuyaVideoRecordingSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaVideoSettingFragment;
import com.valvodex.devices.fragment.tuya.TuyaWifiSignalTestFragment;
import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.annotation.model.RouteMeta.RouteType;
import com.valvodex.router.core.template.IRouteRoot;

import java.util.Map;

/**
 * Has no fields; everything it produces goes into the map handed to loadInto.
 */
@RouterSource
public class Router_Root_moduledevices implements IRouteRoot {
  /**
   * Writes 78 entries into routes and returns nothing; routes must be non-null and writable, since
   * put is called on it directly. A key that is already present is handled by that map's own put,
   * for example replaced in a HashMap or rejected with an exception by UniqueKeyTreeMap.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> routes) {
    // The target class comes from the base fragment package; the key string must match callers
    // character for character.
    routes.put("fragment_about_device", RouteMeta.build(RouteType.FRAGMENT, "fragment_about_device", "nv_devices", AboutDeviceFragment.class, 0));
    // From here some targets come from the adddev subpackage; the key shortens the class name to
    // "add_cam".
    routes.put("fragment_add_cam_select_net_mode", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_cam_select_net_mode", "nv_devices", AddCamSelectNetModeFragment.class, 0));
    // The key ends in "help" while the target is AddDevHelpWebViewFragment; lookup depends only on
    // the key string.
    routes.put("fragment_add_dev_help", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_dev_help", "nv_devices", AddDevHelpWebViewFragment.class, 0));
    // Callers must use the key exactly as spelled here; the target SelectAddDevHomeFragment puts
    // the words in a different order.
    routes.put("fragment_add_dev_seclect_home", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_dev_seclect_home", "nv_devices", SelectAddDevHomeFragment.class, 0));
    routes.put("fragment_add_dev_success_set", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_dev_success_set", "nv_devices", AddDevSuccessSetFragment.class, 0));
    // This key sorts after the three "fragment_add_dev_" keys above because '_' (0x5F) comes
    // before 'i' (0x69) in ASCII.
    routes.put("fragment_add_device", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_device", "nv_devices", AddDeviceFragment.class, 0));
    // The guide screen is a separate class, AddDeviceGuideFragment, under its own key.
    routes.put("fragment_add_device_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_device_guide", "nv_devices", AddDeviceGuideFragment.class, 0));
    // AddStationFragment, its guide and its scan-code screen are three separate adddev classes
    // under three keys.
    routes.put("fragment_add_station", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_station", "nv_devices", AddStationFragment.class, 0));
    routes.put("fragment_add_station_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_station_guide", "nv_devices", AddStationGuideFragment.class, 0));
    routes.put("fragment_add_station_scan_code", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_station_scan_code", "nv_devices", AddStationScanCodeFragment.class, 0));
    routes.put("fragment_add_tuya_camera", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_tuya_camera", "nv_devices", AddTuyaCameraFragment.class, 0));
    // The class name ends in "Guid" while the key ends in "guide"; only the key is used for
    // lookup.
    routes.put("fragment_add_tuya_camera_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_add_tuya_camera_guide", "nv_devices", AddTuyaCameraGuidFragment.class, 0));
    routes.put("fragment_audio_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_audio_setting", "nv_devices", AudioSettingFragment.class, 0));
    // This key and the next share the "camera_storage" prefix but target different classes, one
    // from the base package and one from adddev.
    routes.put("fragment_camera_storage", RouteMeta.build(RouteType.FRAGMENT, "fragment_camera_storage", "nv_devices", CameraStorageFragment.class, 0));
    routes.put("fragment_camera_storage_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_camera_storage_guide", "nv_devices", CameraStorageGuideFragment.class, 0));
    // "fragment_camera_use_guide" targets StationCameraUseGuideFragment; the similarly named
    // CommonCameraUseGuideFragment is registered under "fragment_common_camera_guide".
    routes.put("fragment_camera_use_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_camera_use_guide", "nv_devices", StationCameraUseGuideFragment.class, 0));
    routes.put("fragment_child_of_station", RouteMeta.build(RouteType.FRAGMENT, "fragment_child_of_station", "nv_devices", ChildOfStationFragment.class, 0));
    routes.put("fragment_common_camera_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_common_camera_guide", "nv_devices", CommonCameraUseGuideFragment.class, 0));
    // Back to base-package classes for the following run of keys.
    routes.put("fragment_detection_statistics", RouteMeta.build(RouteType.FRAGMENT, "fragment_detection_statistics", "nv_devices", DetectionStatisticsFragment.class, 0));
    routes.put("fragment_device_connection", RouteMeta.build(RouteType.FRAGMENT, "fragment_device_connection", "nv_devices", DeviceConnectionFragment.class, 0));
    routes.put("fragment_device_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_device_setting", "nv_devices", DeviceSettingFragment.class, 0));
    // These two classes put "Fragment" first in their names, while the keys keep the usual
    // fragment_ prefix.
    routes.put("fragment_event_exception", RouteMeta.build(RouteType.FRAGMENT, "fragment_event_exception", "nv_devices", FragmentEventException.class, 0));
    // The key ends in "complete" while the class ends in "Completed"; callers must use the key's
    // form.
    routes.put("fragment_event_not_complete", RouteMeta.build(RouteType.FRAGMENT, "fragment_event_not_complete", "nv_devices", FragmentEventNotCompleted.class, 0));
    routes.put("fragment_face_info", RouteMeta.build(RouteType.FRAGMENT, "fragment_face_info", "nv_devices", FaceInfoFragment.class, 0));
    // The face notification screen is a separate class from NotificationSettingFragment, which
    // sits under "fragment_notify_setting".
    routes.put("fragment_face_notification_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_face_notification_setting", "nv_devices", FaceNotificationSettingFragment.class, 0));
    // Two firmware upgrade screens are registered side by side; the "_v2" key selects
    // FirmwareUpgradeFragmentV2, this plain key FirmwareUpgradeFragment.
    routes.put("fragment_firmware_upgrade", RouteMeta.build(RouteType.FRAGMENT, "fragment_firmware_upgrade", "nv_devices", FirmwareUpgradeFragment.class, 0));
    routes.put("fragment_firmware_upgrade_v2", RouteMeta.build(RouteType.FRAGMENT, "fragment_firmware_upgrade_v2", "nv_devices", FirmwareUpgradeFragmentV2.class, 0));
    routes.put("fragment_general_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_general_setting", "nv_devices", GeneralSettingFragment.class, 0));
    routes.put("fragment_live", RouteMeta.build(RouteType.FRAGMENT, "fragment_live", "nv_devices", LiveFragment.class, 0));
    // The key says "suggestion" in the singular while the class is LocationSuggestionsFragment.
    routes.put("fragment_location_suggestion", RouteMeta.build(RouteType.FRAGMENT, "fragment_location_suggestion", "nv_devices", LocationSuggestionsFragment.class, 0));
    routes.put("fragment_modify_name", RouteMeta.build(RouteType.FRAGMENT, "fragment_modify_name", "nv_devices", ModifyNameFragment.class, 0));
    routes.put("fragment_motion_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_motion_setting", "nv_devices", MotionSettingFragment.class, 0));
    // The key says "notify" while the target is NotificationSettingFragment.
    routes.put("fragment_notify_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_notify_setting", "nv_devices", NotificationSettingFragment.class, 0));
    // "fragment_playback" and "fragment_playback_base" are distinct keys, so PlaybackFragment and
    // PlayBackBaseFragment are each routable on their own.
    routes.put("fragment_playback", RouteMeta.build(RouteType.FRAGMENT, "fragment_playback", "nv_devices", PlaybackFragment.class, 0));
    routes.put("fragment_playback_base", RouteMeta.build(RouteType.FRAGMENT, "fragment_playback_base", "nv_devices", PlayBackBaseFragment.class, 0));
    routes.put("fragment_power_manager", RouteMeta.build(RouteType.FRAGMENT, "fragment_power_manager", "nv_devices", PowerManagerFragment.class, 0));
    routes.put("fragment_privacy_zones", RouteMeta.build(RouteType.FRAGMENT, "fragment_privacy_zones", "nv_devices", PrivacyZonesFragment.class, 0));
    // Three QR-related keys exist: this one, "fragment_scan_station_qrcode" and
    // "fragment_add_station_scan_code", each with its own class.
    routes.put("fragment_qrcode_view", RouteMeta.build(RouteType.FRAGMENT, "fragment_qrcode_view", "nv_devices", QrcodeViewFragment.class, 0));
    // The target comes from adddev even though its neighbors come from the base package.
    routes.put("fragment_scan_station_qrcode", RouteMeta.build(RouteType.FRAGMENT, "fragment_scan_station_qrcode", "nv_devices", ScanStationQrcodeFragment.class, 0));
    // These three "fragment_select_" keys all target adddev classes.
    routes.put("fragment_select_add_device", RouteMeta.build(RouteType.FRAGMENT, "fragment_select_add_device", "nv_devices", SelectAddDeviceFragment.class, 0));
    routes.put("fragment_select_add_device_type", RouteMeta.build(RouteType.FRAGMENT, "fragment_select_add_device_type", "nv_devices", SelectAddDeviceTypeFragment.class, 0));
    routes.put("fragment_select_device_bind_station", RouteMeta.build(RouteType.FRAGMENT, "fragment_select_device_bind_station", "nv_devices", SelectDeviceBindStationFragment.class, 0));
    // Single-area setup in the base package; the "fragment_tuya_set_area_during_live" and
    // "fragment_tuya_set_multi_area_during_live" keys target other classes.
    routes.put("fragment_set_area_during_live", RouteMeta.build(RouteType.FRAGMENT, "fragment_set_area_during_live", "nv_devices", SetAreaDuringLiveFragment.class, 0));
    routes.put("fragment_solar_panel_management", RouteMeta.build(RouteType.FRAGMENT, "fragment_solar_panel_management", "nv_devices", SolarPanelManagementFragment.class, 0));
    routes.put("fragment_spotlight_settings", RouteMeta.build(RouteType.FRAGMENT, "fragment_spotlight_settings", "nv_devices", SpotlightSettingsFragment.class, 0));
    // The station audio screen is a separate class from AudioSettingFragment, which sits under
    // "fragment_audio_setting".
    routes.put("fragment_station_audio_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_station_audio_setting", "nv_devices", StationAudioSettingFragment.class, 0));
    routes.put("fragment_station_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_station_setting", "nv_devices", StationSettingFragment.class, 0));
    routes.put("fragment_station_storage", RouteMeta.build(RouteType.FRAGMENT, "fragment_station_storage", "nv_devices", StationStorageFragment.class, 0));
    routes.put("fragment_station_time_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_station_time_setting", "nv_devices", StationTimeSettingFragment.class, 0));
    // StationUseGuideFragment comes from adddev, unlike the station keys around it.
    routes.put("fragment_station_use_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_station_use_guide", "nv_devices", StationUseGuideFragment.class, 0));
    routes.put("fragment_station_wifi_setup", RouteMeta.build(RouteType.FRAGMENT, "fragment_station_wifi_setup", "nv_devices", StationWifiSetupFragment.class, 0));
    // The wifi setup screen and its guide are two base-package classes under two keys.
    routes.put("fragment_station_wifi_setup_guide", RouteMeta.build(RouteType.FRAGMENT, "fragment_station_wifi_setup_guide", "nv_devices", StationWifiSetupGuideFragment.class, 0));
    routes.put("fragment_stream_playback", RouteMeta.build(RouteType.FRAGMENT, "fragment_stream_playback", "nv_devices", StreamPlaybackFragment.class, 0));
    // The last key before the "fragment_tuya_" run, because 'i' sorts before 'u'.
    routes.put("fragment_time_zone", RouteMeta.build(RouteType.FRAGMENT, "fragment_time_zone", "nv_devices", TimeZoneFragment.class, 0));
    // "fragment_tuya_about_device" targets AboutTuyaDeviceFragment, whose name orders the words
    // differently from the key.
    routes.put("fragment_tuya_about_device", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_about_device", "nv_devices", AboutTuyaDeviceFragment.class, 0));
    routes.put("fragment_tuya_audio_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_audio_setting", "nv_devices", TuyaAudioSettingFragment.class, 0));
    routes.put("fragment_tuya_col_point_manage", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_col_point_manage", "nv_devices", TuyaColPointManageFragment.class, 0));
    // The key says "cruise_settings" while the class is TuyaCruisSettingFragment; only the key is
    // used for lookup.
    routes.put("fragment_tuya_cruise_settings", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_cruise_settings", "nv_devices", TuyaCruisSettingFragment.class, 0));
    // Callers must use "cruse_time_set" exactly as written here; the target class
    // TuyaCruiseTimeSetFragment is spelled differently.
    routes.put("fragment_tuya_cruse_time_set", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_cruse_time_set", "nv_devices", TuyaCruiseTimeSetFragment.class, 0));
    routes.put("fragment_tuya_device_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_device_setting", "nv_devices", TuyaDeviceSettingFragment.class, 0));
    routes.put("fragment_tuya_direction_settings", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_direction_settings", "nv_devices", TuyaDirectionSettingsFragment.class, 0));
    routes.put("fragment_tuya_firmware_upgrade", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_firmware_upgrade", "nv_devices", TuyaFirmwareUpgradeFragment.class, 0));
    // The key ends in "settings" in the plural while the class is TuyaGeneralSettingFragment.
    routes.put("fragment_tuya_general_settings", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_general_settings", "nv_devices", TuyaGeneralSettingFragment.class, 0));
    routes.put("fragment_tuya_live", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_live", "nv_devices", TuyaLiveFragment.class, 0));
    routes.put("fragment_tuya_motion_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_motion_setting", "nv_devices", TuyaMotionSettingFragment.class, 0));
    routes.put("fragment_tuya_p2p", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_p2p", "nv_devices", TuyaP2PFragment.class, 0));
    // This key writes "play_back" with an underscore, unlike "fragment_playback", so the two
    // cannot be swapped.
    routes.put("fragment_tuya_play_back", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_play_back", "nv_devices", TuyaPlaybackFragment.class, 0));
    routes.put("fragment_tuya_power_manager", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_power_manager", "nv_devices", TuyaPowerManagerFragment.class, 0));
    routes.put("fragment_tuya_sdcard_storage", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_sdcard_storage", "nv_devices", TuyaSdcardStorageFragment.class, 0));
    // Single- and multi-area screens are separate classes; pick the key that matches the screen
    // wanted.
    routes.put("fragment_tuya_set_area_during_live", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_set_area_during_live", "nv_devices", TuyaSetAreaDuringLiveFragment.class, 0));
    routes.put("fragment_tuya_set_multi_area_during_live", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_set_multi_area_during_live", "nv_devices", TuyaSetMultiAreaDuringLiveFragment.class, 0));
    // Both this key and the next end in "settings" while their classes do not.
    routes.put("fragment_tuya_sound_detection_settings", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_sound_detection_settings", "nv_devices", TuyaSoundDetectionSettingFragment.class, 0));
    routes.put("fragment_tuya_storage_type_settings", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_storage_type_settings", "nv_devices", TuyaStorageTypeFragment.class, 0));
    // The recording screen is separate from the video settings class registered under
    // "fragment_tuya_video_setting".
    routes.put("fragment_tuya_video_recording_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_video_recording_setting", "nv_devices", TuyaVideoRecordingSettingFragment.class, 0));
    routes.put("fragment_tuya_video_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_video_setting", "nv_devices", TuyaVideoSettingFragment.class, 0));
    routes.put("fragment_tuya_wifi_signal_test", RouteMeta.build(RouteType.FRAGMENT, "fragment_tuya_wifi_signal_test", "nv_devices", TuyaWifiSignalTestFragment.class, 0));
    // Back to base-package classes: the "video" and "wifi" keys sort after every "fragment_tuya_"
    // key, since 'v' and 'w' come after 't'.
    routes.put("fragment_video_setting", RouteMeta.build(RouteType.FRAGMENT, "fragment_video_setting", "nv_devices", VideoSettingFragment.class, 0));
    // The last entry; it has a counterpart, TuyaWifiSignalTestFragment, under
    // "fragment_tuya_wifi_signal_test".
    routes.put("fragment_wifi_signal_test", RouteMeta.build(RouteType.FRAGMENT, "fragment_wifi_signal_test", "nv_devices", WifiSignalTestFragment.class, 0));
  }
}
