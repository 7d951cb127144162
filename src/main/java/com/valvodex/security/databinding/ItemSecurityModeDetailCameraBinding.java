/*
 * Binds a security mode detail item, whose root is a RoundConstraintLayout, to five check boxes, a
 * Group, an image view, a plain View named line and seven text views. bind looks the children up
 * one at a time in a fixed order, nesting each lookup inside the success of the one before, so it
 * stops at the first child that is absent. On success every reference goes to the constructor in
 * that same order. On failure, the id recorded in i is turned into a resource name and thrown in a
 * NullPointerException.
 */
package com.valvodex.security.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.sdk.home.R;

public final class ItemSecurityModeDetailCameraBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;
    /**
     * checkBoxOne to checkBoxFive are filled from check_box_one to check_box_five, in that order,
     * by bind.
     */
    @NonNull
    public final CheckBox checkBoxOne;
    @NonNull
    public final CheckBox checkBoxTwo;
    @NonNull
    public final CheckBox checkBoxThree;
    @NonNull
    public final CheckBox checkBoxFour;
    @NonNull
    public final CheckBox checkBoxFive;
    /**
     * A ConstraintLayout Group applies visibility and elevation changes to every view it
     * references, so setting them on this field affects those views together.
     */
    @NonNull
    public final Group groupStationUnique;
    @NonNull
    public final ImageView cameraIcon;
    /**
     * Typed as a plain View because the lookup assigns it without a cast.
     */
    @NonNull
    public final View line;
    /**
     * titleText, subtitleText and statusText come from text_view_90d, text_view2_91c and
     * text_view3_936, while nameText comes from tv_name in com.calverex.sdk.log.R.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final TextView hintText;

    /**
     * Stores the sixteen references in parameter order without checks; the barrier that bind
     * requires is not among them.
     */
    public ItemSecurityModeDetailCameraBinding(@NonNull RoundConstraintLayout roundConstraintLayout, @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5, @NonNull Group group, @NonNull ImageView imageView, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = roundConstraintLayout;
        this.checkBoxOne = checkBox;
        this.checkBoxTwo = checkBox2;
        this.checkBoxThree = checkBox3;
        this.checkBoxFour = checkBox4;
        this.checkBoxFive = checkBox5;
        this.groupStationUnique = group;
        this.cameraIcon = imageView;
        this.line = view;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.statusText = textView3;
        this.nameText = textView4;
        this.valueText = textView5;
        this.extraText = textView6;
        this.hintText = textView7;
    }

    @NonNull
    public static ItemSecurityModeDetailCameraBinding bind(@NonNull View view) {
        // Starting i at the barrier id covers the case where the barrier itself is absent, since
        // the outer if has no else and falls straight to the throw.
        int i = R.id.barrier;
        // The barrier is required for bind to succeed but is not stored, so code using the binding
        // has no handle to it.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_box_one);
            if (checkBox != null) {
                CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_box_two);
                if (checkBox2 != null) {
                    CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_box_three);
                    if (checkBox3 != null) {
                        CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_box_four);
                        if (checkBox4 != null) {
                            CheckBox checkBox5 = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_box_five);
                            if (checkBox5 != null) {
                                Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_3a8);
                                if (group != null) {
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_477);
                                    if (imageView != null) {
                                        // lineId and nameId are kept in locals because these two
                                        // ids come from com.calverex.sdk.log.R rather than the
                                        // imported R; the failure branches assign the saved value.
                                        int lineId = com.calverex.sdk.log.R.id.line;
                                        View lineView = ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.line);
                                        if (lineView != null) {
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_90d);
                                            if (textView != null) {
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2_91c);
                                                if (textView2 != null) {
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3_936);
                                                    if (textView3 != null) {
                                                        int nameId = com.calverex.sdk.log.R.id.tv_name;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.tv_name);
                                                        if (textView4 != null) {
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view5_a25);
                                                            if (textView5 != null) {
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view6_aa0);
                                                                if (textView6 != null) {
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view7_afb);
                                                                    if (textView7 != null) {
                                                                        // The root is cast only here, after every child is
                                                                        // found, so a root that is not a
                                                                        // RoundConstraintLayout fails with
                                                                        // ClassCastException only when all children exist.
                                                                        return new ItemSecurityModeDetailCameraBinding((RoundConstraintLayout) view, checkBox, checkBox2, checkBox3, checkBox4, checkBox5, group, imageView, lineView, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                    }
                                                                    // Each else records the id whose lookup returned
                                                                    // null, and the nesting means only the innermost
                                                                    // failing level assigns i. For example, with
                                                                    // check_box_one and check_box_two present but
                                                                    // check_box_three absent, i becomes check_box_three
                                                                    // and the later views are never searched.
                                                                    i = R.id.text_view7_afb;
                                                                } else {
                                                                    i = R.id.text_view6_aa0;
                                                                }
                                                            } else {
                                                                i = R.id.text_view5_a25;
                                                            }
                                                        } else {
                                                            i = nameId;
                                                        }
                                                    } else {
                                                        i = R.id.text_view3_936;
                                                    }
                                                } else {
                                                    i = R.id.text_view2_91c;
                                                }
                                            } else {
                                                i = R.id.text_view_90d;
                                            }
                                        } else {
                                            i = lineId;
                                        }
                                    } else {
                                        i = R.id.image_view_477;
                                    }
                                } else {
                                    i = R.id.group_3a8;
                                }
                            } else {
                                i = R.id.check_box_five;
                            }
                        } else {
                            i = R.id.check_box_four;
                        }
                    } else {
                        i = R.id.check_box_three;
                    }
                } else {
                    i = R.id.check_box_two;
                }
            } else {
                i = R.id.check_box_one;
            }
        }
        // getResourceName turns the int id into its full resource name, so the message shows the
        // layout entry rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the same object that bind received as its view argument.
        return this.rootView;
    }
}
