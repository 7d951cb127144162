/*
 * Binds a scrolling guide page: a ScrollView root holding a header image, a title and body text.
 * bind searches for the three children in a fixed order and stops at the first one that is absent,
 * so the thrown message names only that view. The ids come from two separate R classes, so the
 * layout must carry ids from both.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.bizbundle.initializer.R;

public final class ItemFunctionUsageGuideBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Argument names differ from the fields: image fills ivHeader, contentText fills tvContent and
     * titleText fills tvTitle.
     */
    public ItemFunctionUsageGuideBinding(@NonNull ScrollView rootScrollView,
            @NonNull ImageView image, @NonNull TextView contentText, @NonNull TextView titleText) {
        this.rootScrollView = rootScrollView;
        this.ivHeader = image;
        this.tvContent = contentText;
        this.tvTitle = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ItemFunctionUsageGuideBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.iv_header;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.iv_header);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            // The title id is read from another library's R class, not the R imported at the top
            // of the file, so that library must be present for this to compile.
            id = com.calverex.sdk.log.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, com.calverex.sdk.log.R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            return new ItemFunctionUsageGuideBinding((ScrollView) rootView, image, contentText,
                    titleText);
        }
        // Example: if iv_header and tv_content resolve but the title does not, id still holds the
        // title id, so the message names the title rather than an earlier view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
