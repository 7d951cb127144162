/*
 * Declares typed view references for the live view screen plus one bindable variable, a
 * LiveStateHolder, but no binding logic of its own. inflate goes through DataBindingUtil, which
 * inflates fragment_live and returns a concrete subclass such as FragmentLiveBindingImpl. That
 * subclass maps each view and passes it up to this constructor. It also implements
 * setLiveStateHolder and refreshes the views from the holder.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.state.LiveStateHolder;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.VideoMaskView;
import com.valvodex.modular.widget.WifiSignalView;
import com.valvodex.modular.widget.ZoomLayout;
import com.flyco.roundview.RoundTextView;
import com.valvodex.devices.R;

public abstract class FragmentLiveBinding extends ViewDataBinding {
    /**
     * Holds whatever was last passed to setLiveStateHolder and may be null. The subclass's binding
     * pass reads the holder from this field rather than from any argument.
     */
    @Bindable
    public LiveStateHolder mLiveStateHolder;
    @NonNull
    public final BatteryViewGroup batteryView; // 电池视图
    
    @NonNull
    public final ConstraintLayout statusLayout; // 状态布局
    
    @NonNull
    public final ConstraintLayout bottomLayout; // 底部布局
    
    @NonNull
    public final ConstraintLayout rootLayout; // 根布局
    
    @NonNull
    public final ConstraintLayout titleLayout; // 标题布局
    
    @NonNull
    public final Group group; // 组布局

    @NonNull
    public final WifiSignalView wifiSignalView; // WiFi信号视图
    
    @NonNull
    public final ImageView imageLeft; // 左侧图标
    
    @NonNull
    public final ImageView imageRight; // 右侧图标
    
    @NonNull
    public final ImageView imageTop; // 顶部图标
    
    @NonNull
    public final ImageView imageBottom; // 底部图标
    
    @NonNull
    public final ZoomLayout zoomLayoutLeft; // 左侧缩放布局
    
    @NonNull
    public final ZoomLayout zoomLayoutRight; // 右侧缩放布局

    /**
     * Included layouts are kept as binding objects rather than views, so their inner views and
     * variables are reached through these references.
     */
    @NonNull
    public final LayoutLiveLandTabBinding landTabBinding; // 横屏标签绑定


    @NonNull
    public final LayoutLiveControlPanelPortraitBinding controlPanelBinding; // 控制面板绑定
    
    /**
     * Named loading although the constructor parameter is videoMaskView; FragmentLiveBindingImpl
     * fills it from binding slot 25.
     */
    @NonNull
    public final VideoMaskView loading; // 视频遮罩视图
    
    @NonNull
    public final Barrier barrier; // 屏障
    
    @NonNull
    public final TextureView textureFront; // 前置纹理视图
    
    @NonNull
    public final TextureView textureBack; // 后置纹理视图
    
    /**
     * Filled from the constructor parameter textLabelOne.
     */
    @NonNull
    public final TextView statusText; // 标签1
    
    @NonNull
    public final RoundTextView roundTextLeft; // 圆角文本左侧
    
    @NonNull
    public final RoundTextView roundTextRight; // 圆角文本右侧
    
    @NonNull
    public final TextView textLabelTwo; // 标签2
    
    @NonNull
    public final TextView textLabelThree; // 标签3
    
    @NonNull
    public final TextView textLabelFour; // 标签4
    
    @NonNull
    public final RoundTextView roundTextBottom; // 圆角文本底部

    /**
     * Arguments are positional and many share a type, so the subclass must pass views in exactly
     * this order. A swap among the ImageViews or TextViews compiles and silently wires the wrong
     * view.
     */
    public FragmentLiveBinding(Object _bindingComponent, View _root,
            BatteryViewGroup batteryView, ConstraintLayout statusLayout, ConstraintLayout bottomLayout,
            ConstraintLayout rootLayout, ConstraintLayout titleLayout, Group group, WifiSignalView wifiSignalView,
            ImageView imageLeft, ImageView imageRight, ImageView imageTop, ImageView imageBottom, ZoomLayout zoomLayoutLeft, ZoomLayout zoomLayoutRight,
            LayoutLiveLandTabBinding landTabBinding, LayoutLiveControlPanelPortraitBinding controlPanelBinding,
            VideoMaskView videoMaskView, Barrier barrier, TextureView textureFront, TextureView textureBack, TextView textLabelOne, RoundTextView roundTextLeft, RoundTextView roundTextRight,
            TextView textLabelTwo, TextView textLabelThree, TextView textLabelFour, RoundTextView roundTextBottom) {
        // The 5 is the count of observable local fields, matching the IDs 0 to 4 that
        // FragmentLiveBindingImpl.onFieldChange dispatches on.
        super(_root, 5, _bindingComponent);
        this.batteryView = batteryView;
        this.statusLayout = statusLayout;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.group = group;
        this.wifiSignalView = wifiSignalView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.zoomLayoutLeft = zoomLayoutLeft;
        this.zoomLayoutRight = zoomLayoutRight;
        this.landTabBinding = landTabBinding; 
        this.controlPanelBinding = controlPanelBinding; 
        this.loading = videoMaskView;
        this.barrier = barrier;
        this.textureFront = textureFront;
        this.textureBack = textureBack;
        this.statusText = textLabelOne;
        this.roundTextLeft = roundTextLeft;
        this.roundTextRight = roundTextRight;
        this.textLabelTwo = textLabelTwo;
        this.textLabelThree = textLabelThree;
        this.textLabelFour = textLabelFour;
        this.roundTextBottom = roundTextBottom;
    }

    /**
     * Implementations store the holder and schedule a rebind. With null, FragmentLiveBindingImpl's
     * next pass sets null text on roundTextLeft, hides it, disables it and sets its alpha to 0.
     */
    public abstract void setLiveStateHolder(@Nullable LiveStateHolder streamHolder);

    /**
     * attachToRoot is passed straight through, and the binding DataBindingUtil finds for
     * fragment_live is returned typed as this abstract class.
     */
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_live, root, attachToRoot);
    }
}
