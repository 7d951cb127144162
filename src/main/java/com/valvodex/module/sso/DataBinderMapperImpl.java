/*
 * Resolves this module's data-binding layouts to their binding classes, and maps tags and variable
 * ids back to names. getLayoutId turns a root view's tag into a layout resource id through
 * InnerLayoutIdLookup. getDataBinder turns that layout id into a local constant through layoutIds,
 * checks the tag again and builds the matching binding. collectDependencies supplies the mappers
 * of other modules, so a layout unknown here can be tried there. Every table is filled once in a
 * static initializer and only read afterwards.
 */
package com.valvodex.module.sso;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.module.sso.databinding.FragmentAccountHelpBindingImpl;
import com.valvodex.module.sso.databinding.ProblemTypeSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTACCOUNTHELP = 1;

  private static final int LAYOUT_PROBLEMTYPESHEET = 2;

  /**
   * Keys are layout resource ids and values the local constants 1 and 2; SparseIntArray.get
   * returns 0 for an absent key.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.fragment_account_help, LAYOUT_FRAGMENTACCOUNTHELP);
    layoutIds.put(R.layout.problem_type_sheet, LAYOUT_PROBLEMTYPESHEET);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvodex.modular.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout is neither of the two listed here, so the method falls through to
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from problem_type_sheet carries the tag
      // layout/problem_type_sheet_0, its layout id maps to 2, the tag matches and a
      // ProblemTypeSheetBindingImpl is built; any other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTACCOUNTHELP: {
          if("layout/fragment_account_help_0".equals(tag)) {
            return new FragmentAccountHelpBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_account_help is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBLEMTYPESHEET: {
          if("layout/problem_type_sheet_0".equals(tag)) {
            return new ProblemTypeSheetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for problem_type_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array yields null before any lookup; otherwise only the first view's tag is
    // checked, and every layout id then ends in null.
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
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null or unknown tag gives 0, meaning no layout of this module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives null for any id outside 0 to 6, since SparseArray.get returns null for absent keys.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "desc");
      sKeys.put(2, "state");
      sKeys.put(3, "title");
      sKeys.put(4, "uiState");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "visible");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each root-view tag that getDataBinder accepts maps here to the layout resource it belongs
     * to.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_account_help_0", R.layout.fragment_account_help);
      sKeys.put("layout/problem_type_sheet_0", R.layout.problem_type_sheet);
    }
  }
}
