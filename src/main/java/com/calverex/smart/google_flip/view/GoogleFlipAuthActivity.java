/*
 * Runs the consent screen another app opens to link an account, returning either an authorization
 * code or error extras as the activity result. When nobody is logged in, a flag and the incoming
 * client id go into global preferences and login starts; a later intent arriving while logged in
 * re-runs init, and a "fromLogin" extra there makes verification use the cached id. Verification
 * needs a matching client id, the expected calling package and a matching certificate fingerprint;
 * any failure finishes at once. The confirm button asks the presenter for a code, and its
 * callbacks set the result.
 */
package com.calverex.smart.google_flip.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.google_flip.presenter.GoogleFlipAuthPresenter;
import com.calverex.smart.google_flip.utils.GoogleStatUtils;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;
import com.calverex.test.service.google_flip.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class GoogleFlipAuthActivity extends BaseActivity implements IGoogleFlipAuthView, View.OnClickListener {

    private static final String TAG = GoogleFlipAuthActivity.class.getName();

    /**
     * Digest used by verifyFingerprint; EXPECTED_FINGERPRINT must be written as this digest's
     * output from bytesToHex.
     */
    private static final String ALGORITHM = "SHA-256";

    /**
     * Compared by exact string equality with bytesToHex output, so it must keep uppercase hex
     * pairs joined by colons; any case or separator change makes every check fail.
     */
    private static final String EXPECTED_FINGERPRINT = "F0:FD:6C:5B:41:0F:25:CB:25:C3:B5:33:46:C8:97:2F:AE:30:F8:EE:74:11:DF:91:04:80:AD:6B:2D:60:DB:83";

    private static final String EXPECTED_PACKAGE = "com.google.android.googlequicksearchbox";

    /**
     * Entries 0-15 map a nibble value to its uppercase hex digit; the last entry, the colon, is
     * the separator that bytesToHex fetches with length - 1.
     */
    private static final char[] HEX_ARRAY = "0123456789ABCDEF:".toCharArray();

    /**
     * Global preference keys that carry state across the login round trip: the flag is set true
     * before login and false in init, and the client id is saved before login and cleared once
     * read.
     */
    public static final String GOOGLE_FLIP_IS_FROM_GOOGLE = "google_flip_is_from_google";

    public static final String GOOGLE_FLIP_CLIENT_ID = "google_flip_client_id";

    private GoogleFlipAuthPresenter presenter;

    private LoadingButton authButton;
    private LoadingButton btnCancel;

    private Context mContext;

    /**
     * Creation time in whole seconds, subtracted in onDestroy to report how long the page stayed
     * open.
     */
    private long mStarTime;
    private SpeechSkillAuthManager mSpeechSkillAuthManager;

    private TextView tvAuthInfo;

    /**
     * Set from the "fromLogin" extra in init; true makes initGoogleDate take the client id from
     * preferences instead of the intent.
     */
    public boolean isFromLogin = false;

    /**
     * Views and presenter are built before the login check so either branch finds them ready.
     * Verification and the tinted cancel button only happen on the logged-in branch; the other
     * branch hands off to login with "IS_FROM_GOOGLE" set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(TAG, "onCreate:" + this);

        mContext = this;
        mStarTime = System.currentTimeMillis() / 1000;
        mSpeechSkillAuthManager = new SpeechSkillAuthManager();

        setContentView(R.layout.activity_google_flip);
        initViews();
        initPresenter();

        IThingUserPlugin iThingUserPlugin = PluginManager.service(IThingUserPlugin.class);
        if (iThingUserPlugin != null && !iThingUserPlugin.getUserInstance().isLogin()) {
            AbsLoginEventService loginEventService = (AbsLoginEventService) MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
            if (loginEventService != null) {
                setIsFromGoogleButNotLogin(true);
                // Saved now because the id arrives with this intent; initGoogleDate reads it back
                // from preferences when a later intent carries "fromLogin".
                saveClientId(getIntent().getStringExtra("CLIENT_ID"));

                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FROM_GOOGLE", true);

                loginEventService.goLogin(this, bundle);
            }
        } else {
            // Also reached when the user plugin is missing, since the logged-out branch requires a
            // non-null plugin.
            init(getIntent());
            setNormalGrayBackground();
        }
    }

    /**
     * Clears the pending-login flag first, then verifies; a failed verification finishes the
     * activity from inside initGoogleDate.
     */
    private void init(Intent intent) {
        setIsFromGoogleButNotLogin(false);
        isFromLogin = intent.getBooleanExtra("fromLogin", false);
        mContext = this;

        initGoogleDate();
    }

    private void initPresenter() {
        presenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initViews() {
        initToolbar();
        // Toolbar back reports a cancelled result with ERROR_TYPE 1 and LINKING_ABANDONED before
        // leaving.
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoogleStatUtils.setActionsEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "back");
                Intent intent = new Intent();
                intent.putExtra("ERROR_TYPE", 1);
                intent.putExtra("ERROR_DESCRIPTION", "LINKING_ABANDONED");
                setResult(RESULT_CANCELED, intent);

                Context context = mContext;
                if (context != null) {
                    ActivityUtils.back((Activity) context);
                }
            }
        });

        authButton = findViewById(R.id.btn_auth);
        authButton.setEnabled(true);
        authButton.setOnClickListener(this);

        btnCancel = findViewById(R.id.btn_cancle);
        btnCancel.setOnClickListener(this);


        TextView textView = findViewById(R.id.google_login_use_another_account);
        textView.setOnClickListener(this);
        // The PackConfig value decides visibility, with the resource boolean passed as its
        // default.
        boolean oemSwitch = PackConfig.getBoolean("is_show_google_oem_account", MicroContext.getApplication()
                .getResources().getBoolean(R.bool.is_show_google_oem_account));
        if (oemSwitch) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }


        tvAuthInfo = findViewById(R.id.tv_auth_info);
        String formatPolicy = getResources().getString(R.string.google_flip_auth_info);
        String appName = MicroContext.getLauncherApplicationAgent().getAppName();
        // If the format string does not fit the argument, the exception is caught and the
        // unformatted text is shown.
        try {
            formatPolicy = String.format(formatPolicy, appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvAuthInfo.setText(formatPolicy);

        //OEM 定制化配置
        CustomizePageService pageService = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        // Each customized value overrides its view only when non-zero or non-empty, so a partial
        // config changes only those fields; a title replaces the formatted text set above in the
        // same view.
        if (pageService != null) {
            int icon = pageService.authorizationConfirmIcon(ServiceType.GOOGLE_HOME);
            String name = pageService.authorizationConfirmAppName(ServiceType.GOOGLE_HOME);
            String title = pageService.authorizationConfirmTitle(ServiceType.GOOGLE_HOME);
            String tips = pageService.authorizationConfirmTipsTitle(ServiceType.GOOGLE_HOME);
            String detail = pageService.authorizationConfirmTipsDetail(ServiceType.GOOGLE_HOME);
            if (icon != 0) {
                ImageView icons = findViewById(R.id.iv_icon);
                icons.setImageResource(icon);
            }
            if (name != null && !name.isEmpty()) {
                TextView names = findViewById(R.id.tv_name);
                names.setText(name);
            }
            if (title != null && !title.isEmpty()) {
                TextView titles = findViewById(R.id.tv_auth_info);
                titles.setText(title);
            }
            if (tips != null && !tips.isEmpty()) {
                TextView tipss = findViewById(R.id.tv_info);
                tipss.setText(tips);
            }
            if (detail != null && !detail.isEmpty()) {
                TextView details = findViewById(R.id.tv_info_permission);
                details.setText(detail);
            }
        }
    }

    /**
     * Chooses the light or dark drawable by system night mode, tints it with the theme's grey and
     * makes it the cancel button's normal drawable.
     */
    private void setNormalGrayBackground() {
        int drawableId;

        if (NightModeUtil.INSTANCE.isSystemNightYesMode()) {
            drawableId = R.drawable.google_back_button_dark;
        } else {
            drawableId = R.drawable.google_back_button;
        }
        Drawable drawableGray = ContextCompat.getDrawable(mContext, drawableId);
        ColorStateList imgColorList = ColorStateList.valueOf(ThingTheme.INSTANCE.greyColor(ThingTheme.INSTANCE.getB6()));
        drawableGray = tintDrawable(drawableGray, imgColorList);
        btnCancel.setNormalDrawable(drawableGray);

    }

    // 着色前先 mutate，避免影响共享同一资源的其他 Drawable
    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        drawable = drawable.mutate();
        DrawableCompat.setTintList(drawable, colors);
        // SRC_IN keeps the drawable's alpha shape but paints every visible pixel in the tint
        // color.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Confirm shows loading and requests a code, with the outcome arriving through the presenter
     * callbacks below; cancel returns a denial through authError; the other-account link returns a
     * cancelled result carrying only ERROR_TYPE 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_auth) {
            GoogleStatUtils.setActionsEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "confirm");
            authButton.setLoading(true);
            presenter.getAuthCode();
        } else if (v.getId() == R.id.btn_cancle) {
            // 如果被取消了
            GoogleStatUtils.setActionsEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "deny");
            authError(2, 13, "AUTHENTICATION_DENIED_BY_USER");

        } else if (v.getId() == R.id.google_login_use_another_account) {
            GoogleStatUtils.setActionsEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "another");
            Intent intent = new Intent();
            intent.putExtra("ERROR_TYPE", 1);
            setResult(RESULT_CANCELED, intent);

            Context context = mContext;
            if (context != null) {
                ActivityUtils.back((Activity) context);
            }

        }
    }

    /**
     * Sets result code -2, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), with the type,
     * code and description as extras.
     */
    private void authError(int type, int code, String description) {
        Intent intent = new Intent();
        intent.putExtra("ERROR_TYPE", type);
        intent.putExtra("ERROR_CODE", code);
        intent.putExtra("ERROR_DESCRIPTION", description);
        setResult(-2, intent);
        Context context = mContext;
        if (context != null) {
            ActivityUtils.back((Activity) context);
        }
    }


    /**
     * Only stops loading and shows the message, keeping the activity open so confirm can be tapped
     * again.
     */
    @Override
    public void getGoogleFlipAuthCodeError(String code, String error) {
        authButton.setLoading(false);
        ToastUtil.shortToast(this, error);
    }

    /**
     * Returns the code as AUTHORIZATION_CODE with RESULT_OK and closes the screen.
     */
    @Override
    public void getGoogleFlipAuthCodeSuccess(String code) {
        authButton.setLoading(false);
        Intent intent = new Intent();
        intent.putExtra("AUTHORIZATION_CODE", code);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * This class does its own login check in onCreate and onNewIntent.
     */
    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Takes the client id from preferences when isFromLogin is true, clearing it right after so a
     * later launch cannot reuse it, and otherwise from the CLIENT_ID extra. The local id comes
     * from PackConfig with a string resource as default. The && chain stops at the first failing
     * check, so the certificate is only read after the id and caller match, and a null client id
     * fails equals. Failure returns ERROR_TYPE 1 and ERROR_CODE 8 with result -2.
     */
    private void initGoogleDate() {
        String clientId;
        if (isFromLogin) {
            clientId = getClientIdFromCache();
            clearClientCache();
        } else {
            clientId = getIntent().getStringExtra("CLIENT_ID");
        }
        L.i(TAG, "clientId: " + clientId);
        String localClientId = PackConfig.getString("google_flip_client_id", mContext.getString(R.string.google_flip_client_id));

        L.i(TAG, "localClientId: " + localClientId);
        // getCallingPackage is null unless the activity was started for a result, so a plain start
        // fails this check.
        if (localClientId.equals(clientId) && EXPECTED_PACKAGE.equals(getCallingPackage()) && verifyFingerprint()) {
            L.i(TAG, "verifyFingerprint success! ");

        } else {
            L.i(TAG, "verifyFingerprint fail!");
            Intent intent = new Intent();
            intent.putExtra("ERROR_TYPE", 1);
            intent.putExtra("ERROR_CODE", 8);
            intent.putExtra("ERROR_DESCRIPTION", "CLIENT_VERIFICATION_FAILED");
            setResult(-2, intent);
            finish();
        }
    }

    /**
     * 校验 Google 应用签名证书的 SHA-256 指纹
     */
    private boolean verifyFingerprint() {
        // API 28 and up reads the signing certificate history, older versions the signatures
        // array; both take entry 0. The bytes are parsed as X.509 and the SHA-256 digest covers
        // the whole encoded certificate. A missing package, an empty array or any parsing failure
        // is caught and yields false.
        try {
            byte[] firstCertByteArray;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo pkgInfo = getPackageManager().getPackageInfo(EXPECTED_PACKAGE, PackageManager.GET_SIGNING_CERTIFICATES);
                Signature[] signatureArray = pkgInfo.signingInfo.getSigningCertificateHistory();
                firstCertByteArray = signatureArray[0].toByteArray();
            } else {
                PackageInfo pkgInfo = getPackageManager().getPackageInfo(EXPECTED_PACKAGE, PackageManager.GET_SIGNATURES);
                Signature[] signatureArray = pkgInfo.signatures;
                firstCertByteArray = signatureArray[0].toByteArray();
            }
            InputStream certInputStream = new ByteArrayInputStream(firstCertByteArray);
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(certInputStream);
            MessageDigest md = MessageDigest.getInstance(ALGORITHM);
            byte[] publicKey = md.digest(cert.getEncoded());
            return EXPECTED_FINGERPRINT.equals(bytesToHex(publicKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes two hex digits per byte and a colon between bytes, hence 3n - 1 characters. Example:
     * {0x0A, 0xFF} gives "0A" at 0-1, ':' at 2 and "FF" at 3-4, so "0A:FF" of length 5. An empty
     * array asks for size -1 and throws NegativeArraySizeException.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 3 - 1];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns the signed byte into 0-255, e.g. -1 becomes 255; without it, v >>> 4
            // on a negative int would index far past the table.
            int v = bytes[i] & 0xFF;
            hexChars[i * 3] = HEX_ARRAY[v >>> 4];
            hexChars[i * 3 + 1] = HEX_ARRAY[v & 0x0F];

            // No separator after the last byte, which keeps the output at 3n - 1 characters.
            if (i != bytes.length - 1) {
                hexChars[i * 3 + 2] = HEX_ARRAY[(HEX_ARRAY.length - 1)];

            }
        }
        return new String(hexChars);
    }

    private void setIsFromGoogleButNotLogin(boolean bool) {
        PreferencesGlobalUtil.set(GOOGLE_FLIP_IS_FROM_GOOGLE, bool);
    }

    private String getClientIdFromCache() {
        return PreferencesGlobalUtil.getString(GOOGLE_FLIP_CLIENT_ID);
    }

    /**
     * Clears by saving an empty string rather than removing the key.
     */
    private void clearClientCache() {
        saveClientId("");
    }

    private void saveClientId(String clientId) {
        PreferencesGlobalUtil.set(GOOGLE_FLIP_CLIENT_ID, clientId);
    }

    /**
     * Ignores new intents while logged out; once logged in, init runs with the new intent, so its
     * "fromLogin" extra decides whether the cached client id is used.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        IThingUserPlugin iThingUserPlugin = PluginManager.service(IThingUserPlugin.class);
        if (iThingUserPlugin != null && iThingUserPlugin.getUserInstance().isLogin()) {
            init(intent);
        }
    }

    @Override
    public void onDestroy() {
        L.d(TAG, "onDestroy :" + this);
        super.onDestroy();
        mSpeechSkillAuthManager.onDestroy();

        // Duration in whole seconds since onCreate, reported under a fixed page-time event id.
        long endTime = System.currentTimeMillis() / 1000;
        long time = endTime - mStarTime;
        if (mStarTime > 0 && endTime > 0) {
            GoogleStatUtils.setPageTimeEvent("thing_1qqdfnkc8fjkr7krvs9chjxwz683mvnx", time);
        }
    }
}
