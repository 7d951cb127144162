/*
 * Binds one device message row: the bits in dirtyFlags record what changed and e turns them into
 * checkbox updates. setStateHolder sets bit 0x2, setDevMsg sets 0x4, a change to the state
 * holder's selectState sets 0x1 through q, and n sets 0x8 for a full rebind. e reads the flags
 * under the lock, clears them, then updates checkbox visibility when any of 0x1, 0x2 or 0x8 is set
 * and its checked state when 0x4 or 0x8 is set.
 */
package com.valvodex.messgecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.valvodex.messgecenter.FragmentMsgCenterDevice;
import com.valvodex.modular.request.MessageCenterRequest;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.calverex.sdk.log.R;

public class ItemDevBindingImpl extends ItemDevBinding {
  @Nullable
  public static final SparseIntArray idMap;

  static {
    idMap = new SparseIntArray();
    // These ids come from the imported com.calverex.sdk.log.R and, for one, another package's R
    // rather than this module's; slots 0 and 1, the layout and checkBox, have no entry here and
    // their tags are cleared in the constructor.
    idMap.put(R.id.linear_layout, 2);
    idMap.put(R.id.title_text_adf, 3);
    idMap.put(R.id.tv_time, 4);
    idMap.put(com.calverex.smart.bizbundle.initializer.R.id.tv_content, 5);
  }

  public long dirtyFlags = -1L;

  public ItemDevBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
    this(root, _bindingComponent, ViewDataBinding.p(_bindingComponent, root, 6, null, idMap));
  }

  private ItemDevBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
    super(_bindingComponent, root, (CheckBox) bindings[1]
    ,(ConstraintLayout) bindings[0]
    ,(TextView) bindings[5]
    ,(TextView) bindings[4]
    ,(TextView) bindings[3]
    );
    // bindings[2] is a LinearLayout without a field of its own
    LinearLayout linearLayout = (LinearLayout) bindings[2];
    checkBox.setTag(null);
    layout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    n();
  }

  @Override
  public final void e() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock means a setter that runs during the update sets its
      // bit again for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean stateHolderSelectStateGet = false;
    boolean devMsgIsSelect = false;
    FragmentMsgCenterDevice.MsgCenterDevStateHolder stateHolder = this.stateHolder;
    MessageCenterRequest.DevMsgBean devMsg = this.devMsg;

    // 0xb is 0x8|0x2|0x1. Example: after only setDevMsg the flags are 0x4, so 0x4 & 0xb is 0 and
    // visibility is skipped, while 0x4 & 0xc is 4 and the checked state is refreshed.
    if ((dirtyFlags & 0xbL) != 0) {
      ObservableField stateHolderSelectState = null;
      if (stateHolder != null) {
        stateHolderSelectState = stateHolder.selectState;
      }
      B(0, stateHolderSelectState);
      stateHolderSelectStateGet = ViewDataBinding.v(
          stateHolderSelectState != null ? (Boolean) stateHolderSelectState.a : null);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // With a null devMsg the checkbox is set unchecked, since devMsgIsSelect keeps its false
      // default.
      if (devMsg != null) {
        devMsgIsSelect = devMsg.isSelect;
      }
    }

    if ((dirtyFlags & 0xbL) != 0) {
      ViewBindingAdapter.setVisible(this.checkBox, stateHolderSelectStateGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      CompoundButtonBindingAdapter.a(this.checkBox, devMsgIsSelect);
    }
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
  public final void n() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    s();
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        // A value that is not a State throws ClassCastException here.
        return onChangeStateHolderSelectState((State) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStateHolderSelectState(State stateHolderSelectState, int fieldId) {
      switch (fieldId) {
        // Only property id 0 of the observed field marks it dirty; other ids are reported as
        // unhandled.
        case 0: {
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
        }
      }
    return false;
  }

  @Override
  public final boolean z(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      setStateHolder((FragmentMsgCenterDevice.MsgCenterDevStateHolder) variable);
    }
    else if (2 == variableId) {
      setDevMsg((MessageCenterRequest.DevMsgBean) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setStateHolder(@Nullable FragmentMsgCenterDevice.MsgCenterDevStateHolder StateHolder) {
    // The field is written before the flag so that the next e reads the new holder.
    this.stateHolder = StateHolder;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    s();
  }
  @Override
  public final void setDevMsg(@Nullable MessageCenterRequest.DevMsgBean DevMsg) {
    this.devMsg = DevMsg;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    s();
  }
}
