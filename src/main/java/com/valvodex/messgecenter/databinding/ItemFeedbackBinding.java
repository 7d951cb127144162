/*
 * Holds the views of one feedback list item, plus two bindable values for Android data binding:
 * the feedback content and the feedback fragment's state holder. The constructor receives every
 * view already resolved and keeps each one in a final public field. The two setters are abstract,
 * so a subclass decides how a new value reaches the views. The getters only read back the
 * protected fields. bind attaches this type to a view already inflated from the item_feedback
 * layout.
 */
package com.valvodex.messgecenter.databinding;

import com.valvodex.messgecenter.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.messgecenter.FragmentMsgCenterFeedback;
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent;
import com.valvodex.modular.widget.ExpandableTextView;

/**
 * ItemFeedback databinding
 */
public abstract class ItemFeedbackBinding extends ViewDataBinding {

    /**
     * select check box
     *
     * 选择
     */
    @NonNull
    public final CheckBox selectCheckBox;

    /**
     * avatar image
     *
     * 头像
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * name text
     *
     * 姓名
     */
    @NonNull
    public final TextView nameText;

    /**
     * content text
     *
     * 内容文字
     */
    @NonNull
    public final ExpandableTextView contentText;

    /**
     * pic list
     */
    @NonNull
    public final RecyclerView feedbackUserPicRv;

    /**
     * time text
     *
     * 时间
     */
    @NonNull
    public final TextView timeText;

    /**
     * item layout
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * content layout
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * group
     */
    @NonNull
    public final Group group;

    /**
     * reply list
     *
     * 回复列表
     */
    @NonNull
    public final RecyclerView replayPicRv;

    /**
     * reply text
     *
     * 回复
     */
    @NonNull
    public final TextView replyText;

    /**
     * attach list
     */
    @NonNull
    public final RecyclerView replayAttachRv;

    /**
     * divider
     *
     * 分隔线
     */
    @NonNull
    public final View divider;

    /**
     * state
     */
    @Bindable
    protected FragmentMsgCenterFeedback.MsgCenterFeedbackStateHolder mStateHolder;

    /**
     * feedback content data
     */
    @Bindable
    protected FeedbackContent mFeedbackContent;

    /**
     * constructor
     */
    public ItemFeedbackBinding(Object _bindingComponent, View _root, CheckBox selectCheckBox, ImageView avatarImage, TextView nameText,
                               ExpandableTextView contentText, RecyclerView feedbackUserPicRv, TextView timeText, ConstraintLayout itemLayout,
                               ConstraintLayout contentLayout, Group group, RecyclerView replayPicRv, TextView replyText,
                               RecyclerView replayAttachRv, View divider) {
        // The 1 is handed to ViewDataBinding as the number of observable fields this binding may
        // watch. ItemSystemBindingImpl uses the same figure and registers its single watched field
        // at index 0.
        super(_root, 1, _bindingComponent);
        // The fields are marked @NonNull, but the constructor copies each argument without a
        // check, so a caller must pass every view in the declared parameter order.
        this.selectCheckBox = selectCheckBox;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.contentText = contentText;
        this.feedbackUserPicRv = feedbackUserPicRv;
        this.timeText = timeText;
        this.itemLayout = itemLayout;
        this.contentLayout = contentLayout;
        this.group = group;
        this.replayPicRv = replayPicRv;
        this.replyText = replyText;
        this.replayAttachRv = replayAttachRv;
        this.divider = divider;
    }

    /**
     * @param feedbackContent bind data
     */
    public abstract void setFeedbackContent(@Nullable FeedbackContent feedbackContent);

    /**
     * Returns whatever value mFeedbackContent currently holds; this is null if nothing has been
     * stored yet.
     */
    @Nullable
    public FeedbackContent getFeedbackContent() {
        return mFeedbackContent;
    }

    /**
     * Reads back mStateHolder as it stands. It may be null before a state holder has been set.
     */
    @Nullable
    public FragmentMsgCenterFeedback.MsgCenterFeedbackStateHolder getStateHolder() {
        return mStateHolder;
    }

    /**
     * @param stateHolder bind state data
     */
    public abstract void setStateHolder(@Nullable FragmentMsgCenterFeedback.MsgCenterFeedbackStateHolder stateHolder);

    /**
     * @param view bind root view
     */
    public static ItemFeedbackBinding bind(@NonNull View view) {
        // Passes the view, the item_feedback layout id and a null binding component to
        // ViewDataBinding.b, then casts the result. If the result is a different binding type, the
        // cast throws ClassCastException.
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ItemFeedbackBinding) ViewDataBinding.b(view, R.layout.item_feedback, null);
    }
}
