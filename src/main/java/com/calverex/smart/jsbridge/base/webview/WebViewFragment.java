/*
 * Owns one web page. onCreate turns the argument bundle into ContainerInstance.Builder settings.
 * onCreateView inflates the layout once, and if a WebView can be used it runs onCreateHybrid,
 * which builds the ThingWebview and HybridContext and attaches them. Lifecycle callbacks are
 * forwarded to the HybridContext and WebView, back presses step through page history before
 * closing the activity, and permission results are held until the next onResume. Order matters:
 * onCreate stores the URL that onCreateHybrid reads, and initViews supplies the toolbar views that
 * onCreateHybrid passes to the builder.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.tab.BackPressObserver;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.calverex.smart.jsbridge.base.Callback;
import com.calverex.smart.jsbridge.base.PermissionAwareInterceptor;
import com.calverex.smart.jsbridge.base.PermissionListener;
import com.calverex.smart.jsbridge.base.URLInterceptor;
import com.calverex.smart.jsbridge.client.ThingChromeClient;
import com.calverex.smart.jsbridge.client.ThingWebViewClient;
import com.calverex.smart.jsbridge.runtime.ContainerInstance;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.DefaultPadStyleAdapter;
import com.calverex.smart.jsbridge.utils.ThingWebUtils;
import com.calverex.smart.jsbridge.utils.WebLog;
import com.calverex.smart.jsbridge.view.ThingWebview;
import com.calverex.smart.uispecs.component.GifLoadingView;
import com.calverex.stencil.utils.PadUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 页面承载容器，这里主要对Page层进行管理，将承载的具体事务代理到下层Hybrid中
 *
 */
public class WebViewFragment extends Fragment implements PermissionAwareInterceptor, BackPressObserver, ActivityLaunchInterceptor {

    /**
     * Set from SystemClock.uptimeMillis() at the start of each onCreate. Because it is static, it
     * holds the start time of the most recently created fragment across all instances.
     */
    public static long sStartPageTimestamp;
    public Toolbar mToolBar;
    /**
     * Receives page settings in onCreate and views in onCreateHybrid; build() is called in
     * onCreateHybrid after both.
     */
    public ContainerInstance.Builder mBuilder = ContainerInstance.Builder.create();
    private View mCloseIcon;
    private HybridContext mHybridContext;
    private ThingWebview mThingWebView;
    /**
     * Incremented in onCreateHybrid. onBackPressed only does work when the value is exactly 1, and
     * otherwise returns false.
     */
    private int isFirstLoad;
    private FrameLayout mWebContainer;
    private PermissionListener mPermissionListener;
    private TextView mLeftMenu;
    /**
     * A pending permission-result delivery, created in onRequestPermissionsResult and run and
     * cleared on the next onResume.
     */
    private Callback mPermissionCallback;
    private boolean enablePageLoading;
    private String mTransitionType;
    /**
     * The inflated layout, kept across view recreation; onCreateView only inflates and sets up
     * views when this is null.
     */
    public View mContent;
    /**
     * When true, finishWebActivity returns immediately, so the close icon, the left menu and back
     * at the first page do not close the activity.
     */
    private boolean disableBackPressed;

    /**
     * Finishes the host activity with an exit animation that depends on how it was opened.
     * "bottom_to_top" uses the top-to-bottom slide, and any other value, including null, uses the
     * left/right slide.
     */
    private void finishWebActivity() {
        Activity activity = getActivity();
        if (disableBackPressed) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.finish();
        if ("bottom_to_top".equals(mTransitionType)) {
            activity.overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
        } else {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Requires mContent to be inflated. The navigation arrow uses the same back logic as the
     * hardware key, while the close icon and left menu finish directly.
     */
    private void initViews() {
        mToolBar = mContent.findViewById(R.id.hy_toolbar_top_view);
        mCloseIcon = mContent.findViewById(R.id.hy_toolbar_close);
        mLeftMenu = mContent.findViewById(R.id.hy_toolbar_left_menu);
        mToolBar.setNavigationContentDescription(getResources().getString(R.string.hy_toolbar_navigation_desc));
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolBar.inflateMenu(R.menu.hy_menu_config);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Consumes every menu click without any action; action_commit is hidden right
                // after the menu is inflated.
                return true;
            }
        });
        mToolBar.getMenu().findItem(R.id.action_commit).setVisible(false);
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWebActivity();
            }
        });
        mLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWebActivity();
            }
        });
    }

    @Override
    @NotNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty extras instance, so ViewModels created with this fragment as owner
        // receive no extras.
        return CreationExtras.Empty.INSTANCE;
    }

    public String getPageTag() {
        // Returns "" when there is no HybridContext, that is before onCreateHybrid or after
        // onDestroy.
        if(mHybridContext == null) return "";
        return mHybridContext.getPageTag();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Assumes onCreateHybrid has already created mHybridContext, because it is used here
        // without a check.
        mHybridContext.onHostActivityResult(getActivity(), requestCode, resultCode, intent);
    }

    @Override
    public boolean onBackPressed() {
        if (isFirstLoad == 1) {
            if (mHybridContext == null || mHybridContext.getContainerInstance() == null) {
                finishWebActivity();
                return false;
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return false;
            }

            if (enablePageLoading && mHybridContext.getContainerInstance().getLoadingView() != null &&
                    mHybridContext.getContainerInstance().getLoadingView().getVisibility() == View.VISIBLE) {
                mHybridContext.getContainerInstance().removeLoadingView();
                return true;
            }

            // Passes the current canGoBack value to the navigator component's close-icon action
            // before any navigation happens.
            mHybridContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_close_icon_display_action, mHybridContext.getContainerInstance().canGoBack());
            if (mHybridContext.getContainerInstance().canGoBack()) {
                // Bit 1 of the container mask is set just before goToPage(-1); bit 2 is set once
                // in onCreateHybrid.
                mHybridContext.getContainerInstance().getBitSetMask().set(1);
                mHybridContext.getContainerInstance().goToPage(-1);
                return true;
            } else {
                // Finishing still returns false, so WebViewActivity.onKeyDown reports the key as
                // not handled.
                finishWebActivity();
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken before super.onCreate, so the timestamp covers the fragment's whole creation.
        sStartPageTimestamp = SystemClock.uptimeMillis();
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String url = "";
        String title = "";
        boolean hasToLogin = false;
        boolean enableResetTitle = true;
        boolean enableRightMenu = true;
        boolean enableToolBar = true;
        // Defaults to false here, but WebViewActivity always writes this key with a true default.
        // It therefore stays false only when the fragment is created without the key.
        boolean enableLeftArea = false;
        int leftMenuId = -1;
        if (arguments != null) {
            url = arguments.getString("Uri");
            title = arguments.getString("Title");
            enableResetTitle = arguments.getBoolean("enableResetTitle", true);
            enableRightMenu = arguments.getBoolean("enableRightMenu", true);
            enableToolBar = arguments.getBoolean("Toolbar", true);
            enableLeftArea = arguments.getBoolean("enableLeftArea", false);
            // When the key is absent, this falls back to the field's current value, which is false
            // on a new instance.
            enablePageLoading = arguments.getBoolean("enablePageLoading", enablePageLoading);
            hasToLogin = arguments.getBoolean("Login", false);
            mTransitionType = arguments.getString("transition_type");
            leftMenuId = arguments.getInt("leftMenuId", -1);
            disableBackPressed = arguments.getBoolean("disableBackPressed", false);
        }
        WebLog.i("WebViewFragment load url: " + url);
        WebLog.i("extra title: " + title);
        // Only settings are stored here. The WebView and views are added to the same builder in
        // onCreateHybrid, before build().
        mBuilder.setIntentTitle(title).setUrl(url)
                .enableResetTitleByPage(enableResetTitle)
                .setIsNeedRightMenu(enableRightMenu)
                .enableLeftArea(enableLeftArea)
                .enablePageLoading(enablePageLoading)
                .isLogin(hasToLogin)
                .setIsNeedToolBar(enableToolBar)
                .setLeftMenuId(leftMenuId);
    }

    /**
     * Creates the HybridContext and ThingWebview, completes the builder with views from mContent,
     * and initialises the context with the built ContainerInstance. Needs mContent and initViews
     * to have run first, because the toolbar, close icon and left menu come from there.
     */
    public void onCreateHybrid() {
        isFirstLoad++;
        mHybridContext = new HybridContext(getActivity());
        mThingWebView = new ThingWebview(getActivity());
        mThingWebView.setBackgroundColor(getResources().getColor(R.color.thing_theme_color_b1));
        // Uses the URL that onCreate stored in the builder.
        mThingWebView.cacheEnable(mBuilder.getUrl());
        mThingWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mThingWebView.setWebViewClient(new ThingWebViewClient(mHybridContext));
        mThingWebView.setWebChromeClient(new ThingChromeClient(mHybridContext));
        mThingWebView.clearHistory();

        // GifLoadingView is the default loading content. A "loading_layout_id" argument other than
        // -1 replaces it with that inflated layout.
        View view = new GifLoadingView(mHybridContext);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int loadingLayoutId = arguments.getInt("loading_layout_id", -1);
            if (loadingLayoutId != -1) {
                view = LayoutInflater.from(mHybridContext).inflate(loadingLayoutId, null);
            }
        }

        mBuilder.setWebView(mThingWebView)
                .setToolBar(mToolBar)
                .setCloseIcon(mCloseIcon)
                .setLoadingView(mContent.findViewById(R.id.thing_web_loading))
                .setLoadingContentView(view)
                .setErrorView(mContent.findViewById(R.id.viewError))
                .setRightTitle(mToolBar.findViewById(R.id.hy_sub_title))
                .setLeftMenu(mLeftMenu);
        // onHostCreate runs before initWithContainerInstance. The interceptors and the mask are
        // set afterwards, because they need the container that initWithContainerInstance installs.
        mHybridContext.onHostCreate(getActivity());
        mHybridContext.initWithContainerInstance(mBuilder.build());
        mHybridContext.setPermissionAwareInterceptor(this);
        mHybridContext.setActivityLaunchInterceptor(this);
        mHybridContext.getContainerInstance().getBitSetMask().set(2);

        // Shown before the WebView is added; while it is visible, onBackPressed dismisses it
        // instead of navigating.
        if (enablePageLoading) {
            mHybridContext.getContainerInstance().showLoadingView();
        }
        mWebContainer = mContent.findViewById(R.id.thing_browser);
        mWebContainer.addView(mThingWebView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view wiring and hybrid creation happen only on the first call; later calls
        // after onDestroyView return the same mContent.
        if (mContent == null) {
            mContent = inflater.inflate(R.layout.thing_browser_ly, null);

            initViews();

            // Any Throwable from WebView setup is printed and swallowed, which can leave
            // mHybridContext null. The lifecycle forwards below check for null before using it.
            try {
                if (ThingWebUtils.canUseWebView(MicroContext.getApplication())) {
                    onCreateHybrid();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // On tablets the content is returned through DefaultPadStyleAdapter.modify instead of
        // directly, on every call.
        if (PadUtil.isPad()) {
            return new DefaultPadStyleAdapter().modify(getContext(), mContent);
        }
        return mContent;
    }

    @Override
    public void onDestroy() {
        // Clearing the reference makes getPageTag return "" and the lifecycle forwards skip the
        // hybrid layer afterwards.
        if (mHybridContext != null) {
            mHybridContext.onHostDestroy();
            mHybridContext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the WebView from its container, then clears its children and history before
        // destroy().
        if (mThingWebView != null) {
            mWebContainer.removeView(mThingWebView);
            mThingWebView.removeAllViews();
            mThingWebView.clearHistory();
            mThingWebView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHybridContext != null) {
            mHybridContext.onHostPause(getActivity());
        }
        if (mThingWebView != null) {
            mThingWebView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Delivery is deferred: the listener runs on the next onResume and is then cleared, so it
        // receives one result per request.
        mPermissionCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (null != mPermissionListener) {
                    mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    mPermissionListener = null;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHybridContext != null) {
            mHybridContext.onHostResume(getActivity());
        }

        // Runs after onHostResume, so the hybrid layer is already resumed when the permission
        // result reaches the listener.
        if (null != mPermissionCallback) {
            mPermissionCallback.invoke();
            mPermissionCallback = null;
        }
        if (mThingWebView != null) {
            mThingWebView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHybridContext != null) {
            mHybridContext.onHostStop(getActivity());
        }
    }

    /**
     * Sends only the resume notification to the hybrid layer, without resuming the WebView itself.
     */
    public void onTabEnter() {
        if (mHybridContext != null) {
            mHybridContext.onHostResume(getActivity());
        }
    }

    @Override
    @RequiresApi
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        requestPermissions(permissions, requestCode);

        mPermissionListener = listener;
    }

    /**
     * Only stored in the builder, so it reaches the container when build() runs in onCreateHybrid.
     */
    public void setUrlInterceptor(@NonNull URLInterceptor urlInterceptor) {
        mBuilder.setURLInterceptor(urlInterceptor);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
