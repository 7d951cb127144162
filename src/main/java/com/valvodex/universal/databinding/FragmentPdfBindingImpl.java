/*
 * Concrete binding for the PDF fragment layout with no variables or click handling, so its dirty
 * flags only record whether a first pass is pending. The constructor maps views by slot, keeps the
 * root FrameLayout, tags the view with this binding and calls n(), which sets bit 1. e() then
 * clears the flags without touching any view.
 */
package com.valvodex.universal.databinding;

import com.valvodex.universal.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public class FragmentPdfBindingImpl extends FragmentPdfBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @NonNull
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.pdf_view, 1);
        sViewsWithIds.put(R.id.title_text_a3b, 2);
        sViewsWithIds.put(R.id.page_text, 3);
    }

    public FragmentPdfBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    // boundViews holds the mapped views at the indices given in sViewsWithIds
    private FragmentPdfBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Slots go to the base constructor as 1 pdfView, 2 titleText, 3 pageText, matching its
        // parameter order.
        super(dataBindingComponent, view, (PDFView) boundViews[1], (TextView) boundViews[2], (TextView) boundViews[3]);
        // Every bit set until n() at the end of the constructor replaces it with 1.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) boundViews[0];
        this.mboundView0 = frameLayout;
        // Clears the root FrameLayout's plain tag; the view is then tagged with this binding under
        // R.id.dataBinding.
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        n();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void e() {
        synchronized (this) {
            // Nothing is bound, so executing only resets the flags, after which l() reports false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean l() {
        synchronized (this) {
            // True from construction, or any n() call, until the next e() clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void n() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int i, int i2, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean z(int i, @Nullable Object obj) {
        return true;
    }
}
