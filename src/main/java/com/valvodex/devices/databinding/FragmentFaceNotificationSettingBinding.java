package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

/**
 * 人脸提醒设置数据绑定类。
 */
public final class FragmentFaceNotificationSettingBinding implements ViewBinding {
    @NonNull public final CheckableImageView checkableImage;
    @NonNull public final Group group;
    @NonNull public final LoadingContainerView loadingContainer;
    @NonNull public final TextView messageText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ComToolBar toolBar;
    /**
     * Parameter order is root, group, checkableImage, loadingContainer, recyclerView, toolBar,
     * messageText. This differs from the field order, so callers must follow the parameter list
     * rather than the fields.
     */
    public FragmentFaceNotificationSettingBinding(@NonNull ConstraintLayout root, @NonNull Group group, @NonNull CheckableImageView checkableImage, @NonNull LoadingContainerView loadingContainer, @NonNull RecyclerView recyclerView, @NonNull ComToolBar toolBar, @NonNull TextView messageText) { this.rootLayout = root; this.group = group; this.checkableImage = checkableImage; this.loadingContainer = loadingContainer; this.recyclerView = recyclerView; this.toolBar = toolBar; this.messageText = messageText; }
    /**
     * Returns the same layout given to the constructor as root.
     */
    @NonNull @Override public final View getRoot() { return rootLayout; }
}
