/*
 * Declares the abstract data-binding class for the fragment_face_info layout: it keeps a final
 * reference to each named view and the bindable FaceInfoHolder, and offers static inflate entry
 * points. Callers inflate through ViewDataBinding.inflateInternal and then hand a holder to
 * setHolder. setHolder is left to a subclass, and values from the holder reach the views only
 * through that subclass.
 */
package com.valvodex.facerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentFaceInfoBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    /**
     * Exposed for data binding; the subclass's setHolder assigns it, and the subclass's binding
     * pass reads its observable fields.
     */
    @Bindable
    public FaceInfoHolder holder;

    @NonNull
    public final RoundConstraintLayout clTop;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView faceImage;

    @NonNull
    public final ConstraintLayout clAiRecognition;

    @NonNull
    public final RecyclerView rvFaces;

    @NonNull
    public final RadioGroup rgTab;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final FrameLayout toolbarView;

    @NonNull
    public final RoundTextView tvAddFamiliar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ViewPager2 viewPager;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * r20 is forwarded as the binding component, and the count 4 beside it matches the four
     * observable slots, 0 to 3, that the subclass's q handles. Each view argument is stored as
     * given, so callers must pass them in exactly this order.
     */
    public FragmentFaceInfoBinding(Object r20, View rootView, RoundConstraintLayout clTop, ImageView ivEdit, ImageView ivDelete, ImageView faceImage, ConstraintLayout clAiRecognition, RecyclerView rvFaces, RadioGroup rgTab, ComToolBar toolbar, FrameLayout toolbarView, RoundTextView tvAddFamiliar, TextView nameText, TextView addressText, ViewPager2 viewPager) {
        super(rootView, 4, r20);
        this.clTop = clTop;
        this.ivEdit = ivEdit;
        this.ivDelete = ivDelete;
        this.faceImage = faceImage;
        this.clAiRecognition = clAiRecognition;
        this.rvFaces = rvFaces;
        this.rgTab = rgTab;
        this.toolbar = toolbar;
        this.toolbarView = toolbarView;
        this.tvAddFamiliar = tvAddFamiliar;
        this.nameText = nameText;
        this.addressText = addressText;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so the concrete binding can record the new holder and schedule a binding pass; null
     * is accepted.
     */
    public abstract void setHolder(@Nullable FaceInfoHolder holder);

    @NonNull
    public static FragmentFaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The trailing null means no DataBindingComponent is supplied for this inflation.
        return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_face_info, root, attachToRoot, null);
    }
}
