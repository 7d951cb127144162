/*
 * Holds direct references to the views of the fragment_wifi_signal_test layout, and the only way
 * to build one is through bind. bind finds each required child by id in a fixed order and throws
 * on the first one it cannot find, naming that view's resource id. The inflate overloads inflate
 * the layout, optionally add it to a parent, and then delegate to bind.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
    public final LoadingContainerView loading;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextureView firstTextureView;

    @NonNull
    public final TextureView secondTextureView;

    @NonNull
    public final TextView signalText;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final WifiSignalView wifiSignalView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundTextView tvFinish;

    /**
     * The parameter order differs from the field declaration order, and bind passes its arguments
     * in this parameter order.
     */
    public FragmentWifiSignalTestBinding(@NonNull LinearLayout rootView,
                                          @NonNull WifiSignalView wifiSignalView,
                                          @NonNull LoadingContainerView loading,
                                          @NonNull LinearLayout contentLayout,
                                          @NonNull TextureView firstTextureView,
                                          @NonNull TextureView secondTextureView,
                                          @NonNull ComToolBar toolbar,
                                          @NonNull RoundTextView tvFinish,
                                          @NonNull TextView titleText,
                                          @NonNull TextView signalText,
                                          @NonNull TextView statusText) {
        this.rootView = rootView;
        this.wifiSignalView = wifiSignalView;
        this.loading = loading;
        this.contentLayout = contentLayout;
        this.firstTextureView = firstTextureView;
        this.secondTextureView = secondTextureView;
        this.toolbar = toolbar;
        this.tvFinish = tvFinish;
        this.titleText = titleText;
        this.signalText = signalText;
        this.statusText = statusText;
    }

    /**
     * Returns the LinearLayout that bind received as its root view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * Inflates without a parent and without attaching, so the result is a detached view tree.
   */
  @NonNull
  public static FragmentWifiSignalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is inflated with attachToRoot set to
   * false and then added by hand, so the returned binding always wraps the layout root and not the
   * parent.
   */
  @NonNull
  public static FragmentWifiSignalTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_signal_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id to id before searching, so breaking out of the labelled block leaves
   * id holding the first view that was not found. The views are searched in the order
   * wifi_signal_view, loading_container, content_layout, the two texture views, tool_bar,
   * action_button, title_text, signal_text and status_text.
   */
  @NonNull
  public static FragmentWifiSignalTestBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.wifi_signal_view;
      WifiSignalView wifiSignalView = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignalView == null) {
        break missingId;
      }
      id = R.id.loading_container;
      LoadingContainerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.first_texture_view;
      TextureView firstTextureView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextureView == null) {
        break missingId;
      }
      id = R.id.second_texture_view;
      TextureView secondTextureView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextureView == null) {
        break missingId;
      }
      // The id tool_bar fills the toolbar field, and action_button fills tvFinish; the field names
      // do not follow the ids.
      id = R.id.tool_bar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.action_button;
      RoundTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.signal_text;
      TextView signalText = ViewBindings.findChildViewById(rootView, id);
      if (signalText == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      // The root itself is not checked. A root that is not a LinearLayout fails here with a
      // ClassCastException, and only after every child has been found.
      return new FragmentWifiSignalTestBinding((LinearLayout) rootView, wifiSignalView, loading, contentLayout, firstTextureView, secondTextureView, toolbar, tvFinish, titleText, signalText, statusText);
    }
    // Reached only through a break, and the message gives the full resource name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
