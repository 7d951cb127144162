/*
 * Concrete binding that copies the observables of a DeviceSettingViewData into the about-device
 * views. setDeviceSettingViewData stores the data, marks it dirty and notifies property 2. q turns
 * a change on observable slot 0 to 7 into that slot's dirty bit, n demands a full rebind, and l
 * reports pending work. e takes and clears the dirty bits under the lock. For each observable
 * whose own bit, or the variable or full-rebind bit, is set, it reads the field from the view
 * data, passes it to B with its slot number and extracts the value. It then writes texts and
 * visibilities only to views whose inputs changed.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.datamodel.DeviceSettingViewData;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

public class FragmentAboutTuyaDeviceBindingImpl extends FragmentAboutTuyaDeviceBinding{
  /**
   * Pairs each layout ID with an index from 9 to 24; the constructor casts array entries at these
   * same indices to the matching view fields.
   */
  @Nullable
  public static final SparseIntArray viewIds;
  // Bits 0x1-0x80 mark changed observables, 0x100 the bound view data, 0x200 a full rebind.
  public long dirtyFlags = -1L;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 9);
    viewIds.put(R.id.about_tuya_device_group_model, 10);
    viewIds.put(R.id.about_tuya_device_v11, 11);
    viewIds.put(com.youth.banner.R.id.line1, 12);
    viewIds.put(R.id.about_tuya_device_v13, 13);
    viewIds.put(R.id.about_tuya_device_group_sn, 14);
    viewIds.put(R.id.about_tuya_device_divider2, 15);
    viewIds.put(R.id.about_tuya_device_v16, 16);
    viewIds.put(R.id.about_tuya_device_v17, 17);
    viewIds.put(R.id.layout_tuya_sdcard_data2_view_divider_bottom, 18);
    viewIds.put(R.id.about_tuya_device_v19, 19);
    viewIds.put(R.id.about_tuya_device_content_layout, 20);
    viewIds.put(R.id.about_tuya_device_v21, 21);
    viewIds.put(R.id.about_tuya_device_cl_uuid, 22);
    viewIds.put(R.id.about_tuya_device_v23, 23);
    viewIds.put(R.id.about_tuya_device_status_text, 24);
  }

  public FragmentAboutTuyaDeviceBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // 25 is one more than the highest index, 24, used in viewIds and in the constructor's casts.
    this(bindingComponent, root,
        ViewDataBinding.p(bindingComponent, root, 25, null, viewIds));
  }

  private FragmentAboutTuyaDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Each index must agree with viewIds or a cast fails; for example 12, 15 and 18 become
    // divider1 to divider3, and 0 becomes the items LinearLayout.
    super(
        bindingComponent,
        root,
        (ConstraintLayout) bindings[22],
        (ConstraintLayout) bindings[20],
        (Group) bindings[10],
        (Group) bindings[14],
        (ImageView) bindings[8],
        (View) bindings[12],
        (View) bindings[15],
        (View) bindings[18],
        (LinearLayout) bindings[0],
        (ComToolBar) bindings[9],
        (TextView) bindings[2],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[1],
        (RoundTextView) bindings[6],
        (TextView) bindings[3],
        (TextView) bindings[24],
        (TextView) bindings[7]);
    // Tags on the bound views are cleared, and only the root keeps one, under R.id.dataBinding,
    // pointing back at this binding.
    arrowImage.setTag(null);
    itemsLayout.setTag(null);
    nameText.setTag(null);
    titleText.setTag(null);
    modelText.setTag(null);
    idText.setTag(null);
    removeButton.setTag(null);
    versionText.setTag(null);
    valueText.setTag(null);
    root.setTag(R.id.dataBinding,this);
    // Sets only the full-rebind bit, so the first update pass fills every view even if no view
    // data has been set yet.
    n();
  }

  @Override
  public final void setDeviceSettingViewData(@Nullable DeviceSettingViewData data) {
    this.deviceSettingViewData = data;
    // Every change to the dirtyFlags field after construction happens under this object's lock,
    // matching the snapshot taken in e.
    synchronized (this) {
      dirtyFlags |= 0x100L;
    }
    // 2 is also the only variable ID that z accepts, so property and variable IDs stay in step.
    notifyPropertyChanged(2);
    s();
  }

  @Override
  public final void e() {
    // This local shadows the field; bits from 0x400 up are set on it only during the pass and
    // never written back.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing inside the same lock as the snapshot means a change arriving mid-pass sets a
      // fresh bit for a later pass instead of being erased.
      this.dirtyFlags = 0L;
    }
    DeviceSettingViewData viewData = this.deviceSettingViewData;
    String local1unitdataGet = null;
    ObservableBoolean local3visibledata = null;
    String local9summarydataGet;
    String local4titledataGet;
    String local6subtitledataGet;
    boolean local8enableddata;
    boolean local3visibledataGet;
    int local2visibledataVISIBLE;
    String localHintdataGet;
    String localLabeldataGet;

    // 0x3ff is the eight observable bits plus 0x100 and 0x200; when none is set, every derived
    // value takes the default in the else branch.
    if ((dirtyFlags & 0x3ffL) != 0) {
      // Each test ORs its own bit with 0x300, so new view data or a full rebind refreshes
      // everything; a summary change alone (0x1) passes 0x301 but fails 0x302.
      if ((dirtyFlags & 0x301L) != 0) {
        ObservableField<String> local9summarydata;
        // Null view data gives null observables, so texts fall back to null and booleans to false.
        if (viewData != null) {
          local9summarydata = viewData.summary;
        }
        else {
          local9summarydata = null;
        }
        B(0, local9summarydata);
        if (local9summarydata != null) {
          local9summarydataGet = local9summarydata.b();
        }
        else {
          local9summarydataGet = null;
        }
      }
      else {
        local9summarydataGet = null;
      }
      if ((dirtyFlags & 0x302L) != 0) {
        ObservableField<String> local7titledata;
        if (viewData != null) {
          local7titledata = viewData.title;
        }
        else {
          local7titledata = null;
        }
        B(1, local7titledata);
        if (local7titledata != null) {
          local4titledataGet = local7titledata.b();
        }
        else {
          local4titledataGet = null;
        }
      }
      else {
        local4titledataGet = null;
      }
      if ((dirtyFlags & 0x304L) != 0) {
        ObservableField<String> local5subtitledata;
        if (viewData != null) {
          local5subtitledata = viewData.subtitle;
        }
        else {
          local5subtitledata = null;
        }
        B(2, local5subtitledata);
        if (local5subtitledata != null) {
          local6subtitledataGet = local5subtitledata.b();
        }
        else {
          local6subtitledataGet = null;
        }
      }
      else {
        local6subtitledataGet = null;
      }
      // Also includes visible's bit 0x10, because the enabled value feeds the remove button, which
      // depends on visible too.
      long enabledDirty = dirtyFlags & 0x318L;
      if (enabledDirty != 0) {
        ObservableBoolean localEnableddata;
        if (viewData != null) {
          localEnableddata = viewData.enabled;
        }
        else {
          localEnableddata = null;
        }
        B(3, localEnableddata);
        if (localEnableddata != null) {
          local8enableddata = localEnableddata.a;
        }
        else {
          local8enableddata = false;
        }
        // Repeats the outer test and so holds here; 0x8000 or 0x4000 records which way enabled
        // went, and only 0x8000 is read, by the block after this if-else.
        if (enabledDirty != 0) {
          if (local8enableddata) {
            dirtyFlags |= 0x8000L;
          } else {
            dirtyFlags |= 0x4000L;
          }
        }
      }
      else {
        local8enableddata = false;
      }
      long visibleDirty = dirtyFlags & 0x310L;
      if (visibleDirty != 0) {
        if (viewData != null) {
          local3visibledata = viewData.visible;
        }
        else {
          local3visibledata = null;
        }
        B(4, local3visibledata);
        if (local3visibledata != null) {
          local3visibledataGet = local3visibledata.a;
        }
        else {
          local3visibledataGet = false;
        }
        if (visibleDirty != 0) {
          if (local3visibledataGet) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }
        }
        // False or missing visible maps to GONE, so with null view data the arrow takes no layout
        // space.
        if (local3visibledataGet) {
          local2visibledataVISIBLE = View.VISIBLE;
        } else {
          local2visibledataVISIBLE = View.GONE;
        }
      }
      else {
        // The 0 here equals View.VISIBLE but is never applied, since the arrow update below uses
        // the same 0x310 test.
        local3visibledata = null;
        local2visibledataVISIBLE = 0;
        local3visibledataGet = false;
      }
      if ((dirtyFlags & 0x320L) != 0) {
        ObservableField<String> localHintdata;
        if (viewData != null) {
          localHintdata = viewData.hint;
        }
        else {
          localHintdata = null;
        }
        B(5, localHintdata);
        if (localHintdata != null) {
          localHintdataGet = localHintdata.b();
        }
        else {
          localHintdataGet = null;
        }
      }
      else {
        localHintdataGet = null;
      }
      if ((dirtyFlags & 0x340L) != 0) {
        ObservableField<String> localLabeldata;
        if (viewData != null) {
          localLabeldata = viewData.label;
        }
        else {
          localLabeldata = null;
        }
        B(6, localLabeldata);
        if (localLabeldata != null) {
          localLabeldataGet = localLabeldata.b();
        }
        else {
          localLabeldataGet = null;
        }
      }
      else {
        localLabeldataGet = null;
      }
      // Unlike the other fields there is no else branch; the unit text keeps its initial null
      // whenever this test fails.
      if ((dirtyFlags & 0x380L) != 0) {
        ObservableField<String> localUnitdata;
        if (viewData != null) {
          localUnitdata = viewData.unit;
        }
        else {
          localUnitdata = null;
        }
        B(7, localUnitdata);
        if (localUnitdata != null) {
          local1unitdataGet = localUnitdata.b();
        }
      }
    } else {
      local1unitdataGet = null;
      local9summarydataGet = null;
      localHintdataGet = null;
      local4titledataGet = null;
      localLabeldataGet = null;
      local6subtitledataGet = null;
      local8enableddata = false;
      local2visibledataVISIBLE = 0;
      local3visibledataGet = false;
    }
    // The remove button additionally depends on "visible" when "enabled" is true.
    if ((dirtyFlags & 0x8000L) != 0) {
      // Example: with only 0x8 dirty and enabled true, the visible block above was skipped, so
      // visible is read here for the remove button.
      if (viewData != null) {
        local3visibledata = viewData.visible;
      }
      B(4, local3visibledata);
      if (local3visibledata != null) {
        local3visibledataGet = local3visibledata.a;
      }
      // 0x800 and 0x400 are recorded only when visible itself or a full bit is dirty.
      if ((dirtyFlags & 0x310L) != 0) {
        if (local3visibledataGet) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
    }

    // The remove button shows only when enabled and visible are both true: enabled false forces
    // the visible value false, so true/false, false/true and false/false all give GONE.
    long removeDirty = dirtyFlags & 0x318L;
    int local8enableddataIsGone;
    if (removeDirty != 0) {
      if (!local8enableddata) {
        local3visibledataGet = false;
      }
      if (removeDirty != 0) {
        if (local3visibledataGet) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      if (local3visibledataGet) {
        local8enableddataIsGone = View.VISIBLE;
      } else {
        local8enableddataIsGone = View.GONE;
      }
    } else {
      // Never applied, because the remove button update below uses the same 0x318 test.
      local8enableddataIsGone = 0;
    }

    // Each view is written only under the mask that guarded its inputs above, so untouched views
    // keep their current state.
    if ((dirtyFlags & 0x310L) != 0) {
      arrowImage.setVisibility(local2visibledataVISIBLE);
    }
    // Pairing to keep in mind: title feeds nameText, unit feeds titleText, label modelText, hint
    // idText, subtitle versionText and summary valueText.
    if ((dirtyFlags & 0x302L) != 0) {
      TextViewBindingAdapter.c(nameText,local4titledataGet);
    }
    if ((dirtyFlags & 0x380L) != 0) {
      TextViewBindingAdapter.c(titleText,local1unitdataGet);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      TextViewBindingAdapter.c(modelText,localLabeldataGet);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      TextViewBindingAdapter.c(idText,localHintdataGet);
    }
    if ((dirtyFlags & 0x318L) != 0) {
      removeButton.setVisibility(local8enableddataIsGone);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      TextViewBindingAdapter.c(versionText,local6subtitledataGet);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      TextViewBindingAdapter.c(valueText,local9summarydataGet);
    }
  }

  /**
   * True while any dirty bit is pending, including after n; the snapshot in e resets it to false.
   */
  @Override
  public final boolean l() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void n() {
    synchronized (this) {
      // 512 is 0x200; assigning rather than ORing drops other bits, which the full rebind covers
      // anyway.
      dirtyFlags = 512L;
    }
    s();
  }

  /**
   * Routes a change on observable slot localFieldId to its handler, and unknown slots return
   * false. The casts follow the types passed to B in e: slots 3 and 4 hold ObservableBoolean, the
   * rest ObservableField<String>.
   */
  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0:
        return localFieldId0((ObservableField<String>) object, fieldId);
      case 1:
        return localFieldId1((ObservableField<String>) object, fieldId);
      case 2:
        return localFieldId2((ObservableField<String>) object, fieldId);
      case 3:
        return localFieldId3((ObservableBoolean) object, fieldId);
      case 4:
        return localFieldId4((ObservableBoolean) object, fieldId);
      case 5:
        return localFieldId5((ObservableField<String>) object, fieldId);
      case 6:
        return localFieldId6((ObservableField<String>) object, fieldId);
      case 7:
        return localFieldId7((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 counts as a change and sets this slot's bit; any other ID returns false and
   * leaves the flags alone. Slots 1 to 7 follow the same rule with bits 0x2 to 0x80.
   */
  private boolean localFieldId0(ObservableField<String> summarydata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean localFieldId1(ObservableField<String> titledata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean localFieldId2(ObservableField<String> subtitledata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean localFieldId3(ObservableBoolean enableddata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean localFieldId4(ObservableBoolean visibledata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean localFieldId5(ObservableField<String> hintdata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean localFieldId6(ObservableField<String> labeldata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean localFieldId7(ObservableField<String> unitdata, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only variable ID 2, routing it through setDeviceSettingViewData; any other ID returns
   * false without changing state, and a non-DeviceSettingViewData value for ID 2 throws
   * ClassCastException.
   */
  @Override
  public final boolean z(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setDeviceSettingViewData((DeviceSettingViewData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
