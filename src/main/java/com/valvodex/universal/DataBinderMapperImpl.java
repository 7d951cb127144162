/*
 * Maps this module's data-binding layouts to their binding classes. layoutIds turns a layout
 * resource into a local index, and b() uses that index plus the root view's tag to build
 * FragmentPdfBindingImpl, the only layout registered here. d() goes the other way, from a tag
 * string to a layout id. a() lists the mappers of dependency modules for layouts this one does not
 * register, and InnerBrLookup names the binding variable ids.
 */
package com.valvodex.universal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.universal.databinding.FragmentPdfBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * A missing key reads as 0 from SparseIntArray, which b() and c() treat as a layout not
     * handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    public static class InnerBrLookup {
        /**
         * Example: convertBrIdToString(4) gives uiState; an id with no entry gives null.
         */
        static final SparseArray<String> sparseArray = new SparseArray<String>(7);

        static {
            sparseArray.put(0, "_all");
            sparseArray.put(1, "desc");
            sparseArray.put(2, "state");
            sparseArray.put(3, "title");
            sparseArray.put(4, "uiState");
            sparseArray.put(5, "viewModel");
            sparseArray.put(6, "visible");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keyed by the tag string carried by a layout's root view, e.g. layout/fragment_pdf_0.
         */
        public static final HashMap<String, Integer> layoutIdLookup;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            layoutIdLookup = hashMap;
            hashMap.put("layout/fragment_pdf_0", R.layout.fragment_pdf);
        }
    }

    static {
        layoutIds.put(R.layout.fragment_pdf, 1);
    }

    public DataBinderMapperImpl() {
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> a() {
        // Four delegate mappers, one per dependency, cover layouts that are not registered in
        // layoutIds.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(4);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.valvodex.modular.DataBinderMapperImpl());
        mappers.add(new com.chad.library.DataBinderMapperImpl());
        mappers.add(new com.drake.brv.DataBinderMapperImpl());
        return mappers;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding b(DataBindingComponent dataBindingComponent, View view, int i) {
        int bindingIndex = layoutIds.get(i);
        // Unregistered layouts return null rather than throwing, leaving them to the other
        // mappers.
        if (bindingIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A registered layout with an untagged root is an error, not a null result.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (bindingIndex == 1) {
            // The tag must match exactly; any other tag for this layout throws
            // IllegalArgumentException with the received tag in the message.
            if ("layout/fragment_pdf_0".equals(tag)) {
                return new FragmentPdfBindingImpl(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(util.StringConcat.concat("The tag for fragment_pdf is invalid. Received: ", tag));
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int d(String str) {
        // Null and unknown tags both yield 0; e.g. d("layout/fragment_pdf_0") returns
        // R.layout.fragment_pdf.
        if (str == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.layoutIdLookup.get(str);
        return layoutId != null ? layoutId.intValue() : 0;
    }

    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sparseArray.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding c(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null for an empty array, an unregistered layout or a tagged first view. Only an
        // untagged first view of a registered layout reaches the throw, so no multi-root binding
        // is ever built here.
        if (viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
