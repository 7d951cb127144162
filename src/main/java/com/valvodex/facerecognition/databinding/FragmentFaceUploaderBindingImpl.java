/*
 * Implements the uploader binding with only a dirty-flag word. The constructor clears the root
 * layout's tag, tags the root with this binding and calls n, which marks it dirty. l then reports
 * pending work until e clears the flags.
 */
package com.valvodex.facerecognition.databinding;

import com.valvodex.facerecognition.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentFaceUploaderBindingImpl extends FragmentFaceUploaderBinding {

    /**
     * Starts at -1 so that l reports pending work even before n runs.
     */
    public long dirtyFlags = -1L;

    public FragmentFaceUploaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.p(bindingComponent, root, 1, null, null));
    }

    // the bindings are mapped before the super constructor runs
    private FragmentFaceUploaderBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Bit 0x1 is the only flag set here, and any nonzero value makes l return true.
                dirtyFlags = 0x1L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void e() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
