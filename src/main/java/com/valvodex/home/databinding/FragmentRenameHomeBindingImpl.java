/*
 * Binds a TextEditStateHolder and a max length to the rename layout. The holder's text is kept in
 * two-way sync with renameHomeEdt through e and editTextListener, and maxLength is applied to the
 * same field. q, setStateHolder, setMaxLength and n each set their own dirty bit. e clears the
 * bits under the lock and rewrites only what they touch, while z maps variable ids 23 and 15 onto
 * the two setters.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.home.homeui.xm.viewmodel.stateholder.TextEditStateHolder;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public class FragmentRenameHomeBindingImpl extends FragmentRenameHomeBinding {

    /**
     * Slots 0 and 1 are absent. Those are the root and renameHomeEdt, whose tags the constructor
     * clears.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();

        viewIds.put(R.id.com_tool_bar2, 2);
        viewIds.put(R.id.subtitle_text2, 3);
        viewIds.put(R.id.second_text_view, 4);
        viewIds.put(R.id.tv_error_tips, 5);
    }

    // values
    public long dirtyFlags = -1L;

    public FragmentRenameHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent ){
        // Six slots, indexes 0 to 5, as read by the private constructor.
        this(root, ViewDataBinding.p(bindingComponent, root, 6, null, viewIds), bindingComponent);
    }

    private FragmentRenameHomeBindingImpl(View root, Object[] bindings, DataBindingComponent bindingComponent ){
        // Slot 5 is the error tip, 2 the toolbar and 1 the edit text, in the base constructor's
        // parameter order.
        super(root, (TextView)bindings[5], (ComToolBar)bindings[2], (PowerfulRoundEditText)bindings[1], bindingComponent);

        TextView firstTextView = (TextView)bindings[3];
        TextView secondTextView = (TextView)bindings[4];

        ((ConstraintLayout)bindings[0]).setTag(null);
        this.renameHomeEdt.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.n();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {

        switch (localFieldId) {

            case 0:

                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 1L;
                }

                return true;
        }

        return false;
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized (this) {
            // 8 lies in every mask e checks, so the first pass applies the length, the text and
            // the listener.
            dirtyFlags = 8L;
        }

        this.s();
    }

    @Override
    public final void e() {
        long dFlag;
        synchronized (this) {
            dFlag = dirtyFlags;
            dirtyFlags = 0L;
        }

        TextEditStateHolder stateHolder = this.stateHolder;
        Integer maxLength = this.maxLength;
        String text = null;
        // Stays 0 unless bit 4 or 8 is set; it is then taken from t applied to maxLength.
        int maxLengthInt = 0;

        // 0xb is bits 1, 2 and 8, so a maxLength change on its own leaves the text untouched.
        if ((dFlag & 0xb) != 0) {

            ObservableField observableField0 = null;
            if (stateHolder != null) {
                observableField0 = stateHolder.text;
            }

            super.B(0, observableField0);

            if (observableField0 != null) {
                text = (String) observableField0.a;
            }
        }

        // 0xc is bits 4 and 8. For example, setMaxLength(20) gives dFlag 4: 4 & 0xc is 4, so the
        // length is applied; 4 & 0xb is 0, so the text is kept; and 4 & 8 is 0, so the listener is
        // not reinstalled.
        if ((dFlag & 0xc) != 0) {
            maxLengthInt = ViewDataBinding.t(maxLength);
        }


        // batch finished

        if ((dFlag & 0xc) != 0) {
            // Written before the text within the same pass.
            TextViewBindingAdapter.b(this.renameHomeEdt, maxLengthInt);
        }

        if ((dFlag & 0xb) != 0) {
            TextViewBindingAdapter.c(this.renameHomeEdt, text);
        }

        if ((dFlag & 8) != 0) {
            // Installed only on a full rebind.
            TextViewBindingAdapter.d(this.renameHomeEdt, editTextListener);
        }

    }

    /**
     * Copies the content TextViewBindingAdapter.a reads from renameHomeEdt into stateHolder.text.
     * Nothing is written when the holder or its text is null.
     */
    public InverseBindingListener editTextListener = new InverseBindingListener() {

        @Override
        public final void onChange() {

            String value = TextViewBindingAdapter.a(renameHomeEdt);
            TextEditStateHolder stateHolder = FragmentRenameHomeBindingImpl.this.stateHolder;

            // localize variables for thread safety
            boolean canSet = false;
            if (stateHolder != null) {
                canSet = true;
            }

            State<String> textState = null;
            if (canSet && (textState = stateHolder.text) != null) {
                canSet = true;
            } else {
                canSet = false;
            }

            if (canSet) {

                textState.set(value);
            }

        }

    };

    @Override
    public final boolean z(int variableId, @Nullable Object value) {

        boolean isVariable;
        if (23 == variableId) {

            isVariable = true;
            TextEditStateHolder stateHolder = (TextEditStateHolder) value;
            this.setStateHolder(stateHolder);

        } else if (15 == variableId) {

            isVariable = true;
            Integer maxLength = (Integer) value;
            this.setMaxLength(maxLength);

        } else {

            isVariable = false;
        }

        return isVariable;
    }

    @Override
    public final void setStateHolder(@Nullable TextEditStateHolder stateHolder) {

        // Stored before bit 2 is set and property 23 is announced, then s is called.
        this.stateHolder = stateHolder;

        synchronized (this) {
            dirtyFlags |= 2;
        }

        super.notifyPropertyChanged(23);
        this.s();
    }


    @Override
    public final void setMaxLength(@Nullable Integer maxLength) {

        // Stored before bit 4 is set and property 15 is announced, then s is called.
        this.maxLength = maxLength;

        synchronized (this) {
            dirtyFlags |= 4;
        }

        super.notifyPropertyChanged(15);
        this.s();
    }

}
