/*
 * Implements the empty-list binding around one TextView. setText stores the string and sets dirty
 * bit 0x1, and n sets bit 0x2. When either bit is set, e takes and clears the flags under the
 * lock, then passes the text with the view to the adapter call. z routes variable id 26 to
 * setText.
 */
package com.valvodex.facerecognition.databinding;

import com.valvodex.facerecognition.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flyco.roundview.RoundLinearLayout;

public class ViewFaceNoneBindingImpl extends ViewFaceNoneBinding {

    /**
     * Bit 0x1 marks a text change and 0x2 a full rebind; the starting value of -1 has both set.
     */
    public long dirtyFlags = -1L;

    public ViewFaceNoneBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.p(bindingComponent, root, 2, null, null));
    }

    // the bindings are mapped before the super constructor runs
    private ViewFaceNoneBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        ((RoundLinearLayout) bindings[0]).setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        if (26 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // OR keeps any pending 0x2 bit; for example, after n the flags become 0x3 and e still
            // handles them in one pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setText that runs after this block
            // sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Text = text;
        // Mask 0x3 covers both bits, so the text, even if still null, is passed when only n has
        // run.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.c(this.textView, Text);
        }
    }

    @NonNull
    public final TextView textView;

}
