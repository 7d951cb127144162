/*
 * Implements the Wi-Fi setup binding around two included bindings, which the constructor registers
 * as contained. The static setup puts the ViewFlipper at slot 1, the search and success layouts at
 * slots 2 and 3, and the toolbar at slot 4. dirtyFlags uses bit 1 for a search-binding change, 2
 * for a success-binding change, 4 for a new view model and 8 for a full refresh from n(). e()
 * consumes the flags, passes the view model on when bit 4 or 8 is set, and then runs both included
 * bindings.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.viewmodel.StationWifiSetupViewmodel;
import com.valvodex.modular.widget.ComToolBar;
import com.calverex.sdk.log.R;

public class FragmentStationWifiSetupBindingImpl extends FragmentStationWifiSetupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * The -1 set here is replaced with 8 when the constructor calls n().
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray;
        // 5 is the slot count: the root at 0 and slots 1 to 4 used below.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts = includedLayouts2;
        includedLayouts2.a(1, new int[]{2, 3},
                new int[]{R.layout.view_repeater_wifi_search, R.layout.view_wifi_set_up_success},
                new String[]{"view_repeater_wifi_search", "view_wifi_set_up_success"});
        sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 4);
    }

    public FragmentStationWifiSetupBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private FragmentStationWifiSetupBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (ViewRepeaterWifiSearchBinding) objects[2], (ViewWifiSetUpSuccessBinding) objects[3], (ViewFlipper) objects[1], (ComToolBar) objects[4]);
        if (this.wifiSearchBinding != null) {
            setContainedBinding(this.wifiSearchBinding);
        }
        if (this.setUpSuccessBinding != null) {
            setContainedBinding(this.setUpSuccessBinding);
        }
        ((ConstraintLayout) objects[0]).setTag(null);
        this.viewFlipper.setTag(null);
        view.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void setViewModel(@Nullable StationWifiSetupViewmodel stationWifiSetupViewmodel) {
        this.viewModel = stationWifiSetupViewmodel;
        synchronized (this) {
            // ORs in bit 4, so flags already pending stay set for the next e().
            this.dirtyFlags |= 4L;
        }
        // Variable id 31 is the same id that z() routes to this setter.
        notifyPropertyChanged(31);
        s();
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during the
            // updates below are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StationWifiSetupViewmodel viewModel = this.viewModel;
        // 12 is bits 4 and 8. After the constructor the flags are 8, and 8 & 12 = 8, so both
        // included bindings get the view model even if it is null; a lone bit 1 (1 & 12 = 0) skips
        // this step.
        if ((dirtyFlags & 12) != 0L) {
            this.wifiSearchBinding.setViewmodel(viewModel);
            this.setUpSuccessBinding.setViewmodel(viewModel);
        }
        // Both included bindings are run on every pass, whatever the flags hold.
        executeBindingsOn(this.wifiSearchBinding);
        executeBindingsOn(this.setUpSuccessBinding);
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work in either included binding, not only in this binding's own
        // flags.
        if (this.wifiSearchBinding.l()) {
            return true;
        }
        return this.setUpSuccessBinding.l();
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.wifiSearchBinding.n();
        this.setUpSuccessBinding.n();
        s();
    }

    @Override
    public final boolean q(int i, int i2, Object obj) {
        // Field id 0 is the search binding and 1 the success binding; any other id reports no
        // change.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeSetUpSuccessBinding((ViewWifiSetUpSuccessBinding) obj, i2);
        }
        return onChangeWifiSearchBinding((ViewRepeaterWifiSearchBinding) obj, i2);
    }

    @Override
    public final boolean z(int i, @Nullable Object obj) {
        if (31 == i) {
            setViewModel((StationWifiSetupViewmodel) obj);
            return true;
        }
        return false;
    }

    private boolean onChangeWifiSearchBinding(ViewRepeaterWifiSearchBinding viewRepeaterWifiSearchBinding, int i) {
        // Only change id 0 sets the flag and returns true.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSetUpSuccessBinding(ViewWifiSetUpSuccessBinding viewWifiSetUpSuccessBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
