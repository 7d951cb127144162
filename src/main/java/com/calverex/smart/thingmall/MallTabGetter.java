/*
 * Supplies the mall tab: its indicator view, its page and its enter and leave handling.
 * getFragment prefers a mini-app page when the home applet link yields a uniqueCode and the
 * mini-app service is registered; otherwise it returns one cached MallFragment. The uniqueCode
 * found during parsing then decides padding, immersive mode, and whether enter and leave go to the
 * mini-app service or to the web fragment, so those calls follow the last getFragment call.
 */
package com.calverex.smart.thingmall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gzl.smart.gzlminiapp.open.api.AbsMiniAppFragmentService;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.tab.BaseTabWidget;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.tab.ThingTabConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallTabGetter extends BaseTabWidget {

    private MallFragment fragment;
    private String uniqueCode = "";
    private String miniPagePath = "";
    private AbsMiniAppFragmentService miniAppFragmentService = null;

    private void parseQuery(String url) {
        try {
            Pattern pattern = Pattern.compile("(\\w+):\\/\\/(\\w+)(\\?\\S+)?");
            Matcher matcher = pattern.matcher(url);
            String query = null;
            if (matcher.find()) {
                query = matcher.group(3).substring(1);
            }

            Map<String, String> map = new HashMap<>();
            if (query != null && !query.isEmpty()) {
                String[] split = query.split("&");
                for (String kv : split) {
                    String[] kvSplit = kv.split("=");
                    // A pair without exactly one = sign, such as a or a=b=c, is skipped; a
                    // repeated key keeps its last value.
                    if (kvSplit.length == 2) {
                        String k = kvSplit[0];
                        String v = kvSplit[1];
                        map.put(k, v);
                    }
                }
            }
            // Both fields are replaced whenever any pair was parsed, so a missing key sets that
            // field to null, which TextUtils.isEmpty treats as empty.
            if (!map.isEmpty()) {
                uniqueCode = map.get("uniqueCode");
                miniPagePath = map.get("miniPagePath");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean autoPadding() {
        // Web pages get automatic padding; a mini-app page does not.
        return TextUtils.isEmpty(uniqueCode);
    }

    @Override
    public Fragment getFragment() {
        // The applet link takes priority. If the service, the code or the mini-app fragment is
        // missing, this falls through to the web fragment.
        if (!TextUtils.isEmpty(MallHelper.instance.appHomeMallAppletLink)) {
            parseQuery(MallHelper.instance.appHomeMallAppletLink);
            miniAppFragmentService = (AbsMiniAppFragmentService) MicroServiceManager.getInstance().findServiceByInterface(AbsMiniAppFragmentService.class.getName());
            if (miniAppFragmentService != null && !TextUtils.isEmpty(uniqueCode)) {
                Fragment appletFragment = miniAppFragmentService.getMiniAppFragment(uniqueCode);
                if (appletFragment != null) {
                    // The mini-app fragment may come without arguments, so a bundle is attached
                    // before the page path and tab id are added.
                    Bundle arguments = appletFragment.getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                        appletFragment.setArguments(arguments);
                    }
                    arguments.putString("miniPagePath", miniPagePath);
                    arguments.putString("specificId", "mallTab");
                    return appletFragment;
                }
            }
        }
        // The web fragment is created once and reused on every later call.
        if (fragment == null) {
            fragment = MallFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public View getIndicatorView(Context context) {
        // No indicator is shown unless the home switch is on and at least one of the web URL or
        // applet link is set.
        if (!MallHelper.instance.isHomeTabShowMall || (TextUtils.isEmpty(MallHelper.instance.homeTabMallUrl) && TextUtils.isEmpty(MallHelper.instance.appHomeMallAppletLink)))
            return null;
        ITabItemUi item = ThingTabConfig.getInstance().makeTabItem(context);
        item.setTitle(ThingTabConfig.getInstance().getTitle(context, "mall"));
        Drawable customDrawable = ThingTabConfig.getInstance().getCustomDrawable(context, "mall");
        // A configured drawable is used as is; only the bundled icons get the configured normal
        // and selected tint.
        if (customDrawable != null) {
            item.setIconDrawable(customDrawable);
        } else {
            item.setIconDrawable(R.drawable.thing_tabbar_mall_normal, R.drawable.thing_tabbar_mall_select);
            item.setIconColorFilter(ThingTabConfig.getInstance().getIconNormalColor(),
                    ThingTabConfig.getInstance().getIconSelectedColor());
        }
        item.getContentView().setContentDescription(context.getString(R.string.auto_test_tab_mall));
        return item.getContentView();
    }

    @Override
    public boolean immersive() {
        return !TextUtils.isEmpty(uniqueCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // With a mini-app page the web fragment is not notified; otherwise it is told only if
        // getFragment has already created it.
        if (!TextUtils.isEmpty(uniqueCode) && miniAppFragmentService != null) {
            miniAppFragmentService.onEnter(uniqueCode);
            return;
        } else if ((fragment != null)) {
            fragment.onTabEnter();
        }
    }

    @Override
    public void onLeave() {
        super.onLeave();
        // Only the mini-app service is told about leaving; the web fragment gets no leave call
        // here.
        if (!TextUtils.isEmpty(uniqueCode) && miniAppFragmentService != null) {
            miniAppFragmentService.onLeave(uniqueCode);
        }
    }

    @Override
    public int getDeliveryCallbacks() {
        return 3;
    }
}
