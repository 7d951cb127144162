/*
 * Base class for the create-home screen binding: it keeps the seven views a concrete binding
 * passes in, plus two public bindable variables, and leaves both setters to that binding; inflate
 * builds it from fragment_create_home with no parent.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.R;
import com.valvodex.home.mgrui.CreateHomeFragment;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

/**
 * The create-home screen: a name field bound to stateHolder.text with a length limit, and the
 * platform choices.
 */
public abstract class FragmentCreateHomeBinding extends ViewDataBinding {
    /**
     * Public and with no getter here, so callers read the field directly.
     */
    @Bindable
    public CreateHomeFragment.CreateHomeStateHolder stateHolder;
    /**
     * tabIndex has no setter in this class.
     */
    @Bindable
    public Integer tabIndex;
    @NonNull
    public final PowerfulRoundEditText createHomeEdt;
    @NonNull
    public final ComToolBar titleBar;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvErrorTips;
    @NonNull
    public final TextView tvTuyaType;
    @NonNull
    public final TextView tvXmType;

    protected FragmentCreateHomeBinding(Object _bindingComponent, View _root, PowerfulRoundEditText createHomeEdt,
            ComToolBar titleBar, ImageView ivHelp, TextView tvCreate, TextView tvErrorTips, TextView tvTuyaType,
            TextView tvXmType) {
        // One observable slot for the bound expressions to track.
        super(_bindingComponent, _root, 1);
        this.createHomeEdt = createHomeEdt;
        this.titleBar = titleBar;
        this.ivHelp = ivHelp;
        this.tvCreate = tvCreate;
        this.tvErrorTips = tvErrorTips;
        this.tvTuyaType = tvTuyaType;
        this.tvXmType = tvXmType;
    }

    /**
     * No field in this class backs maxLength; only the concrete binding handles it.
     */
    public abstract void setMaxLength(@Nullable Integer maxLength);

    public abstract void setStateHolder(@Nullable CreateHomeFragment.CreateHomeStateHolder stateHolder);

    @NonNull
    public static FragmentCreateHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no container layout params; the null argument
        // leaves the binding without a binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_home, null, false, null);
    }
}
