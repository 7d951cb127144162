package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Binding for the empty station search result. With no bind() method, callers pass the root and
 * four views directly.
 */
public final class ViewAddStationSearchEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final RoundTextView btnFeedback;

    @NonNull
    public final TextView content;

    @NonNull
    public final RoundTextView tvRetrySearch;

    /**
     * Arguments are stored as given, with no checks.
     */
    public ViewAddStationSearchEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull View background, @NonNull RoundTextView btnFeedback,
            @NonNull TextView content, @NonNull RoundTextView tvRetrySearch) {
        this.rootView = rootView;
        this.background = background;
        this.btnFeedback = btnFeedback;
        this.content = content;
        this.tvRetrySearch = tvRetrySearch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
