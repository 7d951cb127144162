/*
 * Drives the pull-to-refresh header of a swipe layout: the base layout's callbacks choose which
 * Lottie animation plays and which tip text shows as the user drags, releases and the refresh
 * finishes. While the user drags, onMove scrubs the pull animation in step with the drag distance.
 * onRelease switches to a looping refresh animation, and onComplete plays a one-shot done
 * animation. mStatus is set in onPrepare and checked in onComplete, so the done animation plays at
 * most once per pull. Every animation is tinted with a theme color once its composition loads.
 */
package com.calverex.smart.uispecs.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.swipetoloadlayout.SwipeRefreshHeaderLayout;

import java.util.List;

public class CustomRefreshHeadLayout extends SwipeRefreshHeaderLayout {

    public static final String TAG = "UISPECS_CUSTOM_REFRESH";
    private static final String ANI_PULL = "homepage_ani_refresh_pull.json";
    private static final String ANI_REFRESH = "homepage_ani_refresh_refresh.json";
    private static final String ANI_DONE = "homepage_ani_refresh_done.json";

    /**
     * Assigned in onFinishInflate, so every callback assumes the header was inflated from XML with
     * these child ids.
     */
    private LottieAnimationView ivRefresh;

    private TextView tvRefresh;

    /**
     * Drag distance in pixels at which the pull animation counts as fully drawn and the tip
     * changes.
     */
    private int mHeaderHeight;

    private int mStatus = STATUS_INIT;

    private static final int STATUS_INIT = 0;
    private static final int STATUS_START = 1;
    private static final int STATUS_CONMPLETE = 2;

    public CustomRefreshHeadLayout(Context context) {
        super(context);
        init();
    }

    public CustomRefreshHeadLayout(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    public CustomRefreshHeadLayout(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        init();
    }

    private void init() {
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.uispecs_refresh_pull_offset);
    }

    /**
     * Cancels any running animation before swapping files so the previous loop does not keep
     * driving the new composition; a repeat count of 0 plays the file once.
     */
    private void startAni(String fileName, boolean repeat) {
        ivRefresh.cancelAnimation();
        ivRefresh.setAnimation(fileName);

        ivRefresh.setRepeatCount(repeat ? LottieDrawable.INFINITE : 0);

        ivRefresh.playAnimation();
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPrepare() {
        L.d(TAG, "onPrepare()");
        startAni(ANI_PULL, false);
        mStatus = STATUS_START;
    }

    @Override
    public void onRefresh() {
        L.d(TAG, "onRefresh()");
        tvRefresh.setText(R.string.thing_home_tip_refreshing);
    }

    @Override
    public void onRelease() {
        L.d(TAG, "onRelease()");
        startAni(ANI_REFRESH, true);
    }

    @Override
    public void onComplete() {
        L.d(TAG, "onComplete() " + mStatus);
        // Only a pull that went through onPrepare reaches this branch; a second onComplete before
        // the next onPrepare finds STATUS_CONMPLETE and does nothing.
        if (mStatus == STATUS_START) {
            tvRefresh.setText(R.string.thing_home_tip_refresh_over);
            startAni(ANI_DONE, false);
            mStatus = STATUS_CONMPLETE;
        }
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Moves reported while the header retracts after completion are ignored, so they cannot
        // overwrite the done text or animation.
        if (isComplete) return;

        // At or past the threshold the whole 0 to 1 progress range is allowed.
        if (y >= mHeaderHeight) {
            tvRefresh.setText(R.string.thing_home_tip_refresh_start);
            ivRefresh.setMinAndMaxProgress(0.0f, 1.0f);
        } else if (y < mHeaderHeight) {
            tvRefresh.setText(R.string.thing_home_tip_refreshing);
            // Below the threshold the range is clamped to a thin slice ending at y/h, so the frame
            // follows the finger; with h = 100 and y = 50 the range is 0.49 to 0.50.
            ivRefresh.setMinAndMaxProgress((y - 1f) / mHeaderHeight, y / (float) mHeaderHeight);
            ivRefresh.resumeAnimation();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ivRefresh = findViewById(R.id.iv_load);
        tvRefresh = findViewById(R.id.tvRefresh);

        ivRefresh.setAnimation(ANI_PULL);

        ivRefresh.setRepeatCount(LottieDrawable.INFINITE);

        // The color is read once and captured by the value callback below.
        int color = ContextCompat.getColor(getContext(), R.color.thing_theme_color_b1_n1);
        LottieOnCompositionLoadedListener listener = new LottieOnCompositionLoadedListener() {
            @Override
            @SuppressLint("all")
            public void onCompositionLoaded(LottieComposition composition) {
                // The "**" wildcard resolves every key path in the composition, and only those
                // whose element at depth 2 matches the named layer get the color override.
                KeyPath keyPath = new KeyPath("**");
                List<KeyPath> list = ivRefresh.resolveKeyPath(keyPath);
                for (KeyPath item : list) {
                    if (item.matches("Thing Theme Stroke 1", 2)) {
                        Integer property = LottieProperty.COLOR;
                        ivRefresh.addValueCallback(item, property, new SimpleLottieValueCallback<Integer>() {
                            @Override
                            public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                return color;
                            }
                        });
                    }
                }
            }
        };
        // Apply immediately if the composition is already loaded, and also on later loads
        LottieComposition composition = ivRefresh.getComposition();
        if (composition != null) {
            listener.onCompositionLoaded(composition);
        }
        ivRefresh.addLottieOnCompositionLoadedListener(listener);
    }

}
