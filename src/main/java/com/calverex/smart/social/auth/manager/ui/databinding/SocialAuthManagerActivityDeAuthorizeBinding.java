/*
 * Holds the views of the de-authorise layout, each found once by id when bind runs. inflate builds
 * the layout with no parent and hands its root to bind. bind casts that root to ConstraintLayout,
 * looks up the seven child views beneath it and passes them all to the constructor. getRoot
 * returns the root, which the caller must attach itself.
 */
package com.calverex.smart.social.auth.manager.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.social.auth.manager.ui.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of social_auth_manager_activity_de_authorize, with the views DeAuthorizeActivity reads.
 */
public final class SocialAuthManagerActivityDeAuthorizeBinding implements ViewBinding {

    /**
     * This is the layout's root view, the same one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final SimpleDraweeView thingSocialAuthPlatformIc;

    @NonNull
    public final TextView thingSocialAuthPlatformName;

    @NonNull
    public final TextView thingSocialAuthAuthorizationTs;

    @NonNull
    public final TextView thingSocialAuthAuthorizationContentLabel;

    @NonNull
    public final TextView thingSocialAuthAuthorizationContentOne;

    @NonNull
    public final TextView thingSocialAuthAuthorizationContentTwo;

    @NonNull
    public final TextView thingSocialAuthDeAuthorize;

    /**
     * The constructor only stores the references it is given; it neither inflates nor looks
     * anything up.
     */
    public SocialAuthManagerActivityDeAuthorizeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SimpleDraweeView thingSocialAuthPlatformIc, @NonNull TextView thingSocialAuthPlatformName, @NonNull TextView thingSocialAuthAuthorizationTs, @NonNull TextView thingSocialAuthAuthorizationContentLabel, @NonNull TextView thingSocialAuthAuthorizationContentOne, @NonNull TextView thingSocialAuthAuthorizationContentTwo, @NonNull TextView thingSocialAuthDeAuthorize) {
        this.constraintLayout = constraintLayout;
        this.thingSocialAuthPlatformIc = thingSocialAuthPlatformIc;
        this.thingSocialAuthPlatformName = thingSocialAuthPlatformName;
        this.thingSocialAuthAuthorizationTs = thingSocialAuthAuthorizationTs;
        this.thingSocialAuthAuthorizationContentLabel = thingSocialAuthAuthorizationContentLabel;
        this.thingSocialAuthAuthorizationContentOne = thingSocialAuthAuthorizationContentOne;
        this.thingSocialAuthAuthorizationContentTwo = thingSocialAuthAuthorizationContentTwo;
        this.thingSocialAuthDeAuthorize = thingSocialAuthDeAuthorize;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return constraintLayout;
    }

    @NonNull
    public static SocialAuthManagerActivityDeAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so it joins no
        // container here. The caller adds getRoot() itself, for example through setContentView.
        return bind(inflater.inflate(R.layout.social_auth_manager_activity_de_authorize, null, false));
    }

    @NonNull
    public static SocialAuthManagerActivityDeAuthorizeBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. Each
        // id is looked up under rootView, and the results go to the constructor as found, with no
        // check here.
        return new SocialAuthManagerActivityDeAuthorizeBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.thing_social_auth_platform_ic),
                rootView.findViewById(R.id.thing_social_auth_platform_name),
                rootView.findViewById(R.id.thing_social_auth_authorization_ts),
                rootView.findViewById(R.id.thing_social_auth_authorization_content_label),
                rootView.findViewById(R.id.thing_social_auth_authorization_content_one),
                rootView.findViewById(R.id.thing_social_auth_authorization_content_two),
                rootView.findViewById(R.id.thing_social_auth_de_authorize));
    }
}
