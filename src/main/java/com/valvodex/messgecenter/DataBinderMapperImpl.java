/*
 * Maps this module's seven layouts to their binding classes: a static table turns a layout
 * resource id into a local number from 1 to 7, and b then checks the root view's tag against the
 * expected "layout/<name>_0" string before building the matching binding implementation. d runs
 * the lookup the other way, from tag string to layout id, and convertBrIdToString turns a numeric
 * id into a property name. a lists four further mappers from other modules and libraries. Both
 * lookup tables are nested classes filled in static initialisers, so they are ready before any
 * method reads them.
 */
package com.valvodex.messgecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.messgecenter.databinding.FragmentDataDeviceBindingImpl;
import com.valvodex.messgecenter.databinding.FragmentDataFeedbackBindingImpl;
import com.valvodex.messgecenter.databinding.FragmentDataSystemBindingImpl;
import com.valvodex.messgecenter.databinding.FragmentMessageCenterBindingImpl;
import com.valvodex.messgecenter.databinding.ItemDevBindingImpl;
import com.valvodex.messgecenter.databinding.ItemFeedbackBindingImpl;
import com.valvodex.messgecenter.databinding.ItemSystemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id; SparseIntArray.get yields 0 for a missing key, which is why local
   * numbers start at 1 and b tests for a value above 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  /**
   * Local numbers only need to be distinct and positive, and each case in b must use the value
   * paired with its layout in the static block below.
   */
  private static final int LAYOUT_FRAGMENTDATADEVICE = 1;

  private static final int LAYOUT_FRAGMENTDATAFEEDBACK = 2;

  private static final int LAYOUT_FRAGMENTDATASYSTEM = 3;

  private static final int LAYOUT_FRAGMENTMESSAGECENTER = 4;

  private static final int LAYOUT_ITEMDEV = 5;

  private static final int LAYOUT_ITEMFEEDBACK = 6;

  private static final int LAYOUT_ITEMSYSTEM = 7;

  static {
    // Adding a layout needs an entry here, a matching case in b and its tag string in
    // InnerLayoutIdLookup.
    layoutIds.put(R.layout.fragment_data_device, LAYOUT_FRAGMENTDATADEVICE);
    layoutIds.put(R.layout.fragment_data_feedback, LAYOUT_FRAGMENTDATAFEEDBACK);
    layoutIds.put(R.layout.fragment_data_system, LAYOUT_FRAGMENTDATASYSTEM);
    layoutIds.put(R.layout.fragment_message_center, LAYOUT_FRAGMENTMESSAGECENTER);
    layoutIds.put(R.layout.item_dev, LAYOUT_ITEMDEV);
    layoutIds.put(R.layout.item_feedback, LAYOUT_ITEMFEEDBACK);
    layoutIds.put(R.layout.item_system, LAYOUT_ITEMSYSTEM);
  }

  @Override
  public final ViewDataBinding b(DataBindingComponent component, View view,
      int layoutId) {
    // Example: layoutId R.layout.item_dev yields 5, the tag must then be "layout/item_dev_0", and
    // an ItemDevBindingImpl is returned; a layout id from another module yields 0 and falls
    // through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view carries no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDATADEVICE: {
          // equals is called on the literal, so a tag that is not a matching String fails the test
          // and reaches the throw below.
          if ("layout/fragment_data_device_0".equals(tag)) {
            return new FragmentDataDeviceBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_data_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAFEEDBACK: {
          if ("layout/fragment_data_feedback_0".equals(tag)) {
            return new FragmentDataFeedbackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_data_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATASYSTEM: {
          if ("layout/fragment_data_system_0".equals(tag)) {
            return new FragmentDataSystemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_data_system is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGECENTER: {
          if ("layout/fragment_message_center_0".equals(tag)) {
            return new FragmentMessageCenterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEV: {
          if ("layout/item_dev_0".equals(tag)) {
            return new ItemDevBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACK: {
          if ("layout/item_feedback_0".equals(tag)) {
            return new ItemFeedbackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEM: {
          if ("layout/item_system_0".equals(tag)) {
            return new ItemSystemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_system is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding c(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, so views[0] below cannot be out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whatever the layout, this method returns null; it throws only when a known layout's first
    // view has no tag.
    return null;
  }

  @Override
  public final int d(String tag) {
    // Example: "layout/item_dev_0" returns R.layout.item_dev, while null or any tag missing from
    // InnerLayoutIdLookup returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 8, so callers may receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> a() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvodex.modular.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Numeric ids 0 through 8 paired with property names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "desc");
      sKeys.put(3, "state");
      sKeys.put(4, "stateHolder");
      sKeys.put(5, "title");
      sKeys.put(6, "uiState");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "visible");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that b compares against, so the two must change together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_data_device_0", R.layout.fragment_data_device);
      sKeys.put("layout/fragment_data_feedback_0", R.layout.fragment_data_feedback);
      sKeys.put("layout/fragment_data_system_0", R.layout.fragment_data_system);
      sKeys.put("layout/fragment_message_center_0", R.layout.fragment_message_center);
      sKeys.put("layout/item_dev_0", R.layout.item_dev);
      sKeys.put("layout/item_feedback_0", R.layout.item_feedback);
      sKeys.put("layout/item_system_0", R.layout.item_system);
    }
  }
}
