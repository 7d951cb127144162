/*
 * Concrete binding for the delete dialog. mapBindings collects the root and four tagged views into
 * a five-slot array, and the parent receives the avatar, the root and both buttons. A dirty flag
 * tracks pending rebinds. Nothing is bound, so executeBindings only clears the flag.
 */
package com.valvodex.modular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.baseuslibrary.widget.CircleImageView;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.bizbundle.initializer.R;

public class DialogFaceDeleteBindingImpl extends DialogFaceDeleteBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 0 is the root. avatar goes to 1, text_view_95b to 2, tv_delete to 3 and
        // dialog_confirm_button to 4.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.text_view_95b, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
        sViewsWithIds.put(R.id.dialog_confirm_button, 4);
    }

    public DialogFaceDeleteBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private DialogFaceDeleteBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // By position, slot 3 (tv_delete) becomes deleteBtn and slot 4 (dialog_confirm_button)
        // becomes cancelBtn. This is because the parent assigns its fifth argument to deleteBtn
        // and its sixth to cancelBtn.
        super(dataBindingComponent, view, (CircleImageView) bindings[1], (ConstraintLayout) bindings[0], (RoundTextView) bindings[3], (RoundTextView) bindings[4]);
        TextView titleText = (TextView) bindings[2];
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // The flag starts at -1, and invalidateAll sets it to 1 and requests a rebind.
        // hasPendingBindings therefore stays true until executeBindings writes 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
