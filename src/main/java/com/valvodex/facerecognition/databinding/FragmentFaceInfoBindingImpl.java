/*
 * Copies state from a FaceInfoHolder into the views of fragment_face_info. Changes arrive in two
 * ways: setHolder for a new holder, and q for a change in one of the holder's four observable
 * fields. Each of them only sets a bit in dirtyFlags. e later takes and clears those bits under
 * the same lock and refreshes only the views fed by them. The constructor wires the views from the
 * slot array built against viewIdMap, then calls n to mark the first full pass.
 */
package com.valvodex.facerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valvodex.facerecognition.state.FaceInfoHolder;
import com.valvodex.modular.http.bean.FaceInfoBean;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

public class FragmentFaceInfoBindingImpl extends FragmentFaceInfoBinding {

    /**
     * Maps plain view ids to slots 7 to 16; the constructor also reads slots 0 to 6 from the same
     * array.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Bit flags marking which bound values need to be re-evaluated.
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.container_8ba, 7);
        viewIdMap.put(R.id.toolbar, 8);
        viewIdMap.put(R.id.root_layout_160, 9);
        viewIdMap.put(R.id.edit_icon, 10);
        viewIdMap.put(R.id.rv, 11);
        viewIdMap.put(R.id.face_title, 12);
        viewIdMap.put(R.id.tab_group, 13);
        viewIdMap.put(R.id.tab_left_button, 14);
        viewIdMap.put(R.id.tab_right_button, 15);
        viewIdMap.put(R.id.pager, 16);
    }

    public FragmentFaceInfoBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The slot count 17 covers indices 0 to 16, the last of which is the pager.
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 17, null, viewIdMap));
    }

    /**
     * Each index must match the layout's slot plan: for example, slot 10 becomes ivEdit, 4
     * ivDelete, 1 faceImage, 2 nameText, 3 addressText and 6 tvAddFamiliar. A mismatched type
     * fails its cast with ClassCastException.
     */
    private FragmentFaceInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundResult) {
        super(dataBindingComponent, view, (RoundConstraintLayout) boundResult[9], (ImageView) boundResult[10],
                (ImageView) boundResult[4], (ImageView) boundResult[1], (ConstraintLayout) boundResult[5],
                (RecyclerView) boundResult[11], (RadioGroup) boundResult[13], (ComToolBar) boundResult[8],
                (FrameLayout) boundResult[7], (RoundTextView) boundResult[6], (TextView) boundResult[2],
                (TextView) boundResult[3], (ViewPager2) boundResult[16]);
        this.ivDelete.setTag(null);
        this.faceImage.setTag(null);
        this.clAiRecognition.setTag(null);
        LinearLayout emptyLayoutParent = (LinearLayout) boundResult[0];
        emptyLayoutParent.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.tvAddFamiliar.setTag(null);
        // Tags the root with this binding under R.id.dataBinding; the bound views above have had
        // their own tags cleared.
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 32, replacing the initial -1. Bit 32 is part of every mask in e, so
        // the first pass runs every block.
        n();
    }

    @Override
    public final void setHolder(@Nullable FaceInfoHolder holder) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 16
        // reads this holder or a newer one.
        this.holder = holder;
        synchronized (this) {
            // Bit 16 is in all four masks (49, 50, 52 and 56), so a new holder refreshes every
            // bound view.
            dirtyFlags |= 0x10L;
        }
        // 28 is the same variable id that z matches, so setting through z or directly behaves the
        // same.
        notifyPropertyChanged(28);
        s();
    }

    @Override
    public final void e() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Read once, so all four blocks use the same holder even if setHolder runs during the
        // pass.
        FaceInfoHolder holderSnapshot = holder;
        boolean isInputNotEmpty;
        boolean deleteVisibleValue;
        String inputValue;
        boolean isLoading;
        String faceAddress;
        String faceName;
        boolean actionButtonEnabled;

        // 63 is the union of all six bits; with none set, every local keeps its default and no
        // view is touched, since each write below needs one of these bits.
        if ((localFlags & 63L) != 0L) {
            if ((localFlags & 49L) != 0L) {
                ObservableField deleteVisible;
                // A null holder yields a null field, so the views get the null or false fallback
                // instead of a NullPointerException.
                if (holderSnapshot != null) {
                    deleteVisible = holderSnapshot.deleteVisible;
                } else {
                    deleteVisible = null;
                }
                B(0, deleteVisible);
                deleteVisibleValue = v(deleteVisible != null ? (Boolean) deleteVisible.a : null);
            } else {
                deleteVisibleValue = false;
            }

            if ((localFlags & 50L) != 0L) {
                ObservableField inputName;
                if (holderSnapshot != null) {
                    inputName = holderSnapshot.inputName;
                } else {
                    inputName = null;
                }
                B(1, inputName);
                if (inputName != null) {
                    inputValue = (String) inputName.a;
                } else {
                    inputValue = null;
                }
                // A null input counts as non-empty: null gives true, "" gives false and "A" gives
                // true.
                isInputNotEmpty = !(inputValue != null ? inputValue.isEmpty() : false);
            } else {
                inputValue = null;
                isInputNotEmpty = false;
            }

            if ((localFlags & 52L) != 0L) {
                ObservableField loading;
                if (holderSnapshot != null) {
                    loading = holderSnapshot.loading;
                } else {
                    loading = null;
                }
                B(2, loading);
                isLoading = v(loading != null ? (Boolean) loading.a : null);
                // Both loading results feed the two visibility calls under mask 52 below:
                // isLoading goes to ivDelete and this value to tvAddFamiliar.
                actionButtonEnabled = v(!isLoading);
            } else {
                isLoading = false;
                actionButtonEnabled = false;
            }

            if ((localFlags & 56L) != 0L) {
                ObservableField faceInfoState;
                if (holderSnapshot != null) {
                    faceInfoState = holderSnapshot.faceInfo;
                } else {
                    faceInfoState = null;
                }
                B(3, faceInfoState);
                FaceInfoBean faceInfo;
                if (faceInfoState != null) {
                    faceInfo = (FaceInfoBean) faceInfoState.a;
                } else {
                    faceInfo = null;
                }
                // A missing bean leaves both the image address and the name null, and those nulls
                // are what the adapters then receive.
                if (faceInfo != null) {
                    faceAddress = faceInfo.getFace_address();
                    faceName = faceInfo.getFace_name();
                } else {
                    faceName = null;
                    faceAddress = null;
                }
            } else {
                faceName = null;
                faceAddress = null;
            }
        } else {
            actionButtonEnabled = false;
            faceAddress = null;
            isLoading = false;
            faceName = null;
            deleteVisibleValue = false;
            isInputNotEmpty = false;
            inputValue = null;
        }

        // Views are written only for fields whose bits were dirty. For example, after q(2, 0, ...)
        // sets bit 4, localFlags 4 matches only mask 52, so only ivDelete and tvAddFamiliar
        // change.
        if ((localFlags & 52L) != 0L) {
            ViewBindingAdapter.setVisible(this.ivDelete, isLoading);
            ViewBindingAdapter.setVisible(this.tvAddFamiliar, actionButtonEnabled);
        }

        if ((localFlags & 56L) != 0L) {
            // The bean's face_address is used as the image source, and face_name as the name text.
            ImageViewBindingAdapter.loadImage(this.faceImage, faceAddress);
            TextViewBindingAdapter.c(this.nameText, faceName);
        }

        if ((localFlags & 49L) != 0L) {
            ViewBindingAdapter.setVisible(this.clAiRecognition, deleteVisibleValue);
        }

        // addressText takes both its visibility and its text from inputName.
        if ((localFlags & 50L) != 0L) {
            ViewBindingAdapter.setVisible(this.addressText, isInputNotEmpty);
            TextViewBindingAdapter.c(this.addressText, inputValue);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        s();
    }

    @Override
    public final boolean q(int index, int mark, Object mLiveData) {
        switch (index) {
            case 0:
                State deleteVisibleState = (State) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                State inputNameState = (State) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                State loadingState = (State) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                State faceInfoState = (State) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (28 == variableId) {
            setHolder((FaceInfoHolder) variable);
        } else {
            handled = false;
        }
        return handled;
    }
}
