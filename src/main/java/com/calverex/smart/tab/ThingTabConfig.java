/*
 * Process-wide singleton that holds bottom tab bar settings: per-tab icons and titles, title and
 * icon colors, nav bar and tab item providers, the config file name, an animation flag and a
 * TabChangeManager for listeners. The init* methods store maps and colors handed in by setup code,
 * and the getters resolve them on demand. Until those calls are made, colors stay 0 and map
 * lookups fall through. getCustomDrawable prefers the injected drawable map and otherwise looks up
 * drawable resources by fixed names for seven known tab ids. Both providers are created lazily
 * with default implementations unless one is set first.
 */
package com.calverex.smart.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.util.Pair;

import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.tab.DefaultNavBarProvider;
import com.calverex.smart.api.tab.DefaultTabItemProvider;
import com.calverex.smart.api.tab.INavBarProvider;
import com.calverex.smart.api.tab.ITabChangeListener;
import com.calverex.smart.api.tab.ITabItemProvider;
import com.calverex.smart.api.tab.bar.INavBar;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.config.TabConfig;

import java.util.Map;

public class ThingTabConfig {
    /**
     * volatile so that double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile ThingTabConfig sTabConfig;

    public static final String HOME = "home";
    public static final String SCENE = "scene";
    public static final String MALL = "mall";
    public static final String PROFILE = "profile";

    public static final String RNA = "rna";
    public static final String RNB = "rnb";
    public static final String RNC = "rnc";

    private static final String HOME_NORMAL = "tabconfig_thing_nav_home_normal";
    private static final String SCENE_NORMAL = "tabconfig_thing_nav_scene_normal";
    private static final String MALL_NORMAL = "tabconfig_thing_nav_mall_normal";
    private static final String PROFILE_NORMAL = "tabconfig_thing_nav_profile_normal";
    private static final String HOME_SELECTED = "tabconfig_thing_nav_home_selected";
    private static final String SCENE_SELECTED = "tabconfig_thing_nav_scene_selected";
    private static final String MALL_SELECTED = "tabconfig_thing_nav_mall_selected";
    private static final String PROFILE_SELECTED = "tabconfig_thing_nav_profile_selected";

    public static final String RNA_NORMAL = "tabconfig_thing_rna_tab_normal";
    public static final String RNA_SELECTED = "tabconfig_thing_rna_tab_selected";
    public static final String RNB_NORMAL = "tabconfig_thing_rnb_tab_normal";
    public static final String RNB_SELECTED = "tabconfig_thing_rnb_tab_selected";
    public static final String RNC_NORMAL = "tabconfig_thing_rnc_tab_normal";
    public static final String RNC_SELECTED = "tabconfig_thing_rnc_tab_selected";

    private int titleNormalColor;
    private int titleSelectedColor;
    private int iconNormalColor;
    private int iconSelectedColor;

    /**
     * Keyed by tab id; getCustomDrawable passes pair.second as the normal drawable and pair.first
     * as the selected one.
     */
    private Map<String, Pair<Integer, Integer>> drawablesMap;
    private Map<String, Integer> titleResIdMap;

    private INavBarProvider mNavBarProvider;
    private ITabItemProvider mTabItemProvider;
    private boolean showTabSwitchAnimation = false;
    /**
     * Default file name, returned until setTabConfigFile replaces it.
     */
    private String tabConfigName = "tab_config.json";

    /**
     * The same manager backs addListener, removeListener and getTabChangeManager, so listeners
     * registered here receive the events that callers send through the returned
     * ITabChangeListener.
     */
    private final TabChangeManager mTabChangeManager = new TabChangeManager();

    private ThingTabConfig() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ThingTabConfig getInstance() {
        if (sTabConfig == null) {
            synchronized (ThingTabConfig.class) {
                if (sTabConfig == null) {
                    sTabConfig = new ThingTabConfig();
                }
            }
        }
        return sTabConfig;
    }

    /**
     * getIdentifier yields 0 when no resource of that name and type exists; a thrown exception is
     * logged and also gives 0, which callers read as missing.
     */
    private int getResId(Context context, String resType, String resName) {
        int id = 0;
        try {
            id = context.getResources().getIdentifier(resName, resType,
                    context.getPackageName());
        } catch (Exception e) {
            LogUtil.e("ThingTabConfig", "getResId error", e);
        }
        return id;
    }

    public void addListener(@NonNull ITabChangeListener listener) {
        mTabChangeManager.registerTabChangeListener(listener);
    }

    /**
     * Example: for tabId "home" with no map entry or a pair holding a null, it falls back to the
     * resources tabconfig_thing_nav_home_normal and tabconfig_thing_nav_home_selected, and returns
     * null if either is absent. An unknown tab id matches no case, leaves both ids at 0 and also
     * returns null.
     */
    public Drawable getCustomDrawable(@NonNull Context context, @NonNull String tabId) {
        Pair<Integer, Integer> pair;
        if (drawablesMap != null) {
            pair = drawablesMap.get(tabId);
            if (pair != null && pair.second != null && pair.first != null) {
                return TabUtils.makeTabDrawable(context, pair.second, pair.first);
            }
        }
        int res = 0;
        int checkRes = 0;
        // A switch on a String throws NullPointerException for a null tabId, which matters only if
        // the map step above is skipped or misses.
        switch (tabId) {
            case HOME:
                res = getResId(context, "drawable", HOME_NORMAL);
                checkRes = getResId(context, "drawable", HOME_SELECTED);
                break;
            case SCENE:
                res = getResId(context, "drawable", SCENE_NORMAL);
                checkRes = getResId(context, "drawable", SCENE_SELECTED);
                break;
            case MALL:
                res = getResId(context, "drawable", MALL_NORMAL);
                checkRes = getResId(context, "drawable", MALL_SELECTED);
                break;
            case PROFILE:
                res = getResId(context, "drawable", PROFILE_NORMAL);
                checkRes = getResId(context, "drawable", PROFILE_SELECTED);
                break;

            case RNA:
                res = getResId(context, "drawable", RNA_NORMAL);
                checkRes = getResId(context, "drawable", RNA_SELECTED);
                break;
            case RNB:
                res = getResId(context, "drawable", RNB_NORMAL);
                checkRes = getResId(context, "drawable", RNB_SELECTED);
                break;
            case RNC:
                res = getResId(context, "drawable", RNC_NORMAL);
                checkRes = getResId(context, "drawable", RNC_SELECTED);
                break;
        }
        // Both the normal and the selected resource must exist; a tab with only one of them gets
        // no custom drawable.
        if (res == 0 || checkRes == 0) {
            LogUtil.d("TabConfig",
                    "no cuntom drawable found: " + tabId);
            return null;
        }
        return TabUtils.makeTabDrawable(context, res, checkRes);
    }

    public int getIconNormalColor() {
        return iconNormalColor;
    }

    public int getIconSelectedColor() {
        return iconSelectedColor;
    }

    @UiThread
    public INavBar getNavBar() {
        // Each call asks the provider for a new nav bar.
        return getNavBarProvider().makeNavBar();
    }

    public INavBarProvider getNavBarProvider() {
        // Lazily installs the default provider on first use; there is no setter for this one, so
        // the default is always what is returned.
        if (mNavBarProvider == null) {
            mNavBarProvider = new DefaultNavBarProvider();
        }
        return mNavBarProvider;
    }

    public ITabChangeListener getTabChangeManager() {
        return mTabChangeManager;
    }

    public String getTabConfigFile() {
        return tabConfigName;
    }

    public ITabItemProvider getTabItemProvider() {
        if (mTabItemProvider == null) {
            mTabItemProvider = new DefaultTabItemProvider();
        }
        return mTabItemProvider;
    }

    public String getTitle(@NonNull Context context, @NonNull String tabId) {
        // The resource id is unboxed into getString. A tab id missing from the map, or called
        // before initTitle, gives an empty string and a warning.
        if (titleResIdMap != null && titleResIdMap.get(tabId) != null) {
            return context.getString(titleResIdMap.get(tabId));
        }
        LogUtil.w("TabConfig", "no default title found: " + tabId);
        return "";
    }

    /**
     * ColorStateList picks the first state set that matches, so the not-selected entry, a negated
     * state_selected, comes first and the selected entry second. Both colors are 0 until
     * initTitleColor runs.
     */
    public ColorStateList getTitleColor(Context context) {
        int[][] colors = new int[2][];
        colors[0] = new int[] { -android.R.attr.state_selected };
        colors[1] = new int[] { android.R.attr.state_selected };
        int[] colors2 = new int[] { titleNormalColor, titleSelectedColor };
        return new ColorStateList(colors, colors2);
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show up in
     * getCustomDrawable.
     */
    public void initDrawable(Map<String, Pair<Integer, Integer>> drawablesMap) {
        this.drawablesMap = drawablesMap;
    }

    public void initDrawableColor(int iconNormalColor, int iconSelectedColor) {
        this.iconNormalColor = iconNormalColor;
        this.iconSelectedColor = iconSelectedColor;
    }

    public void initTitle(Map<String, Integer> titleResIdMap) {
        this.titleResIdMap = titleResIdMap;
    }

    public void initTitleColor(int normal, int selrect) {
        this.titleNormalColor = normal;
        this.titleSelectedColor = selrect;
    }

    public boolean isShowTabSwitchAnimation() {
        return showTabSwitchAnimation;
    }

    /**
     * Each call builds a new tab item view through the current provider, which may be the lazily
     * created default.
     */
    public ITabItemUi makeTabItem(Context context) {
        return getTabItemProvider().makeItem(context);
    }

    public void removeListener(@NonNull ITabChangeListener listener) {
        mTabChangeManager.unregisterTabChangeListener(listener);
    }

    public void setIconTabStyle(String type) {
        getTabItemProvider().setIconTabStyle(type);
    }

    public void setShowTabSwitchAnimation(boolean show) {
        showTabSwitchAnimation = show;
    }

    public void setTabConfigFile(String file) {
         tabConfigName = file;
    }

    /**
     * Replaces any default already created; passing null makes the next getTabItemProvider call
     * create a fresh default.
     */
    public void setTabItemProvider(ITabItemProvider tabItemProvider) {
        mTabItemProvider = tabItemProvider;
    }

    /**
     * Forwarded to whichever tab item provider is current, so setTabItemProvider must come first
     * if a custom one is meant to receive it.
     */
    public void skipConfig(TabConfig config) {
        getTabItemProvider().skipConfig(config);
    }
}
