/*
 * Abstract data binding for the mode selection sheet layout, holding an ImageView, a RecyclerView
 * and a bindable ModeSelSheetViewModel. inflate delegates to DataBindingUtil, which returns a
 * concrete subclass that implements setViewModel.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.viewmodel.common.ModeSelSheetViewModel;

public abstract class FragmentModeSeleteSheetBinding extends ViewDataBinding {
    /**
     * Subclasses store the model passed to setViewModel here; it may be null.
     */
    @Bindable
    public ModeSelSheetViewModel mViewModel;

    // 图片视图
    @NonNull
    public final ImageView imageView;
    // 列表视图
    @NonNull
    public final RecyclerView recyclerView;

    // 构造函数
    public FragmentModeSeleteSheetBinding(Object _bindingComponent, View _root, // 数据绑定组件, 根视图
                                             ImageView imageView, RecyclerView recyclerView) { // 图片视图, 列表视图
        // 调用父类的构造函数
        super(_bindingComponent, _root, 1);
        // 初始化图片视图
        this.imageView = imageView;
        // 初始化列表视图
        this.recyclerView = recyclerView;
    }

    // 抽象方法
    public abstract void setViewModel(@Nullable ModeSelSheetViewModel vm);

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentModeSeleteSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModeSeleteSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The layout resource determines which binding is created, and the result comes back typed
        // as this abstract class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mode_selete_sheet, root, attachToRoot);
    }
}
