/*
 * Declares the data-binding base for fragment_rename_home. It holds final references to the edit
 * field, toolbar and error tip, two bindable values (stateHolder and maxLength), and inflate
 * methods that delegate to DataBindingUtil. Both setters are abstract and implemented by the
 * concrete binding.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.home.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.homeui.xm.viewmodel.stateholder.TextEditStateHolder;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public abstract class FragmentRenameHomeBinding extends ViewDataBinding {

    /**
     * Assigned through setStateHolder, which also marks the binding dirty.
     */
    @Bindable
    public TextEditStateHolder stateHolder;

    /**
     * Boxed, so it may be null; the concrete binding converts it to an int before applying it.
     */
    @Bindable
    public Integer maxLength;

    @NonNull
    public final PowerfulRoundEditText renameHomeEdt;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final TextView tvErrorTips;
    public static final int defaultIndex = 0;

    /**
     * Parameter order puts the root first and the component last; 1 passed to the base constructor
     * matches the one observed field, the holder's text.
     */
    public FragmentRenameHomeBinding(View root, TextView tvErrorTips, ComToolBar toolBar, PowerfulRoundEditText renameHomeEdt, Object _bindingComponent) {
        super(root, 1, _bindingComponent);

        this.renameHomeEdt = renameHomeEdt;
        this.toolBar = toolBar;
        this.tvErrorTips = tvErrorTips;
    }

    public abstract void setMaxLength(@Nullable Integer maxLength);

    public abstract void setStateHolder(@Nullable TextEditStateHolder stateHolder);

    @NonNull
    public static FragmentRenameHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRenameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot reach DataBindingUtil.inflate unchanged.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rename_home, root, attachToRoot);
    }
}
