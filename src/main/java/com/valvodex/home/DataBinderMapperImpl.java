/*
 * Maps this package's layout resource ids to their binding classes. A static SparseIntArray turns
 * each layout id into a local number from 1 to 30; getDataBinder switches on that number, checks
 * that the root view's tag equals the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId does the reverse, from a tag string back to a layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. collectDependencies supplies the mappers of other packages so their layouts can
 * be resolved as well.
 */
package com.valvodex.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.databinding.FragmentCreateHomeBindingImpl;
import com.valvodex.home.databinding.FragmentDevicesMgrBindingImpl;
import com.valvodex.home.databinding.FragmentHomeDetailsBindingImpl;
import com.valvodex.home.databinding.FragmentHomeDetailsTuyaBindingImpl;
import com.valvodex.home.databinding.FragmentHomeMgrBindingImpl;
import com.valvodex.home.databinding.FragmentHomeSharingBindingImpl;
import com.valvodex.home.databinding.FragmentMoveDevBindingImpl;
import com.valvodex.home.databinding.FragmentRenameHomeBindingImpl;
import com.valvodex.home.databinding.FragmentSubEventsBindingImpl;
import com.valvodex.home.databinding.FragmentSubServerSheetBindingImpl;
import com.valvodex.home.databinding.FragmentTuyaEventDetailBindingImpl;
import com.valvodex.home.databinding.FragmentUserInfoBindingImpl;
import com.valvodex.home.databinding.HeadFragDevEventBindingImpl;
import com.valvodex.home.databinding.HeadFragSubEventBindingImpl;
import com.valvodex.home.databinding.ItemChildDevOrderRvBindingImpl;
import com.valvodex.home.databinding.ItemDevOrderBindingImpl;
import com.valvodex.home.databinding.ItemHomeDetailsBindingImpl;
import com.valvodex.home.databinding.ItemHomeMgrBindingImpl;
import com.valvodex.home.databinding.ItemMgrDevicesRvMultiBindingImpl;
import com.valvodex.home.databinding.ItemMgrDevicesRvMultiDevBindingImpl;
import com.valvodex.home.databinding.ItemMgrDevicesRvSingleBindingImpl;
import com.valvodex.home.databinding.ItemMoveDevHomeListBindingImpl;
import com.valvodex.home.databinding.ItemPopHomeListBindingImpl;
import com.valvodex.home.databinding.ItemRvHomeUserBindingImpl;
import com.valvodex.home.databinding.ItemRvHomeUserTuyaBindingImpl;
import com.valvodex.home.databinding.ItemTuyaEventBindingImpl;
import com.valvodex.home.databinding.ItemTuyaEventDetailBindingImpl;
import com.valvodex.home.databinding.ItemTuyaHomeDeviceListBindingImpl;
import com.valvodex.home.databinding.ItemTuyaSecurityDeviceListBindingImpl;
import com.valvodex.home.databinding.PopHomeListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTCREATEHOME = 1;

  private static final int LAYOUT_FRAGMENTDEVICESMGR = 2;

  private static final int LAYOUT_FRAGMENTHOMEDETAILS = 3;

  private static final int LAYOUT_FRAGMENTHOMEDETAILSTUYA = 4;

  private static final int LAYOUT_FRAGMENTHOMEMGR = 5;

  private static final int LAYOUT_FRAGMENTHOMESHARING = 6;

  private static final int LAYOUT_FRAGMENTMOVEDEV = 7;

  private static final int LAYOUT_FRAGMENTRENAMEHOME = 8;

  private static final int LAYOUT_FRAGMENTSUBEVENTS = 9;

  private static final int LAYOUT_FRAGMENTSUBSERVERSHEET = 10;

  private static final int LAYOUT_FRAGMENTTUYAEVENTDETAIL = 11;

  private static final int LAYOUT_FRAGMENTUSERINFO = 12;

  private static final int LAYOUT_HEADFRAGDEVEVENT = 13;

  private static final int LAYOUT_HEADFRAGSUBEVENT = 14;

  private static final int LAYOUT_ITEMCHILDDEVORDERRV = 15;

  private static final int LAYOUT_ITEMDEVORDER = 16;

  private static final int LAYOUT_ITEMHOMEDETAILS = 17;

  private static final int LAYOUT_ITEMHOMEMGR = 18;

  private static final int LAYOUT_ITEMMGRDEVICESRVMULTI = 19;

  private static final int LAYOUT_ITEMMGRDEVICESRVMULTIDEV = 20;

  private static final int LAYOUT_ITEMMGRDEVICESRVSINGLE = 21;

  private static final int LAYOUT_ITEMMOVEDEVHOMELIST = 22;

  private static final int LAYOUT_ITEMPOPHOMELIST = 23;

  private static final int LAYOUT_ITEMRVHOMEUSER = 24;

  private static final int LAYOUT_ITEMRVHOMEUSERTUYA = 25;

  private static final int LAYOUT_ITEMTUYAEVENT = 26;

  private static final int LAYOUT_ITEMTUYAEVENTDETAIL = 27;

  private static final int LAYOUT_ITEMTUYAHOMEDEVICELIST = 28;

  private static final int LAYOUT_ITEMTUYASECURITYDEVICELIST = 29;

  private static final int LAYOUT_POPHOMELIST = 30;

  /**
   * Sized for the 30 entries put below; the values are the LAYOUT_ constants, so each must be
   * unique and above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put ties a resource id to the case below that builds its binding; a layout added here
    // without a case falls through the switch and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_create_home, LAYOUT_FRAGMENTCREATEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_devices_mgr, LAYOUT_FRAGMENTDEVICESMGR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_home_details, LAYOUT_FRAGMENTHOMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_home_details_tuya, LAYOUT_FRAGMENTHOMEDETAILSTUYA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_home_mgr, LAYOUT_FRAGMENTHOMEMGR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_home_sharing, LAYOUT_FRAGMENTHOMESHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_move_dev, LAYOUT_FRAGMENTMOVEDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_rename_home, LAYOUT_FRAGMENTRENAMEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_sub_events, LAYOUT_FRAGMENTSUBEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_sub_server_sheet, LAYOUT_FRAGMENTSUBSERVERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_tuya_event_detail, LAYOUT_FRAGMENTTUYAEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.head_frag_dev_event, LAYOUT_HEADFRAGDEVEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.head_frag_sub_event, LAYOUT_HEADFRAGSUBEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_child_dev_order_rv, LAYOUT_ITEMCHILDDEVORDERRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_dev_order, LAYOUT_ITEMDEVORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_home_details, LAYOUT_ITEMHOMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_home_mgr, LAYOUT_ITEMHOMEMGR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_mgr_devices_rv_multi, LAYOUT_ITEMMGRDEVICESRVMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_mgr_devices_rv_multi_dev, LAYOUT_ITEMMGRDEVICESRVMULTIDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_mgr_devices_rv_single, LAYOUT_ITEMMGRDEVICESRVSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_move_dev_home_list, LAYOUT_ITEMMOVEDEVHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_pop_home_list, LAYOUT_ITEMPOPHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_rv_home_user, LAYOUT_ITEMRVHOMEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_rv_home_user_tuya, LAYOUT_ITEMRVHOMEUSERTUYA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_tuya_event, LAYOUT_ITEMTUYAEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_tuya_event_detail, LAYOUT_ITEMTUYAEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_tuya_home_device_list, LAYOUT_ITEMTUYAHOMEDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.item_tuya_security_device_list, LAYOUT_ITEMTUYASECURITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvodex.home.R.layout.pop_home_list, LAYOUT_POPHOMELIST);
  }

  /**
   * Lists the mappers of the androidx base adapters, two other com.valvodex packages and two
   * list-adapter libraries, so layouts outside this package can still be resolved; the initial
   * capacity of 5 equals the number of adds.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvodex.modular.DataBinderMapperImpl());
    result.add(new com.valvodex.module.sso.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_move_dev gives 7 and selects the fragment_move_dev case; a layout
    // from another package gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every case needs the root tag, so a missing one fails here with one RuntimeException
      // instead of in each case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals on a String literal, so a tag of any other type, or a
      // string differing in any character, reaches the throw with the received value in the
      // message.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCREATEHOME: {
          if ("layout/fragment_create_home_0".equals(tag)) {
            return new FragmentCreateHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_create_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESMGR: {
          if ("layout/fragment_devices_mgr_0".equals(tag)) {
            return new FragmentDevicesMgrBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_devices_mgr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDETAILS: {
          if ("layout/fragment_home_details_0".equals(tag)) {
            return new FragmentHomeDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home_details is invalid. Received: " + tag);
        }
        // Exact matching keeps fragment_home_details and its longer variant apart:
        // "layout/fragment_home_details_0" does not match this case even though it shares the
        // prefix.
        case  LAYOUT_FRAGMENTHOMEDETAILSTUYA: {
          if ("layout/fragment_home_details_tuya_0".equals(tag)) {
            return new FragmentHomeDetailsTuyaBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home_details_tuya is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMGR: {
          if ("layout/fragment_home_mgr_0".equals(tag)) {
            return new FragmentHomeMgrBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home_mgr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESHARING: {
          if ("layout/fragment_home_sharing_0".equals(tag)) {
            return new FragmentHomeSharingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVEDEV: {
          if ("layout/fragment_move_dev_0".equals(tag)) {
            return new FragmentMoveDevBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_move_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRENAMEHOME: {
          if ("layout/fragment_rename_home_0".equals(tag)) {
            return new FragmentRenameHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_rename_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBEVENTS: {
          if ("layout/fragment_sub_events_0".equals(tag)) {
            return new FragmentSubEventsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSERVERSHEET: {
          if ("layout/fragment_sub_server_sheet_0".equals(tag)) {
            return new FragmentSubServerSheetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_server_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYAEVENTDETAIL: {
          if ("layout/fragment_tuya_event_detail_0".equals(tag)) {
            return new FragmentTuyaEventDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        // The two head_frag layouts are handled like the fragments: one expected tag and one
        // binding class each.
        case  LAYOUT_HEADFRAGDEVEVENT: {
          if ("layout/head_frag_dev_event_0".equals(tag)) {
            return new HeadFragDevEventBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for head_frag_dev_event is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADFRAGSUBEVENT: {
          if ("layout/head_frag_sub_event_0".equals(tag)) {
            return new HeadFragSubEventBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for head_frag_sub_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDDEVORDERRV: {
          if ("layout/item_child_dev_order_rv_0".equals(tag)) {
            return new ItemChildDevOrderRvBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_child_dev_order_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVORDER: {
          if ("layout/item_dev_order_0".equals(tag)) {
            return new ItemDevOrderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_dev_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDETAILS: {
          if ("layout/item_home_details_0".equals(tag)) {
            return new ItemHomeDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_home_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMGR: {
          if ("layout/item_home_mgr_0".equals(tag)) {
            return new ItemHomeMgrBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_home_mgr is invalid. Received: " + tag);
        }
        // item_mgr_devices_rv_multi and item_mgr_devices_rv_multi_dev have separate cases and
        // tags; a multi_dev root inflated under the multi layout id would throw here.
        case  LAYOUT_ITEMMGRDEVICESRVMULTI: {
          if ("layout/item_mgr_devices_rv_multi_0".equals(tag)) {
            return new ItemMgrDevicesRvMultiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_mgr_devices_rv_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMGRDEVICESRVMULTIDEV: {
          if ("layout/item_mgr_devices_rv_multi_dev_0".equals(tag)) {
            return new ItemMgrDevicesRvMultiDevBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_mgr_devices_rv_multi_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMGRDEVICESRVSINGLE: {
          if ("layout/item_mgr_devices_rv_single_0".equals(tag)) {
            return new ItemMgrDevicesRvSingleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_mgr_devices_rv_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOVEDEVHOMELIST: {
          if ("layout/item_move_dev_home_list_0".equals(tag)) {
            return new ItemMoveDevHomeListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_move_dev_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPHOMELIST: {
          if ("layout/item_pop_home_list_0".equals(tag)) {
            return new ItemPopHomeListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_pop_home_list is invalid. Received: " + tag);
        }
        // The user list item and its longer variant each expect their own tag, so the two cannot
        // be swapped.
        case  LAYOUT_ITEMRVHOMEUSER: {
          if ("layout/item_rv_home_user_0".equals(tag)) {
            return new ItemRvHomeUserBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rv_home_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVHOMEUSERTUYA: {
          if ("layout/item_rv_home_user_tuya_0".equals(tag)) {
            return new ItemRvHomeUserTuyaBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rv_home_user_tuya is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUYAEVENT: {
          if ("layout/item_tuya_event_0".equals(tag)) {
            return new ItemTuyaEventBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_tuya_event is invalid. Received: " + tag);
        }
        // The event item and its _detail variant are separate entries with separate binding
        // classes.
        case  LAYOUT_ITEMTUYAEVENTDETAIL: {
          if ("layout/item_tuya_event_detail_0".equals(tag)) {
            return new ItemTuyaEventDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_tuya_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUYAHOMEDEVICELIST: {
          if ("layout/item_tuya_home_device_list_0".equals(tag)) {
            return new ItemTuyaHomeDeviceListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_tuya_home_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUYASECURITYDEVICELIST: {
          if ("layout/item_tuya_security_device_list_0".equals(tag)) {
            return new ItemTuyaSecurityDeviceListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_tuya_security_device_list is invalid. Received: " + tag);
        }
        // Last case; its constant 30 equals the capacity given to both lookup tables.
        case  LAYOUT_POPHOMELIST: {
          if ("layout/pop_home_list_0".equals(tag)) {
            return new PopHomeListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for pop_home_list is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not own the layout, leaving it to another mapper.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case here builds a binding from several root views, so after the tag check this always
    // returns null for a known layout and throws for an untagged one.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers get 0 for both.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded because HashMap.get returns null for unknown tags; example:
    // "layout/pop_home_list_0" returns R.layout.pop_home_list, while "layout/pop_home_list_1"
    // returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for an id missing from the table. Example: 17 gives "stateHolder"; these ids
   * belong to this package, while the face playback binding checks stateHolder as 28.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tags checked in getDataBinder; each key here must equal the literal in the
   * matching case, or getLayoutId and getDataBinder disagree.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 30 matches the 30 layouts, one key per layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      sKeys.put("layout/fragment_create_home_0", com.valvodex.home.R.layout.fragment_create_home);
      sKeys.put("layout/fragment_devices_mgr_0", com.valvodex.home.R.layout.fragment_devices_mgr);
      sKeys.put("layout/fragment_home_details_0", com.valvodex.home.R.layout.fragment_home_details);
      sKeys.put("layout/fragment_home_details_tuya_0", com.valvodex.home.R.layout.fragment_home_details_tuya);
      sKeys.put("layout/fragment_home_mgr_0", com.valvodex.home.R.layout.fragment_home_mgr);
      sKeys.put("layout/fragment_home_sharing_0", com.valvodex.home.R.layout.fragment_home_sharing);
      sKeys.put("layout/fragment_move_dev_0", com.valvodex.home.R.layout.fragment_move_dev);
      sKeys.put("layout/fragment_rename_home_0", com.valvodex.home.R.layout.fragment_rename_home);
      sKeys.put("layout/fragment_sub_events_0", com.valvodex.home.R.layout.fragment_sub_events);
      sKeys.put("layout/fragment_sub_server_sheet_0", com.valvodex.home.R.layout.fragment_sub_server_sheet);
      sKeys.put("layout/fragment_tuya_event_detail_0", com.valvodex.home.R.layout.fragment_tuya_event_detail);
      sKeys.put("layout/fragment_user_info_0", com.valvodex.home.R.layout.fragment_user_info);
      sKeys.put("layout/head_frag_dev_event_0", com.valvodex.home.R.layout.head_frag_dev_event);
      sKeys.put("layout/head_frag_sub_event_0", com.valvodex.home.R.layout.head_frag_sub_event);
      sKeys.put("layout/item_child_dev_order_rv_0", com.valvodex.home.R.layout.item_child_dev_order_rv);
      sKeys.put("layout/item_dev_order_0", com.valvodex.home.R.layout.item_dev_order);
      sKeys.put("layout/item_home_details_0", com.valvodex.home.R.layout.item_home_details);
      sKeys.put("layout/item_home_mgr_0", com.valvodex.home.R.layout.item_home_mgr);
      sKeys.put("layout/item_mgr_devices_rv_multi_0", com.valvodex.home.R.layout.item_mgr_devices_rv_multi);
      sKeys.put("layout/item_mgr_devices_rv_multi_dev_0", com.valvodex.home.R.layout.item_mgr_devices_rv_multi_dev);
      sKeys.put("layout/item_mgr_devices_rv_single_0", com.valvodex.home.R.layout.item_mgr_devices_rv_single);
      sKeys.put("layout/item_move_dev_home_list_0", com.valvodex.home.R.layout.item_move_dev_home_list);
      sKeys.put("layout/item_pop_home_list_0", com.valvodex.home.R.layout.item_pop_home_list);
      sKeys.put("layout/item_rv_home_user_0", com.valvodex.home.R.layout.item_rv_home_user);
      sKeys.put("layout/item_rv_home_user_tuya_0", com.valvodex.home.R.layout.item_rv_home_user_tuya);
      sKeys.put("layout/item_tuya_event_0", com.valvodex.home.R.layout.item_tuya_event);
      sKeys.put("layout/item_tuya_event_detail_0", com.valvodex.home.R.layout.item_tuya_event_detail);
      sKeys.put("layout/item_tuya_home_device_list_0", com.valvodex.home.R.layout.item_tuya_home_device_list);
      sKeys.put("layout/item_tuya_security_device_list_0", com.valvodex.home.R.layout.item_tuya_security_device_list);
      sKeys.put("layout/pop_home_list_0", com.valvodex.home.R.layout.pop_home_list);
    }
  }

  /**
   * Names binding variable ids 0 to 22; the capacity of 23 fits exactly that range.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Names of the binding variable ids, indexed by id.
      SparseArray<String> keys = sKeys;
      // Id 0, "_all", is the id that stands for all properties at once, matching the rule that
      // field id 0 means the whole observable changed.
      keys.put(0, "_all");
      keys.put(1, "data");
      keys.put(2, "desc");
      keys.put(3, "detailsData");
      keys.put(4, "devMode");
      keys.put(5, "evtEnable");
      keys.put(6, "homeData");
      keys.put(7, "homeState");
      keys.put(8, "itemData");
      keys.put(9, "lstr");
      // maxLen and maxlen differ only in case, yet they are separate variables with ids 10 and 11
      // because names are matched exactly.
      keys.put(10, "maxLen");
      keys.put(11, "maxlen");
      keys.put(12, "model");
      keys.put(13, "multidata");
      keys.put(14, "mutilDevData");
      keys.put(15, "rstr");
      keys.put(16, "state");
      keys.put(17, "stateHolder");
      keys.put(18, "title");
      keys.put(19, "uiState");
      keys.put(20, "user");
      keys.put(21, "viewModel");
      keys.put(22, "visible");
    }
  }
}
