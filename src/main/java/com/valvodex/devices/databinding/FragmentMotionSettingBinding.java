package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.jaygoo.widget.RangeSeekBar;

/**
 * View binding for the motion setting layout: the root ConstraintLayout plus 21 child views, each
 * final and set once in the constructor.
 */
public final class FragmentMotionSettingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final RoundConstraintLayout clLeft;

    @NonNull
    public final RoundConstraintLayout clRight;

    @NonNull
    public final RoundConstraintLayout clScheduleRecord;

    @NonNull
    public final EditText etLeft;

    @NonNull
    public final EditText etRight;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final RoundConstraintLayout mCsTime;

    @NonNull
    public final RoundConstraintLayout mCsWeek;

    @NonNull
    public final RecyclerView rvMotionSetting;

    /**
     * A RangeSeekBar from the jaygoo widget library, not a platform SeekBar.
     */
    @NonNull
    public final RangeSeekBar rvsbSensitivity;

    @NonNull
    public final Switch switchRecord;

    /**
     * tvActive, tvActiveTime and tvActiveWeek are ImageViews, not TextViews, whatever the prefix
     * suggests.
     */
    @NonNull
    public final ImageView tvActive;

    @NonNull
    public final ImageView tvActiveTime;

    @NonNull
    public final ImageView tvActiveWeek;

    @NonNull
    public final ComToolBar waUiToolbar;

    @NonNull
    public final TextView waUiTvLeft;

    @NonNull
    public final TextView waUiTvRight;

    @NonNull
    public final TextView waUiTvSensitivity;

    /**
     * A RoundConstraintLayout, not a plain View, despite the name.
     */
    @NonNull
    public final RoundConstraintLayout waUiViewLine;

    /**
     * Every argument is marked non-null and stored as given, in the same order as the fields.
     */
    public FragmentMotionSettingBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnSave, @NonNull Button btnSkip,
        @NonNull RoundConstraintLayout clLeft, @NonNull RoundConstraintLayout clRight,
        @NonNull RoundConstraintLayout clScheduleRecord, @NonNull EditText etLeft,
        @NonNull EditText etRight, @NonNull ImageView ivLeft,
        @NonNull RoundConstraintLayout mCsTime, @NonNull RoundConstraintLayout mCsWeek,
        @NonNull RecyclerView rvMotionSetting, @NonNull RangeSeekBar rvsbSensitivity,
        @NonNull Switch switchRecord, @NonNull ImageView tvActive,
        @NonNull ImageView tvActiveTime, @NonNull ImageView tvActiveWeek,
        @NonNull ComToolBar waUiToolbar, @NonNull TextView waUiTvLeft,
        @NonNull TextView waUiTvRight, @NonNull TextView waUiTvSensitivity,
        @NonNull RoundConstraintLayout waUiViewLine) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSkip = btnSkip;
        this.clLeft = clLeft;
        this.clRight = clRight;
        this.clScheduleRecord = clScheduleRecord;
        this.etLeft = etLeft;
        this.etRight = etRight;
        this.ivLeft = ivLeft;
        this.mCsTime = mCsTime;
        this.mCsWeek = mCsWeek;
        this.rvMotionSetting = rvMotionSetting;
        this.rvsbSensitivity = rvsbSensitivity;
        this.switchRecord = switchRecord;
        this.tvActive = tvActive;
        this.tvActiveTime = tvActiveTime;
        this.tvActiveWeek = tvActiveWeek;
        this.waUiToolbar = waUiToolbar;
        this.waUiTvLeft = waUiTvLeft;
        this.waUiTvRight = waUiTvRight;
        this.waUiTvSensitivity = waUiTvSensitivity;
        this.waUiViewLine = waUiViewLine;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView, the top of this layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
