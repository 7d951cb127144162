/*
 * Binds a DeviceConnectionViewmodel to the connection-status layout. The constructor maps the
 * layout's views into an array, passes them to the base class and tags the root with this binding.
 * setViewmodel, field changes and n each set bits in mDirtyFlags. e takes and clears those bits
 * under the lock. If any of the values 1, 2 or 4 is set, it reads the viewmodel's bind state and
 * pushes visibilities, images and texts onto the views.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.viewmodel.DeviceConnectionBean;
import com.valvodex.devices.viewmodel.DeviceConnectionViewmodel;
import com.valvodex.devices.viewmodel.NetworkState;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.BindAbleState;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.sdk.log.R;

public class FragmentDeviceConnectionBindingImpl extends FragmentDeviceConnectionBinding  {

    /**
     * Ids map to slots 11 through 20. Slots 1 through 10, read in the private constructor, do not
     * appear in this map.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final ImageView icon;
    /**
     * icon and valueText are held only in this class, because the base type declares no fields for
     * them.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Starts with every bit set. The call to n in the constructor replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    static { sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.fragment_device_connection_v12, 12);
        sViewsWithIds.put(com.youth.banner.R.id.line1, 13);
        sViewsWithIds.put(R.id.connection_time_text, 14);
        sViewsWithIds.put(R.id.fragment_device_connection_v15, 15);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_view_divider_bottom, 16);
        sViewsWithIds.put(R.id.fragment_device_connection_hint_text, 17);
        sViewsWithIds.put(com.youth.banner.R.id.line3, 18);
        sViewsWithIds.put(R.id.fragment_device_connection_name_text, 19);
        sViewsWithIds.put(R.id.fragment_device_connection_v20, 20); }

    public FragmentDeviceConnectionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent)
    {
        // 21 is one more than the highest slot index, 20, so the array covers slots 0 through 20.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 21, null, sViewsWithIds));
    }

    // Maps the views once and hands the mapped array to the superclass constructor
    private FragmentDeviceConnectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots map to base fields as follows: 4 connectionLayout, 6 firstGroup, 8 secondGroup, 7
        // thirdGroup, 1 image, 13, 16 and 18 the dividers, 11 toolBar, 5 statusText, 19 nameText,
        // 10 detailText, 14 timeText, 3 typeText, 17 hintText.
        super(bindingComponent, root,
                (RoundConstraintLayout) bindings[4],
                (Group) bindings[6],
                (Group) bindings[8],
                (Group) bindings[7],
                (ImageView) bindings[1],
                (View) bindings[13],
                (View) bindings[16],
                (View) bindings[18],
                (ComToolBar) bindings[11],
                (TextView) bindings[5],
                (TextView) bindings[19],
                (TextView) bindings[10],
                (TextView) bindings[14],
                (TextView) bindings[3],
                (TextView) bindings[17]);

        // The local named image holds slot 15. this.image further down is still the base field
        // from slot 1.
        ImageView apIconTextView = (ImageView) bindings[20],
                image = (ImageView) bindings[15];

        TextView line0 = (TextView) bindings[12];

        this.connectionLayout.setTag(null);
        this.firstGroup.setTag(null);
        this.secondGroup.setTag(null);
        this.thirdGroup.setTag(null);
        this.image.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.valueText = (TextView) bindings[9];
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.typeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty word to 4, so the first pass updates every view even when no viewmodel
        // has been set yet.
        n();
    }

    @Override
    public void setViewmodel(@Nullable DeviceConnectionViewmodel vm)
    {
        mViewmodel = vm;
        synchronized (this)
        {
            // Value 2 marks a new viewmodel and falls inside the mask 7 that e tests.
            mDirtyFlags |= 2L;
        }
        // 31 is the same id that z routes to setViewmodel.
        notifyPropertyChanged(31);
        s();
    }

    @Override
    public void e()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // The flags are copied and cleared inside the lock, so any bit set while this pass
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceConnectionViewmodel vm = mViewmodel;
        String text = null;
        String configuredWifi = null;
        String bindText = null;
        int firstGroupVisibility = 0;
        int secondGroupVisibility = 0;
        int thirdGroupVisibility = 0;
        int picBg = 0;
        int picRes = 0;
        int onlineVisibility = 0;
        NetworkState network = null;

        // 7 combines the values 1, 2 and 4, so a state change, a new viewmodel or a full
        // invalidation all lead to reading the bean.
        if ((dirtyFlags & 7L) != 0L)
        {
            BindAbleState<DeviceConnectionBean> state = (vm != null) ? vm.getBindState() : null;
            // Calls B with index 0, the same index that q responds to.
            B(0, state);

            // When the viewmodel, state or bean is null, every visibility stays 0 (View.VISIBLE),
            // the texts stay null, both image resources stay 0 and network stays null.
            DeviceConnectionBean bean = (state != null) ? state.getInternalValue() : null;
            if (bean != null)
            {
                thirdGroupVisibility = bean.getEthernetVisibility();
                text = bean.getConnectionStateText();
                network = bean.getNetworkState();
                firstGroupVisibility = bean.getWifiVisibility();
                configuredWifi = bean.getCurrentConfigureSSID();
                bindText = bean.getDescribe();
                picBg = bean.getPicBgRes();
                secondGroupVisibility = bean.getApVisibility();
                picRes = bean.getPicRes();
            }

            boolean flag = false;
            // Any value other than OFFLINE counts as online, and that includes null. So with no
            // bean, connectionLayout and detailText are VISIBLE, while OFFLINE makes them GONE.
            if (network != NetworkState.OFFLINE)
                flag = true;

            if ((dirtyFlags & 7L) != 0L)
            {
                if (flag)
                    dirtyFlags |= 16L;
                else
                    dirtyFlags |= 8L;
            }
            onlineVisibility = flag ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 7L) != 0L)
        {
            this.connectionLayout.setVisibility(onlineVisibility);
            // The three groups take the bean's wifi, AP and ethernet visibilities, in that order.
            this.firstGroup.setVisibility(firstGroupVisibility);
            this.secondGroup.setVisibility(secondGroupVisibility);
            this.thirdGroup.setVisibility(thirdGroupVisibility);
            // image shows the bean's background resource, and icon shows its picture resource.
            ImageViewBindingAdapter.setImageResource(this.image, picBg);
            ImageViewBindingAdapter.setImageResource(this.icon, picRes);
            // valueText receives the description, statusText the configured SSID, and typeText the
            // connection-state text.
            TextViewBindingAdapter.c(this.valueText, bindText);
            TextViewBindingAdapter.c(this.statusText, configuredWifi);
            this.detailText.setVisibility(onlineVisibility);
            TextViewBindingAdapter.c(this.typeText, text);
        }
    }

    @Override
    public boolean l()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void n()
    {
        synchronized (this)
        {
            // Replaces any pending bits with 4 rather than adding to them.
            mDirtyFlags = 4L;
        }
        s();
    }

    @Override
    public boolean q(int i, int j, Object obj)
    {
        // Only field index 0, the bind state, is handled. Changes reported for any other index
        // return false.
        if (i != 0)
            return false;
        return onChangeViewmodelBindState((BindAbleState)obj, j);
    }

    private boolean onChangeViewmodelBindState(BindAbleState<DeviceConnectionBean> conn, int i)
    {
        // Only change id 0 sets value 1. Any other id returns false and leaves the flags
        // unchanged.
        if (i == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean z(int i, @Nullable Object obj)
    {
        boolean variableSet = true;
        // Id 31 is the viewmodel variable. null passes the cast, but an object of any other type
        // throws ClassCastException.
        if (31 == i)
        {
            setViewmodel((DeviceConnectionViewmodel) obj);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

}
