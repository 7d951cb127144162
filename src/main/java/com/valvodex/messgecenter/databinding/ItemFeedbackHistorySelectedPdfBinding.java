/*
 * Binds one feedback PDF row and adds a url field. setUrl keeps the url and shows its last path
 * segment as the row's name. bind looks up each required child and fails with the resource name of
 * any that is missing; inflate builds the row and then binds it.
 */
package com.valvodex.messgecenter.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvodex.messgecenter.R;

/**
 * View binding for one PDF attached to a feedback reply; it shows the file name of its url.
 */
public final class ItemFeedbackHistorySelectedPdfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPdfName;

  public ItemFeedbackHistorySelectedPdfBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPdfName) {
    this.rootView = rootView;
    this.tvPdfName = tvPdfName;
  }

  @Nullable
  private String url;

  @Nullable
  public String getUrl() {
    return url;
  }

  public void setUrl(@Nullable String url) {
    this.url = url;
    // A null url clears the name. For example, docs/report.pdf shows as report.pdf.
    tvPdfName.setText(url == null ? null : Uri.parse(url).getLastPathSegment());
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackHistorySelectedPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, then added by hand, so the parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_history_selected_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackHistorySelectedPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackHistorySelectedPdfBinding bind(@NonNull View rootView) {
    // ids and views are index-aligned; views[0] is the name TextView.
    int[] ids = {R.id.tv_pdf_name};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The exception names the missing view as package:type/name.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts assume the layout's root is a LinearLayout and tv_pdf_name is a TextView.
    return new ItemFeedbackHistorySelectedPdfBinding((LinearLayout) rootView, (TextView) views[0]);
  }
}
