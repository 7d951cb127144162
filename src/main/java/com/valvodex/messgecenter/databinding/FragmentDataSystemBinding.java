/*
 * Abstract binding for the system-data fragment layout, holding its page refresh layout and
 * RecyclerView, with inflate methods that go through DataBindingUtil.inflate for
 * R.layout.fragment_data_system.
 */
package com.valvodex.messgecenter.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.valvodex.messgecenter.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

public abstract class FragmentDataSystemBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final PageRefreshLayout systemPage;

  @NonNull
  public final RecyclerView systemRv;

  static {
    ZERO = 0;
  }

  /**
   * Receives the views already cast by FragmentDataSystemBindingImpl from binding slots 1 and 2.
   */
  public FragmentDataSystemBinding(Object _bindingComponent, View _root,
      PageRefreshLayout systemPage, RecyclerView systemRv) {
    super(_root, 0, _bindingComponent);
    this.systemPage = systemPage;
    this.systemRv = systemRv;
  }

    @NonNull
    public static FragmentDataSystemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the result is not attached to
        // any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDataSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_data_system, root, attachToRoot);
    }
}
