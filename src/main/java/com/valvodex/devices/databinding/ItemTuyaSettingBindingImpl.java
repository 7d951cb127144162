/*
 * Binds one camera setting row: it reads a CameraSettingItem and three of its observables, then
 * shows or hides the icon, switch, title, loading image and version text according to the item's
 * type. Pending work is kept as bits in dirtyFlags. Bits 1, 2 and 4 are set in q for the
 * getSwitchOn, getChecked and getSubTitle observables, bit 8 is set by setSettingItem (also
 * reached through setVariable), and bit 16 by invalidateAll. executeBindings snapshots and clears
 * these bits under the lock, then refreshes only the views whose masks match.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.datamodel.CameraSettingItem;
import com.valvodex.devices.widget.LoadingAnimImageView;
import com.valvodex.devices.widget.LoadingAnimImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.flyco.roundview.RoundTextView;

public class ItemTuyaSettingBindingImpl extends ItemTuyaSettingBinding {

    /**
     * Maps five layout ids to slots 7 to 11 of the 12-slot array that mapBindings fills; of these,
     * only slot 9 is handed to the superclass.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_radio, 7);
        viewIdMap.put(R.id.ll_setting_text, 8);
        viewIdMap.put(R.id.tv_red_point, 9);
        viewIdMap.put(R.id.v_setting_line, 10);
        viewIdMap.put(R.id.iv_setting_arrow, 11);
    }
    /**
     * Starts as -1 with every bit set, but the constructor's call to invalidateAll replaces it
     * with 16. Bits 32 and above are only ever set on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public ItemTuyaSettingBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Asks for 12 slots, one more than the highest index used, 11.
        this(view, component, ViewDataBinding.mapBindings(component, view, 12, null, viewIdMap));
    }

    private ItemTuyaSettingBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (ImageView) bindings[6],
                (LoadingAnimImageView) bindings[4],
                (ConstraintLayout) bindings[0],
                (Switch) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (RoundTextView) bindings[9],
                (TextView) bindings[5]);
        // Clears the tag on each view that executeBindings writes to, then stores this binding on
        // the root under R.id.dataBinding.
        this.icon.setTag(null);
        this.ivLoad.setTag(null);
        this.rootLayout.setTag(null);
        this.sw.setTag(null);
        this.title.setTag(null);
        this.tvNotice.setTag(null);
        this.tvVersion.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets bit 16 so the first executeBindings refreshes every view and registers every
        // observable.
        invalidateAll();
    }

    /**
     * Bit 8 falls inside every mask used later (24, 25, 26 and 28), so a new item makes the next
     * pass reread all of its values. The id 16 notified here is the same id that setVariable
     * accepts.
     */
    @Override
    public final void setSettingItem(@Nullable CameraSettingItem value) {
        this.mSettingItem = value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and zeroes the pending bits in one locked step, so a bit set by q or a setter
        // after this point is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CameraSettingItem settingItem = this.mSettingItem;
        // Starts true because the item branch below overwrites it only for rows that are not
        // action rows.
        boolean showIcon = true;
        boolean subtitlePresent;
        int summaryTextRes;
        int itemType;
        String subTitle;
        boolean isLoading;
        boolean isChecked;
        boolean isSubtitleType;
        boolean isSwitchType;
        boolean isActionType;
        // The masks split the work by source. 25 covers the getSwitchOn observable, 24 the item
        // itself, 28 the subtitle observable and 26 the getChecked observable. Each mask includes
        // bits 8 and 16, so a new item or a full invalidate recomputes them all.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                ObservableBoolean loadingField;
                if (settingItem != null) {
                    loadingField = settingItem.getSwitchOn();
                } else {
                    loadingField = null;
                }
                // Local id 0 pairs with case 0 in q, which sets bit 1.
                updateRegistration(0, loadingField);
                if (loadingField != null) {
                    // Although it comes from getSwitchOn, this value only controls ivLoad's
                    // visibility and loading state below.
                    isLoading = loadingField.a;
                } else {
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 24L) != 0L) {
                if (settingItem != null) {
                    summaryTextRes = settingItem.getTextRes();
                } else {
                    summaryTextRes = 0;
                }
            } else {
                summaryTextRes = 0;
            }
            // Type and subtitle are reread when the item changes or when only the subtitle
            // observable fires (bit 4).
            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<String> subTitleField;
                if (settingItem != null) {
                    itemType = settingItem.getType();
                } else {
                    itemType = 0;
                }
                if (settingItem != null) {
                    subTitleField = settingItem.getSubTitle();
                } else {
                    subTitleField = null;
                }
                // Local id 2 pairs with case 2 in q, which sets bit 4.
                updateRegistration(2, subTitleField);
                // The type flags are recomputed only when the item itself changed. On a
                // subtitle-only change they stay false, and the views they control are not touched
                // in that pass.
                if ((dirtyFlags & 24L) != 0L) {
                    isSubtitleType = itemType == 3;
                    isSwitchType = itemType == 1;
                    isActionType = itemType == 2;
                    // These bits record which branch each type test took; of them, only 128 (not
                    // an action row) is tested again later. Example: type 3 sets 65536, 2048, 128
                    // and 8192.
                    if ((dirtyFlags & 24L) != 0L) {
                        if (isSubtitleType) {
                            dirtyFlags |= 65536L;
                        } else {
                            dirtyFlags |= 32768L;
                        }
                    }
                    if ((dirtyFlags & 24L) != 0L) {
                        if (isSwitchType) {
                            dirtyFlags |= 4096L;
                        } else {
                            dirtyFlags |= 2048L;
                        }
                    }
                    if ((dirtyFlags & 24L) != 0L) {
                        if (isActionType) {
                            dirtyFlags = dirtyFlags | 256L | 16384L;
                        } else {
                            dirtyFlags = dirtyFlags | 128L | 8192L;
                        }
                    }
                } else {
                    isSubtitleType = false;
                    isActionType = false;
                    isSwitchType = false;
                }
                // Type 4 rows take their title from the subtitle observable. Every other type sets
                // bit 512, which makes the title read getTextContent instead.
                subtitlePresent = itemType == 4;
                if ((dirtyFlags & 28L) != 0L) {
                    if (subtitlePresent) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                if (subTitleField != null) {
                    subTitle = subTitleField.get();
                } else {
                    subTitle = null;
                }
            } else {
                subTitle = null;
                isSubtitleType = false;
                isActionType = false;
                subtitlePresent = false;
                isSwitchType = false;
                itemType = 0;
            }
            if ((dirtyFlags & 26L) != 0L) {
                ObservableBoolean currentField;
                if (settingItem != null) {
                    currentField = settingItem.getChecked();
                } else {
                    currentField = null;
                }
                // Local id 1 pairs with case 1 in q, which sets bit 2; the value read here becomes
                // sw's checked state.
                updateRegistration(1, currentField);
                if (currentField != null) {
                    isChecked = currentField.a;
                } else {
                    isChecked = false;
                }
            } else {
                isChecked = false;
            }
        } else {
            // No relevant bit is set, so defaults are used; every view update below is gated by
            // the same masks, so none of them runs.
            isLoading = false;
            isSubtitleType = false;
            isActionType = false;
            subtitlePresent = false;
            isSwitchType = false;
            summaryTextRes = 0;
            itemType = 0;
            isChecked = false;
            subTitle = null;
        }
        boolean isValueText = false;
        // Bit 128 means the row is not an action row, so this makes isValueText true for type 5.
        // Type 2 sets it further down. The value decides tvVersion's visibility.
        if ((dirtyFlags & 128L) != 0L) {
            if (itemType == 5) {
                isValueText = true;
            } else {
                isValueText = false;
            }
        }
        String subTitledeep = null;
        // For every type except 4, the title text comes from getTextContent; with a null item it
        // stays null.
        if((dirtyFlags & 512L) != 0L){
            if(settingItem != null){
                subTitledeep = settingItem.getTextContent();
            }
        }
        boolean isSubTitle2;
        boolean showTextVar;
        boolean isAction;
        // The switch shows for types 1 and 3, and the title for types 3 and 4. isAction is true
        // for types 2 and 4. Bit 64 or 32 records that choice, and bit 32 gates the divider test.
        if ((dirtyFlags & 24L) != 0L) {
            isSubTitle2 = isSwitchType || isSubtitleType;
            isAction = isActionType || subtitlePresent;
            showTextVar = isSubtitleType || subtitlePresent;
            if ((dirtyFlags & 24L) != 0L) {
                if (isAction) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            showTextVar = false;
            isAction = false;
            isSubTitle2 = false;
        }
        // Action rows (type 2) also show tvVersion. When bit 24 is clear isValueText is reset, but
        // it is only applied under that mask.
        if ((dirtyFlags & 24L) != 0L) {
            if (isActionType) {
                isValueText = true;
            }
        } else {
            isValueText = false;
        }

        // Type 4 swaps in the subtitle. When bit 28 is clear the title text is null and is not
        // applied.
        if ((dirtyFlags & 28L) != 0L) {
            if (subtitlePresent) {
                subTitledeep = subTitle;
            }
        } else {
            subTitledeep = null;
        }
        boolean divider = false;
        // divider is true only for a non-action row of type 0, so showIcon ends up true for types
        // 0, 2 and 4. Example: type 5 sets bit 32, fails the itemType == 0 test and hides the
        // icon.
        if ((dirtyFlags & 32L) != 0L) {
            if (itemType == 0) {
                divider = true;
            } else {
                divider = false;
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            if (!isAction) {
                showIcon = divider;
            }
        } else {
            showIcon = false;
        }
        // Item-driven views. Example: type 2 shows the icon and tvVersion and hides sw and the
        // title. tvNotice gets the resource id from getTextRes.
        if ((dirtyFlags & 24) != 0L) {
            ViewBindingAdapter.setVisible(this.icon, showIcon);
            ViewBindingAdapter.setVisible(this.sw, isSubTitle2);
            ViewBindingAdapter.setVisible(this.title, showTextVar);
            this.tvNotice.setText(summaryTextRes);
            ViewBindingAdapter.setVisible(this.tvVersion, isValueText);
        }
        // A change to the getSwitchOn observable alone (bit 1) refreshes only ivLoad, updating its
        // visibility and its loading call together.
        if ((dirtyFlags & 25L) != 0L) {
            ViewBindingAdapter.setVisible(this.ivLoad, isLoading);
            LoadingAnimImageViewBindingAdapter.setLoading(this.ivLoad, isLoading, null, null);
        }
        if ((dirtyFlags & 26L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.sw, isChecked);
        }
        // title receives subTitledeep, which is the subtitle for type 4 and getTextContent
        // otherwise. tvVersion receives the subtitle itself. Both go through
        // TextViewBindingAdapter.c.
        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.c(this.title, subTitledeep);
            TextViewBindingAdapter.c(this.tvVersion, subTitle);
        }
    }

    /**
     * Returns true while any bit is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Overwrites rather than ORs the flags. Bit 16 is in every mask, so the next pass still redoes
     * all views and registrations.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Local ids 0, 1 and 2 are the ones passed to updateRegistration in executeBindings, and they
     * set bits 1, 2 and 4. A row is marked dirty only when changedId is 0; any other changedId or
     * local id returns false. No rebind is requested here.
     */
    @Override
    public final boolean q(int localFieldId, int changedId, Object object) {
        switch (localFieldId) {
            case 0: {
                ObservableBoolean s = (ObservableBoolean) object;
                if (changedId != 0) {
                return false;
                }
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                return true;
            }
            case 1: {
                ObservableBoolean s = (ObservableBoolean) object;
                if (changedId != 0) {
                    return false;
                }
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                return true;
            }
            case 2: {
                ObservableField<String> s = (ObservableField<String>) object;
                if (changedId != 0) {
                return false;
                }
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 16 and returns false for any other id. A value that is not a
     * CameraSettingItem fails the cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        if (16 == variableId) {
            setSettingItem((CameraSettingItem) variableValue);
        } else {
            return false;
        }
        return true;
    }
}
