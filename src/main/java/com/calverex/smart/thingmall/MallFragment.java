/*
 * Shows the home-tab mall page in a web view and takes its URL from MallHelper. onCreate writes
 * the current URL into the arguments and remembers it in preUrl. onActivityCreated checks the
 * helper's URL again and reloads through setMallUrl if it has changed since creation, for example
 * after a later refresh in MallHelper.
 */
package com.calverex.smart.thingmall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.calverex.smart.jsbridge.base.webview.WebViewFragment;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MallFragment extends WebViewFragment {

    private String preUrl = "";
    private View view;

    public MallFragment() {
    }

    @Override
    public @NotNull CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public static MallFragment newInstance(){
        MallFragment mallFragment = new MallFragment();
        Bundle bundle = new Bundle();
        // Every instance made here carries an arguments bundle, and onCreate writes the URL into
        // it.
        bundle.putBoolean("enablePageLoading", true);
        mallFragment.setArguments(bundle);
        return mallFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /*Reload when the mall URL changed after this fragment was created*/
        if (TextUtils.isEmpty(MallHelper.instance.homeTabMallUrl))
            return;
        if (Objects.equals(MallHelper.instance.homeTabMallUrl, preUrl))
            return;
        setMallUrl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate so the URL is already in the arguments when the base
        // class sets itself up; an empty URL leaves preUrl empty.
        if (!TextUtils.isEmpty(MallHelper.instance.homeTabMallUrl)) {
            preUrl = MallHelper.instance.homeTabMallUrl;
            getArguments().putString("Uri", preUrl);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Points the builder at the helper's current URL; the hybrid view is rebuilt only after
     * onCreateView has stored a view.
     */
    public void setMallUrl() {
        mBuilder.setUrl(MallHelper.instance.homeTabMallUrl);
        if (view != null)
            onCreateHybrid();
    }
}
