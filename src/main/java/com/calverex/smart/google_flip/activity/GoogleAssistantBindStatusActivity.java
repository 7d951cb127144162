/*
 * Shows the state after linking is done and offers a relink action and a route to other ways of
 * connecting. onCreate reads four intent extras, builds the views, and lets an optional
 * CustomizePageService replace the default texts and icon. It then tints the back button. The
 * toolbar's right text calls the presenter's linkGoogleAssistantAuthor with the dp link. The
 * more-speech text calls linkMoreOtherStyle with the other link and the device id. The presenter
 * is created last in onCreate, but it is only used inside click listeners, and it is released in
 * onDestroy.
 */
package com.calverex.smart.google_flip.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.google_flip.presenter.GoogleFlipAuthPresenter;
import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.test.service.google_flip.R;

public class GoogleAssistantBindStatusActivity extends BaseActivity implements IGoogleFlipAuthView {

    private LoadingButton mBackBtn;
    private TextView mMoreSpeech,mWarnTv;
    private String mDpLink;
    private String mDevId;
    private String mOtherLink;
    private String mSkill;
    /**
     * Callers must put the extras under these exact keys; any missing extra leaves its field null.
     */
    private static final String KEY_DP_LINK = "dp_link";
    private static final String KEY_DEV_ID = "devId";
    private static final String KEY_OTHER_LINK = "other_link";
    private static final String KEY_SKILL = "skill";
    private GoogleFlipAuthPresenter mGoogleFlipAuthPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_bind_status);
        Intent intent = getIntent();
        // The extras are read before initView because initView branches on mDevId and formats
        // mSkill.
        mDpLink = intent.getStringExtra(KEY_DP_LINK);
        mDevId = intent.getStringExtra(KEY_DEV_ID);
        mOtherLink = intent.getStringExtra(KEY_OTHER_LINK);
        mSkill = intent.getStringExtra(KEY_SKILL);
        hideTitleBarLine();
        // The right-text listener set here uses mGoogleFlipAuthPresenter, which is only assigned
        // in initPresenter below; this works because the field is read on click, after onCreate
        // has finished.
        initToolbar();
        initMenu();
        initView();
        initListener();
        initPresenter();
        // Must run after initView, because it sets the background of mBackBtn, which initView
        // looks up.
        setNormalGrayBackground();
    }

    private void initListener() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button behaves exactly like the system back action.
                onBackPressed();
            }
        });
        mMoreSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the raw extras through, so either argument is null when that extra was
                // not supplied.
                mGoogleFlipAuthPresenter.linkMoreOtherStyle(mOtherLink,mDevId);
            }
        });
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mGoogleFlipAuthPresenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initView() {
        mBackBtn = findViewById(R.id.btn_back);
        mMoreSpeech = findViewById(R.id.tv_speech_exm);
        mWarnTv = findViewById(R.id.tv_warn);
        // TextUtils.isEmpty treats null and "" alike. With no device id, the label offers more
        // connection types. With an id such as "abc", it mentions connection and voice.
        if (TextUtils.isEmpty(mDevId)) {
            mMoreSpeech.setText(getString(R.string.more_connect_type));
        } else {
            mMoreSpeech.setText(getString(R.string.more_connect_and_voice));
        }
        // mSkill fills the placeholder of the removal-hint string, and String.format prints a null
        // skill as the text null.
        mWarnTv.setText(String.format(getString(R.string.thing_google_flip_how_to_remove_link_with_auth_manager), mSkill));
        // The customization service is optional; when the lookup returns null, every text and icon
        // keeps its layout default.
        CustomizePageService service = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        if (service != null){
           ServiceType serviceType = ServiceType.GOOGLE_HOME;
           int iconRes = service.didAuthorizationIcon(serviceType);
           String title = service.didAuthorizationTitle(serviceType);
           String tipTitle = service.didAuthorizationTipsTitle(serviceType);
           String tipContent = service.didAuthorizationTipsDetail(serviceType);

            // Each override is applied only when it is non-null and non-empty; for the icon, a
            // resource id of 0 means no override.
            if (title != null && !title.isEmpty())
                ((TextView)findViewById(R.id.tv_bind)).setText(title);
            if (tipTitle != null && !tipTitle.isEmpty())
                ((TextView)findViewById(R.id.tv_google_reminder)).setText(tipTitle);
            if (tipContent != null && !tipContent.isEmpty())
                ((TextView)findViewById(R.id.tv_operate_tip)).setText(tipContent);
            if (iconRes != 0)
                ((ImageView)findViewById(R.id.iv_icon_bind)).setImageResource(iconRes);

        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The returned view shows the relink label, and tapping it runs the same linking call with
        // mDpLink as the bind screen's main button.
        setDisplayRightBlackText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoogleFlipAuthPresenter.linkGoogleAssistantAuthor(mDpLink);
            }
        }).setText(getString(R.string.alexa_relink));

    }


    private void setNormalGrayBackground() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.google_back_button);
        ThingTheme themeResource = ThingTheme.INSTANCE;
        // The tint color is the theme's grey for its B6 value, applied as a single-color state
        // list so every state gets the same tint.
        Drawable drawableNow = tintDrawable(drawable, ColorStateList.valueOf(themeResource.greyColor(themeResource.getB6())));
        mBackBtn.setBackground(drawableNow);
    }


    private Drawable tintDrawable(Drawable drawable, ColorStateList colors){
        // mutate() keeps the tint from changing the state shared by other drawables loaded from
        // the same resource.
        final Drawable wrappedDrawable = drawable.mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the tint.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        return wrappedDrawable;
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mGoogleFlipAuthPresenter is always set by onCreate, so releasing it here after
        // super.onDestroy() does not hit null.
        mGoogleFlipAuthPresenter.onDestroy();
    }

    @Override
    public void getGoogleFlipAuthCodeSuccess(String linkCode) {
    }

    @Override
    public void getGoogleFlipAuthCodeError(String errorCode, String errorMsg) {

    }
}
