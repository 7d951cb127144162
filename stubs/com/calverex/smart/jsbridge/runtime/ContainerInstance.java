// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one web page in
// the container: its address, its web view and the views around it (toolbar, loading, error);
// the back stack is the web view's own.
package com.calverex.smart.jsbridge.runtime;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.calverex.smart.jsbridge.base.URLInterceptor;
import com.calverex.smart.jsbridge.view.ThingWebview;
import java.util.BitSet;

public class ContainerInstance {
    private final Builder builder;
    private final BitSet bitSetMask = new BitSet();

    private ContainerInstance(Builder builder) {
        this.builder = builder;
    }

    String getUrl() { return builder.url; }

    void load() {
        if (builder.webView != null && builder.url != null) builder.webView.loadUrl(builder.url);
    }

    public View getLoadingView() { return builder.loadingView; }

    public void showLoadingView() {
        if (builder.loadingView != null) builder.loadingView.setVisibility(View.VISIBLE);
    }

    public void removeLoadingView() {
        if (builder.loadingView != null) builder.loadingView.setVisibility(View.GONE);
    }

    public boolean canGoBack() { return builder.webView != null && builder.webView.canGoBack(); }

    /** Moves that many pages through the web view's history (negative: back). */
    public void goToPage(int steps) {
        if (builder.webView != null) builder.webView.goBackOrForward(steps);
    }

    /** The container's state bits. */
    public BitSet getBitSetMask() { return bitSetMask; }

    public static class Builder {
        private String url;
        private String intentTitle;
        private boolean resetTitleByPage;
        private boolean needRightMenu;
        private boolean leftArea;
        private boolean pageLoading;
        private boolean login;
        private boolean needToolBar;
        private int leftMenuId = -1;
        private ThingWebview webView;
        private Toolbar toolBar;
        private View closeIcon;
        private View loadingView;
        private View loadingContentView;
        private View errorView;
        private TextView rightTitle;
        private TextView leftMenu;
        private URLInterceptor urlInterceptor;

        public static Builder create() { return new Builder(); }

        public Builder setIntentTitle(String title) { intentTitle = title; return this; }
        public Builder setUrl(String url) { this.url = url; return this; }
        public String getUrl() { return url; }
        public Builder enableResetTitleByPage(boolean enable) { resetTitleByPage = enable; return this; }
        public Builder setIsNeedRightMenu(boolean need) { needRightMenu = need; return this; }
        public Builder enableLeftArea(boolean enable) { leftArea = enable; return this; }
        public Builder enablePageLoading(boolean enable) { pageLoading = enable; return this; }
        public Builder isLogin(boolean login) { this.login = login; return this; }
        public Builder setIsNeedToolBar(boolean need) { needToolBar = need; return this; }
        public Builder setLeftMenuId(int id) { leftMenuId = id; return this; }
        public Builder setWebView(ThingWebview webView) { this.webView = webView; return this; }
        public Builder setToolBar(Toolbar toolBar) { this.toolBar = toolBar; return this; }
        public Builder setCloseIcon(View closeIcon) { this.closeIcon = closeIcon; return this; }
        public Builder setLoadingView(View loadingView) { this.loadingView = loadingView; return this; }
        public Builder setLoadingContentView(View view) { loadingContentView = view; return this; }
        public Builder setErrorView(View errorView) { this.errorView = errorView; return this; }
        public Builder setRightTitle(TextView rightTitle) { this.rightTitle = rightTitle; return this; }
        public Builder setLeftMenu(TextView leftMenu) { this.leftMenu = leftMenu; return this; }
        public Builder setURLInterceptor(URLInterceptor interceptor) { urlInterceptor = interceptor; return this; }
        public ContainerInstance build() { return new ContainerInstance(this); }
    }
}
