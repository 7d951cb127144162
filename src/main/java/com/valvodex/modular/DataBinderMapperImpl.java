/*
 * Connects this module's data-binding layouts to their generated binding classes. getDataBinder
 * takes a layout id and looks up a small local id in layoutIdMap. It then checks the root view's
 * tag against the expected "layout/<name>_0" string and builds the matching Impl class.
 * getLayoutId runs the reverse lookup, from tag string to layout id, through InnerLayoutIdLookup.
 * convertBrIdToString turns bindable property ids into names. collectDependencies lists the
 * mappers of the libraries this module builds on. Adding a layout needs matching entries in
 * layoutIdMap, the switch and InnerLayoutIdLookup.
 */
package com.valvodex.modular;

import common.LogMessageBuilder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.databinding.BaseFeedbackSheetBindingImpl;
import com.valvodex.modular.databinding.DialogBottomSelectSheetBindingImpl;
import com.valvodex.modular.databinding.DialogFaceDeleteBindingImpl;
import com.valvodex.modular.databinding.DialogFaceDetectBindingImpl;
import com.valvodex.modular.databinding.DialogLowBatteryBindingImpl;
import com.valvodex.modular.databinding.DialogPlaybackEventGuideBindingImpl;
import com.valvodex.modular.databinding.FragmentEventsEmptyBindingImpl;
import com.valvodex.modular.databinding.IncludeCommonSettingItemBindingImpl;
import com.valvodex.modular.databinding.IncludeSwitchSettingItemBindingImpl;
import com.valvodex.modular.databinding.PopDeleleButtomBindingImpl;
import com.valvodex.modular.databinding.PopWindowSelectDelModeTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each R.layout id to a local id from 1 to 11. These local ids are the case labels of the
     * getDataBinder switch.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(11);

    static {
        layoutIdMap.put(R.layout.base_feedback_sheet, 1);
        layoutIdMap.put(R.layout.dialog_bottom_select_sheet, 2);
        layoutIdMap.put(R.layout.dialog_face_delete, 3);
        layoutIdMap.put(R.layout.dialog_face_detect, 4);
        layoutIdMap.put(R.layout.dialog_low_battery, 5);
        layoutIdMap.put(R.layout.dialog_playback_event_guide, 6);
        layoutIdMap.put(R.layout.fragment_events_empty, 7);
        layoutIdMap.put(R.layout.include_common_setting_item, 8);
        layoutIdMap.put(R.layout.include_switch_setting_item, 9);
        layoutIdMap.put(R.layout.pop_delele_buttom, 10);
        layoutIdMap.put(R.layout.pop_window_select_del_mode_title, 11);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. The check that follows treats 0 as a
        // layout this mapper does not own.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every layout this mapper owns is expected to carry a tag on its root view. Without
            // one, a RuntimeException is thrown before any type check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // The tag has to equal the layout's "layout/<name>_0" string exactly. Any
                    // other value throws IllegalArgumentException, with the received tag included
                    // in the message.
                    if("layout/base_feedback_sheet_0".equals(tag)) {
                        return new BaseFeedbackSheetBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for base_feedback_sheet is invalid. Received: ", tag));
                }
                case 2: {
                    if("layout/dialog_bottom_select_sheet_0".equals(tag)) {
                        return new DialogBottomSelectSheetBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for dialog_bottom_select_sheet is invalid. Received: ", tag));
                }
                case 3: {
                    if("layout/dialog_face_delete_0".equals(tag)) {
                        return new DialogFaceDeleteBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for dialog_face_delete is invalid. Received: ", tag));
                }
                case 4: {
                    if("layout/dialog_face_detect_0".equals(tag)) {
                        return new DialogFaceDetectBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for dialog_face_detect is invalid. Received: ", tag));
                }
                case 5: {
                    if("layout/dialog_low_battery_0".equals(tag)) {
                        return new DialogLowBatteryBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for dialog_low_battery is invalid. Received: ", tag));
                }
                case 6: {
                    if("layout/dialog_playback_event_guide_0".equals(tag)) {
                        return new DialogPlaybackEventGuideBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for dialog_playback_event_guide is invalid. Received: ", tag));
                }
                case 7: {
                    if("layout/fragment_events_empty_0".equals(tag)) {
                        return new FragmentEventsEmptyBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for fragment_events_empty is invalid. Received: ", tag));
                }
                case 8: {
                    if("layout/include_common_setting_item_0".equals(tag)) {
                        return new IncludeCommonSettingItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for include_common_setting_item is invalid. Received: ", tag));
                }
                case 9: {
                    if("layout/include_switch_setting_item_0".equals(tag)) {
                        return new IncludeSwitchSettingItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for include_switch_setting_item is invalid. Received: ", tag));
                }
                case 10: {
                    if("layout/pop_delele_buttom_0".equals(tag)) {
                        return new PopDeleleButtomBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for pop_delele_buttom is invalid. Received: ", tag));
                }
                case 11: {
                    if("layout/pop_window_select_del_mode_title_0".equals(tag)) {
                        return new PopWindowSelectDelModeTitleBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(LogMessageBuilder.build("The tag for pop_window_select_del_mode_title is invalid. Received: ", tag));
                }
            }
        }
        // Reached for any layout id that is not in layoutIdMap. The caller gets null instead of an
        // exception.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array has no first view to read a tag from, so null is returned at once.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // For a known layout, this method checks only that the first view has a tag. Every path
        // then returns null, so multi-view roots never produce a binding here.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list is sized for the three mappers it receives: the base adapters, com.chad.library
        // and com.drake.brv.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag, and the ternary turns that into 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 6.
        return InnerBrLookup.sKeys.get(localId);
    }

    public static class InnerBrLookup {
        /**
         * Holds seven entries keyed 0 to 6. Id 0 is "_all", the id data binding uses to mean every
         * property.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(7);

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
         * Reverses the layoutIdMap lookup. It is keyed by the tag string and yields the R.layout
         * id, for 11 layouts in total.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

        static {
            androidx.constraintlayout.core.motion.utils.a_2.x(R.layout.base_feedback_sheet, sKeys, "layout/base_feedback_sheet_0", R.layout.dialog_bottom_select_sheet,
                    "layout/dialog_bottom_select_sheet_0", R.layout.dialog_face_delete, "layout/dialog_face_delete_0", R.layout.dialog_face_detect,
                    "layout/dialog_face_detect_0");
            androidx.constraintlayout.core.motion.utils.a_2.x(R.layout.dialog_low_battery, sKeys, "layout/dialog_low_battery_0", R.layout.dialog_playback_event_guide,
                    "layout/dialog_playback_event_guide_0", R.layout.fragment_events_empty, "layout/fragment_events_empty_0", R.layout.include_common_setting_item,
                    "layout/include_common_setting_item_0");
            // The last three layouts are added one at a time, each keyed by its tag string.
            sKeys.put("layout/include_switch_setting_item_0", R.layout.include_switch_setting_item);
            sKeys.put("layout/pop_delele_buttom_0", R.layout.pop_delele_buttom);
            sKeys.put("layout/pop_window_select_del_mode_title_0", R.layout.pop_window_select_del_mode_title);
        }
    }
}
