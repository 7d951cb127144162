/*
 * Binds a HomeSharingSH holder to the home-sharing layout. The holder's errorMessage drives the
 * text and visibility of emptyTip, and its text is kept in two-way sync with homeSharingEdt.
 * Changes are recorded as bits in dirtyFlags: q sets them for observed fields, setSharingState for
 * a new holder and n for a full rebind. e then consumes the bits, reading only the fields whose
 * bits are set and writing only the affected views. editTextListener carries edits from
 * homeSharingEdt back into the holder's text, and every update to dirtyFlags after construction
 * happens under the instance lock.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.homeui.xm.viewmodel.stateholder.TextEditStateHolder;
import com.valvodex.home.mgrui.HomeSharingFragment;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public class FragmentHomeSharingBindingImpl extends FragmentHomeSharingBinding{


    /**
     * Maps layout view ids to slots 3 through 9 of the ten-slot array the constructor receives.
     * Slots 0 to 2 are absent: they are the root, homeSharingEdt and emptyTip, whose tags the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();

        viewIds.put(R.id.tool_bar3, 3);
        viewIds.put(R.id.list_view, 8);
        viewIds.put(R.id.first_text_view, 6);
        viewIds.put(R.id.subtitle_text2, 4);
        viewIds.put(R.id.action_text, 5);
        viewIds.put(R.id.third_text_view, 7);
        viewIds.put(R.id.group_region_sel, 9);
    }

    // values
    public long dirtyFlags = -1L;

    public FragmentHomeSharingBindingImpl(@NonNull View root,@Nullable DataBindingComponent bindingComponent ){
        // 10 is the slot count, matching indexes 0 to 9 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 10, null, viewIds));
    }

    private FragmentHomeSharingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings ){
        // Slot indexes must match viewIds and the base constructor's parameter order: 9 group, 1
        // edit text, 3 toolbar, 2 empty tip, 5 action text.
        super(bindingComponent, root, (Group)bindings[9], (PowerfulRoundEditText)bindings[1], (ComToolBar)bindings[3], (TextView)bindings[2], (TextView)bindings[5]);

        RecyclerView listView = (RecyclerView)bindings[8];
        TextView firstTextView = (TextView)bindings[6];
        TextView secondTextView = (TextView)bindings[4];
        TextView thirdTextView = (TextView)bindings[7];

        this.homeSharingEdt.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.emptyTip.setTag(null);
        // Stores this binding on the root view under the R.id.dataBinding key.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 8, which every mask in e includes, so the first pass binds every view.
        this.n();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {

        flagged:
        {


            switch (localFieldId) {

                case 0:

                    State errorState = (State) object;
                    if (fieldId != 0) {
                        // Leaves only the switch, so control reaches return false.
                        break;
                    }

                    synchronized (this) {
                        dirtyFlags |= 1L;
                        // Leaving the labeled block skips return false and reaches return true.
                        break flagged;
                    }

                case 1:

                    State textState = (State) object;
                    if (fieldId != 0) {
                        break;
                    }

                    synchronized (this) {
                        dirtyFlags |= 2L;
                        break flagged;
                    }
            }

            return false;
        }

        return true;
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
            // Assigns rather than ORs; the single full-rebind bit covers whatever was pending.
            dirtyFlags = 8L;
        }

        this.s();
    }

    @Override
    public final void e() {
        // The flags are copied and cleared in one locked step, so a bit set while this pass runs
        // stays in dirtyFlags for the next pass.
        long dFlag;
        synchronized (this) {
            dFlag = dirtyFlags;
            dirtyFlags = 0L;
        }

        HomeSharingFragment.HomeSharingSH sharingSH = sharingState;
        String errorMessage = null;
        String inputText = null;
        // Stays VISIBLE unless the errorMessage block runs and finds the message empty.
        int visibility = View.VISIBLE;

        if ((dFlag & 0xf) != 0) {

            // 0xd is bits 1, 4 and 8: the errorMessage field changed, the holder was replaced, or
            // a full rebind was requested.
            if ((dFlag & 0xd) != 0) {

                ObservableField observableField0 = null;
                if (sharingSH != null) {
                    observableField0 = sharingSH.errorMessage;
                }

                // Slot 0 is the same localFieldId that q turns into bit 1; it receives null when
                // there is no holder.
                super.B(0, observableField0);

                if (observableField0 != null) {
                    errorMessage = (String) observableField0.a;
                }
                // TextUtils.isEmpty treats null as empty, so a missing holder or field also hides
                // the tip. INVISIBLE keeps the tip's layout space.
                boolean isEmpty = TextUtils.isEmpty(errorMessage);
                if ((dFlag & 0xd) != 0) {
                    dFlag |= isEmpty ? 32 : 16;
                }
                if (isEmpty) {
                    visibility = View.INVISIBLE;
                }
            }

            // 0xe is bits 2, 4 and 8. For example, a text-only change gives dFlag 2: 2 & 0xd is 0,
            // so emptyTip is untouched, while 2 & 0xe is 2, so the edit text is rebound.
            if ((dFlag & 0xe) != 0) {

                ObservableField observableField0 = null;
                if (sharingSH != null) {
                    observableField0 = sharingSH.text;
                }

                // Slot 1 is the localFieldId that q turns into bit 2.
                super.B(1, observableField0);

                if (observableField0 != null) {
                    inputText = (String) observableField0.a;
                }
            }
        }

        // batch finished

        if ((dFlag & 0xe) != 0) {
            // Also runs with a null holder, passing a null text.
            TextViewBindingAdapter.c(this.homeSharingEdt, inputText);
        }

        if ((dFlag & 8) != 0) {
            // Runs only on the full-rebind bit, so the listener is installed once per n call
            // rather than on every change.
            TextViewBindingAdapter.d(this.homeSharingEdt, editTextListener);
        }

        if ((dFlag & 0xd) != 0) {
            // Both writes use the message and visibility computed in the 0xd block above.
            TextViewBindingAdapter.c(this.emptyTip, errorMessage);
            this.emptyTip.setVisibility(visibility);
        }

    }

    /**
     * This is the reverse direction of the binding: it copies the value TextViewBindingAdapter.a
     * reads from homeSharingEdt into the current holder's text. Assigning sharingState to a
     * TextEditStateHolder local requires HomeSharingSH to be that type or a subtype of it.
     */
    public InverseBindingListener editTextListener = new InverseBindingListener() {

        @Override
        public final void onChange() {
            String value = TextViewBindingAdapter.a(homeSharingEdt);
            TextEditStateHolder stateHolder = sharingState;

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

            // With no holder, or a holder whose text is null, the value is dropped and nothing is
            // written.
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
            HomeSharingFragment.HomeSharingSH sharingState = (HomeSharingFragment.HomeSharingSH) value;
            this.setSharingState(sharingState);

        } else {

            isVariable = false;
        }

        return isVariable;
    }

    @Override
    public final void setSharingState(@Nullable HomeSharingFragment.HomeSharingSH sharingState) {

        // The holder is stored before bit 4 is set and property 23 is announced, then s is called.
        this.sharingState = sharingState;

        synchronized (this) {
            dirtyFlags |= 4;
        }

        super.notifyPropertyChanged(23);
        this.s();
    }
}
