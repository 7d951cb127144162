/*
 * Turns a FaceManagementStateHolder's five observable flags into visibility and enabled state for
 * the familiar and stranger lists, their empty states, the header and the settings rows. setHolder
 * and q only set bits in dirtyFlags. e takes and clears those bits under the lock, computes
 * derived values, and adds higher bits (1024 to 32768) to its local copy to decide which further
 * fields to read. The included setting and empty-state bindings are contained in this one: n, l
 * and e each reach them too, so they are reset, polled and run along with it.
 */
package com.valvodex.facerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.facerecognition.state.FaceManagementStateHolder;
import com.valvodex.modular.databinding.IncludeCommonSettingItemBinding;
import com.valvodex.modular.databinding.IncludeSwitchSettingItemBinding;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

public class FragmentFaceManagementBindingImpl extends FragmentFaceManagementBinding {

    /**
     * Records which slots hold included layouts; it is filled in the static block below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps plain view ids to slots 15 to 21.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    // Bit flags marking which bound values need to be re-evaluated.
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout headerLayout;

    @Nullable
    public final ViewFaceNoneBinding visitorNoneState;

    @NonNull
    public final ImageView visitorIcon;

    @NonNull
    public final ImageView faceIcon;

    static {
        // 22 matches the slot count later passed alongside it, covering indices 0 to 21.
        INCLUDES = new ViewDataBinding.IncludedLayouts(22);
        // Slots 11 and 14, listed under parent slot 1, hold the switch and common setting items,
        // and the constructor reads them back under those same indices.
        INCLUDES.a(
                1,
                new int[]{11, 14},
                new int[]{R.layout.include_switch_setting_item, R.layout.include_common_setting_item},
                new String[]{"include_switch_setting_item", "include_common_setting_item"}
        );
        // Slot 12 under parent 4 and slot 13 under parent 7 both use view_face_none. The
        // constructor makes 12 the stranger empty state and 13 the familiar one.
        INCLUDES.a(
                4,
                new int[]{12},
                new int[]{R.layout.view_face_none},
                new String[]{"view_face_none"}
        );
        INCLUDES.a(
                7,
                new int[]{13},
                new int[]{R.layout.view_face_none},
                new String[]{"view_face_none"}
        );

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 15);
        viewIdMap.put(R.id.add_icon, 16);
        viewIdMap.put(R.id.edit_icon_48c, 17);
        viewIdMap.put(R.id.add_title, 18);
        viewIdMap.put(R.id.add_button, 19);
        viewIdMap.put(R.id.hint_title, 20);
        viewIdMap.put(R.id.delete_title, 21);
    }

    public FragmentFaceManagementBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 22, INCLUDES, viewIdMap));
    }

    private FragmentFaceManagementBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundResult) {
        // Each index must agree with the slot plan set up in the static block; a slot holding
        // another type fails its cast with ClassCastException.
        super(dataBindingComponent, view, (ConstraintLayout) boundResult[7], (ConstraintLayout) boundResult[4],
                (IncludeCommonSettingItemBinding) boundResult[14], (IncludeSwitchSettingItemBinding) boundResult[11],
                (LinearLayout) boundResult[3], (RecyclerView) boundResult[9], (RecyclerView) boundResult[6],
                (ComToolBar) boundResult[15], (RoundTextView) boundResult[19], (RoundTextView) boundResult[10],
                (ViewFaceNoneBinding) boundResult[13]);
        this.noneLayout.setTag(null);
        this.listLayout.setTag(null);
        // Each included binding is registered as contained here before n, which resets them all.
        setContainedBinding(this.commonSetting);
        setContainedBinding(this.switchSetting);
        this.settingsGroup.setTag(null);
        ConstraintLayout outerLayout = (ConstraintLayout) boundResult[0];
        outerLayout.setTag(null);
        // The same local is reused for slot 1; neither outer layout is kept in a field.
        outerLayout = (ConstraintLayout) boundResult[1];
        outerLayout.setTag(null);
        // Fields declared in this subclass are assigned only after super returns, so they are
        // still null while the super constructor runs.
        this.headerLayout = (ConstraintLayout) boundResult[2];
        this.headerLayout.setTag(null);
        this.visitorNoneState = (ViewFaceNoneBinding) boundResult[12];
        setContainedBinding(this.visitorNoneState);
        this.visitorIcon = (ImageView) boundResult[5];
        this.visitorIcon.setTag(null);
        this.faceIcon = (ImageView) boundResult[8];
        this.faceIcon.setTag(null);
        this.rvFamiliar.setTag(null);
        this.rvStrangeFace.setTag(null);
        this.deleteButton.setTag(null);
        setContainedBinding(this.noneState);
        // Tags the root with this binding; n then marks the first pass for it and for each
        // included binding.
        view.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void setHolder(@Nullable FaceManagementStateHolder holder) {
        // Written before bit 256 is set, so a pass that sees the bit reads this holder or a newer
        // one.
        this.holder = holder;
        synchronized (this) {
            // 256 is in every mask e tests against dirty bits except 512, so a new holder
            // refreshes all derived views but not the fixed strings.
            dirtyFlags |= 0x100L;
        }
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

        FaceManagementStateHolder holderSnapshot = this.holder;
        boolean selectableValue;
        boolean deleteVisibleInverse;
        boolean deleteVisibleValue;
        boolean deleteEnabled;
        boolean deleteAllowedValue;
        boolean isEditing;

        // 878 is the union of bits 2, 4, 8, 32, 64, 256 and 512, every field bit the blocks below
        // test.
        if ((localFlags & 878L) != 0L) {
            // 776 is bit 8 with 256 and 512. hasFamiliarFace drives noneLayout, faceIcon and
            // rvFamiliar, and its inverse drives deleteButton and noneState.
            if ((localFlags & 776L) != 0L) {
                ObservableField selectableState;
                if (holderSnapshot != null) {
                    selectableState = holderSnapshot.hasFamiliarFace;
                } else {
                    selectableState = null;
                }
                B(3, selectableState);
                selectableValue = v(selectableState != null ? (Boolean) selectableState.a : null);
                deleteVisibleInverse = v(!selectableValue);
            } else {
                selectableValue = false;
                deleteVisibleInverse = false;
            }

            // 800 is bit 32 with 256 and 512; hasStrangeFace drives listLayout, visitorIcon and
            // rvStrangeFace, and its inverse drives the stranger empty state.
            if ((localFlags & 800L) != 0L) {
                ObservableField deleteVisible;
                if (holderSnapshot != null) {
                    deleteVisible = holderSnapshot.hasStrangeFace;
                } else {
                    deleteVisible = null;
                }
                B(5, deleteVisible);
                deleteVisibleValue = v(deleteVisible != null ? (Boolean) deleteVisible.a : null);
                deleteEnabled = v(!deleteVisibleValue);
            } else {
                deleteVisibleValue = false;
                deleteEnabled = false;
            }

            // 838 covers faceSwitchOn (64) and the two fields it gates, loading (4) and
            // notMainAccount (2), plus 256 and 512.
            if ((localFlags & 838L) != 0L) {
                ObservableField deleteAllowed;
                if (holderSnapshot != null) {
                    deleteAllowed = holderSnapshot.faceSwitchOn;
                } else {
                    deleteAllowed = null;
                }
                B(6, deleteAllowed);
                deleteAllowedValue = v(deleteAllowed != null ? (Boolean) deleteAllowed.a : null);

                // Chooses which extra bit a later step tests: 8192 when the switch value is true,
                // 4096 when it is false. For example, localFlags 64 with a true value becomes
                // 8256.
                if ((localFlags & 836L) != 0L) {
                    localFlags |= deleteAllowedValue ? 8192L : 4096L;
                }
                // 32768 is set only for a true switch value when bit 2, 64, 256 or 512 is dirty,
                // and it alone triggers the notMainAccount read below.
                if ((localFlags & 834L) != 0L) {
                    localFlags |= deleteAllowedValue ? 32768L : 16384L;
                }
                long editCheckFlags = localFlags & 836L;
                if (editCheckFlags != 0L) {
                    // isEditing is the negation of the switch value, and the 2048 or 1024 bit
                    // records which way it went.
                    isEditing = !deleteAllowedValue;
                    if (editCheckFlags != 0L) {
                        localFlags |= isEditing ? 2048L : 1024L;
                    }
                } else {
                    isEditing = false;
                }
            } else {
                deleteAllowedValue = false;
                isEditing = false;
            }
        } else {
            selectableValue = false;
            deleteVisibleInverse = false;
            deleteVisibleValue = false;
            deleteEnabled = false;
            deleteAllowedValue = false;
            isEditing = false;
        }

        boolean refreshingLoading;
        // Runs only under bit 32768, so notMainAccount is read only while the switch value is
        // true.
        if ((localFlags & 32768L) != 0L) {
            ObservableField listRefreshing;
            if (holderSnapshot != null) {
                listRefreshing = holderSnapshot.notMainAccount;
            } else {
                listRefreshing = null;
            }
            B(1, listRefreshing);
            refreshingLoading = !v(listRefreshing != null ? (Boolean) listRefreshing.a : null);
        } else {
            refreshingLoading = false;
        }

        boolean loadingDimmed;
        // 10240 is 8192 + 2048. Because isEditing negates the switch value, one of the two bits is
        // set whenever mask 836 matched, so loading is read on each such pass.
        if ((localFlags & 10240L) != 0L) {
            ObservableField loadingState;
            if (holderSnapshot != null) {
                loadingState = holderSnapshot.loading;
            } else {
                loadingState = null;
            }
            B(2, loadingState);
            loadingDimmed = !v(loadingState != null ? (Boolean) loadingState.a : null);
        } else {
            loadingDimmed = false;
        }

        long editFlags = localFlags & 836L;
        boolean showHeader;
        if (editFlags != 0L) {
            // showHeader takes loadingDimmed only when the switch value is false, and in that same
            // case loadingDimmed is then cleared. So headerLayout and settingsGroup are never both
            // given true in one pass: switch false with loadingDimmed true gives header true and
            // settings false.
            showHeader = isEditing ? loadingDimmed : false;
            if (!deleteAllowedValue) {
                loadingDimmed = false;
            }
        } else {
            loadingDimmed = false;
            showHeader = false;
        }
        // Computed before any view is written. For example, a true switch value with
        // refreshingLoading true from the read above leaves commonSetting's root given true.
        long refreshFlags = localFlags & 834L;
        // With deleteAllowedValue false, commonSetting's root is always given false.
        if (refreshFlags == 0L || !deleteAllowedValue) {
            refreshingLoading = false;
        }

        // Each group of writes below runs only when its mask matched, using the values computed
        // above for that same mask.
        if ((localFlags & 776L) != 0L) {
            ViewBindingAdapter.setEnabled(this.noneLayout, selectableValue);
            ViewBindingAdapter.setVisible(this.faceIcon, selectableValue);
            ViewBindingAdapter.setVisible(this.rvFamiliar, selectableValue);
            ViewBindingAdapter.setVisible(this.deleteButton, deleteVisibleInverse);
            ViewBindingAdapter.setVisible(this.noneState.getRoot(), deleteVisibleInverse);
        }
        if ((localFlags & 800L) != 0L) {
            ViewBindingAdapter.setEnabled(this.listLayout, deleteVisibleValue);
            ViewBindingAdapter.setVisible(this.visitorNoneState.getRoot(), deleteEnabled);
            ViewBindingAdapter.setVisible(this.visitorIcon, deleteVisibleValue);
            ViewBindingAdapter.setVisible(this.rvStrangeFace, deleteVisibleValue);
        }
        if (refreshFlags != 0L) {
            ViewBindingAdapter.setVisible(this.commonSetting.getRoot(), refreshingLoading);
        }
        // 512 is set only by n, so these fixed strings are written on the first pass and after
        // each later n, never on holder or field changes.
        if ((localFlags & 512L) != 0L) {
            this.commonSetting.setValue(getRoot().getResources().getString(R.string.delete_face_data));
            this.switchSetting.setValue(getRoot().getResources().getString(R.string.face_capture));
            this.visitorNoneState.setText(getRoot().getResources().getString(R.string.no_strange_faces));
            this.noneState.setText(getRoot().getResources().getString(R.string.no_familiar_faces));
        }
        // Reuses the mask 836 result saved earlier, so settingsGroup and headerLayout update when
        // loading or the switch changes.
        if (editFlags != 0L) {
            ViewBindingAdapter.setVisible(this.settingsGroup, loadingDimmed);
            ViewBindingAdapter.setVisible(this.headerLayout, showHeader);
        }

        // The included bindings run with this one on every pass, whatever bits were dirty.
        executeBindingsOn(this.switchSetting);
        executeBindingsOn(this.visitorNoneState);
        executeBindingsOn(this.noneState);
        executeBindingsOn(this.commonSetting);
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return switchSetting.l()
                || visitorNoneState.l()
                || noneState.l()
                || commonSetting.l();
    }

    @Override
    public final void n() {
        synchronized (this) {
            dirtyFlags = 512L;
        }
        switchSetting.n();
        visitorNoneState.n();
        noneState.n();
        commonSetting.n();
        s();
    }

    @Override
    public final boolean q(int index, int mark, Object mLiveData) {
        switch (index) {
            case 0:
                IncludeCommonSettingItemBinding commonView = (IncludeCommonSettingItemBinding) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                State refreshingState = (State) mLiveData;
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
                State selectAllState = (State) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            case 4:
                ViewFaceNoneBinding visitorNone = (ViewFaceNoneBinding) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            case 5:
                State editState = (State) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            case 6:
                State allowState = (State) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            case 7:
                IncludeSwitchSettingItemBinding switchView = (IncludeSwitchSettingItemBinding) mLiveData;
                if (mark == 0) {
                    synchronized (this) {
                        dirtyFlags |= 128L;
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
            setHolder((FaceManagementStateHolder) variable);
        } else {
            handled = false;
        }
        return handled;
    }
}
