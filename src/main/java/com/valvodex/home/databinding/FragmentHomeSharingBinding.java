/*
 * Declares the data-binding contract for the fragment_home_sharing layout. It holds final
 * references to five of the layout's views, a bindable sharingState, and static inflate methods
 * that go through DataBindingUtil. A concrete subclass must implement setSharingState. Both
 * inflate methods return the binding DataBindingUtil produces for this layout, typed as this
 * class.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.mgrui.HomeSharingFragment;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public abstract class FragmentHomeSharingBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    @NonNull
    public final Group groupRegionSel;

    @NonNull
    public final PowerfulRoundEditText homeSharingEdt;

    @NonNull
    public final TextView emptyTip;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final TextView actionText;

    /**
     * Assigned by setSharingState in the concrete binding, which also records the change in its
     * dirty flags; assigning the field directly skips that step.
     */
    @Bindable
    public HomeSharingFragment.HomeSharingSH sharingState;

    /**
     * Passes 2 to the base constructor along with the root and component; 2 matches the two
     * observed field slots, 0 and 1, that the concrete binding handles. Each view argument is
     * stored once in its final field.
     */
    public FragmentHomeSharingBinding(Object _bindingComponent, View _root, Group groupRegionSel, PowerfulRoundEditText homeSharingEdt, ComToolBar toolBar, TextView emptyTip, TextView actionText) {
        super(_root, 2, _bindingComponent);

        this.groupRegionSel = groupRegionSel;
        this.homeSharingEdt = homeSharingEdt;
        this.toolBar = toolBar;
        this.emptyTip = emptyTip;
        this.actionText = actionText;
    }

    public abstract void setSharingState(@Nullable HomeSharingFragment.HomeSharingSH sharingState);

    @NonNull
    public static FragmentHomeSharingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are handed unchanged to DataBindingUtil.inflate together with the
        // layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_sharing, root, attachToRoot);
    }
}
