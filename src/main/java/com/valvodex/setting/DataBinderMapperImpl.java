/*
 * Turns inflated views of this module's twenty data-bound layouts into their generated binding
 * classes. layoutIdToIndex maps each layout resource id to a local index from 1 to 20.
 * getDataBinder uses that index to pick a switch case, checks the root view's tag against the
 * expected tag string and builds the matching binding. InnerLayoutIdLookup does the reverse trip
 * from tag string to layout id for getLayoutId, and InnerBrLookup turns local integer ids into
 * property names.
 */
package com.valvodex.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.databinding.DevsEmptyBindingImpl;
import com.valvodex.setting.databinding.DialogTuyaDevShareHomeSheetBindingImpl;
import com.valvodex.setting.databinding.FragmentDevShareAddDevBindingImpl;
import com.valvodex.setting.databinding.FragmentDevShareDetailBindingImpl;
import com.valvodex.setting.databinding.FragmentDevShareEditShareAccountBindingImpl;
import com.valvodex.setting.databinding.FragmentFaqBindingImpl;
import com.valvodex.setting.databinding.FragmentFeedbackBindingImpl;
import com.valvodex.setting.databinding.FragmentFeedbackSheetBindingImpl;
import com.valvodex.setting.databinding.FragmentTuyaDevShareDetailBindingImpl;
import com.valvodex.setting.databinding.FragmentTuyaDevShareEditShareAccountBindingImpl;
import com.valvodex.setting.databinding.HeadDecShareDetailDevicesBindingImpl;
import com.valvodex.setting.databinding.HeadDecShareDetailUserBindingImpl;
import com.valvodex.setting.databinding.ItemBottomHomeListBindingImpl;
import com.valvodex.setting.databinding.ItemDevShareCommondRvBindingImpl;
import com.valvodex.setting.databinding.ItemDevShareCommondRvDevBindingImpl;
import com.valvodex.setting.databinding.ItemShareMainRvBindingImpl;
import com.valvodex.setting.databinding.ItemTuyaDevShareCommondRvBindingImpl;
import com.valvodex.setting.databinding.ItemTuyaShareMainRvBindingImpl;
import com.valvodex.setting.databinding.LayoutFeedbackSuccessfulBindingImpl;
import com.valvodex.setting.databinding.VideoPlayerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and overrides its lookup methods; every override is final, so
 * subclasses cannot change the mapping.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as a layout it does not handle; each value must be unique and needs
   * both an entry in the static block below and a case in the switch.
   */
  private static final int LAYOUT_DEVSEMPTY = 1;

  private static final int LAYOUT_DIALOGTUYADEVSHAREHOMESHEET = 2;

  private static final int LAYOUT_FRAGMENTDEVSHAREADDDEV = 3;

  private static final int LAYOUT_FRAGMENTDEVSHAREDETAIL = 4;

  private static final int LAYOUT_FRAGMENTDEVSHAREEDITSHAREACCOUNT = 5;

  private static final int LAYOUT_FRAGMENTFAQ = 6;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 7;

  private static final int LAYOUT_FRAGMENTFEEDBACKSHEET = 8;

  private static final int LAYOUT_FRAGMENTTUYADEVSHAREDETAIL = 9;

  private static final int LAYOUT_FRAGMENTTUYADEVSHAREEDITSHAREACCOUNT = 10;

  private static final int LAYOUT_HEADDECSHAREDETAILDEVICES = 11;

  private static final int LAYOUT_HEADDECSHAREDETAILUSER = 12;

  private static final int LAYOUT_ITEMBOTTOMHOMELIST = 13;

  private static final int LAYOUT_ITEMDEVSHARECOMMONDRV = 14;

  private static final int LAYOUT_ITEMDEVSHARECOMMONDRVDEV = 15;

  private static final int LAYOUT_ITEMSHAREMAINRV = 16;

  private static final int LAYOUT_ITEMTUYADEVSHARECOMMONDRV = 17;

  private static final int LAYOUT_ITEMTUYASHAREMAINRV = 18;

  private static final int LAYOUT_LAYOUTFEEDBACKSUCCESSFUL = 19;

  private static final int LAYOUT_VIDEOPLAYERLAYOUT = 20;

  /**
   * Capacity 20 equals the number of layouts put in by the static block below, one per LAYOUT_
   * constant.
   */
  public static final SparseIntArray layoutIdToIndex = 
      new SparseIntArray(20);

  static {
    // Each line links one layout id to its index; a layout left out here makes getDataBinder
    // return null for it even if the switch has a case for it.
    layoutIdToIndex.put(R.layout.devs_empty, LAYOUT_DEVSEMPTY);
    layoutIdToIndex.put(R.layout.dialog_tuya_dev_share_home_sheet, LAYOUT_DIALOGTUYADEVSHAREHOMESHEET);
    layoutIdToIndex.put(R.layout.fragment_dev_share_add_dev, LAYOUT_FRAGMENTDEVSHAREADDDEV);
    layoutIdToIndex.put(R.layout.fragment_dev_share_detail, LAYOUT_FRAGMENTDEVSHAREDETAIL);
    layoutIdToIndex.put(R.layout.fragment_dev_share_edit_share_account, LAYOUT_FRAGMENTDEVSHAREEDITSHAREACCOUNT);
    layoutIdToIndex.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    layoutIdToIndex.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    layoutIdToIndex.put(R.layout.fragment_feedback_sheet, LAYOUT_FRAGMENTFEEDBACKSHEET);
    layoutIdToIndex.put(R.layout.fragment_tuya_dev_share_detail, LAYOUT_FRAGMENTTUYADEVSHAREDETAIL);
    layoutIdToIndex.put(R.layout.fragment_tuya_dev_share_edit_share_account, LAYOUT_FRAGMENTTUYADEVSHAREEDITSHAREACCOUNT);
    layoutIdToIndex.put(R.layout.head_dec_share_detail_devices, LAYOUT_HEADDECSHAREDETAILDEVICES);
    layoutIdToIndex.put(R.layout.head_dec_share_detail_user, LAYOUT_HEADDECSHAREDETAILUSER);
    layoutIdToIndex.put(R.layout.item_bottom_home_list, LAYOUT_ITEMBOTTOMHOMELIST);
    layoutIdToIndex.put(R.layout.item_dev_share_commond_rv, LAYOUT_ITEMDEVSHARECOMMONDRV);
    layoutIdToIndex.put(R.layout.item_dev_share_commond_rv_dev, LAYOUT_ITEMDEVSHARECOMMONDRVDEV);
    layoutIdToIndex.put(R.layout.item_share_main_rv, LAYOUT_ITEMSHAREMAINRV);
    layoutIdToIndex.put(R.layout.item_tuya_dev_share_commond_rv, LAYOUT_ITEMTUYADEVSHARECOMMONDRV);
    layoutIdToIndex.put(R.layout.item_tuya_share_main_rv, LAYOUT_ITEMTUYASHAREMAINRV);
    layoutIdToIndex.put(R.layout.layout_feedback_successful, LAYOUT_LAYOUTFEEDBACKSUCCESSFUL);
    layoutIdToIndex.put(R.layout.video_player_layout, LAYOUT_VIDEOPLAYERLAYOUT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Lists four mappers; a new instance of each is built on every call, and the list capacity
    // matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvodex.modular.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: for the fragment_faq layout id the index lookup gives 6, the view's tag must equal
   * layout/fragment_faq_0, and a new FragmentFaqBindingImpl is returned around that view and
   * component. A layout id missing from the index gives 0, and the method returns null without
   * reading the tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Ids that belong to other modules are not in the index and come back as 0.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, and it is compared with equals, so the
      // match is exact and case-sensitive.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails here with RuntimeException before any case
      // is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: return the binding when the tag matches the layout's _0
      // tag, otherwise throw. No case falls through, because each one returns or throws.
      switch(localizedLayoutId) {
        // The literal is the receiver of equals, so the tag's own equals is never called, and a
        // tag that is not a String simply fails the match.
        case  LAYOUT_DEVSEMPTY: {
          if ("layout/devs_empty_0".equals(tag)) {
            // The binding receives the view and the caller's DataBindingComponent unchanged.
            return new DevsEmptyBindingImpl(view, bindingComponent);
          }
          // The message names the layout and echoes the tag received. For example, when a view
          // carrying layout/fragment_faq_0 is passed with this layout's id, the message reads: The
          // tag for devs_empty is invalid. Received: layout/fragment_faq_0.
          throw new IllegalArgumentException("The tag for devs_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTUYADEVSHAREHOMESHEET: {
          if ("layout/dialog_tuya_dev_share_home_sheet_0".equals(tag)) {
            return new DialogTuyaDevShareHomeSheetBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_tuya_dev_share_home_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVSHAREADDDEV: {
          if ("layout/fragment_dev_share_add_dev_0".equals(tag)) {
            return new FragmentDevShareAddDevBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_share_add_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVSHAREDETAIL: {
          if ("layout/fragment_dev_share_detail_0".equals(tag)) {
            return new FragmentDevShareDetailBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_share_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVSHAREEDITSHAREACCOUNT: {
          if ("layout/fragment_dev_share_edit_share_account_0".equals(tag)) {
            return new FragmentDevShareEditShareAccountBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_share_edit_share_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKSHEET: {
          if ("layout/fragment_feedback_sheet_0".equals(tag)) {
            return new FragmentFeedbackSheetBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYADEVSHAREDETAIL: {
          if ("layout/fragment_tuya_dev_share_detail_0".equals(tag)) {
            return new FragmentTuyaDevShareDetailBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_dev_share_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUYADEVSHAREEDITSHAREACCOUNT: {
          if ("layout/fragment_tuya_dev_share_edit_share_account_0".equals(tag)) {
            return new FragmentTuyaDevShareEditShareAccountBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_tuya_dev_share_edit_share_account is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADDECSHAREDETAILDEVICES: {
          if ("layout/head_dec_share_detail_devices_0".equals(tag)) {
            return new HeadDecShareDetailDevicesBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for head_dec_share_detail_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADDECSHAREDETAILUSER: {
          if ("layout/head_dec_share_detail_user_0".equals(tag)) {
            return new HeadDecShareDetailUserBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for head_dec_share_detail_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMHOMELIST: {
          if ("layout/item_bottom_home_list_0".equals(tag)) {
            return new ItemBottomHomeListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_bottom_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVSHARECOMMONDRV: {
          if ("layout/item_dev_share_commond_rv_0".equals(tag)) {
            return new ItemDevShareCommondRvBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_dev_share_commond_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVSHARECOMMONDRVDEV: {
          if ("layout/item_dev_share_commond_rv_dev_0".equals(tag)) {
            return new ItemDevShareCommondRvDevBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_dev_share_commond_rv_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREMAINRV: {
          if ("layout/item_share_main_rv_0".equals(tag)) {
            return new ItemShareMainRvBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_share_main_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUYADEVSHARECOMMONDRV: {
          if ("layout/item_tuya_dev_share_commond_rv_0".equals(tag)) {
            return new ItemTuyaDevShareCommondRvBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_tuya_dev_share_commond_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUYASHAREMAINRV: {
          if ("layout/item_tuya_share_main_rv_0".equals(tag)) {
            return new ItemTuyaShareMainRvBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_tuya_share_main_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDBACKSUCCESSFUL: {
          if ("layout/layout_feedback_successful_0".equals(tag)) {
            return new LayoutFeedbackSuccessfulBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_successful is invalid. Received: " + tag);
        }
        // Index 20 is the last. A new layout needs a new constant above, an index entry, a case
        // here and a tag entry in InnerLayoutIdLookup, with the same tag string in both places.
        case  LAYOUT_VIDEOPLAYERLAYOUT: {
          if ("layout/video_player_layout_0".equals(tag)) {
            return new VideoPlayerLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for video_player_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown: the index holds only values 1 to 20, and each of
    // those has a case that returns or throws.
    return null;
  }

  /**
   * Handles the multi-view form. For a known layout it only checks that the first view has a tag
   * and then returns null whatever the tag is, so none of the twenty bindings is built through
   * this path.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array yields null before views[0] is read or the index is consulted.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: layout/fragment_faq_0 yields the fragment_faq layout id. A null tag,
   * or a tag not in the table, yields 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup matches the exact string. The null test before unboxing makes a missing key
    // return 0 rather than throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 14 give names from InnerBrLookup, and any other id gives null. The numbering belongs
   * to this mapper: homeData is 5 here but 9 in the app-level table.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each key is the same string getDataBinder compares against, so the two must be edited
     * together; the capacity 20 matches the entry count.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/devs_empty_0", R.layout.devs_empty);
      sKeys.put("layout/dialog_tuya_dev_share_home_sheet_0", R.layout.dialog_tuya_dev_share_home_sheet);
      sKeys.put("layout/fragment_dev_share_add_dev_0", R.layout.fragment_dev_share_add_dev);
      sKeys.put("layout/fragment_dev_share_detail_0", R.layout.fragment_dev_share_detail);
      sKeys.put("layout/fragment_dev_share_edit_share_account_0", R.layout.fragment_dev_share_edit_share_account);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_sheet_0", R.layout.fragment_feedback_sheet);
      sKeys.put("layout/fragment_tuya_dev_share_detail_0", R.layout.fragment_tuya_dev_share_detail);
      sKeys.put("layout/fragment_tuya_dev_share_edit_share_account_0", R.layout.fragment_tuya_dev_share_edit_share_account);
      sKeys.put("layout/head_dec_share_detail_devices_0", R.layout.head_dec_share_detail_devices);
      sKeys.put("layout/head_dec_share_detail_user_0", R.layout.head_dec_share_detail_user);
      sKeys.put("layout/item_bottom_home_list_0", R.layout.item_bottom_home_list);
      sKeys.put("layout/item_dev_share_commond_rv_0", R.layout.item_dev_share_commond_rv);
      sKeys.put("layout/item_dev_share_commond_rv_dev_0", R.layout.item_dev_share_commond_rv_dev);
      sKeys.put("layout/item_share_main_rv_0", R.layout.item_share_main_rv);
      sKeys.put("layout/item_tuya_dev_share_commond_rv_0", R.layout.item_tuya_dev_share_commond_rv);
      sKeys.put("layout/item_tuya_share_main_rv_0", R.layout.item_tuya_share_main_rv);
      sKeys.put("layout/layout_feedback_successful_0", R.layout.layout_feedback_successful);
      sKeys.put("layout/video_player_layout_0", R.layout.video_player_layout);
    }
  }

  public static class InnerBrLookup {
    /**
     * Fifteen entries with keys 0 to 14 and no gaps, where id 0 maps to _all; the capacity 15
     * equals that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickProxy");
      sKeys.put(2, "data");
      sKeys.put(3, "deleteMode");
      sKeys.put(4, "desc");
      sKeys.put(5, "homeData");
      sKeys.put(6, "iconUrl");
      sKeys.put(7, "shareDev");
      sKeys.put(8, "sharedDevInfo");
      sKeys.put(9, "state");
      sKeys.put(10, "stateHolder");
      sKeys.put(11, "title");
      sKeys.put(12, "uiState");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "visible");
    }
  }
}
