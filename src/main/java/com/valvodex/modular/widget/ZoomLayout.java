/*
 * Lets the user pinch-zoom and drag one chosen child and reports taps to listeners. A touch
 * listener set in the constructor updates the shared gesture state from each event and passes the
 * event to a ScaleGestureDetector, whose onScale changes scale and translation. The listener then
 * clamps the translation and copies it onto the child through applyTransform. The child is
 * whichever one currentIndex names, set by setCurPosition or setCurZoomView.
 */
package com.valvodex.modular.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.valvodex.modular.utils.AppLog;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i("ZoomLayout", "onScaleEnd");
    }

    /**
     * DRAG starts only on a first finger while zoomed in; ZOOM lasts from a second finger down
     * until any finger lifts.
     */
    public enum Mode {
        NONE, DRAG, ZOOM
    }

    public Mode mode = Mode.NONE;

    public float scale = 1f;
    public float lastScaleFactor = 0F;

    // Touch position minus the last translation at the start of a drag
    public float dragStartX = 0F;
    public float dragStartY = 0F;

    // These are set to the scaled translation
    public float translationX = 0f;
    public float translationY = 0f;

    // These are used to record the translation when the UP event occurs
    public float lastTranslationX = 0f;
    public float lastTranslationY = 0f;

    /**
     * At ACTION_UP, under 150 ms since this time counts as a quick press and under 200 ms as a
     * possible tap.
     */
    public long touchDownTime = 0L;
    /**
     * Counts events that reached the transform block since the last ACTION_UP; six or more rules
     * out both a press and a tap.
     */
    public int moveCount = 0;
    // Use a Handler to wait for a possible second tap
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean doubleTapPending = false;

    public int currentIndex = 0;

    public ZoomJustClickListener zoomJustClickListener;

    public void setZoomJustClickListener(ZoomJustClickListener zoomJustClickListener){
        this.zoomJustClickListener = zoomJustClickListener;
    }

    public ZoomListener zoomListener;

    public void setZoomListener(ZoomListener zoomListener){
        this.zoomListener = zoomListener;
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);

        setOnTouchListener(new OnTouchListener() {
            // Set when a drag moves more than 60 px on either axis from the last saved
            // translation; once set, the touch is not a tap.
            boolean maybeJustClick = false;
            boolean hasMultiPoint = false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        maybeJustClick = false;
                        hasMultiPoint = false;
                        // Storing touch minus last translation lets MOVE compute translation as
                        // touch minus this offset, so the pan resumes where the last one ended; at
                        // scale 1 there is nothing to pan.
                        if (scale > 1.0f) {
                            mode = Mode.DRAG;
                            dragStartX = event.getX() - lastTranslationX;
                            dragStartY = event.getY() - lastTranslationY;
                        }
                        if(zoomListener != null){
                            zoomListener.onZoomChanged();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        hasMultiPoint = true;
                        mode = Mode.ZOOM;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            translationX = event.getX() - dragStartX;
                            translationY = event.getY() - dragStartY;

                            // Example: with lastTranslationX -100, a down at x 200 gives
                            // dragStartX 300; moving to 130 gives translationX -170, a change of
                            // 70, so maybeJustClick is set.
                            if(Math.abs(translationX - lastTranslationX) > 60 || Math.abs(translationY - lastTranslationY) > 60){
                                maybeJustClick = true;
                            }
                        } else {
                            if(zoomListener != null){
                                zoomListener.onZoomChanged();
                            }
                        }
                        AppLog.debug("mode:" + mode + " " + (zoomListener == null));
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i("ZoomLayout", "UP");
                        mode = Mode.NONE;
                        lastTranslationX = translationX;
                        lastTranslationY = translationY;

                        if(System.currentTimeMillis() - touchDownTime < 150 && moveCount < 6){
                            if(zoomListener != null){
                                zoomListener.onDown();
                            }
                        }
                        if(zoomListener != null){
                            zoomListener.onZoomChanged();
                        }
                        // A second qualifying tap cancels the pending delayed call and reports
                        // immediately, while a lone tap is reported only after the double-tap
                        // timeout, so a double tap yields one onJustClick.
                        if(System.currentTimeMillis() - touchDownTime < 200 && moveCount < 6 && !maybeJustClick && !hasMultiPoint && zoomJustClickListener != null){
                            if (doubleTapPending) {
                                // If we get here, it's a double-tap!
                                handler.removeCallbacksAndMessages(null);
                                doubleTapPending = false;
                                zoomJustClickListener.onJustClick(true);
                            } else {
                                doubleTapPending = true;
                                // Wait the system determined double-tap timeout before treating this as a single tap.
                                handler.postDelayed(() -> {
                                    doubleTapPending = false;
                                    zoomJustClickListener.onJustClick(true);
                                }, ViewConfiguration.getDoubleTapTimeout());
                            }
                        }
                        moveCount = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.NONE;
                        break;
                }
                // Fed after the switch so that onScale's changes are clamped and applied by the
                // block below during the same event.
                scaleDetector.onTouchEvent(event);

                // With the pivot at the top-left, a translation from -(scale - 1) * size to 0
                // keeps the scaled child covering the view: a 1000 px wide child at scale 2 may
                // shift from -1000 to 0. Disallowing intercept keeps the parent from taking the
                // gesture.
                if ((mode == Mode.DRAG && scale >= 1f) || mode == Mode.ZOOM) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float maxTranslationX = (scale - 1f) * getCurrentChild().getWidth();
                    float maxTranslationY = (scale - 1f) * getCurrentChild().getHeight();
                    translationX = Math.min(Math.max(translationX, -maxTranslationX), 0f);
                    translationY = Math.min(Math.max(translationY, -maxTranslationY), 0f);
                    moveCount++;
                    Log.e("ZoomLayout", "Width: " + getCurrentChild().getWidth() + ", scale " + scale + ", dx " + translationX
                            + ", max " + maxTranslationX + "motion: " + moveCount);
                    applyTransform();
                }
                Log.i("ZoomLayout", "onTouch --- :  " + mode);
                return true;
            }
        });
    }

    /**
     * The top-left pivot is what the focus math in onScale and the clamp in onTouch assume.
     */
    public void applyTransform(){
        getCurrentChild().setScaleX(scale);
        getCurrentChild().setScaleY(scale);

        getCurrentChild().setPivotX(0f);
        getCurrentChild().setPivotY(0f);

        getCurrentChild().setTranslationX(translationX);
        getCurrentChild().setTranslationY(translationY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean value = super.onInterceptTouchEvent(ev);
        AppLog.debug("onInterceptTouchEvent:" + hashCode() + "  " + value);
        return value;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float factor = scaleGestureDetector.getScaleFactor();

        // Check to see if the zoom factor sign has changed and reject if it has.
        if (0F != lastScaleFactor && Math.signum(factor) != Math.signum(lastScaleFactor)) {
            lastScaleFactor = 0;
        } else {
            float prevScale = scale;
            this.scale *= factor;
            this.scale = Math.max(1f, Math.min(this.scale, 8f));
            lastScaleFactor = factor;

            float px = scaleGestureDetector.getFocusX();
            float py = scaleGestureDetector.getFocusY();
            // Keeps the content under the pinch focus still, since screen x = translation + scale
            // * content x. Example: translation 0, focus 100 and scale going from 1 to 2 give
            // -100, and content x 100 stays at -100 + 200 = 100.
            translationX += -(px - translationX) * (this.scale / prevScale - 1f);
            translationY += -(py - translationY) * (this.scale / prevScale - 1f);
        }
        return true;
    }

    /**
     * Does nothing during a gesture; lastTranslationX and lastTranslationY are left as they are.
     */
    public void resetZoom() {
        if (mode == Mode.NONE) {
            scale = 1.0f;
            translationX = 0f;
            translationY = 0f;
            applyTransform();
        }
    }

    public View getCurrentChild(){
        return getChildAt(currentIndex);
    }

    public void setCurPosition(int curPosition){
        currentIndex = curPosition;
    }

    /**
     * Matches by identity; a view that is not a child leaves currentIndex unchanged.
     */
    public void setCurZoomView(View view){
        int count = getChildCount();
        for(int i = 0; i < count; i++){
            if(getChildAt(i) == view){
                currentIndex = i;
                break;
            }
        }
    }

    /**
     * onZoomChanged fires at every ACTION_DOWN and ACTION_UP and at each MOVE outside drag mode;
     * onDown fires at a quick ACTION_UP, as timed by touchDownTime and moveCount.
     */
    public interface ZoomListener{
        void onZoomChanged();

        void onDown();
    }

    public interface ZoomJustClickListener{
        void onJustClick(boolean isFullScreen);
    }
}
