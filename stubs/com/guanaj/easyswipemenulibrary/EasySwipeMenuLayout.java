// Stand-in for com.guanaj.easyswipemenulibrary (served only from jitpack): a row whose content slides aside to
// show a left or right menu (children named by leftMenuView, contentView, rightMenuView). One menu is open at a
// time: r holds the open layout and s its state (minified statics); p is the Scroller (minified).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class EasySwipeMenuLayout extends ViewGroup {
    /** The layout whose menu is open, and how it is open. */
    public static EasySwipeMenuLayout r;
    public static State s;

    public final Scroller p;
    private final int leftMenuId;
    private final int rightMenuId;
    private final int contentId;
    private boolean canLeftSwipe;
    private boolean canRightSwipe;
    private final int touchSlop;
    private View leftMenu;
    private View rightMenu;
    private View content;
    private float downX;
    private float lastX;
    private boolean swiping;

    /** Whether a left swipe may open the right menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    /** Whether a right swipe may open the left menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout);
        leftMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, NO_ID);
        rightMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, NO_ID);
        contentId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, NO_ID);
        canLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true);
        canRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true);
        a.recycle();
        p = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftMenu = leftMenuId != NO_ID ? findViewById(leftMenuId) : null;
        rightMenu = rightMenuId != NO_ID ? findViewById(rightMenuId) : null;
        content = contentId != NO_ID ? findViewById(contentId) : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, child == content ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (child == content) {
                width = child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int right, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (content != null) {
            content.layout(left, top, left + contentWidth, top + content.getMeasuredHeight());
        }
        if (leftMenu != null) {
            leftMenu.layout(left - leftMenu.getMeasuredWidth(), top, left, top + leftMenu.getMeasuredHeight());
        }
        if (rightMenu != null) {
            rightMenu.layout(left + contentWidth, top, left + contentWidth + rightMenu.getMeasuredWidth(), top + rightMenu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getRawX();
            swiping = false;
            if (r != null && r != this) {
                r.close();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getRawX() - downX) > touchSlop) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - event.getRawX());
                lastX = event.getRawX();
                int target = Math.max(minScroll(), Math.min(maxScroll(), getScrollX() + dx));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return swiping || super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private int maxScroll() {
        return canLeftSwipe && rightMenu != null ? rightMenu.getMeasuredWidth() : 0;
    }

    private int minScroll() {
        return canRightSwipe && leftMenu != null ? -leftMenu.getMeasuredWidth() : 0;
    }

    /** Opens the menu more than half shown, else closes. */
    private void settle() {
        int x = getScrollX();
        if (x > 0 && x >= maxScroll() / 2) {
            smoothTo(maxScroll(), State.RIGHTOPEN);
        } else if (x < 0 && -x >= -minScroll() / 2) {
            smoothTo(minScroll(), State.LEFTOPEN);
        } else {
            close();
        }
    }

    private void smoothTo(int x, State state) {
        p.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
        r = this;
        s = state;
    }

    public void resetStatus() {
        close();
    }

    private void close() {
        p.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        if (r == this) {
            r = null;
            s = null;
        }
    }

    @Override
    public void computeScroll() {
        if (p.computeScrollOffset()) {
            scrollTo(p.getCurrX(), p.getCurrY());
            invalidate();
        }
    }
}
