/*
 * Declares the abstract data-binding class for the fragment_face_management layout. It holds final
 * references to the layout's views, to the two setting-item bindings and the ViewFaceNoneBinding
 * it includes, and to the bindable FaceManagementStateHolder. The static inflate methods go
 * through ViewDataBinding.inflateInternal. The concrete subclass supplies setHolder and the pass
 * that pushes holder state into these views.
 */
package com.valvodex.facerecognition.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.facerecognition.state.FaceManagementStateHolder;
import com.valvodex.modular.databinding.IncludeCommonSettingItemBinding;
import com.valvodex.modular.databinding.IncludeSwitchSettingItemBinding;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentFaceManagementBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    /**
     * Read by the subclass's binding pass and assigned through setHolder.
     */
    @Bindable
    public FaceManagementStateHolder holder;

    @NonNull
    public final ConstraintLayout noneLayout;

    @NonNull
    public final ConstraintLayout listLayout;

    /**
     * Included layouts arrive as their own binding objects, so their inner views are reached
     * through these bindings.
     */
    @NonNull
    public final IncludeCommonSettingItemBinding commonSetting;

    @NonNull
    public final IncludeSwitchSettingItemBinding switchSetting;

    @NonNull
    public final LinearLayout settingsGroup;

    @NonNull
    public final RecyclerView rvFamiliar;

    @NonNull
    public final RecyclerView rvStrangeFace;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final RoundTextView addButton;

    @NonNull
    public final RoundTextView deleteButton;

    /**
     * The included empty state that the subclass uses for the familiar-face list; the subclass
     * keeps a second one for strangers.
     */
    @NonNull
    public final ViewFaceNoneBinding noneState;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * r15 is passed on as the binding component, and the 8 beside it matches the eight slots, 0 to
     * 7, that the subclass's q handles. Arguments are stored in the order given.
     */
    public FragmentFaceManagementBinding(Object r15, View rootView, ConstraintLayout noneLayout, ConstraintLayout listLayout, IncludeCommonSettingItemBinding commonSetting, IncludeSwitchSettingItemBinding switchSetting, LinearLayout settingsGroup, RecyclerView rvFamiliar, RecyclerView rvStrangeFace, ComToolBar toolbar, RoundTextView addButton, RoundTextView deleteButton, ViewFaceNoneBinding noneState) {
        super(r15, rootView, 8);
        this.noneLayout = noneLayout;
        this.listLayout = listLayout;
        this.commonSetting = commonSetting;
        this.switchSetting = switchSetting;
        this.settingsGroup = settingsGroup;
        this.rvFamiliar = rvFamiliar;
        this.rvStrangeFace = rvStrangeFace;
        this.toolbar = toolbar;
        this.addButton = addButton;
        this.deleteButton = deleteButton;
        this.noneState = noneState;
    }

    /**
     * Left to the subclass, which records the new holder and schedules a binding pass.
     */
    public abstract void setHolder(@Nullable FaceManagementStateHolder holder);

  @NonNull
  public static FragmentFaceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The trailing null means no DataBindingComponent is supplied.
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_face_management, root, attachToRoot, null);
  }
}
