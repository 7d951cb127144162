/*
 * Declares the data-binding contract for the PDF fragment layout, exposing the PDF viewer and two
 * text views as final fields filled by the subclass constructor. The static inflate helpers
 * delegate to DataBindingUtil with R.layout.fragment_pdf.
 */
package com.valvodex.universal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.valvodex.universal.R;

public abstract class FragmentPdfBinding extends ViewDataBinding {
    public static final int noIdFlag = 0;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TextView pageText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is pdfView, titleText, pageText, which differs from the field declaration
     * order.
     */
    public FragmentPdfBinding(Object obj, View view, PDFView pdfView, TextView titleText, TextView pageText) {
        super(view, 0, obj);
        this.pdfView = pdfView;
        this.titleText = titleText;
        this.pageText = pageText;
    }

    @NonNull
    public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null root and false, so the layout is inflated with no parent and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pdf, root, attachToRoot);
    }
}
