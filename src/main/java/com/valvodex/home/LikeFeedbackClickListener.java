/*
 * Click handler for a rating dialog with two buttons; which constructor built the listener decides
 * the behaviour. Mode 0 reports true to the callback, dismisses the dialog, records status 0 for
 * the comment and jumps to the like-app page. Mode 1 opens the feedback page with the comment id
 * in a bundle, then dismisses the dialog, reports true and records status 1. Both paths update the
 * comment through the same fragment's home view model.
 */
package com.valvodex.home;

import android.content.DialogInterface;
import android.os.Bundle;

import com.valvodex.modular.router.RouterExtKt;

import kotlin.jvm.functions.Function1;

public final class LikeFeedbackClickListener implements DialogInterface.OnClickListener {
    // 0: "like the app" button, otherwise: feedback button
    public final int mode;
    public final HomeFragment fragment;
    public final Function1 callback;
    public final Long commentId;

    /**
     * Argument order alone picks the mode: passing the fragment first gives mode 1 (feedback), and
     * passing the callback first gives mode 0 (like).
     */
    public LikeFeedbackClickListener(HomeFragment fragment, Function1 callback, Long commentId) {
        this.mode = 1;
        this.fragment = fragment;
        this.callback = callback;
        this.commentId = commentId;
    }

    public LikeFeedbackClickListener(Function1 callback, HomeFragment fragment, Long commentId) {
        this.mode = 0;
        this.callback = callback;
        this.fragment = fragment;
        this.commentId = commentId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                Function1 event = this.callback;
                HomeFragment fragment = this.fragment;
                Long id = this.commentId;
                if (event != null) {
                    event.invoke(Boolean.TRUE);
                }
                dialog.dismiss();
                // A null comment id is sent as 0. For example, a null commentId gives
                // updateCommentStatus(0, 0).
                fragment.getHomeViewModel().updateCommentStatus(0, id != null ? id.longValue() : 0L);
                RouterExtKt.jump(fragment, Boolean.TRUE, "fragment_like_app");
                return;
            default:
                HomeFragment fragment2 = this.fragment;
                Function1 event2 = this.callback;
                Long id2 = this.commentId;
                Bundle bundle = new Bundle();
                // The navigation bundle carries value type 1 and the comment id under these two
                // keys.
                bundle.putInt("feedback_value_type", 1);
                bundle.putLong("feedback_comment_id", id2);
                RouterExtKt.navigate(fragment2, "fragment_feedback", bundle, Boolean.TRUE);
                dialog.dismiss();
                if (event2 != null) {
                    event2.invoke(Boolean.TRUE);
                }
                fragment2.getHomeViewModel().updateCommentStatus(1, id2);
                return;
        }
    }
}
