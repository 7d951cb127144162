/*
 * Shows the Alexa authorization consent screen and relays the user's choice. newInstance puts
 * seven request parameters into the argument Bundle, and onCreate copies them into fields.
 * onViewCreated builds the view, and onActivityCreated then creates the presenter and registers
 * the fragment with the host's bridge. A click on accept or cancel starts that button's spinner
 * and asks the presenter to authorize with ACCEPT or DENY. The presenter reports back through
 * onAmazonAlexaAuthSuc, which opens the returned URI, or onAmazonAlexaAuthErr, which shows a
 * toast; both use the shared mIsAccept flag to stop the right spinner.
 */
package com.calverex.social.amazon.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.social.amazon.presenter.AmazonAlexaAuthPresenter;
import com.calverex.social.amazon.view.IActivityTransactionBridge;
import com.calverex.social.amazon.view.IAmazonAlexaAuthView;
import com.calverex.social.amazon.view.IFragmentTransactionBridge;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.test.service.amazon_login.R;

import java.util.List;

import kotlin.collections.a_2;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view the presenter reports to, the click listener for its own buttons, and the
 * fragment-side end of the host activity's transaction bridge.
 */
public class AmazonAlexaAuthFragment extends Fragment implements IAmazonAlexaAuthView, View.OnClickListener, IFragmentTransactionBridge {
    /**
     * newInstance and onCreate use string literals equal to these keys, so both places must stay
     * in step with each other.
     */
    private static final String PARAMETER_KEY_CLIENT_ID = "client_id";
    private static final String PARAMETER_KEY_FROM = "from";
    private static final String PARAMETER_KEY_REDIRECT_URI = "redirect_uri";
    private static final String PARAMETER_KEY_RESPONSE_TYPE = "response_type";
    private static final String PARAMETER_KEY_SCOPE = "scope";
    private static final String PARAMETER_KEY_SKILL_TYPE = "skill_type";
    private static final String PARAMETER_KEY_STATE = "state";
    private static final String TAG = "AmazonAlexaAuthFragment";
    /**
     * The decision string sent to the presenter: ACCEPT for the confirm button, DENY for the
     * cancel button.
     */
    private static final String USER_ACCEPT = "ACCEPT";
    private static final String USER_DENY = "DENY";
    private String clientId;
    private String from;
    private LoadingButton mAuthCancelBtn;
    private LoadingButton mAuthConfirmBtn;
    private boolean mIsAccept;
    private AmazonAlexaAuthPresenter mPresenter;
    /**
     * Set in onAttach only when the host implements the bridge interface; otherwise it stays null,
     * and onActivityCreated skips registration.
     */
    private IActivityTransactionBridge mTransactionBridge;
    private TextView mUseAnotherAccountTv;
    private String redirectUri;
    private String responseType;
    private String scope;
    private String skillType;
    private String state;

    /**
     * Finds the activity that would open a web link. Returns null when nothing resolves, or when
     * the system resolver is the answer and no other handler exists. When the resolver package is
     * returned, the list of all matches is scanned instead.
     */
    private ComponentName getDefaultBrowser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The bare https Uri has no host and serves only to match activities that handle web
        // links.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://"));
        ResolveInfo resolveActivity = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveActivity == null) {
            return null;
        }
        if (resolveActivity.activityInfo.packageName.equals("android")) {
            // The resolver itself was returned; take the last real handler instead
            ComponentName componentName = null;
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // The loop does not stop early, so the last match wins: for the matches [android,
            // browserA, browserB] it returns browserB.
            for (ResolveInfo next : queryIntentActivities) {
                if (!next.activityInfo.packageName.equals("android")) {
                    componentName = new ComponentName(next.activityInfo.packageName, next.activityInfo.name);
                }
            }
            return componentName;
        }
        ActivityInfo activityInfo = resolveActivity.activityInfo;
        return new ComponentName(activityInfo.packageName, activityInfo.name);
    }

    private void initPresenter() {
        // getActivity() is passed as is, so the presenter gets null if the fragment is not
        // attached at this point.
        this.mPresenter = new AmazonAlexaAuthPresenter(getActivity(), this);
    }

    private void initView(View view) {
        this.mAuthConfirmBtn = view.findViewById(R.id.amazon_login_btn_auth);
        // Both buttons start enabled and route clicks to this fragment's onClick.
        this.mAuthConfirmBtn.setEnabled(true);
        this.mAuthConfirmBtn.setOnClickListener(this);
        this.mAuthCancelBtn = view.findViewById(R.id.amazon_login_btn_cancel);
        this.mAuthCancelBtn.setEnabled(true);
        this.mAuthCancelBtn.setOnClickListener(this);
        // This call must follow the assignment of mAuthCancelBtn, because it sets that button's
        // drawable.
        setNormalGrayBackground();
        this.mUseAnotherAccountTv = view.findViewById(R.id.amazon_login_use_another_account);
        this.mUseAnotherAccountTv.setOnClickListener(this);
        TextView textView = view.findViewById(R.id.amazon_login_tv_auth_info);
        String authInfo = getResources().getString(R.string.alexa_flip_auth_info);
        String appName = MicroContext.getLauncherApplicationAgent().getAppName();
        // If formatting throws, for example on a bad format specifier, the raw template string is
        // shown instead.
        try {
            authInfo = String.format(authInfo, appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(authInfo);
        // The pack config value wins; the boolean resource is used only as the default when the
        // config has no entry.
        if (PackConfig.getBoolean("is_show_alexa_oem_account", MicroContext.getApplication().getResources().getBoolean(R.bool.is_show_alexa_oem_account))) {
            this.mUseAnotherAccountTv.setVisibility(View.VISIBLE);
        } else {
            this.mUseAnotherAccountTv.setVisibility(View.GONE);
        }
        // Each customized value replaces the layout default only when it is set: a non-zero icon
        // id, or a non-null, non-empty string. Without the service, the layout stays as inflated.
        CustomizePageService customizePageService = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        if (customizePageService != null) {
            int authorizationConfirmIcon = customizePageService.authorizationConfirmIcon(ServiceType.AMAZON_ALEXA);
            String authorizationConfirmAppName = customizePageService.authorizationConfirmAppName(ServiceType.AMAZON_ALEXA);
            String authorizationConfirmTitle = customizePageService.authorizationConfirmTitle(ServiceType.AMAZON_ALEXA);
            String authorizationConfirmTipsTitle = customizePageService.authorizationConfirmTipsTitle(ServiceType.AMAZON_ALEXA);
            String authorizationConfirmTipsDetail = customizePageService.authorizationConfirmTipsDetail(ServiceType.AMAZON_ALEXA);
            if (authorizationConfirmIcon != 0) {
                ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(authorizationConfirmIcon);
            }
            if (authorizationConfirmAppName != null && !authorizationConfirmAppName.isEmpty()) {
                ((TextView) view.findViewById(R.id.amazon_login_tv_name)).setText(authorizationConfirmAppName);
            }
            // This writes to the same TextView as the formatted authInfo, so a custom title
            // replaces that text.
            if (authorizationConfirmTitle != null && !authorizationConfirmTitle.isEmpty()) {
                ((TextView) view.findViewById(R.id.amazon_login_tv_auth_info)).setText(authorizationConfirmTitle);
            }
            if (authorizationConfirmTipsTitle != null && !authorizationConfirmTipsTitle.isEmpty()) {
                ((TextView) view.findViewById(R.id.amazon_login_tv_info)).setText(authorizationConfirmTipsTitle);
            }
            if (authorizationConfirmTipsDetail != null && !authorizationConfirmTipsDetail.isEmpty()) {
                ((TextView) view.findViewById(R.id.amazon_login_tv_info_permission)).setText(authorizationConfirmTipsDetail);
            }
        }
    }

    /**
     * True only while the fragment has a host activity that is neither finishing nor destroyed.
     * Presenter callbacks check it because they may arrive after the user has left the screen.
     */
    private boolean isSafeActivity() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Keeping the values in the argument Bundle lets them come back after the fragment is
     * recreated, since onCreate reads them from getArguments().
     */
    public static AmazonAlexaAuthFragment newInstance(String clientId, String responseType, String state, String scope, String redirectUri, String skillType, String from) {
        AmazonAlexaAuthFragment amazonAlexaAuthFragment = new AmazonAlexaAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("client_id", clientId);
        bundle.putString("response_type", responseType);
        bundle.putString("state", state);
        bundle.putString("scope", scope);
        bundle.putString("redirect_uri", redirectUri);
        bundle.putString("skill_type", skillType);
        bundle.putString("from", from);
        amazonAlexaAuthFragment.setArguments(bundle);
        return amazonAlexaAuthFragment;
    }

    /**
     * Does nothing unless the activity is still usable. The intent is limited to the one package
     * named, and any exception from starting it is ignored, so the user sees nothing if the launch
     * fails.
     */
    private void openUrl(String url) {
        if (isSafeActivity()) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setPackage("com.amazon.dee.app");
                ActivityUtils.startActivity(getActivity(), intent, 0, true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The base drawable follows the system night mode, and the theme grey from getB6 is tinted on
     * top. The step is skipped when the fragment is not added or has no context.
     */
    private void setNormalGrayBackground() {
        if (isAdded() && getContext() != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), NightModeUtil.INSTANCE.isSystemNightYesMode() ? R.drawable.alexa_back_button_dark : R.drawable.alexa_back_button);
            ThingTheme thingTheme = ThingTheme.INSTANCE;
            this.mAuthCancelBtn.setNormalDrawable(tintDrawable(drawable, ColorStateList.valueOf(thingTheme.greyColor(thingTheme.getB6()))));
        }
    }

    /**
     * Clears the spinner only on the button that started it, chosen by the mIsAccept value from
     * the last accept or cancel click.
     */
    private void stopLoading() {
        if (this.mIsAccept) {
            this.mAuthConfirmBtn.setLoading(false);
        } else {
            this.mAuthCancelBtn.setLoading(false);
        }
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        Drawable mutate = drawable.mutate();
        DrawableCompat.setTintList(mutate, colorStateList);
        DrawableCompat.setTintMode(mutate, PorterDuff.Mode.SRC_IN);
        return mutate;
    }

    @Override
    @NotNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns an empty set in place of the fragment's default extras, so view models created
        // through its default factory receive no extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // The presenter is created here, after the view exists, so clicks before this point would
        // find mPresenter still null.
        super.onActivityCreated(bundle);
        initPresenter();
        if (this.mTransactionBridge != null) {
            try {
                L.d(TAG, "setFragmentTransactionBridge");
                // An exception from the host's bridge is printed and then swallowed, so a bridge
                // failure does not stop the fragment from starting.
                this.mTransactionBridge.setFragmentTransactionBridge(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAmazonAlexaAuthErr(String code, String message) {
        if (isSafeActivity()) {
            stopLoading();
            ToastUtil.showToast(getActivity(), message);
        }
    }

    @Override
    public void onAmazonAlexaAuthSuc(String responseUri) {
        a_2.F("Amazon alexa auth suc, responseUri: ", responseUri, TAG);
        if (isSafeActivity()) {
            stopLoading();
            openUrl(responseUri);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof IActivityTransactionBridge) {
            this.mTransactionBridge = (IActivityTransactionBridge) context;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Set only on accept or cancel clicks, and read later by stopLoading when the response
        // arrives.
        boolean isAccept = id == R.id.amazon_login_btn_auth;
        // Clicks on views other than the two buttons and the use-another-account link are ignored.
        if (isAccept || id == R.id.amazon_login_btn_cancel) {
            this.mIsAccept = isAccept;
            if (this.mIsAccept) {
                this.mAuthConfirmBtn.setLoading(true);
            } else {
                this.mAuthCancelBtn.setLoading(true);
            }
            // The arguments go in this order: skill type, from, client id, state, scope, redirect
            // URI and the decision string.
            this.mPresenter.authAmazonAlexa(this.skillType, this.from, this.clientId, this.state, this.scope, this.redirectUri, this.mIsAccept ? USER_ACCEPT : USER_DENY);
        } else if (id == R.id.amazon_login_use_another_account) {
            if (getActivity() != null && getActivity().getIntent() != null) {
                Uri data = getActivity().getIntent().getData();
                if (data != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", data);
                        ComponentName defaultBrowser = getDefaultBrowser(getActivity());
                        // When no browser is found, the intent is still started without a
                        // component, so the system chooses the handler.
                        if (defaultBrowser != null) {
                            intent.setComponent(defaultBrowser);
                        } else {
                            L.e(TAG, "Aamazon_login_use_another_account error componentName = null");
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        L.e(TAG, "Aamazon_login_use_another_account error");
                        ToastUtil.shortToast(getActivity(), getString(R.string.thing_can_not_use_another_account));
                    }
                } else {
                    ToastUtil.shortToast(getActivity(), getString(R.string.thing_can_not_use_another_account));
                }
            } else if (getActivity() != null) {
                ToastUtil.shortToast(getActivity(), getString(R.string.thing_can_not_use_another_account));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an arguments Bundle, all seven parameter fields stay null and are passed to the
        // presenter as null.
        if (getArguments() != null) {
            this.clientId = getArguments().getString("client_id");
            this.responseType = getArguments().getString("response_type");
            this.state = getArguments().getString("state");
            this.scope = getArguments().getString("scope");
            this.redirectUri = getArguments().getString("redirect_uri");
            this.skillType = getArguments().getString("skill_type");
            this.from = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout parameters.
        return layoutInflater.inflate(R.layout.amazon_login_fragment_alexa_auth, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter can be null when the fragment is destroyed before onActivityCreated has
        // run.
        AmazonAlexaAuthPresenter amazonAlexaAuthPresenter = this.mPresenter;
        if (amazonAlexaAuthPresenter != null) {
            amazonAlexaAuthPresenter.onDestroy();
        }
    }

    @Override
    public void onEvent(IFragmentTransactionBridge.Event event, int id) {
        // BACK and MENU events are only logged, the id is not read, and any other event is
        // ignored.
        if (IFragmentTransactionBridge.Event.BACK.equals(event)) {
            L.d(TAG, "onBack");
        } else if (IFragmentTransactionBridge.Event.MENU.equals(event)) {
            L.d(TAG, "onMenu");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The buttons and texts are set up here, so they exist before onActivityCreated creates
        // the presenter that triggers callbacks.
        initView(view);
    }
}
