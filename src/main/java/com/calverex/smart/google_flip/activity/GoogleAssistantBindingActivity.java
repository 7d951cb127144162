/*
 * Shows the screen shown before linking, with a main link button and a link to other connection
 * options. onCreate reads three intent extras and wires the views. It picks the assistant icon by
 * night mode, then lets an optional CustomizePageService override the guidance text, the icon and
 * an info image. The link button calls the presenter's linkGoogleAssistantAuthor with the dp link.
 * The more-connect text calls linkMoreOtherStyle with the other link and the device id. The
 * presenter is created last and is only used on click and in onDestroy.
 */
package com.calverex.smart.google_flip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.google_flip.presenter.GoogleFlipAuthPresenter;
import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.test.service.google_flip.R;

public class GoogleAssistantBindingActivity extends BaseActivity implements IGoogleFlipAuthView {

    private LoadingButton mLinkButton;
    private TextView mMoreConnect;
    private String mDpLink;
    private String mDevId;
    private String mOtherLink;
    /**
     * Callers must use these exact extra keys; any missing extra leaves its field null and is
     * passed on as null to the presenter.
     */
    private static final String KEY_DP_LINK = "dp_link";
    private static final String KEY_DEV_ID = "devId";
    private static final String KEY_OTHER_LINK = "other_link";

    private GoogleFlipAuthPresenter mGoogleFlipAuthPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_bind);
        Intent intent = getIntent();
        // The extras are read before initView, because initView chooses the more-connect label
        // from mDevId.
        mDpLink = intent.getStringExtra(KEY_DP_LINK);
        mDevId = intent.getStringExtra(KEY_DEV_ID);
        mOtherLink = intent.getStringExtra(KEY_OTHER_LINK);
        hideTitleBarLine();
        initToolbar();
        initMenu();
        initView();
        initData();
        // The click listeners read mGoogleFlipAuthPresenter only when tapped, so assigning it
        // afterwards in initPresenter still works.
        initListener();
        initPresenter();
    }



    private void initListener() {
        mLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts linking with the dp link from the intent extra.
                mGoogleFlipAuthPresenter.linkGoogleAssistantAuthor(mDpLink);
            }
        });
        mMoreConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mGoogleFlipAuthPresenter.linkMoreOtherStyle(mOtherLink,mDevId);
            }
        });
    }

    private void initData() {
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mGoogleFlipAuthPresenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initView() {
        mLinkButton = findViewById(R.id.btn_link);
        mMoreConnect = findViewById(R.id.tv_more_connect);
        // A null or empty device id gives the plain more-connection label, and any other id gives
        // the connection-and-voice label.
        if (TextUtils.isEmpty(mDevId)) {
            mMoreConnect.setText(getString(R.string.more_connect_type));
        } else {
            mMoreConnect.setText(getString(R.string.more_connect_and_voice));
        }

        int googleResourceId = R.id.iv_icon_google;
        ImageView imageView = findViewById(googleResourceId);
        // The dark asset is used only in system night mode. A non-zero customized icon set below
        // replaces either choice.
        if (NightModeUtil.INSTANCE.isSystemNightYesMode()) {
            imageView.setImageResource(R.drawable.google_assistant_dark);
        } else {
            imageView.setImageResource(R.drawable.google_assistant);
        }
        CustomizePageService service = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        // Without the customization service, the layout defaults and the night-mode icon stay as
        // they are.
        if (service != null){
            ServiceType serviceType = ServiceType.GOOGLE_HOME;
            String detail= service.preAuthorizationDetail(serviceType );
            int iconRes = service.preAuthorizationIcon(serviceType);
            int imgRes = service.preAuthorizationImage(serviceType);

            // Text is replaced only when it is non-null and non-empty, and images only when the
            // resource id is non-zero.
            if (detail != null && !detail.isEmpty())
                ((TextView)findViewById(R.id.tv_bind_result_guidance)).setText(detail);
            if (iconRes != 0)
                ((ImageView)findViewById(googleResourceId)).setImageResource(iconRes);
            if (imgRes != 0)
                ((ImageView)findViewById(R.id.iv_info)).setImageResource(imgRes);
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
    }

    @Override
    public String getPageName() {
        return "GoogleAssistantDpLinkActivity";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mGoogleFlipAuthPresenter is assigned in onCreate, so it is non-null when it is released
        // here after super.onDestroy().
        mGoogleFlipAuthPresenter.onDestroy();
    }

    @Override
    public void getGoogleFlipAuthCodeSuccess(String linkCode) {
    }

    @Override
    public void getGoogleFlipAuthCodeError(String errorCode, String errorMsg) {

    }
}
