/*
 * Serves as the app-level data binding mapper. It lists eleven mapper instances from other modules
 * and libraries as dependencies. Its own layout index and tag table are empty, so its lookups
 * resolve to null or 0. A separate static table turns integer ids 0 to 32 into property name
 * strings.
 */
package com.valvodex.security.ipc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns the SparseIntArray default 0 for
   * every layout id.
   */
  public static final SparseIntArray layoutIdToIndex = 
      new SparseIntArray(0);
      
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the number of mappers added below; a fresh instance of each is created
    // on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvodex.devices.DataBinderMapperImpl());
    result.add(new com.valvodex.facerecognition.DataBinderMapperImpl());
    result.add(new com.valvodex.home.DataBinderMapperImpl());
    result.add(new com.valvodex.messgecenter.DataBinderMapperImpl());
    result.add(new com.valvodex.modular.DataBinderMapperImpl());
    result.add(new com.valvodex.module.sso.DataBinderMapperImpl());
    result.add(new com.valvodex.setting.DataBinderMapperImpl());
    result.add(new com.valvodex.universal.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the empty index this is 0 for any id, so the tag check is skipped and the method
    // returns null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns before views[0] is read, so no index error can occur.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // The table is empty, so any non-null tag also ends in 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    // Ids 0 to 32 map to names; SparseArray.get returns null for any other id, and that null is
    // returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  public static class InnerBrLookup {
    /**
     * Keys run without gaps from 0 to 32, and the initial capacity of 33 equals the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickProxy");
      sKeys.put(2, "data");
      sKeys.put(3, "deleteMode");
      sKeys.put(4, "desc");
      sKeys.put(5, "detailsData");
      sKeys.put(6, "devMode");
      sKeys.put(7, "evtEnable");
      sKeys.put(8, "helper");
      sKeys.put(9, "homeData");
      sKeys.put(10, "homeState");
      sKeys.put(11, "iconUrl");
      sKeys.put(12, "itemData");
      sKeys.put(13, "lstr");
      sKeys.put(14, "maxLen");
      sKeys.put(15, "maxlen");
      sKeys.put(16, "model");
      sKeys.put(17, "multidata");
      sKeys.put(18, "mutilDevData");
      sKeys.put(19, "rstr");
      sKeys.put(20, "shareDev");
      sKeys.put(21, "sharedDevInfo");
      sKeys.put(22, "state");
      sKeys.put(23, "stateHolder");
      sKeys.put(24, "status");
      sKeys.put(25, "supportExFAT");
      sKeys.put(26, "tip");
      sKeys.put(27, "title");
      sKeys.put(28, "uiState");
      sKeys.put(29, "uiStateHolder");
      sKeys.put(30, "user");
      sKeys.put(31, "viewModel");
      sKeys.put(32, "visible");
    }
  }
}
