/*
 * An edit text that traces a border around itself while it has focus and holds text, and that
 * clears itself when a touch lifts at its right end. Focus and text changes decide whether the
 * border should show. A change starts an animator that moves borderProgress toward the view height
 * or back to 0, and each step repaints so that onDraw draws edges in proportion to the progress.
 * The clear area is measured when focus arrives and is checked in onTouchEvent.
 */
package com.valvodex.modular.widget.edittext;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Property;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.valvodex.modular.R;

public class PowerfulEditText extends AppCompatEditText {
    private Rect clearRect = new Rect();
    private Paint pathPaint = new Paint();
    public int borderProgress;
    public boolean borderVisible = false;
    /**
     * The animators are static and hold the most recently started grow and shrink animators.
     */
    private static ObjectAnimator growAnimator, shrinkAnimator;
    /**
     * Lets ObjectAnimator drive borderProgress through the getter and setter; with a single target
     * value the animation starts from the current progress, so a reversal continues from where it
     * was.
     */
    private static final Property<PowerfulEditText, Integer> PROPERTY = new Property<PowerfulEditText, Integer>(Integer.class, "borderProgress") {
        @Override
        public Integer get(PowerfulEditText editText) {
            return editText.getBorderProgress();
        }

        @Override
        public void set(PowerfulEditText editText, Integer value) {
            editText.setBorderProgress(value);
        }
    };

    protected PowerfulEditText(Context context) {
        super(context);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The border shows only with both text and focus; an animator starts only when that state
        // changes.
        boolean currentlyVisible = text.length() > 0 && isFocused();
        if (currentlyVisible != borderVisible) {
            borderVisible = currentlyVisible;
            startBorderAnimator(borderVisible);
        }
    }

    public int getBorderProgress() {
        return this.borderProgress;
    }

    private void startBorderAnimator(boolean grow) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, PROPERTY, grow ? getHeight() : 0);
        // Auto-cancel stops any running animator on this view and property, so a shrink started
        // during a grow takes over from it.
        animator.setAutoCancel(true);
        if (grow) growAnimator = animator;
        else shrinkAnimator = animator;
        animator.start();
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        boolean currentlyVisible = focused && getText().length() > 0;
        if (currentlyVisible != borderVisible) {
            borderVisible = currentlyVisible;
            startBorderAnimator(borderVisible);
        }
        if (focused) {
            // The clear strip is twice sp_16 wide at the right edge; the int cast applies before
            // doubling, so 24.5 px gives 48 px.
            float sp1 = getResources().getDimension(R.dimen.sp_16);
            clearRect.set(getWidth() - (int) sp1 * 2, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Right padding is forced to 0 after every measure.
        setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
    }

    public void setBorderProgress(int borderProgress) {
        this.borderProgress = borderProgress;
        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pathPaint.setStyle(Paint.Style.STROKE);
        if (!borderVisible || borderProgress == 0) return;
        // The border grows in stages set by fractions of the height. For height 100: progress 10
        // draws the top and 10 px of the right edge; 30 adds the bottom from the right edge to
        // width - 5; 60 draws three sides plus the left edge from y 100 up to y 40; 100 or more
        // draws all four.
        if (borderProgress >= this.getHeight()) {
            canvas.drawLine(this.getWidth(), 0, this.getWidth(), this.getHeight(), pathPaint);
            canvas.drawLine(this.getWidth(), this.getHeight(), 0, this.getHeight(), pathPaint);
            canvas.drawLine(0, this.getHeight(), 0, 0, pathPaint);
            canvas.drawLine(0, 0, this.getWidth(), 0, pathPaint);
        } else if (borderProgress >= this.getHeight() / 2) {
            canvas.drawLine(0, 0, this.getWidth(), 0, pathPaint);
            canvas.drawLine(this.getWidth(), 0, this.getWidth(), this.getHeight(), pathPaint);
            canvas.drawLine(this.getWidth(), this.getHeight(), 0, this.getHeight(), pathPaint);
            canvas.drawLine(0, this.getHeight(), 0, this.getHeight() - borderProgress, pathPaint);
        } else if (borderProgress >= this.getHeight() / 4) {
            canvas.drawLine(0, 0, this.getWidth(), 0, pathPaint);
            canvas.drawLine(this.getWidth(), 0, this.getWidth(), this.getHeight(), pathPaint);
            canvas.drawLine(this.getWidth(), this.getHeight(), this.getWidth() - borderProgress + this.getHeight() / 4, this.getHeight(), pathPaint);
        } else {
            canvas.drawLine(0, 0, this.getWidth(), 0, pathPaint);
            canvas.drawLine(this.getWidth(), 0, this.getWidth(), borderProgress, pathPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch must lift within the rightmost clearRect.width() pixels while focused.
            // Consuming the UP keeps the base class from handling it, and emptying the text also
            // shrinks the border.
            boolean contains = getWidth() - clearRect.width() < event.getX() && event.getX() < getWidth() && isFocused();
            if (contains) {
                setError(null);
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
