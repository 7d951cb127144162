package com.valvodex.devices.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.valvodex.modular.widget.WifiSignalView;
import com.flyco.roundview.RoundTextView;

/**
 * WiFi 信号测试模式的 Binding
 */
public final class FragmentWifiSignalTestBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LoadingContainerView loadingContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextureView firstTextureView;

    @NonNull
    public final TextureView secondTextureView;

    @NonNull
    public final TextView signalText;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final WifiSignalView wifiSignalView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundTextView actionButton;

    /**
     * Parameter order differs from field order. wifiSignalView comes second, and the three
     * TextViews come last as title, signal, status. Arguments of the same type, such as the two
     * TextureViews or the TextViews, compile even when swapped, so callers must follow this order.
     */
    public FragmentWifiSignalTestBinding(@NonNull LinearLayout rootView,
                                          @NonNull WifiSignalView wifiSignalView,
                                          @NonNull LoadingContainerView loadingContainer,
                                          @NonNull LinearLayout contentLayout,
                                          @NonNull TextureView firstTextureView,
                                          @NonNull TextureView secondTextureView,
                                          @NonNull ComToolBar toolBar,
                                          @NonNull RoundTextView actionButton,
                                          @NonNull TextView titleText,
                                          @NonNull TextView signalText,
                                          @NonNull TextView statusText) {
        this.rootView = rootView;
        this.wifiSignalView = wifiSignalView;
        this.loadingContainer = loadingContainer;
        this.contentLayout = contentLayout;
        this.firstTextureView = firstTextureView;
        this.secondTextureView = secondTextureView;
        this.toolBar = toolBar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.signalText = signalText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The LinearLayout passed first to the constructor.
        return rootView;
    }
}
