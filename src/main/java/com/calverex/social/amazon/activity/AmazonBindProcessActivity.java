/*
 * Drives an account-linking screen whose mode comes from the intent's "type" extra. "goto_link"
 * shows the link prompt. "bind_result" either sends the returned code to the presenter or, when an
 * error extra is present, shows the failure view. "bind_status_true" shows the success view. The
 * bind and retry buttons and the relink menu ask the presenter for URLs, and the presenter answers
 * through getAmazonUrlSuccess. That method opens the link in the Alexa app or routes to the
 * fallback web page, and first saves the URL's state parameter in global preferences. The activity
 * registers on the event bus in onCreate and unregisters in onDestroy.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.social.amazon.AlexaAppUtil;
import com.calverex.social.amazon.AmazonManager;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.constant.Constants;
import com.calverex.social.amazon.model.AlexaUrlCache;
import com.calverex.social.amazon.model.RejectWebLinkAlexaModel;
import com.calverex.social.amazon.presenter.AmazonBindPresenter;
import com.calverex.social.amazon.view.IAlexaBindView;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;
import com.calverex.test.service.amazon_login.R;

/**
 * @ClassName AmazonBindProcessActivity
 * @Description Alexa bind Activity
 */

public class AmazonBindProcessActivity extends BaseActivity implements IAlexaBindView, View.OnClickListener {
    /**
     * Shown only by the failure view; the prompt and success views clear the title.
     */
    private String title = "Alexa";

    private String code = "";
    private String skill = "";
    private String mErrorCode;
    private String mErrorDesc;
    /**
     * initData replaces this default with the raw extra, which can be null. In that case no branch
     * in onCreate matches, the container stays empty, and the bind and retry clicks do nothing.
     */
    private String type = "goto_link";
    private String mDevId;

    private FrameLayout mContainer;

    private AmazonBindPresenter presenter;
    public static final String TAG = "AmazonBindProcessActivity";

    /**
     * mutate() keeps the tint from spreading to other drawables loaded from the same resource, and
     * SRC_IN recolours only the icon's opaque pixels.
     */
    private Drawable tintDrawable(Drawable drawable, ColorStateList color) {
        Drawable wrappedDrawable = drawable.mutate();
        DrawableCompat.setTintList(wrappedDrawable, color);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        return wrappedDrawable;
    }

    private void initCommonViews() {
        // init title bar
        initToolbar();
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        mContainer = findViewById(R.id.amazon_login_fl_container);
    }

    /**
     * init menu
     */
    private void initMenu() {
        // The relink item clears the retry flag and then requests a fresh URL. The listener
        // returns true for every item, so all clicks are treated as handled.
        setMenu(R.menu.alexa_menu, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.relink) {
                    Constants.IS_FROM_RETRY = false;
                    presenter.obtainAmazonUrl();
                }
                return true;
            }
        });
    }

    private void initData() {
        // Must run before the type checks in onCreate, because they read these fields.
        type = this.getIntent().getStringExtra("type");
        mErrorCode = this.getIntent().getStringExtra("error");
        mErrorDesc = this.getIntent().getStringExtra("error_desc");
        code = this.getIntent().getStringExtra("code");
        skill = this.getIntent().getStringExtra("skill");
        mDevId = this.getIntent().getStringExtra("devId");
    }

    private void initPresenter() {
        // The presenter receives this activity both as the context and as the view that receives
        // its callbacks.
        presenter = new AmazonBindPresenter(this, this);
    }

    /**
     * method destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        L.d(TAG, "onDestroy");
        if (null != presenter) {
            presenter.onDestroy();
        }
        // Matches the register call in onCreate, so onEvent stops being delivered after the
        // activity is destroyed.
        ThingSmartSdk.getEventBus().unregister(this);
    }

    /**
     * method resume
     */
    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, "onResume");
    }

    /**
     * method create
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(TAG, "onCreate");

        setContentView(R.layout.amazon_login_activity_amazon_bind);
        initCommonViews();
        initMenu();
        initData();
        initPresenter();
        // Registering the activity lets the bus deliver to onEvent(RejectWebLinkAlexaModel).
        ThingSmartSdk.getEventBus().register(this);
        if ("goto_link".equals(type)) {
            //connect click Voice logo
            initBindView();
        } else if ("bind_result".equals(type)) {
            //after binding result
            if (TextUtils.isEmpty(mErrorCode)) {
                // With no error code, the "code" extra is handed to the presenter. The loading
                // view stays until the presenter shows the success or failure view, and both of
                // those hide it.
                binding();
                presenter.bindAlexaAccount(code);
            } else {
                // The loading view is shown and then immediately replaced, because
                // showBindErrorView hides it and draws the failure layout.
                binding();
                showError(mErrorCode, mErrorDesc);
                showBindErrorView();
            }
        } else if ("bind_status_true".equals(type)) {
            //already bound
            showBindSuccessView(skill);
        }

    }

    /**
     * Only the relink menu item is affected. It is visible for VISIBLE, and both INVISIBLE and
     * GONE hide it.
     */
    public void setAllViewsVisibility(int visibility) {
        MenuItem menuItem = mToolBar.getMenu().findItem(R.id.relink);
        if (menuItem != null) {
            menuItem.setVisible(visibility == View.VISIBLE);
        }

    }

    @Override
    public void showError(String errorCode, String errorMsg) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.i(TAG, "onNewIntent");
    }


    @Override
    public void binding() {
        setAllViewsVisibility(View.GONE);
        // Hides relink first so it cannot be tapped during binding; the loading view stays until a
        // result view removes it.
        ProgressUtils.showLoadViewInPage(this, getString(R.string.alexa_binding));
    }

    @Override
    public void getAmazonUrlSuccess(AmazonUrlBean amazonUrlBean) {
        // The app-to-app URL is tried first, and the fallback URL is used when app linking is off,
        // unsupported, or fails.
        String amazonAppUrl = amazonUrlBean.getAlexaAppUrl();
        String amazonFallbackUrl = amazonUrlBean.getLwaFallbackUrl();
        openAlexaAppToAppUrl(amazonAppUrl, amazonFallbackUrl);
    }

    @Override
    public void initBindView() {
        L.i(TAG, "initBindView");
        MenuItem menuItemRelink = mToolBar.getMenu().findItem(R.id.relink);
        menuItemRelink.setVisible(false);

        // Each result view clears the container before inflating its own layout, so only one
        // layout is shown at a time.
        setTitle("");
        if (null != mContainer) {
            mContainer.removeAllViews();
        }
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the newly added layout.
        View mBindView = LayoutInflater.from(this).inflate(R.layout.amazon_login_layout_alexa_bind, mContainer, true);
        TextView mTextGuidance = mBindView.findViewById(R.id.tv_bind_result_guidance);
        mTextGuidance.setText(getString(R.string.alexa_link_alexa_info));
        mTextGuidance.setTextColor(getResources().getColor(R.color.thing_theme_color_b6_n2));

        // The service lookup can return null. The layout's default text and images then stay, and
        // a non-empty text or non-zero resource id from the service replaces them.
        CustomizePageService service = (CustomizePageService) MicroContext
                .findServiceByInterface(CustomizePageService.class.getName());
        if (service != null){
            String detail = service.preAuthorizationDetail(ServiceType.AMAZON_ALEXA);
            int iconResId = service.preAuthorizationIcon(ServiceType.AMAZON_ALEXA);
            int imageResId = service.preAuthorizationImage(ServiceType.AMAZON_ALEXA);
            if (detail != null && !detail.isEmpty()){
                mTextGuidance.setText(detail);
            }
            if(iconResId != 0){
                ImageView iconImage = mBindView.findViewById(R.id.iv_icon_alexa);
                iconImage.setImageResource(iconResId);
            }
            if(imageResId != 0){
                ImageView iconImage = mBindView.findViewById(R.id.iv_info);
                iconImage.setImageResource(imageResId);
            }
        }

        LoadingButton positiveButton = mBindView.findViewById(R.id.btn_positive_bind);
        positiveButton.setText(getString(R.string.alexa_login));
        positiveButton.setOnClickListener(this);

        TextView mTextViewTipMore = mBindView.findViewById(R.id.tv_bind_tip_more);
        // The tip text depends on whether a device id came with the intent; the same rule is used
        // by the failure and success views.
        if (!TextUtils.isEmpty(mDevId)) {
            mTextViewTipMore.setText(getString(R.string.more_connect_and_voice));
        } else {
            mTextViewTipMore.setText(getString(R.string.more_connect_type));
        }
        mTextViewTipMore.setTextColor(getResources().getColor(R.color.thing_theme_color_m4));
        mTextViewTipMore.setOnClickListener(this);

        ImageView alexaIcon = mBindView.findViewById(R.id.iv_icon_alexa);

        // This runs after the customization block, so this icon choice replaces any icon the
        // service set on iv_icon_alexa.
        if(NightModeUtil.INSTANCE.isSystemNightYesMode()){
            alexaIcon.setImageResource(R.drawable.social_alexa_icon_dark);
        }else {
            alexaIcon.setImageResource(R.drawable.social_alexa_icon);
        }

    }

    /**
     * Stores the URL's "state" query parameter under "alexa_url_state", or null when the URL has
     * none. For example, a query "state=abc&x=1" stores "abc".
     */
    private void saveAlexaAppUrlState(String url) {
        String state = null;
        Uri uri = Uri.parse(url);
        if(uri != null) {
            state = uri.getQueryParameter("state");
        }
        PreferencesGlobalUtil.set("alexa_url_state", state);
        L.d(TAG, "getAppToAppIntent alexaAppUrl sate:" + state);
    }


    private Intent getAppToAppIntent(String alexaAppUrl) {
        // The state is saved before the intent is built, so it is stored even if the launch fails.
        // The fallback path then overwrites it with the fallback URL's state.
        saveAlexaAppUrlState(alexaAppUrl);
        Uri uri = Uri.parse(alexaAppUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Setting the package makes the view intent resolve only to that app rather than to a
        // browser.
        intent.setPackage("com.amazon.dee.app");

        return intent;
    }

    private void openAlexaAppToAppUrl(String alexaAppUrl, String fallbackUrl) {
        // App-to-app opening needs both the manager's flag and app support; otherwise the link
        // goes straight to the fallback.
        if (AmazonManager.getAmazonManagerInstance().isAppAccountLink()
                && AlexaAppUtil.doesAlexaAppSupportAppToApp(this)) {
            try {
                L.d(TAG, "Open amazon alexa app through App Links");
                // Any exception while starting the app is caught below and leads to the fallback
                // URL.
                ActivityUtils.startActivity(this, getAppToAppIntent(alexaAppUrl), 0, false);
            } catch (Exception e) {
                e.printStackTrace();
                L.e(TAG, "Open amazon alexa app through App Links failed, through fallback url to open");
                openAlexaFallback(fallbackUrl);
            }
        } else {
            openAlexaFallback(fallbackUrl);
        }

    }


    private void openAlexaFallback(String fallbackUrl) {
        saveAlexaAppUrlState(fallbackUrl);
        Bundle bundle = new Bundle();
        bundle.putString("Uri", fallbackUrl);
        // The fallback URL is passed under the "Uri" key to the "thingweb" route, the same way as
        // the more-connections link in onClick.
        UrlRouter.execute(UrlRouter.makeBuilder(this, "thingweb", bundle));
    }

    /**
     * back
     */
    private void back() {
        ActivityUtils.back(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Called through the event bus for each RejectWebLinkAlexaModel posted while the activity is
     * registered, and closes the page.
     */
    public void onEvent(RejectWebLinkAlexaModel event) {
        back();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean needLogin() {
        // This page requires a signed-in user.
        return true;
    }

    @Override
    public void showBindErrorView() {
        L.i(TAG, "showBindErrorView");
        // Hides any loading view left by binding() before the failure layout is drawn.
        ProgressUtils.hideLoadingViewInPage();
        MenuItem menuItem = mToolBar.getMenu().findItem(R.id.relink);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        setTitle(title);
        if (null != mContainer) {
            mContainer.removeAllViews();
        }

        View mBindFailView = LayoutInflater.from(this).inflate(R.layout.amazon_login_layout_bind_fail, mContainer, true);
        TextView mTextFailInfo = mBindFailView.findViewById(R.id.tv_bind_fail_info);
        mTextFailInfo.setText(R.string.alexa_link_fail);
        mTextFailInfo.setTextColor(getResources().getColor(R.color.thing_theme_color_b6_n2));
        LoadingButton mButtonFailRetry = mBindFailView.findViewById(R.id.btn_positive_retry);
        mButtonFailRetry.setText(getString(R.string.retry));
        mButtonFailRetry.setOnClickListener(this);

        LoadingButton mButtonFailGoBack = mBindFailView.findViewById(R.id.btn_negative_goback);
        mButtonFailGoBack.setText(getString(R.string.action_back));

        Drawable normalIcon = ContextCompat.getDrawable(this, R.drawable.alexa_back_button);
        // The back icon is tinted with a grey derived from the theme's B6 colour and does not
        // switch drawables for night mode, unlike the success view.
        int backIconColor = ThingTheme.INSTANCE.greyColor(ThingTheme.INSTANCE.getB6());
        mButtonFailGoBack.setNormalDrawable(tintDrawable(normalIcon, ColorStateList.valueOf(backIconColor)));
        mButtonFailGoBack.setOnClickListener(this);

        TextView mTextFailTip = mBindFailView.findViewById(R.id.tv_problem_deal_tip);
        if(!TextUtils.isEmpty(mDevId)) {
            mTextFailTip.setText(getString(R.string.more_connect_and_voice));
        } else {
            mTextFailTip.setText(getString(R.string.more_connect_type));
        }
        mTextFailTip.setTextColor(getResources().getColor(R.color.thing_theme_color_m4));
        mTextFailTip.setOnClickListener(this);
    }

    @Override
    public void showBindSuccessView(String jsonSkillName) {
        L.i(TAG, "showBindSuccessView");
        ProgressUtils.hideLoadingViewInPage();

        // Relink is offered only when the page was opened for an account that is already bound;
        // after a fresh bind it stays hidden.
        if ("bind_status_true".equals(type)) {
            MenuItem menuItemRelinkSuc = mToolBar.getMenu().findItem(R.id.relink);
            if (menuItemRelinkSuc != null) {
                menuItemRelinkSuc.setVisible(true);
            }
        } else {
            MenuItem menuItem = mToolBar.getMenu().findItem(R.id.relink);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
        setTitle("");
        if (null != mContainer) {
            mContainer.removeAllViews();
        }

        View mBindSucView = LayoutInflater.from(this).inflate(R.layout.amazon_login_layout_bind_suc, mContainer, true);
        TextView mTextFailInfo = mBindSucView.findViewById(R.id.tv_operate_voice_tip);
        mTextFailInfo.setText(getResources().getString(R.string.alexa_success_tip_content));
        mTextFailInfo.setTextColor(getResources().getColor(R.color.thing_theme_color_b6_n3));

        CustomizePageService service = (CustomizePageService) MicroContext
                .findServiceByInterface(CustomizePageService.class.getName());
        if (service != null){
            int iconResId = service.didAuthorizationIcon(ServiceType.AMAZON_ALEXA);
            String titleText = service.didAuthorizationTitle(ServiceType.AMAZON_ALEXA);
            String tipsTitle = service.didAuthorizationTipsTitle(ServiceType.AMAZON_ALEXA);
            String tipsDetail = service.didAuthorizationTipsDetail(ServiceType.AMAZON_ALEXA);
            // Each customized string replaces the layout default only when it is non-empty, and a
            // zero icon id keeps the default image.
            if (titleText != null && !titleText.isEmpty()){
                TextView textView = mBindSucView.findViewById(R.id.tv_info_success_title);
                textView.setText(titleText);
            }
            if (tipsTitle != null && !tipsTitle.isEmpty()){
                TextView textView = mBindSucView.findViewById(R.id.tv_info);
                textView.setText(tipsTitle);
            }
            if (tipsDetail != null && !tipsDetail.isEmpty()){
                TextView textView = mBindSucView.findViewById(R.id.tv_operate_voice_tip);
                textView.setText(tipsDetail);
            }
            if (iconResId != 0) {
                ImageView iconImage = mBindSucView.findViewById(R.id.iv_info);
                iconImage.setImageResource(iconResId);
            }
        }

        TextView mTextMoreConnect = mBindSucView.findViewById(R.id.tv_more_link);
        mTextMoreConnect.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(mDevId)) {
            mTextMoreConnect.setText(getString(R.string.more_connect_and_voice));
        } else {
            mTextMoreConnect.setText(getString(R.string.more_connect_type));
        }
        mTextMoreConnect.setOnClickListener(this);
        LoadingButton mButtonSucBack = mBindSucView.findViewById(R.id.btn_negative_back);
        mButtonSucBack.setText(getString(R.string.action_back));
        mButtonSucBack.setOnClickListener(this);


        // The success view switches between night and day drawables instead of tinting one icon.
        int drawableId = NightModeUtil.INSTANCE.isSystemNightYesMode()?R.drawable.alexa_back_button_dark:R.drawable.alexa_back_button;
        Drawable backDrawable = ContextCompat.getDrawable(this,drawableId);
        mButtonSucBack.setNormalDrawable(backDrawable);

        TextView mSkillName = mBindSucView.findViewById(R.id.tv_disable_skill_tip);
        mSkillName.setTextColor(getResources().getColor(R.color.thing_theme_color_b6_n4));
        // The skill name passed in is formatted into the removal-instructions string; in
        // "bind_status_true" mode it comes from the "skill" extra.
        mSkillName.setText(String.format(getString(R.string.thing_alexa_how_to_remove_link_with_auth_manager), jsonSkillName));
    }

    @Override
    public void onClick(View v) {
        int mId = v.getId();
        // The retry flag is true only for the retry button. In "goto_link" mode the stat event is
        // sent after the URL request, and in "bind_result" mode before it. Other types send
        // neither.
        if (mId == R.id.btn_positive_bind || mId == R.id.btn_positive_retry) {
            Constants.IS_FROM_RETRY = mId == R.id.btn_positive_retry;
            // The stat service may be absent, and each event call is guarded by a null check.
            StatService mService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
            if ("goto_link".equals(type)) {
                presenter.obtainAmazonUrl();
                if (null != mService) {
                    mService.event("ee9948b5bb7465ef037b413f94756b1d");
                }
            } else if ("bind_result".equals(type)) {
                if (null != mService) {
                    mService.event("23a568c59376fe457ea928fb0b574ef2");
                }
                presenter.obtainAmazonUrl();
            }
        } else if ((mId == R.id.btn_negative_back || mId == R.id.btn_negative_goback)) {
            back();
        } else if (mId == R.id.tv_bind_tip_more || mId == R.id.tv_more_link || mId == R.id.tv_problem_deal_tip) {
            StatService mService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
            if (null != mService) {
                mService.event("543e371fa3b0acec628c61221ca05b42");
            }
            // The cached URL gets a "deviceid" query parameter when a device id is present. For
            // example, a URL with query "a=1" and device id "d1" ends with "a=1&deviceid=d1".
            String url = AlexaUrlCache.getAlexaUrlFromCache();
            Bundle bundle = new Bundle();
            if(!TextUtils.isEmpty(mDevId)) {
                bundle.putString("Uri",Uri.parse(url).buildUpon().appendQueryParameter("deviceid", mDevId).toString());
            } else {
                bundle.putString("Uri",url);
            }
            UrlRouter.execute(UrlRouter.makeBuilder(this, "thingweb", bundle));
        }
    }
}
