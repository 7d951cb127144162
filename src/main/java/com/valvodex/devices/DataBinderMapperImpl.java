/*
 * Maps this module's inflated layouts to the data binding classes that wrap them. Each R.layout
 * resource id is first turned into a dense local id from 1 to 43 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that local id, checks the root view's
 * tag against the string expected for that layout, and builds the matching binding. getLayoutId
 * goes the other way, from a tag string back to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. collectDependencies
 * returns the mappers of other modules, which the caller can consult as well. All lookups rest on
 * static tables that are filled in static initializers before any method here can read them, and
 * no method here writes to them.
 */
package com.valvodex.devices;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.databinding.FragmentAboutTuyaDeviceBindingImpl;
import com.valvodex.devices.databinding.FragmentAddDevSelectHomeBindingImpl;
import com.valvodex.devices.databinding.FragmentDevBatteryLineBindingImpl;
import com.valvodex.devices.databinding.FragmentDevSolarChargingLineBindingImpl;
import com.valvodex.devices.databinding.FragmentDeviceConnectionBindingImpl;
import com.valvodex.devices.databinding.FragmentDeviceSettingBindingImpl;
import com.valvodex.devices.databinding.FragmentLiveBindingImpl;
import com.valvodex.devices.databinding.FragmentModeSeleteSheetBindingImpl;
import com.valvodex.devices.databinding.FragmentModifyNameBindingImpl;
import com.valvodex.devices.databinding.FragmentPlaybackBindingImpl;
import com.valvodex.devices.databinding.FragmentSpotlightSettingsBindingImpl;
import com.valvodex.devices.databinding.FragmentStationSettingBindingImpl;
import com.valvodex.devices.databinding.FragmentStationWifiSetupBindingImpl;
import com.valvodex.devices.databinding.FragmentStreamPlaybackBindingImpl;
import com.valvodex.devices.databinding.FragmentTuyaCruiseSettingBindingImpl;
import com.valvodex.devices.databinding.FragmentTuyaDirectionSettingsBindingImpl;
import com.valvodex.devices.databinding.FragmentTuyaGeneralSettingBindingImpl;
import com.valvodex.devices.databinding.FragmentTuyaLiveBindingImpl;
import com.valvodex.devices.databinding.FragmentTuyaPlaybackBindingImpl;
import com.valvodex.devices.databinding.FragmentTuyaSdcardStorageBindingImpl;
import com.valvodex.devices.databinding.FragmentTuyaStorageTypeSettingBindingImpl;
import com.valvodex.devices.databinding.FragmentVideoSettingBindingImpl;
import com.valvodex.devices.databinding.ItemFirmwareLoadingBindingImpl;
import com.valvodex.devices.databinding.ItemLiveControlBtnBindingImpl;
import com.valvodex.devices.databinding.ItemModeSelectSheetBindingImpl;
import com.valvodex.devices.databinding.ItemPlaybackControlBtnBindingImpl;
import com.valvodex.devices.databinding.ItemRvSelectHomeBindingImpl;
import com.valvodex.devices.databinding.ItemTuyaSettingBindingImpl;
import com.valvodex.devices.databinding.ItemTuyaSettingGroupBindingImpl;
import com.valvodex.devices.databinding.LayoutHeadSettingCameraBindingImpl;
import com.valvodex.devices.databinding.LayoutLiveAlarmOnFloatingBindingImpl;
import com.valvodex.devices.databinding.LayoutLiveControlPanelPortraitBindingImpl;
import com.valvodex.devices.databinding.LayoutLiveLandTabBindingImpl;
import com.valvodex.devices.databinding.LayoutTuyaDialogLiveCollectionPointBindingImpl;
import com.valvodex.devices.databinding.LayoutTuyaLiveControlPanelLandscapeBindingImpl;
import com.valvodex.devices.databinding.LayoutTuyaNoSdcardBindingImpl;
import com.valvodex.devices.databinding.LayoutTuyaPlaybackSdcardExceptionBindingImpl;
import com.valvodex.devices.databinding.LayoutTuyaSdcardData1BindingImpl;
import com.valvodex.devices.databinding.LayoutTuyaSdcardData2BindingImpl;
import com.valvodex.devices.databinding.LayoutTuyaSdcardFormatingBindingImpl;
import com.valvodex.devices.databinding.ViewAiDetectResultBindingImpl;
import com.valvodex.devices.databinding.ViewRepeaterWifiSearchBindingImpl;
import com.valvodex.devices.databinding.ViewWifiSetUpSuccessBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers lookups the same way. The four tables that
 * must agree are the local id constants, INTERNAL_LAYOUT_ID_LOOKUP, the cases in getDataBinder and
 * InnerLayoutIdLookup. A layout added to one of them and not the others gives a null binding, a
 * missing case or a tag that getLayoutId cannot resolve.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 43 with no gaps, one per layout, in alphabetical order of layout name.
   * None of them is 0, and getDataBinder relies on that, because SparseIntArray.get returns 0 for
   * a key it does not hold. Adding a layout means a new constant with the next free number, a put
   * in the static block below, a case in getDataBinder and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTABOUTTUYADEVICE = 1;

  private static final int LAYOUT_FRAGMENTADDDEVSELECTHOME = 2;

  private static final int LAYOUT_FRAGMENTDEVBATTERYLINE = 3;

  private static final int LAYOUT_FRAGMENTDEVSOLARCHARGINGLINE = 4;

  private static final int LAYOUT_FRAGMENTDEVICECONNECTION = 5;

  private static final int LAYOUT_FRAGMENTDEVICESETTING = 6;

  private static final int LAYOUT_FRAGMENTLIVE = 7;

  private static final int LAYOUT_FRAGMENTMODESELETESHEET = 8;

  private static final int LAYOUT_FRAGMENTMODIFYNAME = 9;

  private static final int LAYOUT_FRAGMENTPLAYBACK = 10;

  private static final int LAYOUT_FRAGMENTSPOTLIGHTSETTINGS = 11;

  private static final int LAYOUT_FRAGMENTSTATIONSETTING = 12;

  private static final int LAYOUT_FRAGMENTSTATIONWIFISETUP = 13;

  private static final int LAYOUT_FRAGMENTSTREAMPLAYBACK = 14;

  private static final int LAYOUT_FRAGMENTTUYACRUISESETTING = 15;

  private static final int LAYOUT_FRAGMENTTUYADIRECTIONSETTINGS = 16;

  private static final int LAYOUT_FRAGMENTTUYAGENERALSETTING = 17;

  private static final int LAYOUT_FRAGMENTTUYALIVE = 18;

  private static final int LAYOUT_FRAGMENTTUYAPLAYBACK = 19;

  private static final int LAYOUT_FRAGMENTTUYASDCARDSTORAGE = 20;

  private static final int LAYOUT_FRAGMENTTUYASTORAGETYPESETTING = 21;

  private static final int LAYOUT_FRAGMENTVIDEOSETTING = 22;

  /**
   * Item layouts start at 23, right after the 22 fragment layouts. The prefix of each constant
   * name follows the prefix of its layout file name (fragment_, item_, layout_, view_), so the
   * sort order groups layouts of one kind together.
   */
  private static final int LAYOUT_ITEMFIRMWARELOADING = 23;

  private static final int LAYOUT_ITEMLIVECONTROLBTN = 24;

  private static final int LAYOUT_ITEMMODESELECTSHEET = 25;

  private static final int LAYOUT_ITEMPLAYBACKCONTROLBTN = 26;

  private static final int LAYOUT_ITEMRVSELECTHOME = 27;

  private static final int LAYOUT_ITEMTUYASETTING = 28;

  private static final int LAYOUT_ITEMTUYASETTINGGROUP = 29;

  private static final int LAYOUT_LAYOUTHEADSETTINGCAMERA = 30;

  private static final int LAYOUT_LAYOUTLIVEALARMONFLOATING = 31;

  private static final int LAYOUT_LAYOUTLIVECONTROLPANELPORTRAIT = 32;

  private static final int LAYOUT_LAYOUTLIVELANDTAB = 33;

  private static final int LAYOUT_LAYOUTTUYADIALOGLIVECOLLECTIONPOINT = 34;

  private static final int LAYOUT_LAYOUTTUYALIVECONTROLPANELLANDSCAPE = 35;

  private static final int LAYOUT_LAYOUTTUYANOSDCARD = 36;

  private static final int LAYOUT_LAYOUTTUYAPLAYBACKSDCARDEXCEPTION = 37;

  /**
   * The names of the two sdcard data layouts end in digits, and their constants keep those digits,
   * so DATA1 is 38 and DATA2 is 39.
   */
  private static final int LAYOUT_LAYOUTTUYASDCARDDATA1 = 38;

  private static final int LAYOUT_LAYOUTTUYASDCARDDATA2 = 39;

  private static final int LAYOUT_LAYOUTTUYASDCARDFORMATING = 40;

  private static final int LAYOUT_VIEWAIDETECTRESULT = 41;

  private static final int LAYOUT_VIEWREPEATERWIFISEARCH = 42;

  /**
   * Highest local id. It equals the initial capacity of 43 given to both lookup tables, which
   * keeps the count of constants and the table sizes matched.
   */
  private static final int LAYOUT_VIEWWIFISETUPSUCCESS = 43;

  /**
   * Keyed by R.layout resource id and valued by local id. The initial capacity of 43 matches the
   * number of puts, so the array does not have to grow while the static block fills it. The field
   * is public and final, but its contents can still be changed; only the static block below writes
   * to it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put links a resource id to its local id. For example, R.layout.fragment_live is stored
    // with value 7, so a later get with that resource id yields 7 and selects the fragment_live
    // case. Layout resource ids are distinct, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_tuya_device, LAYOUT_FRAGMENTABOUTTUYADEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_dev_select_home, LAYOUT_FRAGMENTADDDEVSELECTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_battery_line, LAYOUT_FRAGMENTDEVBATTERYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_solar_charging_line, LAYOUT_FRAGMENTDEVSOLARCHARGINGLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_connection, LAYOUT_FRAGMENTDEVICECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_setting, LAYOUT_FRAGMENTDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mode_selete_sheet, LAYOUT_FRAGMENTMODESELETESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_name, LAYOUT_FRAGMENTMODIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback, LAYOUT_FRAGMENTPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spotlight_settings, LAYOUT_FRAGMENTSPOTLIGHTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_station_setting, LAYOUT_FRAGMENTSTATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_station_wifi_setup, LAYOUT_FRAGMENTSTATIONWIFISETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stream_playback, LAYOUT_FRAGMENTSTREAMPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_cruise_setting, LAYOUT_FRAGMENTTUYACRUISESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_direction_settings, LAYOUT_FRAGMENTTUYADIRECTIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_general_setting, LAYOUT_FRAGMENTTUYAGENERALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_live, LAYOUT_FRAGMENTTUYALIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_playback, LAYOUT_FRAGMENTTUYAPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_sdcard_storage, LAYOUT_FRAGMENTTUYASDCARDSTORAGE);
    // The resource id comes first and the local constant second. Swapping them would store keys
    // that getDataBinder never looks up, and that layout would silently get a null binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_storage_type_setting, LAYOUT_FRAGMENTTUYASTORAGETYPESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_setting, LAYOUT_FRAGMENTVIDEOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_firmware_loading, LAYOUT_ITEMFIRMWARELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_control_btn, LAYOUT_ITEMLIVECONTROLBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mode_select_sheet, LAYOUT_ITEMMODESELECTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playback_control_btn, LAYOUT_ITEMPLAYBACKCONTROLBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_select_home, LAYOUT_ITEMRVSELECTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tuya_setting, LAYOUT_ITEMTUYASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tuya_setting_group, LAYOUT_ITEMTUYASETTINGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_setting_camera, LAYOUT_LAYOUTHEADSETTINGCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_alarm_on_floating, LAYOUT_LAYOUTLIVEALARMONFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_control_panel_portrait, LAYOUT_LAYOUTLIVECONTROLPANELPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_land_tab, LAYOUT_LAYOUTLIVELANDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tuya_dialog_live_collection_point, LAYOUT_LAYOUTTUYADIALOGLIVECOLLECTIONPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tuya_live_control_panel_landscape, LAYOUT_LAYOUTTUYALIVECONTROLPANELLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tuya_no_sdcard, LAYOUT_LAYOUTTUYANOSDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tuya_playback_sdcard_exception, LAYOUT_LAYOUTTUYAPLAYBACKSDCARDEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tuya_sdcard_data_1, LAYOUT_LAYOUTTUYASDCARDDATA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tuya_sdcard_data_2, LAYOUT_LAYOUTTUYASDCARDDATA2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tuya_sdcard_formating, LAYOUT_LAYOUTTUYASDCARDFORMATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ai_detect_result, LAYOUT_VIEWAIDETECTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_repeater_wifi_search, LAYOUT_VIEWREPEATERWIFISEARCH);
    // Last of the 43 puts, matching the highest constant, 43. After this point, every local id
    // from 1 to 43 is reachable from exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wifi_set_up_success, LAYOUT_VIEWWIFISETUPSUCCESS);
  }

  /**
   * Builds the binding for a single root view. A layoutId that does not belong to this module maps
   * to 0, skips the switch and returns null. Trace for R.layout.fragment_live: the lookup gives 7,
   * the view's tag must equal "layout/fragment_live_0", and the result is a new
   * FragmentLiveBindingImpl wrapping the view with the given component.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 here means the resource id is not one
    // of this module's 43 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is "greater than zero" because every real local id is at least 1. This is what
    // separates a known layout from the default value of 0.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. For such a layout, a view
      // with no tag fails with a RuntimeException instead of returning null, so a layout inflated
      // without its tag shows up at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is a case for each of the 43 constants and no default. Any positive value read from
      // the table therefore hits a case, and each case either returns a binding or throws. The
      // null at the end is reached only for unknown layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUTTUYADEVICE: {
          // equals is called on the string literal, not on the tag. A tag that is not a String, or
          // is a different string, just fails the test instead of throwing a ClassCastException or
          // a NullPointerException.
          if ("layout/fragment_about_tuya_device_0".equals(tag)) {
            return new FragmentAboutTuyaDeviceBindingImpl(view, component);
          }
          // A tag that is present but does not match is a different error from a missing tag. It
          // throws IllegalArgumentException, and the message includes the received tag so the
          // layout it came from can be traced.
          throw new IllegalArgumentException("The tag for fragment_about_tuya_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDEVSELECTHOME: {
          if ("layout/fragment_add_dev_select_home_0".equals(tag)) {
            return new FragmentAddDevSelectHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_add_dev_select_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVBATTERYLINE: {
          if ("layout/fragment_dev_battery_line_0".equals(tag)) {
            return new FragmentDevBatteryLineBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_battery_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVSOLARCHARGINGLINE: {
          if ("layout/fragment_dev_solar_charging_line_0".equals(tag)) {
            return new FragmentDevSolarChargingLineBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_solar_charging_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONNECTION: {
          if ("layout/fragment_device_connection_0".equals(tag)) {
            return new FragmentDeviceConnectionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_device_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTING: {
          if ("layout/fragment_device_setting_0".equals(tag)) {
            return new FragmentDeviceSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_device_setting is invalid. Received: " + tag);
        }
        // The fragment_live case used in the trace above. Local id 7 leads here, and only the
        // exact tag "layout/fragment_live_0" builds the binding.
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODESELETESHEET: {
          if ("layout/fragment_mode_selete_sheet_0".equals(tag)) {
            return new FragmentModeSeleteSheetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_mode_selete_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYNAME: {
          if ("layout/fragment_modify_name_0".equals(tag)) {
            return new FragmentModifyNameBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBACK: {
          if ("layout/fragment_playback_0".equals(tag)) {
            return new FragmentPlaybackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTLIGHTSETTINGS: {
          if ("layout/fragment_spotlight_settings_0".equals(tag)) {
            return new FragmentSpotlightSettingsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_spotlight_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONSETTING: {
          if ("layout/fragment_station_setting_0".equals(tag)) {
            return new FragmentStationSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_station_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONWIFISETUP: {
          if ("layout/fragment_station_wifi_setup_0".equals(tag)) {
            return new FragmentStationWifiSetupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_station_wifi_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTREAMPLAYBACK: {
          if ("layout/fragment_stream_playback_0".equals(tag)) {
            return new FragmentStreamPlaybackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_stream_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYACRUISESETTING: {
          if ("layout/fragment_tuya_cruise_setting_0".equals(tag)) {
            return new FragmentTuyaCruiseSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_cruise_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYADIRECTIONSETTINGS: {
          if ("layout/fragment_tuya_direction_settings_0".equals(tag)) {
            return new FragmentTuyaDirectionSettingsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_direction_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYAGENERALSETTING: {
          if ("layout/fragment_tuya_general_setting_0".equals(tag)) {
            return new FragmentTuyaGeneralSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_general_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYALIVE: {
          if ("layout/fragment_tuya_live_0".equals(tag)) {
            return new FragmentTuyaLiveBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYAPLAYBACK: {
          if ("layout/fragment_tuya_playback_0".equals(tag)) {
            return new FragmentTuyaPlaybackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYASDCARDSTORAGE: {
          if ("layout/fragment_tuya_sdcard_storage_0".equals(tag)) {
            return new FragmentTuyaSdcardStorageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_sdcard_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYASTORAGETYPESETTING: {
          if ("layout/fragment_tuya_storage_type_setting_0".equals(tag)) {
            return new FragmentTuyaStorageTypeSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_storage_type_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOSETTING: {
          if ("layout/fragment_video_setting_0".equals(tag)) {
            return new FragmentVideoSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_video_setting is invalid. Received: " + tag);
        }
        // Item layouts use the same check as the fragment layouts: one expected tag per layout,
        // and an IllegalArgumentException for any other tag.
        case  LAYOUT_ITEMFIRMWARELOADING: {
          if ("layout/item_firmware_loading_0".equals(tag)) {
            return new ItemFirmwareLoadingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_firmware_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECONTROLBTN: {
          if ("layout/item_live_control_btn_0".equals(tag)) {
            return new ItemLiveControlBtnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_live_control_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODESELECTSHEET: {
          if ("layout/item_mode_select_sheet_0".equals(tag)) {
            return new ItemModeSelectSheetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_mode_select_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYBACKCONTROLBTN: {
          if ("layout/item_playback_control_btn_0".equals(tag)) {
            return new ItemPlaybackControlBtnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_playback_control_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVSELECTHOME: {
          if ("layout/item_rv_select_home_0".equals(tag)) {
            return new ItemRvSelectHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rv_select_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUYASETTING: {
          if ("layout/item_tuya_setting_0".equals(tag)) {
            return new ItemTuyaSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_tuya_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUYASETTINGGROUP: {
          if ("layout/item_tuya_setting_group_0".equals(tag)) {
            return new ItemTuyaSettingGroupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_tuya_setting_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADSETTINGCAMERA: {
          if ("layout/layout_head_setting_camera_0".equals(tag)) {
            return new LayoutHeadSettingCameraBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_head_setting_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEALARMONFLOATING: {
          if ("layout/layout_live_alarm_on_floating_0".equals(tag)) {
            return new LayoutLiveAlarmOnFloatingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_live_alarm_on_floating is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVECONTROLPANELPORTRAIT: {
          if ("layout/layout_live_control_panel_portrait_0".equals(tag)) {
            return new LayoutLiveControlPanelPortraitBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_live_control_panel_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVELANDTAB: {
          if ("layout/layout_live_land_tab_0".equals(tag)) {
            return new LayoutLiveLandTabBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_live_land_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUYADIALOGLIVECOLLECTIONPOINT: {
          if ("layout/layout_tuya_dialog_live_collection_point_0".equals(tag)) {
            return new LayoutTuyaDialogLiveCollectionPointBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_tuya_dialog_live_collection_point is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUYALIVECONTROLPANELLANDSCAPE: {
          if ("layout/layout_tuya_live_control_panel_landscape_0".equals(tag)) {
            return new LayoutTuyaLiveControlPanelLandscapeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_tuya_live_control_panel_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUYANOSDCARD: {
          if ("layout/layout_tuya_no_sdcard_0".equals(tag)) {
            return new LayoutTuyaNoSdcardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_tuya_no_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUYAPLAYBACKSDCARDEXCEPTION: {
          if ("layout/layout_tuya_playback_sdcard_exception_0".equals(tag)) {
            return new LayoutTuyaPlaybackSdcardExceptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_tuya_playback_sdcard_exception is invalid. Received: " + tag);
        }
        // Here the tag is again the layout name with _0 added, even though the name already ends
        // in a digit. The two sdcard data layouts therefore expect the tags ending in data_1_0 and
        // data_2_0, and the two never match each other.
        case  LAYOUT_LAYOUTTUYASDCARDDATA1: {
          if ("layout/layout_tuya_sdcard_data_1_0".equals(tag)) {
            return new LayoutTuyaSdcardData1BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_tuya_sdcard_data_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUYASDCARDDATA2: {
          if ("layout/layout_tuya_sdcard_data_2_0".equals(tag)) {
            return new LayoutTuyaSdcardData2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_tuya_sdcard_data_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUYASDCARDFORMATING: {
          if ("layout/layout_tuya_sdcard_formating_0".equals(tag)) {
            return new LayoutTuyaSdcardFormatingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_tuya_sdcard_formating is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAIDETECTRESULT: {
          if ("layout/view_ai_detect_result_0".equals(tag)) {
            return new ViewAiDetectResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_ai_detect_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREPEATERWIFISEARCH: {
          if ("layout/view_repeater_wifi_search_0".equals(tag)) {
            return new ViewRepeaterWifiSearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_repeater_wifi_search is invalid. Received: " + tag);
        }
        // Last case, for local id 43. Its expected tag string must stay identical to the key of
        // the same layout in InnerLayoutIdLookup, or getLayoutId and this method would disagree
        // about that layout.
        case  LAYOUT_VIEWWIFISETUPSUCCESS: {
          if ("layout/view_wifi_set_up_success_0".equals(tag)) {
            return new ViewWifiSetUpSuccessBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_wifi_set_up_success is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id was 0, which means the layoutId is not in this module. Every
    // known layout has already returned or thrown in the switch.
    return null;
  }

  /**
   * Overload for layouts with several root views. An empty array returns null before any lookup.
   * For a known layout, it reads the tag of the first view only, and a missing tag throws. There
   * is no switch here, so every other path returns null, including a known layout with a valid
   * tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come before views[0] is read. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. Tags on the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and, after the tag check, for known layouts as well.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout resource id. A null tag returns 0 without
   * touching the map. For example, "layout/fragment_live_0" returns R.layout.fragment_live, and a
   * tag this module does not list returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. The conditional below turns that into 0 instead
    // of unboxing a null Integer, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list each time it is called, holding five newly created mappers in the order
   * they are added. The initial capacity of 5 matches the five adds, and the caller may change the
   * list without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base adapters mapper from the androidx data binding library comes first. It is followed
    // by the mappers of two sibling modules in this app's package and those of two third-party
    // libraries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvodex.facerecognition.DataBinderMapperImpl());
    result.add(new com.valvodex.modular.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id back into its name. For example, 15 gives "viewModel" and 0 gives
   * "_all". Any id outside 0 to 16 returns null, because SparseArray.get returns null for a key it
   * does not hold.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Static nested holder for the variable names. Java initializes a nested class only when it is
   * first used, so this table is filled on the first call to convertBrIdToString and not when the
   * outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Package-private, and read only by convertBrIdToString in this class. Its capacity of 17
     * matches the puts for ids 0 to 16.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Ids 0 through 16, with a capacity of 17 to match. Id 0 is "_all" and the others run in
      // alphabetical order of name.
      // Every later put must use a distinct id. A repeated id would replace the name stored before
      // it.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "desc");
      sKeys.put(3, "helper");
      sKeys.put(4, "homeData");
      sKeys.put(5, "maxLen");
      sKeys.put(6, "model");
      sKeys.put(7, "state");
      sKeys.put(8, "stateHolder");
      sKeys.put(9, "status");
      sKeys.put(10, "supportExFAT");
      sKeys.put(11, "tip");
      sKeys.put(12, "title");
      sKeys.put(13, "uiState");
      sKeys.put(14, "uiStateHolder");
      sKeys.put(15, "viewModel");
      // Last entry, for id 16. Ids 12 to 16 are visible here in name order: title, uiState,
      // uiStateHolder, viewModel, visible.
      sKeys.put(16, "visible");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder. It is keyed by the same tag strings, but its
   * values are R.layout resource ids, not local ids. A round trip works like this:
   * getLayoutId("layout/fragment_live_0") gives R.layout.fragment_live, and passing that id to
   * getDataBinder leads through local id 7 back to the same tag test. Like InnerBrLookup, this
   * class is filled only on its first use.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 43 is rounded up by HashMap to a table of 64 buckets. With the default load
     * factor of 0.75, that gives a resize threshold of 48, so all 43 entries fit without resizing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key is the exact string that the matching case in getDataBinder compares against. If
      // one of them is edited without the other, that tag no longer resolves in both directions.
      sKeys.put("layout/fragment_about_tuya_device_0", R.layout.fragment_about_tuya_device);
      sKeys.put("layout/fragment_add_dev_select_home_0", R.layout.fragment_add_dev_select_home);
      sKeys.put("layout/fragment_dev_battery_line_0", R.layout.fragment_dev_battery_line);
      sKeys.put("layout/fragment_dev_solar_charging_line_0", R.layout.fragment_dev_solar_charging_line);
      sKeys.put("layout/fragment_device_connection_0", R.layout.fragment_device_connection);
      sKeys.put("layout/fragment_device_setting_0", R.layout.fragment_device_setting);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_mode_selete_sheet_0", R.layout.fragment_mode_selete_sheet);
      sKeys.put("layout/fragment_modify_name_0", R.layout.fragment_modify_name);
      sKeys.put("layout/fragment_playback_0", R.layout.fragment_playback);
      sKeys.put("layout/fragment_spotlight_settings_0", R.layout.fragment_spotlight_settings);
      sKeys.put("layout/fragment_station_setting_0", R.layout.fragment_station_setting);
      sKeys.put("layout/fragment_station_wifi_setup_0", R.layout.fragment_station_wifi_setup);
      sKeys.put("layout/fragment_stream_playback_0", R.layout.fragment_stream_playback);
      sKeys.put("layout/fragment_tuya_cruise_setting_0", R.layout.fragment_tuya_cruise_setting);
      sKeys.put("layout/fragment_tuya_direction_settings_0", R.layout.fragment_tuya_direction_settings);
      sKeys.put("layout/fragment_tuya_general_setting_0", R.layout.fragment_tuya_general_setting);
      sKeys.put("layout/fragment_tuya_live_0", R.layout.fragment_tuya_live);
      sKeys.put("layout/fragment_tuya_playback_0", R.layout.fragment_tuya_playback);
      sKeys.put("layout/fragment_tuya_sdcard_storage_0", R.layout.fragment_tuya_sdcard_storage);
      sKeys.put("layout/fragment_tuya_storage_type_setting_0", R.layout.fragment_tuya_storage_type_setting);
      sKeys.put("layout/fragment_video_setting_0", R.layout.fragment_video_setting);
      sKeys.put("layout/item_firmware_loading_0", R.layout.item_firmware_loading);
      sKeys.put("layout/item_live_control_btn_0", R.layout.item_live_control_btn);
      sKeys.put("layout/item_mode_select_sheet_0", R.layout.item_mode_select_sheet);
      sKeys.put("layout/item_playback_control_btn_0", R.layout.item_playback_control_btn);
      sKeys.put("layout/item_rv_select_home_0", R.layout.item_rv_select_home);
      sKeys.put("layout/item_tuya_setting_0", R.layout.item_tuya_setting);
      sKeys.put("layout/item_tuya_setting_group_0", R.layout.item_tuya_setting_group);
      sKeys.put("layout/layout_head_setting_camera_0", R.layout.layout_head_setting_camera);
      sKeys.put("layout/layout_live_alarm_on_floating_0", R.layout.layout_live_alarm_on_floating);
      sKeys.put("layout/layout_live_control_panel_portrait_0", R.layout.layout_live_control_panel_portrait);
      sKeys.put("layout/layout_live_land_tab_0", R.layout.layout_live_land_tab);
      sKeys.put("layout/layout_tuya_dialog_live_collection_point_0", R.layout.layout_tuya_dialog_live_collection_point);
      sKeys.put("layout/layout_tuya_live_control_panel_landscape_0", R.layout.layout_tuya_live_control_panel_landscape);
      sKeys.put("layout/layout_tuya_no_sdcard_0", R.layout.layout_tuya_no_sdcard);
      sKeys.put("layout/layout_tuya_playback_sdcard_exception_0", R.layout.layout_tuya_playback_sdcard_exception);
      // The data_1 and data_2 layouts get separate keys, because each tag keeps the layout's own
      // digit before the _0 suffix.
      sKeys.put("layout/layout_tuya_sdcard_data_1_0", R.layout.layout_tuya_sdcard_data_1);
      sKeys.put("layout/layout_tuya_sdcard_data_2_0", R.layout.layout_tuya_sdcard_data_2);
      sKeys.put("layout/layout_tuya_sdcard_formating_0", R.layout.layout_tuya_sdcard_formating);
      sKeys.put("layout/view_ai_detect_result_0", R.layout.view_ai_detect_result);
      sKeys.put("layout/view_repeater_wifi_search_0", R.layout.view_repeater_wifi_search);
      // Last of the 43 entries, matching the highest local id. A repeated key here would replace
      // the resource id stored earlier for that tag, and getLayoutId would then return only the
      // later one.
      sKeys.put("layout/view_wifi_set_up_success_0", R.layout.view_wifi_set_up_success);
    }
  }
}
