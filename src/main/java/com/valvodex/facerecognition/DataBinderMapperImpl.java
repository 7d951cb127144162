/*
 * Maps this module's layout resource ids to the data binding classes that bind them. A static
 * SparseIntArray turns each of eleven R.layout ids into a local number from 1 to 11. b switches on
 * that number, checks the root view's tag against the expected "layout/<name>_0" string, and
 * constructs the matching binding. d maps the other way, from a tag string to an R.layout id,
 * through InnerLayoutIdLookup. a lists four other DataBinderMapper instances, and InnerBrLookup
 * maps variable ids 0 to 7 to their names.
 */
package com.valvodex.facerecognition;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.facerecognition.databinding.FragmentAddFamiliarFaceBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentAiRecognitionBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentFaceEditBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentFaceEventsBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentFaceInfoBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentFaceManagementBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentFaceUploaderBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentFamiliarFacesBindingImpl;
import com.valvodex.facerecognition.databinding.FragmentStrangeFacesBindingImpl;
import com.valvodex.facerecognition.databinding.ViewFaceNoneBindingImpl;
import com.valvodex.facerecognition.databinding.ViewFacePlaybackEventsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local switch labels for b. They start at 1 because SparseIntArray.get returns 0 for an
     * absent key, so 0 means the layout is not one of this module's.
     */
    private static final int LAYOUT_FRAGMENTADDFAMILIARFACE = 1;
    private static final int LAYOUT_FRAGMENTAIRECOGNITION = 2;
    private static final int LAYOUT_FRAGMENTFACEEDIT = 3;
    private static final int LAYOUT_FRAGMENTFACEEVENTS = 4;
    private static final int LAYOUT_FRAGMENTFACEINFO = 5;
    private static final int LAYOUT_FRAGMENTFACEMANAGEMENT = 6;

    private static final int LAYOUT_FRAGMENTFACEUPLOADER = 7;
    private static final int LAYOUT_FRAGMENTFAMILIARFACES = 8;
    private static final int LAYOUT_FRAGMENTSTRANGEFACES = 9;
    private static final int LAYOUT_VIEWFACENONE = 10;
    private static final int LAYOUT_VIEWFACEPLAYBACKEVENTS = 11;

    /**
     * Keyed by R.layout id and sized for the eleven entries put in the static block below.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(11);

    static {
        // A layout left out of this map makes b return null for it, even though its binding class
        // exists.
        layoutIdMap.put(R.layout.fragment_add_familiar_face, LAYOUT_FRAGMENTADDFAMILIARFACE);
        layoutIdMap.put(R.layout.fragment_ai_recognition, LAYOUT_FRAGMENTAIRECOGNITION);
        layoutIdMap.put(R.layout.fragment_face_edit, LAYOUT_FRAGMENTFACEEDIT);
        layoutIdMap.put(R.layout.fragment_face_events, LAYOUT_FRAGMENTFACEEVENTS);
        layoutIdMap.put(R.layout.fragment_face_info, LAYOUT_FRAGMENTFACEINFO);
        layoutIdMap.put(R.layout.fragment_face_management, LAYOUT_FRAGMENTFACEMANAGEMENT);
        layoutIdMap.put(R.layout.fragment_face_uploader, LAYOUT_FRAGMENTFACEUPLOADER);
        layoutIdMap.put(R.layout.fragment_familiar_faces, LAYOUT_FRAGMENTFAMILIARFACES);
        layoutIdMap.put(R.layout.fragment_strange_faces, LAYOUT_FRAGMENTSTRANGEFACES);
        layoutIdMap.put(R.layout.view_face_none, LAYOUT_VIEWFACENONE);
        layoutIdMap.put(R.layout.view_face_playback_events, LAYOUT_VIEWFACEPLAYBACKEVENTS);
    }

    /**
     * Returns a new list on each call, holding the base adapters mapper and the mappers of the
     * com.valvodex.modular, com.chad.library and com.drake.brv packages; the capacity of 4 matches
     * the four adds.
     */
    @Override
    public final List<DataBinderMapper> a() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valvodex.modular.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. It returns null when layoutId is not one of
     * this module's layouts, but for a known layout a missing or wrong tag throws instead.
     */
    @Override
    public final ViewDataBinding b(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 means the layout is not in layoutIdMap, and the method skips straight to
        // return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For one of this module's layouts, a root view without a tag is a hard error, not a
            // miss.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTADDFAMILIARFACE: {
                    // Example: a view inflated from fragment_add_familiar_face must carry the tag
                    // "layout/fragment_add_familiar_face_0"; any other tag throws
                    // IllegalArgumentException with the received tag in its message.
                    if("layout/fragment_add_familiar_face_0".equals(tag)) {
                        return new FragmentAddFamiliarFaceBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_familiar_face is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIRECOGNITION: {
                    if("layout/fragment_ai_recognition_0".equals(tag)) {
                        return new FragmentAiRecognitionBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_recognition is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFACEEDIT: {
                    if("layout/fragment_face_edit_0".equals(tag)) {
                        return new FragmentFaceEditBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_face_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFACEEVENTS: {
                    if("layout/fragment_face_events_0".equals(tag)) {
                        return new FragmentFaceEventsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_face_events is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFACEINFO: {
                    if("layout/fragment_face_info_0".equals(tag)) {
                        return new FragmentFaceInfoBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_face_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFACEMANAGEMENT: {
                    if("layout/fragment_face_management_0".equals(tag)) {
                        return new FragmentFaceManagementBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_face_management is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFACEUPLOADER: {
                    if("layout/fragment_face_uploader_0".equals(tag)) {
                        return new FragmentFaceUploaderBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_face_uploader is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAMILIARFACES: {
                    if("layout/fragment_familiar_faces_0".equals(tag)) {
                        return new FragmentFamiliarFacesBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_familiar_faces is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTRANGEFACES: {
                    if("layout/fragment_strange_faces_0".equals(tag)) {
                        return new FragmentStrangeFacesBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_strange_faces is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFACENONE: {
                    if("layout/view_face_none_0".equals(tag)) {
                        return new ViewFaceNoneBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_face_none is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFACEPLAYBACKEVENTS: {
                    if("layout/view_face_playback_events_0".equals(tag)) {
                        return new ViewFacePlaybackEventsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for view_face_playback_events is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdMap has no entry for layoutId, since each local number from 1
        // to 11 has a case that either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding c(DataBindingComponent component, View[] views,
            int layoutId) {
        // An empty array returns null before views[0] is read, so no index error can occur.
        if(views.length == 0) {
            return null;
        }
        // For this module's layouts, the first view must carry a tag or a RuntimeException is
        // thrown; even with a tag the result is null, so no binding is built from a view array
        // here.
        if(layoutIdMap.get(layoutId) > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Looks up the R.layout id for a binding tag string.
     */
    @Override
    public final int d(String tag) {
        // Null maps to 0, the same value an unknown tag gets, so callers cannot tell the two
        // apart.
        if(tag == null) {
            return 0;
        }
        // Example: "layout/view_face_none_0" yields R.layout.view_face_none, while
        // "layout/view_face_none_1" has no entry and yields 0.
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Because the map lives in a nested class, its static block runs only when layoutIds is first
     * accessed, which happens on the first non-null lookup in d.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Its keys are the same tag strings that b compares against, so both tables must change
         * together when a layout is added.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(11);

        static {
            layoutIds.put("layout/fragment_add_familiar_face_0", R.layout.fragment_add_familiar_face);
            layoutIds.put("layout/fragment_ai_recognition_0", R.layout.fragment_ai_recognition);
            layoutIds.put("layout/fragment_face_edit_0", R.layout.fragment_face_edit);
            layoutIds.put("layout/fragment_face_events_0", R.layout.fragment_face_events);
            layoutIds.put("layout/fragment_face_info_0", R.layout.fragment_face_info);
            layoutIds.put("layout/fragment_face_management_0", R.layout.fragment_face_management);
            layoutIds.put("layout/fragment_face_uploader_0", R.layout.fragment_face_uploader);
            layoutIds.put("layout/fragment_familiar_faces_0", R.layout.fragment_familiar_faces);
            layoutIds.put("layout/fragment_strange_faces_0", R.layout.fragment_strange_faces);
            layoutIds.put("layout/view_face_none_0", R.layout.view_face_none);
            layoutIds.put("layout/view_face_playback_events_0", R.layout.view_face_playback_events);
        }
    }

    /**
     * Returns null for an id with no entry, as SparseArray.get does for an absent key.
     */
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.keys.get(localId);
    }

    public static class InnerBrLookup {
        /**
         * Entry 0 is "_all", and entries 1 to 7 hold variable names in alphabetical order.
         */
        public static final SparseArray<String> keys = new SparseArray<String>(8);

        static {
            keys.put(0, "_all");
            keys.put(1, "desc");
            keys.put(2, "state");
            keys.put(3, "tip");
            keys.put(4, "title");
            keys.put(5, "uiState");
            keys.put(6, "viewModel");
            keys.put(7, "visible");
        }
    }
}
