package com.valvodex.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;

/**
 * Holds the views of the security schedules screen. Every field is final and is filled only from
 * the constructor, so a binding never changes the views it points to after creation.
 */
public final class FragmentSecuritySchedulesBinding implements ViewBinding {
    /**
     * The top-level view of the layout. The same object is returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * scheduleView1 through scheduleView21 are typed only as View, so any view class in the layout
     * satisfies them. The code here does not rely on a subclass.
     */
    @NonNull
    public final View scheduleView1;
    @NonNull
    public final View scheduleView2;
    @NonNull
    public final View scheduleView3;
    @NonNull
    public final View scheduleView4;
    @NonNull
    public final View scheduleView5;
    @NonNull
    public final View scheduleView6;
    @NonNull
    public final View scheduleView7;
    @NonNull
    public final View scheduleView8;
    @NonNull
    public final View scheduleView9;
    @NonNull
    public final View scheduleView10;
    @NonNull
    public final View scheduleView11;
    @NonNull
    public final View scheduleView12;
    @NonNull
    public final View scheduleView13;
    @NonNull
    public final View scheduleView14;
    @NonNull
    public final View scheduleView15;
    @NonNull
    public final View scheduleView16;
    @NonNull
    public final View scheduleView17;
    @NonNull
    public final View scheduleView18;
    @NonNull
    public final View scheduleView19;
    @NonNull
    public final View scheduleView20;
    @NonNull
    public final View scheduleView21;
    /**
     * ivAdd is found through an ID constant from com.calverex.sdk.log.R rather than a numeric
     * literal like its neighbours. Renaming that constant changes the lookup here.
     */
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView scheduleImage1;
    @NonNull
    public final ImageView scheduleImage2;
    /**
     * A nested container inside rootView. It is a different object from rootView, because rootView
     * is the inflated view itself.
     */
    @NonNull
    public final ConstraintLayout scheduleLayout;
    /**
     * Declared as RoundConstraintLayout, so the view under this ID must be that class or a
     * subclass, or the cast in inflate fails.
     */
    @NonNull
    public final RoundConstraintLayout scheduleCard;
    /**
     * Declared after the card fields but numbered 22. Field order does not follow the numeric
     * suffixes.
     */
    @NonNull
    public final View scheduleView22;
    @NonNull
    public final TextView scheduleText1;
    @NonNull
    public final TextView scheduleText2;
    @NonNull
    public final TextView scheduleText3;
    @NonNull
    public final TextView scheduleText4;
    @NonNull
    public final TextView scheduleText5;
    @NonNull
    public final TextView scheduleText6;
    @NonNull
    public final TextView scheduleText7;
    @NonNull
    public final TextView scheduleText8;
    @NonNull
    public final TextView scheduleText9;
    @NonNull
    public final TextView scheduleText10;
    @NonNull
    public final TextView scheduleText11;
    @NonNull
    public final TextView scheduleText12;
    @NonNull
    public final TextView scheduleText13;
    @NonNull
    public final TextView scheduleText14;
    @NonNull
    public final TextView scheduleText15;
    @NonNull
    public final TextView scheduleText16;
    /**
     * tvTip sits between scheduleText16 and scheduleText17 in both the field list and the
     * constructor parameters. Any positional call must keep that slot.
     */
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView scheduleText17;
    @NonNull
    public final TextView scheduleText18;

    /**
     * Parameters are assigned strictly by position. Most are the same type, View or TextView, so
     * swapping two arguments still compiles but binds the wrong views. For example, textView17
     * becomes tvTip, and textView18 and textView19 become scheduleText17 and scheduleText18.
     */
    public FragmentSecuritySchedulesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9, @NonNull View view10, @NonNull View view11, @NonNull View view12, @NonNull View view13, @NonNull View view14, @NonNull View view15, @NonNull View view16, @NonNull View view17, @NonNull View view18, @NonNull View view19, @NonNull View view20, @NonNull View view21, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ConstraintLayout constraintLayout2, @NonNull RoundConstraintLayout roundConstraintLayout, @NonNull View view22, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19) {
        this.rootView = constraintLayout;
        this.scheduleView1 = view;
        this.scheduleView2 = view2;
        this.scheduleView3 = view3;
        this.scheduleView4 = view4;
        this.scheduleView5 = view5;
        this.scheduleView6 = view6;
        this.scheduleView7 = view7;
        this.scheduleView8 = view8;
        this.scheduleView9 = view9;
        this.scheduleView10 = view10;
        this.scheduleView11 = view11;
        this.scheduleView12 = view12;
        this.scheduleView13 = view13;
        this.scheduleView14 = view14;
        this.scheduleView15 = view15;
        this.scheduleView16 = view16;
        this.scheduleView17 = view17;
        this.scheduleView18 = view18;
        this.scheduleView19 = view19;
        this.scheduleView20 = view20;
        this.scheduleView21 = view21;
        this.ivAdd = imageView;
        this.scheduleImage1 = imageView2;
        this.scheduleImage2 = imageView3;
        this.scheduleLayout = constraintLayout2;
        this.scheduleCard = roundConstraintLayout;
        this.scheduleView22 = view22;
        this.scheduleText1 = textView;
        this.scheduleText2 = textView2;
        this.scheduleText3 = textView3;
        this.scheduleText4 = textView4;
        this.scheduleText5 = textView5;
        this.scheduleText6 = textView6;
        this.scheduleText7 = textView7;
        this.scheduleText8 = textView8;
        this.scheduleText9 = textView9;
        this.scheduleText10 = textView10;
        this.scheduleText11 = textView11;
        this.scheduleText12 = textView12;
        this.scheduleText13 = textView13;
        this.scheduleText14 = textView14;
        this.scheduleText15 = textView15;
        this.scheduleText16 = textView16;
        // The seventeenth TextView argument goes to tvTip, not to scheduleText17. This offset of
        // one applies to the last two text fields.
        this.tvTip = textView17;
        this.scheduleText17 = textView18;
        this.scheduleText18 = textView19;
    }

    /**
     * Inflates the layout and requires every listed ID to be present with the expected type. The
     * first ID that fails ends the chain with an exception, so a partial binding is never
     * returned.
     */
    @NonNull
    public static FragmentSecuritySchedulesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is not attached anywhere. The root's
        // layout_ attributes produce no LayoutParams until a caller adds it to a parent.
        View view = inflater.inflate(2131558658, null, false);
        // i always holds the ID currently being checked. It is set before each lookup, so when the
        // chain breaks, the exception below names exactly the view that was not found.
        int i = com.calverex.sdk.home.R.id.barrier;
        // The barrier must exist but is not kept in a field. Removing it from the layout still
        // fails inflation.
        if ((Barrier) ViewBindings.findChildViewById(view, com.calverex.sdk.home.R.id.barrier) != null) {
            i = 2131362216;
            View scheduleView1 = ViewBindings.findChildViewById(view, 2131362216);
            if (scheduleView1 != null) {
                i = 2131362217;
                View scheduleView2 = ViewBindings.findChildViewById(view, 2131362217);
                if (scheduleView2 != null) {
                    i = 2131362218;
                    View scheduleView3 = ViewBindings.findChildViewById(view, 2131362218);
                    if (scheduleView3 != null) {
                        i = 2131362219;
                        View scheduleView4 = ViewBindings.findChildViewById(view, 2131362219);
                        if (scheduleView4 != null) {
                            i = 2131362220;
                            View scheduleView5 = ViewBindings.findChildViewById(view, 2131362220);
                            if (scheduleView5 != null) {
                                i = 2131362221;
                                View scheduleView6 = ViewBindings.findChildViewById(view, 2131362221);
                                if (scheduleView6 != null) {
                                    i = 2131362222;
                                    View scheduleView7 = ViewBindings.findChildViewById(view, 2131362222);
                                    if (scheduleView7 != null) {
                                        i = 2131362223;
                                        View scheduleView8 = ViewBindings.findChildViewById(view, 2131362223);
                                        if (scheduleView8 != null) {
                                            i = 2131362224;
                                            View scheduleView9 = ViewBindings.findChildViewById(view, 2131362224);
                                            if (scheduleView9 != null) {
                                                i = 2131362225;
                                                View scheduleView10 = ViewBindings.findChildViewById(view, 2131362225);
                                                if (scheduleView10 != null) {
                                                    i = 2131362226;
                                                    View scheduleView11 = ViewBindings.findChildViewById(view, 2131362226);
                                                    if (scheduleView11 != null) {
                                                        i = 2131362227;
                                                        View scheduleView12 = ViewBindings.findChildViewById(view, 2131362227);
                                                        if (scheduleView12 != null) {
                                                            i = 2131362228;
                                                            View scheduleView13 = ViewBindings.findChildViewById(view, 2131362228);
                                                            if (scheduleView13 != null) {
                                                                i = 2131362229;
                                                                View scheduleView14 = ViewBindings.findChildViewById(view, 2131362229);
                                                                if (scheduleView14 != null) {
                                                                    i = 2131362302;
                                                                    View scheduleView15 = ViewBindings.findChildViewById(view, 2131362302);
                                                                    if (scheduleView15 != null) {
                                                                        i = 2131362303;
                                                                        View scheduleView16 = ViewBindings.findChildViewById(view, 2131362303);
                                                                        if (scheduleView16 != null) {
                                                                            i = 2131362304;
                                                                            View scheduleView17 = ViewBindings.findChildViewById(view, 2131362304);
                                                                            if (scheduleView17 != null) {
                                                                                i = 2131362305;
                                                                                View scheduleView18 = ViewBindings.findChildViewById(view, 2131362305);
                                                                                if (scheduleView18 != null) {
                                                                                    i = 2131362306;
                                                                                    View scheduleView19 = ViewBindings.findChildViewById(view, 2131362306);
                                                                                    if (scheduleView19 != null) {
                                                                                        i = 2131362307;
                                                                                        View scheduleView20 = ViewBindings.findChildViewById(view, 2131362307);
                                                                                        if (scheduleView20 != null) {
                                                                                            i = 2131362308;
                                                                                            View scheduleView21 = ViewBindings.findChildViewById(view, 2131362308);
                                                                                            if (scheduleView21 != null) {
                                                                                                i = com.calverex.sdk.log.R.id.iv_add;
                                                                                                ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.iv_add);
                                                                                                if (ivAdd != null) {
                                                                                                i = 2131362892;
                                                                                                ImageView scheduleImage1 = (ImageView) ViewBindings.findChildViewById(view, 2131362892);
                                                                                                if (scheduleImage1 != null) {
                                                                                                i = 2131362968;
                                                                                                ImageView scheduleImage2 = (ImageView) ViewBindings.findChildViewById(view, 2131362968);
                                                                                                if (scheduleImage2 != null) {
                                                                                                i = 2131363168;
                                                                                                ConstraintLayout scheduleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363168);
                                                                                                if (scheduleLayout != null) {
                                                                                                i = 2131363181;
                                                                                                RoundConstraintLayout scheduleCard = (RoundConstraintLayout) ViewBindings.findChildViewById(view, 2131363181);
                                                                                                if (scheduleCard != null) {
                                                                                                i = 2131363233;
                                                                                                View scheduleView22 = ViewBindings.findChildViewById(view, 2131363233);
                                                                                                if (scheduleView22 != null) {
                                                                                                // The horizontal scroll view is required but not
                                                                                                // stored. Only the null check depends on it.
                                                                                                i = com.calverex.sdk.log.R.id.scrollView;
                                                                                                if ((HorizontalScrollView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.scrollView) != null) {
                                                                                                i = 2131363987;
                                                                                                TextView scheduleText1 = (TextView) ViewBindings.findChildViewById(view, 2131363987);
                                                                                                if (scheduleText1 != null) {
                                                                                                i = 2131363988;
                                                                                                TextView scheduleText2 = (TextView) ViewBindings.findChildViewById(view, 2131363988);
                                                                                                if (scheduleText2 != null) {
                                                                                                i = 2131363989;
                                                                                                TextView scheduleText3 = (TextView) ViewBindings.findChildViewById(view, 2131363989);
                                                                                                if (scheduleText3 != null) {
                                                                                                i = 2131363990;
                                                                                                TextView scheduleText4 = (TextView) ViewBindings.findChildViewById(view, 2131363990);
                                                                                                if (scheduleText4 != null) {
                                                                                                i = 2131363991;
                                                                                                TextView scheduleText5 = (TextView) ViewBindings.findChildViewById(view, 2131363991);
                                                                                                if (scheduleText5 != null) {
                                                                                                i = 2131363992;
                                                                                                TextView scheduleText6 = (TextView) ViewBindings.findChildViewById(view, 2131363992);
                                                                                                if (scheduleText6 != null) {
                                                                                                i = 2131363993;
                                                                                                TextView scheduleText7 = (TextView) ViewBindings.findChildViewById(view, 2131363993);
                                                                                                if (scheduleText7 != null) {
                                                                                                // The toolbar is checked as a ConstraintLayout and
                                                                                                // then discarded. A different view class under this
                                                                                                // ID fails the cast.
                                                                                                i = com.calverex.sdk.log.R.id.toolbar;
                                                                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.toolbar) != null) {
                                                                                                i = 2131364170;
                                                                                                TextView scheduleText8 = (TextView) ViewBindings.findChildViewById(view, 2131364170);
                                                                                                if (scheduleText8 != null) {
                                                                                                i = 2131364171;
                                                                                                TextView scheduleText9 = (TextView) ViewBindings.findChildViewById(view, 2131364171);
                                                                                                if (scheduleText9 != null) {
                                                                                                i = 2131364172;
                                                                                                TextView scheduleText10 = (TextView) ViewBindings.findChildViewById(view, 2131364172);
                                                                                                if (scheduleText10 != null) {
                                                                                                i = 2131364216;
                                                                                                TextView scheduleText11 = (TextView) ViewBindings.findChildViewById(view, 2131364216);
                                                                                                if (scheduleText11 != null) {
                                                                                                i = 2131364282;
                                                                                                TextView scheduleText12 = (TextView) ViewBindings.findChildViewById(view, 2131364282);
                                                                                                if (scheduleText12 != null) {
                                                                                                i = 2131364359;
                                                                                                TextView scheduleText13 = (TextView) ViewBindings.findChildViewById(view, 2131364359);
                                                                                                if (scheduleText13 != null) {
                                                                                                i = 2131364469;
                                                                                                TextView scheduleText14 = (TextView) ViewBindings.findChildViewById(view, 2131364469);
                                                                                                if (scheduleText14 != null) {
                                                                                                i = 2131364538;
                                                                                                TextView scheduleText15 = (TextView) ViewBindings.findChildViewById(view, 2131364538);
                                                                                                if (scheduleText15 != null) {
                                                                                                i = 2131364548;
                                                                                                TextView scheduleText16 = (TextView) ViewBindings.findChildViewById(view, 2131364548);
                                                                                                if (scheduleText16 != null) {
                                                                                                i = com.calverex.sdk.log.R.id.tv_tip;
                                                                                                TextView tvTip = (TextView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.tv_tip);
                                                                                                if (tvTip != null) {
                                                                                                // tv_title is required for inflation to succeed, yet
                                                                                                // no field exposes it.
                                                                                                i = com.calverex.sdk.log.R.id.tv_title;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.tv_title) != null) {
                                                                                                i = 2131364568;
                                                                                                TextView scheduleText17 = (TextView) ViewBindings.findChildViewById(view, 2131364568);
                                                                                                if (scheduleText17 != null) {
                                                                                                i = 2131364610;
                                                                                                TextView scheduleText18 = (TextView) ViewBindings.findChildViewById(view, 2131364610);
                                                                                                if (scheduleText18 != null) {
                                                                                                // Casting the inflated root to ConstraintLayout
                                                                                                // requires the layout's top-level element to be a
                                                                                                // ConstraintLayout or a subclass. Otherwise this
                                                                                                // throws ClassCastException even though every ID was
                                                                                                // found.
                                                                                                return new FragmentSecuritySchedulesBinding((ConstraintLayout) view,
                                                                                                        scheduleView1, scheduleView2, scheduleView3, scheduleView4, scheduleView5,
                                                                                                        scheduleView6, scheduleView7, scheduleView8, scheduleView9, scheduleView10,
                                                                                                        scheduleView11, scheduleView12, scheduleView13, scheduleView14, scheduleView15,
                                                                                                        scheduleView16, scheduleView17, scheduleView18, scheduleView19, scheduleView20,
                                                                                                        scheduleView21, ivAdd, scheduleImage1, scheduleImage2, scheduleLayout,
                                                                                                        scheduleCard, scheduleView22, scheduleText1, scheduleText2, scheduleText3,
                                                                                                        scheduleText4, scheduleText5, scheduleText6, scheduleText7, scheduleText8,
                                                                                                        scheduleText9, scheduleText10, scheduleText11, scheduleText12, scheduleText13,
                                                                                                        scheduleText14, scheduleText15, scheduleText16, tvTip, scheduleText17,
                                                                                                        scheduleText18);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name. If i is not a known resource,
        // it throws Resources.NotFoundException, and that exception replaces the one below.
        String resourceName = view.getResources().getResourceName(i);
        // Thrown as NullPointerException rather than a checked exception, so callers are not
        // forced to handle it. The message always carries the failing ID's name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root passed to the constructor, never a new or different view.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
