package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valvodex.facerecognition.state.FaceInfoHolder;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;

/**
 * Base for the face-info layout binding. The view fields are fixed once constructed; afterwards
 * only holder changes, and it changes through setHolder.
 */
public abstract class FragmentFaceInfoBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    @Bindable
    public FaceInfoHolder holder;

    @NonNull
    public final RoundConstraintLayout rootLayout;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView faceImage;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final RecyclerView faceList;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ViewPager2 pager;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * The 4 passed to the parent matches the four observed slots, 0 to 3, that
     * FragmentFaceInfoBindingImpl.q handles. Change both together.
     */
    public FragmentFaceInfoBinding(Object r20, View rootView, RoundConstraintLayout rootLayout, ImageView editIcon, ImageView deleteIcon, ImageView faceImage, ConstraintLayout emptyLayout, RecyclerView faceList, RadioGroup tabGroup, ComToolBar toolbar, FrameLayout container, RoundTextView actionButton, TextView nameText, TextView addressText, ViewPager2 pager) {
        super(rootView, 4, r20);
        this.rootLayout = rootLayout;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.faceImage = faceImage;
        this.emptyLayout = emptyLayout;
        this.faceList = faceList;
        this.tabGroup = tabGroup;
        this.toolbar = toolbar;
        this.container = container;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.addressText = addressText;
        this.pager = pager;
    }

    /**
     * Implementations store the holder, mark it dirty and raise property 28, which is the same id
     * z() dispatches on.
     */
    public abstract void setHolder(@Nullable FaceInfoHolder holder);
}
