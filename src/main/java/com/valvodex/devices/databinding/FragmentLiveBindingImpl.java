/*
 * Data binding for the live view layout. Static tables tell mapBindings where each view and
 * included layout sits, and the constructor hands the resulting array to the parent class and
 * performs one full invalidation. Changes arrive through setLiveStateHolder or through listeners
 * on the holder's observables, and each sets a bit in mDirtyFlags. executeBindings later takes and
 * clears those bits under the object lock. It then refreshes roundTextLeft's text, visibility,
 * enabled state and alpha, plus the landscape tab's holder, before running both included bindings.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.fragment.state.LiveStateHolder;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.VideoMaskView;
import com.valvodex.modular.widget.WifiSignalView;
import com.valvodex.modular.widget.ZoomLayout;
import com.flyco.roundview.RoundTextView;

/**
 * FragmentLive 数据绑定实现类
 */
public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    // 包含的布局
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // 视图 ID 映射
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    // 数据绑定状态标记
    public long mDirtyFlags = -1L;

    static {
        // 初始化包含的布局，指定了要绑定的子布局
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The root at index 0 contains two includes, which mapBindings places at slots 2 and 3.
        // These match the casts to LayoutLiveControlPanelPortraitBinding and
        // LayoutLiveLandTabBinding in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_live_control_panel_portrait", "layout_live_land_tab"},
                new int[]{2, 3}, new int[]{R.layout.layout_live_control_panel_portrait, R.layout.layout_live_land_tab});

        // 初始化视图 ID 映射
        sViewsWithIds = new SparseIntArray();
        // Each ID maps to its slot in the 30-entry bindings array. Slots 0 and 1 are absent here
        // because the root and roundTextLeft are located by their binding tags instead of by ID.
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.cl_root, 4);
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.cl_title, 5);
        sViewsWithIds.put(R.id.schedule_image1, 6);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_live_device_name, 8);
        sViewsWithIds.put(R.id.iv_live_setting, 9);
        sViewsWithIds.put(R.id.tuya_live_setting_image, 10);
        sViewsWithIds.put(R.id.group_live_dual, 11);
        sViewsWithIds.put(R.id.barrier_live, 12);
        sViewsWithIds.put(R.id.battery_view, 13);
        sViewsWithIds.put(R.id.tv_live_status, 14);
        sViewsWithIds.put(R.id.live_wifi_signal, 15);
        sViewsWithIds.put(R.id.tv_live_speed, 16);
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.tv_record_time, 17);
        sViewsWithIds.put(R.id.cl_live_bottom, 18);
        sViewsWithIds.put(R.id.zoom_live_front, 19);
        sViewsWithIds.put(R.id.texture_live_front, 20);
        sViewsWithIds.put(R.id.iv_live_front_cover, 21);
        sViewsWithIds.put(R.id.zoom_live_back, 22);
        sViewsWithIds.put(R.id.texture_live_back, 23);
        sViewsWithIds.put(R.id.iv_live_back_cover, 24);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.loading, 25);
        sViewsWithIds.put(R.id.cl_live_status, 26);
        sViewsWithIds.put(R.id.fragment_live_v27, 27);
        sViewsWithIds.put(R.id.fragment_live_v28, 28);
        sViewsWithIds.put(R.id.tv_live_power, 29);
    }


    /**
     * 构造函数
     * @param root 根视图对象，用于绑定数据
     * @param bindingComponent 数据绑定组件
     */
    public FragmentLiveBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 映射根视图下的 30 个绑定对象（子布局和View）
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Slot numbers follow the tables above, while argument order follows the parent constructor.
     * For example, slot 13 (battery_view) is the first view argument, and slot 1 goes to
     * roundTextLeft.
     */
    private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 调用父类构造函数，传递绑定组件、根视图、以及绑定对象
        super(bindingComponent, root,
                (BatteryViewGroup) bindings[13],
                (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[5],
                (Group) bindings[11],
                (WifiSignalView) bindings[15],
                (ImageView) bindings[6],
                (ImageView) bindings[9],
                (ImageView) bindings[21],
                (ImageView) bindings[24],
                (ZoomLayout) bindings[19],
                (ZoomLayout) bindings[22],
                (LayoutLiveLandTabBinding) bindings[3],
                (LayoutLiveControlPanelPortraitBinding) bindings[2],
                (VideoMaskView) bindings[25],
                (Barrier) bindings[12],
                (TextureView) bindings[20],
                (TextureView) bindings[23],
                (TextView) bindings[14],
                (RoundTextView) bindings[1],
                (RoundTextView) bindings[17],
                (TextView) bindings[8],
                (TextView) bindings[16],
                (TextView) bindings[7],
                (RoundTextView) bindings[29]);
        // 设置横屏标签绑定的所属绑定
        if (this.landTabBinding != null) {
            // Registering the included binding as a child lets this binding drive its rebinds.
            setContainedBinding(this.landTabBinding);
        }
        // 设置控制面板绑定的所属绑定
        if (this.controlPanelBinding != null) {
            setContainedBinding(this.controlPanelBinding);
        }

        // 设置根布局的标签
        ((CoordinatorLayout) bindings[0]).setTag(null);

        // 设置左侧圆角文本的标签
        this.roundTextLeft.setTag(null);

        // 设置根视图的标签
        //用于传递数据绑定对象
        root.setTag(R.id.dataBinding, this);

        // Replaces the initial -1 in mDirtyFlags with 0x40, a bit that every mask in
        // executeBindings includes, so the first pass refreshes everything. It also invalidates
        // both included bindings.
        this.invalidateAll();
    }

    /**
     * Bit 0x20 marks the variable itself as changed and is part of masks 0x61, 0x64, 0x70 and
     * 0x60, so a new holder re-reads the title, play icon, status and the tab's holder. 28 is the
     * same variable ID that setVariable accepts. requestRebind schedules executeBindings instead
     * of running it immediately.
     */
    @Override
    public final void setLiveStateHolder(@Nullable LiveStateHolder streamHolder) {
        // 更新streamHolder
        mLiveStateHolder = streamHolder;
        synchronized(this) {
            // 更新dirtyFlags
            mDirtyFlags = mDirtyFlags | 32L;
        }
        // 通知 mLiveStateHolder 的属性变化，以便更新相应的视图。
        notifyPropertyChanged(28);
        requestRebind();
    }

    /**
     * Bit layout: 0x1 stream title, 0x2 control panel, 0x4 play icon, 0x8 land tab, 0x10 live view
     * status, 0x20 holder variable, 0x40 full invalidate. Each section tests its own bit together
     * with 0x20 and 0x40. For example, a title change leaves flags at 0x1, so only the 0x61
     * blocks, the lookup and the final setText, run.
     */
    @Override
    protected final void executeBindings() {
        // 本次的刷新标记
        long dirtyFlags;
        // 直播标题
        ObservableField<String> mLiveStateHolderStreamTitle = null;
        String streamTitle = null;
        // 状态持有者，用于数据绑定
        LiveStateHolder liveStateHolder = mLiveStateHolder;
        // 直播视图状态
        CameraLiveViewStatus mLiveStateHolderLiveViewStatus = null;
        boolean roundTextLeftViewVisibleBoolean = false;
        boolean streamReady = false;
        // These defaults are what the view receives when the holder or a field is null: null text,
        // hidden, disabled, alpha 0.
        float buttonAlpha = 0.0f;
        // 是否显示播放图标
        ObservableField<Boolean> mLiveStateHolderShowPlayIcon = null;
        //同步块，确保线程安全
        synchronized(this) {
            // 获取当前的脏标记位
            dirtyFlags = mDirtyFlags;
            // 然后清空标记位
            mDirtyFlags = 0L;
        }
        // 检测脏标记位并处理流标题
        if ((dirtyFlags & 0x61L) != 0L) {
            // The field is fetched and registered even when the holder is null, so slot 0 always
            // tracks the current holder's title. Registering null removes the listener from a
            // previous holder's field.
            if (liveStateHolder != null) {
                // 直播标题
                mLiveStateHolderStreamTitle = liveStateHolder.getStreamTitle();
            }
            // 注册对标题字段的监听
            updateRegistration(0, mLiveStateHolderStreamTitle);

            if (mLiveStateHolderStreamTitle != null) {
                // 获取流标题字符串
                streamTitle = mLiveStateHolderStreamTitle.b();
            }
        }

        // 检测脏标记位并处理显示播放图标
        if ((dirtyFlags & 0x64L) != 0L) {
            if (liveStateHolder != null) {
                // 获取是否显示播放图标的字段
                mLiveStateHolderShowPlayIcon = liveStateHolder.getShowPlayIcon();
            }
            // 注册对该字段的监听
            updateRegistration(2, mLiveStateHolderShowPlayIcon);

            // safeUnbox turns a null Boolean into false, so an unset field hides the view.
            if (mLiveStateHolderShowPlayIcon != null) {
                // 获取显示播放图标的布尔值
                Boolean showPlayIconValue = mLiveStateHolderShowPlayIcon.b();
                // 将布尔值转换为视图可见性
                roundTextLeftViewVisibleBoolean = ViewDataBinding.safeUnbox(showPlayIconValue);
            }
        }

        // 检测脏标记位并处理直播视图状态
        if ((dirtyFlags & 0x70L) != 0L) {
            // This block only registers the status for change notifications; the next block
            // consumes its value and must stay after this one.
            if (liveStateHolder != null) {
                // 获取当前直播视图状态
                mLiveStateHolderLiveViewStatus = liveStateHolder.getLiveViewStatus();
            }
            // 注册对直播视图状态的监听
            updateRegistration(4, mLiveStateHolderLiveViewStatus);
        }

        // 检测脏标记位并处理按钮透明度和流准备状态
        if ((dirtyFlags & 0x70L) != 0L) {
            // With a null holder, both values stay at their defaults, leaving roundTextLeft
            // disabled and fully transparent.
            if (liveStateHolder != null) {
                buttonAlpha = liveStateHolder.getButtonAlpha(com.calverex.smart.bizbundle.initializer.R.id.tv_quality, mLiveStateHolderLiveViewStatus);
                streamReady = liveStateHolder.isStreamReady(com.calverex.smart.bizbundle.initializer.R.id.tv_quality, mLiveStateHolderLiveViewStatus);
            }
        }

        // Passes the holder, possibly null, to the included landscape tab. Only bits 0x20 and 0x40
        // trigger this, not changes inside the holder's fields.
        if ((dirtyFlags & 0x60L) != 0L) {
            // 更新 landTabBinding 的 stateHolder
            this.landTabBinding.setStateHolder(liveStateHolder);
        }

        if ((dirtyFlags & 0x70L) != 0L) {
            // 根据流准备状态更新圆角文本
            ViewBindingAdapter.setViewEnabled(this.roundTextLeft, streamReady);
            // View.setAlpha exists only from API 11, hence the guard.
            if(getBuildSdkInt() >= 11) {
                // 设置圆角文本透明度
                this.roundTextLeft.setAlpha(buttonAlpha);
            }
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            // 更新圆角文本可见性
            ViewBindingAdapter.setViewVisible(this.roundTextLeft, roundTextLeftViewVisibleBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // 更新圆角文本
            TextViewBindingAdapter.setText(this.roundTextLeft, streamTitle);
        }

        // 执行子绑定
        executeBindingsOn(this.controlPanelBinding);
        // Both included bindings are executed on every pass regardless of this binding's flags;
        // each one's own pending state decides whether it does any work.
        executeBindingsOn(this.landTabBinding);
    }

    /**
     * Reports pending work if this binding or either included binding has unapplied changes. The
     * lock is released before the children are asked.
     */
    @Override
    public final boolean hasPendingBindings() {
        // 同步块，确保线程安全
        synchronized(this) {
            // 如果脏标记位不为空，则表示有数据变更
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        // 如果 controlPanelBinding 有未执行的绑定数据，则返回 true
        if(controlPanelBinding.hasPendingBindings()) {
            return true;
        }
        // 如果 landTabBinding 有未执行的绑定数据，则返回 true
        if(landTabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x40 rather than ORing it, which drops earlier bits. Because 0x40 is in every mask,
     * the next pass still redoes every section.
     */
    @Override
    public final void invalidateAll() {
        // 同步块，确保线程安全
        synchronized(this) {
            // 标记需要全部刷新
            mDirtyFlags = 0x40L;
        }
        // 初始化 controlPanelBinding
        controlPanelBinding.invalidateAll();
        // 初始化 landTabBinding
        landTabBinding.invalidateAll();

        requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot given to
     * updateRegistration (0 title, 2 play icon, 4 status). Returning true tells the framework to
     * schedule a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return streamTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return controlPanel((LayoutLiveControlPanelPortraitBinding) object, fieldId);

            case 2 :
                return showPlayIcon((ObservableField<Boolean>) object, fieldId);
            
            case 3 :
                return landTab((LayoutLiveLandTabBinding) object, fieldId);

            case 4 :
                return liveViewStatus((CameraLiveViewStatus) object, fieldId);

        }
        // Any other slot requires no rebind.
        return false;
    }

    // 流标题字段绑定逻辑
    private boolean streamTitle(ObservableField<String> streamTitle, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set, so only that
        // notification marks bit 0x1; notifications with other property IDs are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // 播放图标显示字段绑定逻辑
    private boolean showPlayIcon(ObservableField<Boolean> showPlayIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    // 视图状态字段绑定逻辑
    private boolean liveViewStatus(CameraLiveViewStatus liveViewStatus, int fieldId) {
        // For the status object, only whole-object notifications set bit 0x10; a change reported
        // for one of its individual properties returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // 控制面板字段绑定逻辑
    private boolean controlPanel(LayoutLiveControlPanelPortraitBinding controlPanel, int fieldId) {
        // The control panel is re-executed by the executeBindingsOn call at the end of every pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // 横屏标签字段绑定逻辑
    private boolean landTab(LayoutLiveLandTabBinding landTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only ID 28, the LiveStateHolder, is recognized. Any other ID returns false and leaves the
     * binding untouched, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean successfulBinding = true;
        // 判断是否为 liveStateHolder 变量
        if (28 == variableId) {
            // 更新状态持有者
            setLiveStateHolder((LiveStateHolder) value);
        } else {
            // 如果没有需要处理的变量，返回 false
            successfulBinding = false;
        }
        return successfulBinding;
    }
}
