/*
 * Lets the user place, select, drag and reshape up to maxCount rectangles or hexagons drawn over a
 * camera picture, each kept as an AreaBean in areaBeans. addRect and addHexagon scale incoming
 * camera coordinates by scale_width and scale_height, or build a centred default shape, then make
 * the new area the top one; the scale factors come from the view and camera sizes in onMeasure,
 * setLayoutParams and the camera setters. On touch, ACTION_DOWN picks an area and vertex through
 * findEditArea, ACTION_MOVE feeds the total offset from the down point to movePoint or
 * moveHexagon, which write into the area's edit shape, and ACTION_UP calls sync on that area.
 * onDraw paints edit shapes while moving is set and committed shapes otherwise, with the top area
 * painted last.
 */
package com.valvodex.modular.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valvodex.component.xm.utils.ScreenUtil;
import com.valvodex.modular.R;
import com.valvodex.modular.http.bean.Area;
import com.valvodex.modular.http.bean.AreaBean;
import com.valvodex.modular.http.bean.BsActivityArea;
import com.valvodex.modular.http.bean.BsPrivacyArea;
import com.valvodex.modular.utils.AppLog;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActiveHexagonView extends View {
    public float downY;
    /**
     * Limit on areaBeans.size() for addRect and addHexagon unless their only-one flag is set; 0
     * makes both refuse with an error toast.
     */
    public int maxCount = 2;
    /**
     * Camera frame size in camera coordinates and the divisor for scale_width and scale_height.
     * Until a setter runs it is 0f, and a float division by 0f yields infinity or NaN rather than
     * throwing.
     */
    public float camera_height;
    public float camera_width;
    /**
     * All areas in insertion order; that order decides colour by index, list-order hit testing in
     * findEditArea, and which area becomes top after a removal.
     */
    public ArrayList<AreaBean> areaBeans = new ArrayList<>();
    /**
     * Area hit at ACTION_DOWN, or null; ACTION_MOVE edits only this area and ACTION_UP clears it.
     */
    public AreaBean editBean;
    /**
     * Set on the first ACTION_MOVE of a gesture and cleared at ACTION_UP; drawArea reads it for
     * every area, so during a drag all areas are drawn from their edit shapes.
     */
    public boolean moving;
    /**
     * Grab distance for a vertex in isWithinRadius; a touch exactly at this distance still counts.
     */
    public float touchRadius;
    public float downX;
    /**
     * Factor from camera x to view x: a view 960 wide over a camera 1920 wide gives 0.5, so camera
     * x 400 lands at 200.
     */
    public float scale_width;
    public float scale_height;
    // Which limit last clamped a corner drag: 0 none, 1 minSpan, 2 minSpanOther
    public int xState;
    public int yState;
    /**
     * One Path and one Paint are reused by every drawArea call; each call resets the path, and
     * style, colour and width are set before each draw.
     */
    public Path path = new Path();
    public Paint paint = new Paint();
    /**
     * When true, corner drags in movePoint also move the two neighbouring corners, so the edges
     * stay horizontal and vertical.
     */
    public boolean isRect = false;
    /**
     * Gates both onTouch and the stroke and vertex handles in drawArea.
     */
    public boolean touchEnabled = true;
    public int viewWidth;
    public int viewHeight;
    /**
     * Minimum gap kept between a dragged rectangle corner and its neighbour on the same edge;
     * minSpan is the gap kept to the diagonally opposite corner.
     */
    public int minSpanOther;

    public int minSpan;
    /**
     * 1 gives new rectangles black and white colours and draws their strokes dashed; other values
     * use the per-index colours.
     */
    public int type = 0;
    public ZoomListener zoomListener;

    public void setUseTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public void setRect(boolean rect) {
        isRect = rect;
    }

    /**
     * Adds one four-corner area and makes it top, returning false when the count limit refuses it.
     * Corners come from the first four points of activityArea or from privacyArea's x, y, w and h,
     * each multiplied by the scale factors; privacyArea wins when both are given. Any exception
     * while reading the points drops to a default square.
     */
    public final boolean addRect(BsActivityArea activityArea, BsPrivacyArea privacyArea, boolean onlyOneRect) {
        // onlyOneRect skips both the zero check and the count limit.
        if (!onlyOneRect) {
            if (maxCount == 0) {
                ToastUtils.showShort("error");
                return false;
            }
            if (areaBeans.size() >= maxCount) {
                ToastUtils.showShort(String.format(getContext().getString(R.string.string_max_area_count_tag)));
                return false;
            }
        }
        AreaBean.MyRect myRect = null;
        if (activityArea != null) {
            myRect = new AreaBean.MyRect();
            try {
                for (int i = 0; i < 4; i++) {
                    Area area = activityArea.getArea().get(i);
                    switch (i) {
                        case 0:
                            // intValue drops the fraction before scaling, and the cast after
                            // scaling truncates again: camera x 401.7 with scale 0.5 gives 401 *
                            // 0.5 = 200.5, stored as 200.
                            myRect.a_x = (int) (area.getX().intValue() * scale_width);
                            myRect.a_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 1:
                            myRect.b_x = (int) (area.getX().intValue() * scale_width);
                            myRect.b_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 2:
                            myRect.c_x = (int) (area.getX().intValue() * scale_width);
                            myRect.c_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 3:
                            myRect.d_x = (int) (area.getX().intValue() * scale_width);
                            myRect.d_y = (int) (area.getY().intValue() * scale_height);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                myRect = null;
            }
        }

        if (privacyArea != null) {
            myRect = new AreaBean.MyRect();
            try {
                // A is the top-left corner and the others follow clockwise on screen (B top-right,
                // C bottom-right, D bottom-left), so x 100, y 50, w 200, h 100 at scale 1 gives A
                // (100,50), B (300,50), C (300,150), D (100,150).
                myRect.a_x = (int) (privacyArea.getX() * scale_width);
                myRect.a_y = (int) (privacyArea.getY() * scale_height);
                myRect.b_x = (int) ((privacyArea.getX() + privacyArea.getW()) * scale_width);
                myRect.b_y = myRect.a_y;
                myRect.c_x = myRect.b_x;
                myRect.c_y = (int) ((privacyArea.getY() + privacyArea.getH()) * scale_height);
                myRect.d_x = myRect.a_x;
                myRect.d_y = myRect.c_y;
            } catch (Exception e) {
                e.printStackTrace();
                myRect = null;
            }
        }
        if (myRect == null) {
            myRect = new AreaBean.MyRect();
            // The default is a square half the view height wide, centred in the view: a 1000 by
            // 600 view gives w 300 and corners (350,150), (650,150), (650,450), (350,450).
            int w = viewHeight / 2;
            int ax = (viewWidth - w) / 2;
            int ay = w / 2;
            myRect.a_x = ax;
            myRect.a_y = ay;
            myRect.b_x = ax + w;
            myRect.b_y = ay;
            myRect.c_x = myRect.b_x;
            myRect.c_y = ay + w;
            myRect.d_x = ax;
            myRect.d_y = myRect.c_y;
        }
        AreaBean areaBean = new AreaBean();
        // Colours depend on how many areas exist before this one; with four or more, no case
        // matches and the AreaBean keeps its initial colours.
        if (type == 1) {
            areaBean.color_fill = Color.argb(255, 0, 0, 0);
            areaBean.color_stroke = Color.argb(255, 255, 255, 255);
            areaBean.color_fill_top = Color.argb(204, 0, 0, 0);
            areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
        } else {
            switch (areaBeans.size()) {
                case 0:
                    areaBean.color_fill = Color.argb(77, 255, 241, 0);
                    areaBean.color_stroke = Color.rgb(250, 217, 0);
                    areaBean.color_fill_top = Color.argb(77, 255, 241, 0);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                    break;
                case 1:
                    areaBean.color_fill = Color.argb(34, 0, 0, 255);
                    areaBean.color_stroke = Color.rgb(0, 117, 255);
                    areaBean.color_fill_top = Color.argb(34, 0, 0, 255);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                    break;
                case 2:
                    areaBean.color_fill = Color.argb(34, 255, 0, 0);
                    areaBean.color_stroke = Color.argb(85, 255, 0, 0);
                    areaBean.color_fill_top = Color.argb(51, 255, 0, 0);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                    break;
                case 3:
                    areaBean.color_fill = Color.argb(34, 255, 255, 0);
                    areaBean.color_stroke = Color.argb(85, 255, 255, 0);
                    areaBean.color_fill_top = Color.argb(51, 255, 255, 0);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                    break;
            }
        }
        areaBean.mRect = myRect;
        areaBeans.add(areaBean);
        // The new area is the last index, so this marks it top and clears the flag on all others.
        int tpg = areaBeans.size() - 1;
        setTopAreaBean(tpg);
        return true;
    }

    /**
     * Same flow as addRect for six points: the first six of bsActivityArea, scaled, or a default
     * regular hexagon when the argument is null or reading fails. Unlike addRect it returns
     * nothing and ignores type when picking colours.
     */
    public final void addHexagon(BsActivityArea bsActivityArea, boolean onlyOnHexagon) {
        if (!onlyOnHexagon) {
            if (maxCount == 0) {
                ToastUtils.showShort("error");
                return;
            }
            if (areaBeans.size() >= maxCount) {
                ToastUtils.showShort(String.format(getContext().getString(R.string.string_max_area_count_tag)));
                return;
            }
        }
        AreaBean.MyHexagon myHexagon = null;
        if (bsActivityArea != null) {
            myHexagon = new AreaBean.MyHexagon();
            try {
                for (int i = 0; i < 6; i++) {
                    Area area = bsActivityArea.getArea().get(i);
                    switch (i) {
                        case 0:
                            myHexagon.a_x = (int) (area.getX().intValue() * scale_width);
                            myHexagon.a_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 1:
                            myHexagon.b_x = (int) (area.getX().intValue() * scale_width);
                            myHexagon.b_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 2:
                            myHexagon.c_x = (int) (area.getX().intValue() * scale_width);
                            myHexagon.c_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 3:
                            myHexagon.d_x = (int) (area.getX().intValue() * scale_width);
                            myHexagon.d_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 4:
                            myHexagon.e_x = (int) (area.getX().intValue() * scale_width);
                            myHexagon.e_y = (int) (area.getY().intValue() * scale_height);
                            break;
                        case 5:
                            myHexagon.f_x = (int) (area.getX().intValue() * scale_width);
                            myHexagon.f_y = (int) (area.getY().intValue() * scale_height);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                myHexagon = null;
            }
        }
        if (myHexagon == null) {
            myHexagon = new AreaBean.MyHexagon();
            // Default hexagon: radius a quarter of the view height around the view centre, vertex
            // i at 60*i degrees. With 1000 by 600 the radius is 150 and A..F are (650,300),
            // (575,429), (425,429), (350,300), (425,170), (575,170); screen y grows downward, so
            // the order runs clockwise on screen.
            int length = viewHeight / 4;
            int centerX = viewWidth / 2;
            int centerY = viewHeight / 2;
            for (int i = 0; i < 6; i++) {
                double angleRadians = Math.toRadians(60 * i);
                int x = (int) (centerX + length * Math.cos(angleRadians));
                int y = (int) (centerY + length * Math.sin(angleRadians));
                switch (i) {
                    case 0:
                        myHexagon.a_x = x;
                        myHexagon.a_y = y;
                        break;
                    case 1:
                        myHexagon.b_x = x;
                        myHexagon.b_y = y;
                        break;
                    case 2:
                        myHexagon.c_x = x;
                        myHexagon.c_y = y;
                        break;
                    case 3:
                        myHexagon.d_x = x;
                        myHexagon.d_y = y;
                        break;
                    case 4:
                        myHexagon.e_x = x;
                        myHexagon.e_y = y;
                        break;
                    case 5:
                        myHexagon.f_x = x;
                        myHexagon.f_y = y;
                        break;
                }
            }
        }
        Log.i("zzz", "addHexagon: " + myHexagon);
        AreaBean areaBean = new AreaBean();
        switch (areaBeans.size()) {
            case 0:
                areaBean.color_fill = Color.argb(77, 255, 241, 0);
                areaBean.color_stroke = Color.rgb(250, 217, 0);
                areaBean.color_fill_top = Color.argb(77, 255, 241, 0);
                areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                break;
            case 1:
                areaBean.color_fill = Color.argb(34, 0, 0, 255);
                areaBean.color_stroke = Color.rgb(0, 117, 255);
                areaBean.color_fill_top = Color.argb(34, 0, 0, 255);
                areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                break;
            case 2:
                areaBean.color_fill = Color.argb(34, 255, 0, 0);
                areaBean.color_stroke = Color.argb(85, 255, 0, 0);
                areaBean.color_fill_top = Color.argb(51, 255, 0, 0);
                areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                break;
            case 3:
                areaBean.color_fill = Color.argb(34, 255, 255, 0);
                areaBean.color_stroke = Color.argb(85, 255, 255, 0);
                areaBean.color_fill_top = Color.argb(51, 255, 255, 0);
                areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                break;
        }
        areaBean.mHexagon = myHexagon;
        areaBeans.add(areaBean);
        setTopAreaBean(areaBeans.size() - 1);
    }

    /**
     * Sets the View enabled state and touchEnabled together, then redraws, because drawArea paints
     * strokes and vertex handles only while touchEnabled is true. A null argument throws on
     * unboxing.
     */
    public void setEnable(Boolean isEnable) {
        setEnabled(isEnable);
        touchEnabled = isEnable;
        invalidate();
    }

    /**
     * Removes the first area flagged top and shows a toast if none is flagged; an empty list
     * returns quietly.
     */
    public final void removeTopArea() {
        if (areaBeans.isEmpty()) return;
        boolean b = false;
        for (AreaBean areaBean : areaBeans) {
            if (areaBean.isTop) {
                // The removal inside the for-each is followed at once by break, so the iterator is
                // never advanced after the list changed and no ConcurrentModificationException
                // arises.
                areaBeans.remove(areaBean);
                b = true;
                break;
            }
        }
        if (!b) {
            ToastUtils.showShort("please select area");
            return;
        }
        // After removal the first remaining area becomes the top one. With none left, the view is
        // still invalidated so the removed area disappears.
        if (areaBeans.size() > 0) {
            setTopAreaBean(areaBeans.get(0));
        }
        postInvalidate();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only the two-argument constructor exists, the one layout inflation uses. The span and radius
     * sizes come from ScreenUtil.dp2px with 10, 10 and 15. touchListener is already assigned at
     * this point because field initializers run before the constructor body.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ActiveHexagonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        minSpanOther = ScreenUtil.dp2px(10.0F);
        minSpan = ScreenUtil.dp2px(10.0F);
        touchRadius = ScreenUtil.dp2px(15.0F);
        setOnTouchListener(touchListener);
    }

    /**
     * Time of the last ACTION_DOWN in milliseconds; ACTION_UP compares against it for the
     * short-tap callback.
     */
    private long downTime = 0;

    // The scale follows the camera size at once (onMeasure's division), so areas placed before the
    // next measure, which a layout of the same size may not bring, land where they belong.
    public void setCamera_width(float camera_width) {
        this.camera_width = camera_width;
        scale_width = viewWidth / camera_width;
    }

    public void setCamera_height(float camera_height) {
        this.camera_height = camera_height;
        scale_height = viewHeight / camera_height;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Drives the whole gesture. DOWN returns true, so later events of the gesture are delivered to
     * this listener. MOVE returns false once moving is set, which lets the event continue to the
     * view's own onTouchEvent. UP and CANCEL return true.
     */
    @SuppressLint("ClickableViewAccessibility")
    public OnTouchListener touchListener = new OnTouchListener() {
        // Set once an area has been dragged in the current gesture; a true value suppresses the
        // zoomListener callback at ACTION_UP.
        boolean isClick;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // With touch off the listener returns false, so the event falls through to the view's
            // onTouchEvent.
            if (!touchEnabled) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Every area's restore runs before hit testing, not only the area that is
                    // about to be edited.
                    for (AreaBean areaBean : areaBeans) {
                        areaBean.restore();
                    }
                    downTime = System.currentTimeMillis();
                    isClick = false;
                    moving = false;
                    xState = 0;
                    yState = 0;
                    downX = event.getX();
                    downY = event.getY();
                    // findEditArea also sets editType on the hit area: 0 for a body drag, 1..6 for
                    // a vertex.
                    editBean = findEditArea(downX, downY);
                    Log.i("ContentValues", "ACTION_DOWN mAreaBeanEdit: " + editBean);
                    if (editBean != null) {
                        setTopAreaBean(editBean);
                        // mHexagonBackup receives copyHexagon of the current edit hexagon;
                        // ACTION_UP assigns copyHexagon of that backup back when the dragged
                        // outline crosses itself.
                        editBean.mHexagonBackup = editBean.copyHexagon(editBean.mHexagonEdit);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    moving = true;
                    if (editBean != null) {
                        isClick = true;
                        // restore runs before every move, and the offset passed on is the total
                        // since the down point, not the step since the previous event; the movers
                        // clamp against the committed shape in mRect or mHexagon.
                        editBean.restore();
                        if (editBean.isHexagon()) {
                            moveHexagon(event.getX() - downX, event.getY() - downY, editBean);
                        } else {
                            movePoint(event.getX() - downX, event.getY() - downY, editBean);
                        }
                        postInvalidate();
                    }
                    return !moving;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap without movement skips the polygon check and sync entirely.
                    if (moving && editBean != null) {
                        // a self-intersecting hexagon falls back to its shape from before the drag
                        if (!isSimplePolygon(editBean.mHexagonEdit)) {
                            // The check runs on mHexagonEdit for any area, but the rollback
                            // applies only to hexagons; for a null edit hexagon isSimplePolygon
                            // returns false.
                            if (editBean.isHexagon()) {
                                editBean.mHexagonEdit = editBean.copyHexagon(editBean.mHexagonBackup);
                                postInvalidate();
                            }
                        }
                        editBean.sync();
                    }
                    moving = false;
                    editBean = null;
                    postInvalidate();
                    // Fires only for a press shorter than 300 ms during which no area was dragged:
                    // a quick tap on empty space or on an area counts, and so does a short drag
                    // over empty space.
                    if (zoomListener != null && !isClick) {
                        if (System.currentTimeMillis() - downTime < 300L) {
                            zoomListener.onDown();
                        }
                    }
                    break;
            }
            return !moving;
        }
    };

    /**
     * Receives onDown for the short tap described in onTouch.
     */
    public interface ZoomListener {
        void onDown();
    }

    /**
     * Returns the live list itself, so changes made through it show up in the next onDraw.
     */
    public List<AreaBean> getList() {
        return areaBeans;
    }

    public int getView_width() {
        return viewWidth;
    }

    public int getView_height() {
        return viewHeight;
    }

    public float getScale_width() {
        return scale_width;
    }

    public float getScale_height() {
        return scale_height;
    }

    /**
     * Clears isTop on every listed area, then sets it on the given one; if that area is not in the
     * list, no listed area stays top.
     */
    private void setTopAreaBean(AreaBean areaBean) {
        if (areaBean == null) {
            return;
        }
        for (int i = 0; i < areaBeans.size(); i++) {
            AreaBean b = areaBeans.get(i);
            b.isTop = false;
        }
        areaBean.isTop = true;
    }

    /**
     * Flags exactly the area at position as top; an out-of-range position leaves all flags as they
     * were.
     */
    private void setTopAreaBean(int position) {
        if (areaBeans.isEmpty()) return;
        if (position >= 0 && position < areaBeans.size()) {
            for (int i = 0; i < areaBeans.size(); i++) {
                AreaBean b = areaBeans.get(i);
                b.isTop = i == position;
            }
        }
    }

    /**
     * First flagged area in list order, or null when none is flagged.
     */
    private AreaBean getTopAreaBean() {
        if (areaBeans.isEmpty())
            return null;
        for (int i = 0; i < areaBeans.size(); i++) {
            AreaBean b = areaBeans.get(i);
            if (b.isTop) {
                return b;
            }
        }
        return null;
    }

    /**
     * Paints the non-top areas first and the top area last, so its fill, stroke and handles sit
     * above any overlapping area.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        if (areaBeans.isEmpty()) {
            return;
        }
        for (int i = 0; i < areaBeans.size(); i++) {
            AreaBean areaBean = areaBeans.get(i);
            if (!areaBean.isTop)
                drawArea(canvas, areaBean, path);
        }
        for (int i = 0; i < areaBeans.size(); i++) {
            AreaBean areaBean = areaBeans.get(i);
            if (areaBean.isTop)
                drawArea(canvas, areaBean, path);
        }
    }

    /**
     * Builds a closed path through the corners in A..D or A..F order and fills it. When touch is
     * on, it also strokes the path and, for the top area, marks each vertex with a filled circle.
     * The shape it reads is the edit copy while moving is true and the committed one otherwise.
     */
    public final void drawArea(Canvas canvas, AreaBean areaBean, Path path) {
        if (areaBean.isHexagon()) {
            AreaBean.MyHexagon myHexagon = moving ? areaBean.mHexagonEdit : areaBean.mHexagon;
            path.reset();
            path.moveTo(myHexagon.a_x, myHexagon.a_y);
            path.lineTo(myHexagon.b_x, myHexagon.b_y);
            path.lineTo(myHexagon.c_x, myHexagon.c_y);
            path.lineTo(myHexagon.d_x, myHexagon.d_y);
            path.lineTo(myHexagon.e_x, myHexagon.e_y);
            path.lineTo(myHexagon.f_x, myHexagon.f_y);
            path.close();

        } else {
            AreaBean.MyRect myRect = moving ? areaBean.mRectEdit : areaBean.mRect;
            path.reset();
            path.moveTo(myRect.a_x, myRect.a_y);
            path.lineTo(myRect.b_x, myRect.b_y);
            path.lineTo(myRect.c_x, myRect.c_y);
            path.lineTo(myRect.d_x, myRect.d_y);
            path.close();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The top area uses color_fill_top, so the selected area can look different from the
        // others.
        int fillColor = areaBean.isTop ? areaBean.color_fill_top : areaBean.color_fill;
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (touchEnabled) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            // The stroke width is set on every draw because the same paint serves all areas.
            paint.setStrokeWidth(ScreenUtil.dp2px(2.0F));
            if (type == 1) {
                // type 1 puts a dash of 20 units drawn and 10 skipped on the shared paint.
                PathEffect effects = new DashPathEffect(new float[]{20, 10}, 0);
                paint.setPathEffect(effects);
            }
            int strokeColor = areaBean.isTop ? areaBean.color_stroke_top : areaBean.color_stroke;
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);

            // The handles reuse the stroke colour; only the style switches back to fill.
            paint.setStyle(Paint.Style.FILL);

            if (areaBean.isTop) {
                if (areaBean.isHexagon()) {
                    AreaBean.MyHexagon myHexagon = moving ? areaBean.mHexagonEdit : areaBean.mHexagon;
                    // The handle radius is a fixed 20 canvas units, separate from touchRadius,
                    // which decides how near a touch must be to grab the vertex.
                    canvas.drawCircle(myHexagon.a_x, myHexagon.a_y, 20, paint);
                    canvas.drawCircle(myHexagon.b_x, myHexagon.b_y, 20, paint);
                    canvas.drawCircle(myHexagon.c_x, myHexagon.c_y, 20, paint);
                    canvas.drawCircle(myHexagon.d_x, myHexagon.d_y, 20, paint);
                    canvas.drawCircle(myHexagon.e_x, myHexagon.e_y, 20, paint);
                    canvas.drawCircle(myHexagon.f_x, myHexagon.f_y, 20, paint);
                } else {
                    AreaBean.MyRect myRect = moving ? areaBean.mRectEdit : areaBean.mRect;
                    canvas.drawCircle(myRect.a_x, myRect.a_y, 20, paint);
                    canvas.drawCircle(myRect.b_x, myRect.b_y, 20, paint);
                    canvas.drawCircle(myRect.c_x, myRect.c_y, 20, paint);
                    canvas.drawCircle(myRect.d_x, myRect.d_y, 20, paint);
                }
            }
        }

    }

    /**
     * When the layout params carry a fixed positive width and height, the measured size is ignored
     * and viewWidth and viewHeight keep what setLayoutParams stored. Otherwise the measured size
     * becomes the view size and both scale factors are recomputed.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            return;
        }
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        scale_width = viewWidth / camera_width;
        scale_height = viewHeight / camera_height;
        AppLog.debug("onMeasure scale_width:" + scale_width + "  scale_height:" + scale_height);
    }

    /**
     * Stores an explicit pixel size from new layout params at once. The width > 10 test skips
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2), leaving those cases to onMeasure; only the width is
     * tested, and the height is copied as given.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        if (layoutParams != null) {
            if (layoutParams.width > 10) {
                viewWidth = layoutParams.width;
                viewHeight = layoutParams.height;
                scale_width = viewWidth / camera_width;
                scale_height = viewHeight / camera_height;
                AppLog.debug("scale_width:" + scale_width + "  scale_height:" + scale_height);
            }
        }
    }

    /**
     * Redraws when the window regains focus; losing focus changes nothing.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            postInvalidate();
        }
    }

    /**
     * Euclidean distance through Math.hypot; a point exactly touchRadius away counts as within.
     */
    public final boolean isWithinRadius(float x1, float y1, float x2, float y2) {
        double distance = Math.hypot(x2 - x1, y2 - y1);
        return !(distance > touchRadius);
    }

    // 1..6 is the touched vertex (A..F), -1 if no vertex is near
    public final int getEditType(AreaBean areaBean, float x, float y) {
        // Tests the vertices in A..F order and returns the first hit, so when two vertices lie
        // within touchRadius of the touch, the earlier letter wins. It reads the committed shape,
        // not the edit copy.
        if (areaBean.isHexagon()) {
            AreaBean.MyHexagon myHexagon = areaBean.mHexagon;
            if (isWithinRadius(myHexagon.a_x, myHexagon.a_y, x, y)) {
                return 1;
            }
            if (isWithinRadius(myHexagon.b_x, myHexagon.b_y, x, y)) {
                return 2;
            }
            if (isWithinRadius(myHexagon.c_x, myHexagon.c_y, x, y)) {
                return 3;
            }
            if (isWithinRadius(myHexagon.d_x, myHexagon.d_y, x, y)) {
                return 4;
            }
            if (isWithinRadius(myHexagon.e_x, myHexagon.e_y, x, y)) {
                return 5;
            }
            if (isWithinRadius(myHexagon.f_x, myHexagon.f_y, x, y)) {
                return 6;
            }
        } else {
            AreaBean.MyRect areaBeans = areaBean.mRect;
            if (isWithinRadius(areaBeans.a_x, areaBeans.a_y, x, y)) {
                return 1;
            }
            if (isWithinRadius(areaBeans.b_x, areaBeans.b_y, x, y)) {
                return 2;
            }
            if (isWithinRadius(areaBeans.c_x, areaBeans.c_y, x, y)) {
                return 3;
            }
            if (isWithinRadius(areaBeans.d_x, areaBeans.d_y, x, y)) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * Priority order: a vertex of the top area, then the inside of the top area, then a vertex of
     * any area in list order, then the inside of any area. So the selected area's body beats
     * another area's vertex. editType is set on the returned area as a side effect.
     */
    private AreaBean findEditArea(float x, float y) {
        AreaBean topAreaBean = getTopAreaBean();
        if (topAreaBean != null) {
            int editType = getEditType(topAreaBean, x, y);
            Log.i("zzz", "getEditAreaBean: " + editType);
            if (editType > 0) {
                topAreaBean.editType = editType;
                return topAreaBean;
            }
        }
        if (topAreaBean != null && isPointInArea(topAreaBean, x, y)) {
            topAreaBean.editType = 0;
            return topAreaBean;
        }
        for (AreaBean areaBean : areaBeans) {
            int editType = getEditType(areaBean, x, y);
            if (editType > 0) {
                areaBean.editType = editType;
                return areaBean;
            }
        }
        for (AreaBean areaBean : areaBeans) {
            if (isPointInArea(areaBean, x, y)) {
                areaBean.editType = 0;
                return areaBean;
            }
        }
        return null;
    }

    /**
     * Moves one corner (editType 1..4) or the whole rectangle (0) of mRectEdit by the total drag
     * offset, clamping the offset against the committed corners in mRect. Any other editType
     * zeroes the offset and leaves the edit shape as it is.
     */
    private void movePoint(float move_x, float move_y, AreaBean areaBean) {
        float f = 0f;
        AreaBean.MyRect myRect = areaBean.mRect;
        switch (areaBean.editType) {
            case 0: {
                // drag the whole rectangle, kept inside the view
                AppLog.debug("moveRect1:" + move_x + " " + move_y);
                // The bounding box of the committed corners limits the offset so that no corner
                // leaves the view: with minX 350 and maxX 650 in a view 1000 wide, an offset of
                // 400 becomes 350.
                int minX = Math.min(myRect.a_x, myRect.d_x);
                int minY = Math.min(myRect.a_y, myRect.b_y);
                int maxX = Math.max(myRect.b_x, myRect.c_x);
                int maxY = Math.max(myRect.c_y, myRect.d_y);
                if (minX + move_x < 0) {
                    move_x = -minX;
                } else if (maxX + move_x > viewWidth) {
                    move_x = viewWidth - maxX;
                }
                if (minY + move_y < 0) {
                    move_y = -minY;
                } else if (maxY + move_y > viewHeight) {
                    move_y = viewHeight - maxY;
                }
                AreaBean.MyRect myRectEdit = areaBean.mRectEdit;
                // Corners are ints and the offset is a float, so each sum is cast back to int: 350
                // + 12.7 stores 362 and 350 - 12.7 stores 337.
                myRectEdit.a_x += move_x;
                myRectEdit.a_y += move_y;
                myRectEdit.c_x += move_x;
                myRectEdit.c_y += move_y;
                myRectEdit.b_x += move_x;
                myRectEdit.b_y += move_y;
                myRectEdit.d_x += move_x;
                myRectEdit.d_y += move_y;
                AppLog.debug("moveRect2:" + move_x + " " + move_y + "  " + areaBean.mRect.toString() + "  " + areaBean.mRectEdit.toString());
                return;
            }
            // Corner A: x may not go below 0, nor come within minSpan of C's x or within
            // minSpanOther of B's x; y is limited the same way against C's and D's y. With A.x
            // 100, C.x 400, minSpan 30 and an offset of 350, the target 450 passes 370, so the
            // offset becomes 270, A lands at 370 and xState becomes 1.
            case 1: {
                int ax = myRect.a_x;
                f = ax + move_x;
                if (f < 0) {
                    move_x = -ax;
                } else {
                    int cx = myRect.c_x;
                    // While xState is 1 only the minSpan limit is retried, and while it is 2 only
                    // the minSpanOther limit; in this block a move that neither limit clamps
                    // resets xState to 0. ACTION_DOWN resets both states.
                    if (f > cx - minSpan && (xState == 0 || xState == 1)) {

                        move_x = cx - ax - minSpan;
                        xState = 1;
                    } else {
                        int bx = myRect.b_x;
                        if (f > bx - minSpanOther && (xState == 0 || xState == 2)) {
                            move_x = bx - ax - minSpanOther;
                            xState = 2;
                        } else {
                            xState = 0;
                        }
                    }
                }

                // Vertical clamp for A, the same pattern against C's y (minSpan) and D's y
                // (minSpanOther); here a move that passes both checks leaves yState unchanged.
                int ay = myRect.a_y;
                f = ay + move_y;
                if (f < 0) {
                    move_y = -ay;
                } else {
                    int cy = myRect.c_y;
                    if (f > cy - minSpan && (yState == 0 || yState == 1)) {
                        move_y = cy - ay - minSpan;
                        yState = 1;
                    } else {
                        int dy = myRect.d_y;
                        if (f > dy - minSpanOther && (yState == 0 || yState == 2)) {
                            move_y = dy - ay - minSpanOther;
                            yState = 2;
                        }
                    }
                }
                areaBean.mRectEdit.a_x += move_x;
                areaBean.mRectEdit.a_y += move_y;
                // With isRect, D takes A's x and B takes A's y, keeping the left and top edges
                // straight.
                if (isRect) {
                    areaBean.mRectEdit.d_x = areaBean.mRectEdit.a_x;
                    areaBean.mRectEdit.b_y = areaBean.mRectEdit.a_y;
                }
                break;
            }
            // Corner B mirrors A horizontally: its x may not fall within minSpan of D's x or
            // within minSpanOther of A's x, nor pass the view width. With B.x 400, D.x 100,
            // minSpan 30 and an offset of -350, the target 50 is below 130, so the offset becomes
            // -270 and B stops at 130.
            case 2: {
                int bx = myRect.b_x;
                f = bx + move_x;
                int dx = myRect.d_x;
                if (f < dx + minSpan && (xState == 0 || xState == 1)) {
                    move_x = -(bx - dx - minSpan);
                    xState = 1;
                } else {
                    int ax = myRect.a_x;
                    if (f < ax + minSpanOther && (xState == 0 || xState == 2)) {
                        move_x = -(bx - ax - minSpanOther);
                        xState = 2;

                    } else {
                        // The right-edge clamp is reached only when neither span limit applied.
                        if (f > viewWidth) {
                            move_x = viewWidth - bx;
                        }
                    }
                }

                // B's y uses the same limits as A's y: not above 0 and not within minSpan of D's y
                // or within minSpanOther of C's y.
                int by = myRect.b_y;
                f = by + move_y;
                if (f < 0) {
                    move_y = -by;
                } else {
                    int dy = myRect.d_y;
                    if (f > dy - minSpan && (yState == 0 || yState == 1)) {
                        move_y = dy - by - minSpan;
                        yState = 1;
                    } else {
                        int cy = myRect.c_y;
                        if (f > cy - minSpanOther && (yState == 0 || yState == 2)) {
                            move_y = cy - by - minSpanOther;
                            yState = 2;
                        }
                    }
                }
                areaBean.mRectEdit.b_x += move_x;
                areaBean.mRectEdit.b_y += move_y;
                // With isRect, C takes B's x and A takes B's y.
                if (isRect) {
                    areaBean.mRectEdit.c_x = areaBean.mRectEdit.b_x;
                    areaBean.mRectEdit.a_y = areaBean.mRectEdit.b_y;
                }
                break;
            }
            // Corner D: x is clamped like A's (0, then B's x with minSpan, then C's x with
            // minSpanOther); y is kept at least minSpan below B's y or minSpanOther below A's y,
            // and within the view height.
            case 4: {
                int dx = myRect.d_x;
                f = dx + move_x;
                if (f < 0) {
                    move_x = -dx;
                } else {
                    int bx = myRect.b_x;
                    if (f > bx - minSpan && (xState == 0 || xState == 1)) {
                        move_x = bx - dx - minSpan;
                        xState = 1;
                    } else {
                        int cx = myRect.c_x;
                        if (f > cx - minSpanOther && (xState == 0 || xState == 2)) {
                            move_x = cx - dx - minSpanOther;
                            xState = 2;
                        }
                    }
                }

                int dy = myRect.d_y;
                f = dy + move_y;
                int by = myRect.b_y;
                if (f < by + minSpan && (yState == 0 || yState == 1)) {
                    move_y = -(dy - by - minSpan);
                    yState = 1;
                } else {
                    int ay = myRect.a_y;
                    if (f < ay + minSpanOther && (yState == 0 || yState == 2)) {
                        move_y = -(dy - ay - minSpanOther);
                        yState = 2;
                    } else {
                        if (f > viewHeight) {
                            move_y = viewHeight - dy;
                        }
                    }
                }
                areaBean.mRectEdit.d_x += move_x;
                areaBean.mRectEdit.d_y += move_y;
                // With isRect, A takes D's x and C takes D's y.
                if (isRect) {
                    areaBean.mRectEdit.a_x = areaBean.mRectEdit.d_x;
                    areaBean.mRectEdit.c_y = areaBean.mRectEdit.d_y;
                }
                break;
            }
            // Corner C, opposite A: x may not fall within minSpan of A's x or within minSpanOther
            // of D's x; y may not fall within minSpan of A's y or within minSpanOther of B's y.
            // Both are capped at the view size. Its place after case 4 has no effect on which case
            // runs.
            case 3: {
                int cx = myRect.c_x;
                f = cx + move_x;
                int ax = myRect.a_x;
                if (f < ax + minSpan && (xState == 0 || xState == 1)) {
                    move_x = -(cx - ax - minSpan);
                    xState = 1;
                } else {
                    int dx = myRect.d_x;
                    if (f < dx + minSpanOther && (xState == 0 || xState == 2)) {
                        move_x = -(cx - dx - minSpanOther);
                        xState = 2;
                    } else {
                        if (f > viewWidth) {
                            move_x = viewWidth - cx;
                        }
                    }
                }

                int cy = myRect.c_y;
                f = cy + move_y;
                int ay = myRect.a_y;
                if (f < ay + minSpan && (yState == 0 || yState == 1)) {
                    move_y = -(cy - ay - minSpan);
                    yState = 1;
                } else {
                    int by = myRect.b_y;
                    if (f < by + minSpanOther && (yState == 0 || yState == 2)) {
                        move_y = -(cy - by - minSpanOther);
                        yState = 2;
                    } else {
                        if (f > viewHeight) {
                            move_y = viewHeight - cy;
                        }
                    }
                }
                areaBean.mRectEdit.c_x += move_x;
                areaBean.mRectEdit.c_y += move_y;
                // With isRect, B takes C's x and D takes C's y.
                if (isRect) {
                    areaBean.mRectEdit.b_x = areaBean.mRectEdit.c_x;
                    areaBean.mRectEdit.d_y = areaBean.mRectEdit.c_y;
                }
                break;
            }
            // Any editType outside 0..4 leaves the rectangle untouched.
            default:
                move_x = 0f;
                move_y = 0f;
                break;
        }
        AppLog.debug("movePoint:" + move_x + " " + move_y + "  flag:" + 0.0F + "  " + areaBean.mRect.toString() + "  " + areaBean.mRectEdit.toString());
    }

    /**
     * Hexagon counterpart of movePoint: vertex 1..6 or the whole shape (0) of mHexagonEdit moves
     * by the total drag offset, clamped against the committed mHexagon so the point stays within
     * the view. Vertex A also keeps its x at least d_x - minSpan.
     */
    private void moveHexagon(float move_x, float move_y, AreaBean areaBean) {
        // the log below reports the offset before clamping
        final float offsetX = move_x;
        final float offsetY = move_y;
        AreaBean.MyHexagon myHexagon = areaBean.mHexagon;
        switch (areaBean.editType) {
            case 1: {
                int ax = myHexagon.a_x;
                // A's x cannot go below d_x - minSpan or 0 and cannot pass the view width.
                if (ax + move_x < Math.max(myHexagon.d_x - minSpan, 0)) {
                    // For A at x 500 with D at 350 and minSpan 30, the floor is 320, so an offset
                    // of -250 becomes -180.
                    move_x = Math.max(myHexagon.d_x - minSpan, 0) - ax;
                } else if (ax + move_x > viewWidth) {
                    move_x = viewWidth - ax;
                }

                int ay = myHexagon.a_y;
                if (ay + move_y < 0) {
                    move_y = -ay;
                } else if (ay + move_y > viewHeight) {
                    move_y = viewHeight - ay;
                }
                areaBean.mHexagonEdit.a_x += move_x;
                areaBean.mHexagonEdit.a_y += move_y;
                break;
            }
            case 2: {
                // Vertices B to F only clamp each coordinate to the range from 0 to the view size
                // and reset xState; they keep no distance from other vertices, so a drag can fold
                // the outline, which the isSimplePolygon check at ACTION_UP then catches.
                xState = 0;
                int bx = myHexagon.b_x;
                if (bx + move_x < 0) {
                    move_x = -bx;
                } else if (bx + move_x > viewWidth) {
                    move_x = viewWidth - bx;
                }

                int by = myHexagon.b_y;
                if (by + move_y < 0) {
                    move_y = -by;
                } else if (by + move_y > viewHeight) {
                    move_y = viewHeight - by;
                }
                areaBean.mHexagonEdit.b_x += move_x;
                areaBean.mHexagonEdit.b_y += move_y;
                break;
            }
            case 3: {
                xState = 0;
                int cx = myHexagon.c_x;
                if (cx + move_x < 0) {
                    move_x = -cx;
                } else if (cx + move_x > viewWidth) {
                    move_x = viewWidth - cx;
                }

                int cy = myHexagon.c_y;
                if (cy + move_y < 0) {
                    move_y = -cy;
                } else if (cy + move_y > viewHeight) {
                    move_y = viewHeight - cy;
                }
                areaBean.mHexagonEdit.c_x += move_x;
                areaBean.mHexagonEdit.c_y += move_y;
                break;
            }
            case 4: {
                xState = 0;
                int dx = myHexagon.d_x;
                if (dx + move_x < 0) {
                    move_x = -dx;
                } else if (dx + move_x > viewWidth) {
                    move_x = viewWidth - dx;
                }

                int dy = myHexagon.d_y;
                if (dy + move_y < 0) {
                    move_y = -dy;
                } else if (dy + move_y > viewHeight) {
                    move_y = viewHeight - dy;
                }
                areaBean.mHexagonEdit.d_x += move_x;
                areaBean.mHexagonEdit.d_y += move_y;
                break;
            }
            case 5: {
                xState = 0;
                int ex = myHexagon.e_x;
                if (ex + move_x < 0) {
                    move_x = -ex;
                } else if (ex + move_x > viewWidth) {
                    move_x = viewWidth - ex;
                }

                int ey = myHexagon.e_y;
                if (ey + move_y < 0) {
                    move_y = -ey;
                } else if (ey + move_y > viewHeight) {
                    move_y = viewHeight - ey;
                }
                areaBean.mHexagonEdit.e_x += move_x;
                areaBean.mHexagonEdit.e_y += move_y;
                break;
            }
            case 6: {
                xState = 0;
                int fx = myHexagon.f_x;
                if (fx + move_x < 0) {
                    move_x = -fx;
                } else if (fx + move_x > viewWidth) {
                    move_x = viewWidth - fx;
                }
                int fy = myHexagon.f_y;
                if (fy + move_y < 0) {
                    move_y = -fy;
                } else if (fy + move_y > viewHeight) {
                    move_y = viewHeight - fy;
                }
                areaBean.mHexagonEdit.f_x += move_x;
                areaBean.mHexagonEdit.f_y += move_y;
                break;
            }
            case 0: {
                // drag the whole hexagon, kept inside the view
                float xx = move_x;
                // The bounding box of all six committed vertices sets the limits, as in movePoint:
                // with minY 170, an offset of -200 stops at -170.
                float yy = move_y;
                AreaBean.MyHexagon myHexagonEdit = areaBean.mHexagonEdit;
                AppLog.debug("moveHexagon1:" + xx + " " + yy);
                int minX = Math.min(
                        Math.min(Math.min(myHexagon.a_x, myHexagon.b_x),
                                Math.min(myHexagon.c_x, myHexagon.d_x)),
                        Math.min(myHexagon.e_x, myHexagon.f_x)
                );
                int minY = Math.min(
                        Math.min(Math.min(myHexagon.a_y, myHexagon.b_y),
                                Math.min(myHexagon.c_y, myHexagon.d_y)),
                        Math.min(myHexagon.e_y, myHexagon.f_y)
                );
                int maxX = Math.max(
                        Math.max(Math.max(myHexagon.a_x, myHexagon.b_x),
                                Math.max(myHexagon.c_x, myHexagon.d_x)),
                        Math.max(myHexagon.e_x, myHexagon.f_x)
                );
                int maxY = Math.max(
                        Math.max(Math.max(myHexagon.a_y, myHexagon.b_y),
                                Math.max(myHexagon.c_y, myHexagon.d_y)),
                        Math.max(myHexagon.e_y, myHexagon.f_y)
                );
                if (minX + xx < 0)
                    xx = -minX;
                else if (maxX + xx > viewWidth) {
                    xx = viewWidth - maxX;
                }
                if (minY + yy < 0)
                    yy = -minY;
                else if (maxY + yy > viewHeight) {
                    yy = viewHeight - maxY;
                }
                myHexagonEdit.a_x += xx;
                myHexagonEdit.a_y += yy;
                myHexagonEdit.b_x += xx;
                myHexagonEdit.b_y += yy;
                myHexagonEdit.c_x += xx;
                myHexagonEdit.c_y += yy;
                myHexagonEdit.d_x += xx;
                myHexagonEdit.d_y += yy;
                myHexagonEdit.e_x += xx;
                myHexagonEdit.e_y += yy;
                myHexagonEdit.f_x += xx;
                myHexagonEdit.f_y += yy;
                AppLog.debug("moveHexagon2:" + xx + " " + yy + "  " + areaBean.mHexagon.toString() + "  " + areaBean.mHexagonEdit.toString());
                // Body drags return here, so the log line after the switch is written only for
                // vertex drags and for unknown editTypes.
                return;
            }
        }
        Log.i("zzz", "MyHexagon  拖动的是:" + areaBean.editType + "---" + areaBean.mHexagon + "---- move_x :" + offsetX + "---- move_y :" + offsetY + "---");
    }

    // true when no two non-adjacent edges of the hexagon touch or cross
    private boolean isSimplePolygon(AreaBean.MyHexagon myHexagon) {
        if (myHexagon != null) {
            ArrayList<PointF> points = new ArrayList<>();
            points.add(new PointF(myHexagon.a_x, myHexagon.a_y));
            points.add(new PointF(myHexagon.b_x, myHexagon.b_y));
            points.add(new PointF(myHexagon.c_x, myHexagon.c_y));
            points.add(new PointF(myHexagon.d_x, myHexagon.d_y));
            points.add(new PointF(myHexagon.e_x, myHexagon.e_y));
            points.add(new PointF(myHexagon.f_x, myHexagon.f_y));
            if (points.size() == 6) {
                // Edge k runs from point k to point k+1, with F wrapping back to A. Neighbouring
                // edges, including edge 0 with edge 5, share a vertex and are skipped, which
                // leaves nine pairs to test.
                for (int i = 0; i < points.size(); i++) {
                    for (int j = i + 1; j < points.size(); j++) {
                        if (Math.abs(i - j) <= 1 || (i == 0 && j == points.size() - 1)) {
                            continue;
                        }
                        PointF p1 = points.get(i);
                        PointF p2 = points.get((i + 1) % points.size());
                        PointF p3 = points.get(j);
                        PointF p4 = points.get((j + 1) % points.size());

                        int o1 = orientation(p1, p2, p3);
                        int o2 = orientation(p1, p2, p4);
                        int o3 = orientation(p3, p4, p1);
                        int o4 = orientation(p3, p4, p2);

                        // Two edges cross when each one's endpoints lie on opposite sides of the
                        // other (o1 != o2 and o3 != o4); a collinear endpoint lying on the other
                        // edge also counts, so edges that merely touch are rejected too.
                        if (o1 != o2 && o3 != o4 ||
                                (o1 == 0 && onSegment(p1, p2, p3)) ||
                                (o2 == 0 && onSegment(p1, p2, p4)) ||
                                (o3 == 0 && onSegment(p3, p4, p1)) ||
                                (o4 == 0 && onSegment(p3, p4, p2))) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    // sign of the cross product (q - p) x (r - p)
    public static int orientation(PointF p, PointF q, PointF r) {
        // Returns the sign as 1, -1 or 0: for p (0,0), q (1,0), r (0,1) the value is 1*1 - 0*0 =
        // 1, so the result is 1.
        float val = (q.x - p.x) * (r.y - p.y) - (r.x - p.x) * (q.y - p.y);
        if (val > 0) return 1;
        if (val < 0) return -1;
        return 0;
    }

    // whether r lies inside the bounding box of segment p-q
    public static boolean onSegment(PointF p, PointF q, PointF r) {
        // This is only a bounding-box test, so it means "on the segment" only when r is already
        // known to be collinear with p and q, which the o == 0 checks in isSimplePolygon ensure.
        if (r.x <= Math.max(p.x, q.x) && r.x >= Math.min(p.x, q.x) &&
                r.y <= Math.max(p.y, q.y) && r.y >= Math.min(p.y, q.y)) {
            return true;
        }
        return false;
    }

    /**
     * Hit test against the committed shape: ray casting for hexagons and edge sign tests for
     * rectangles. Being static, it reads nothing from the view.
     */
    public static boolean isPointInArea(AreaBean areaBean, float x, float y) {
        if (areaBean.isHexagon()) {
            AreaBean.MyHexagon hexagon = areaBean.mHexagon;
            ArrayList<Point> vertices = new ArrayList<>();
            vertices.add(new Point(hexagon.a_x, hexagon.a_y));
            vertices.add(new Point(hexagon.b_x, hexagon.b_y));
            vertices.add(new Point(hexagon.c_x, hexagon.c_y));
            vertices.add(new Point(hexagon.d_x, hexagon.d_y));
            vertices.add(new Point(hexagon.e_x, hexagon.e_y));
            vertices.add(new Point(hexagon.f_x, hexagon.f_y));
            // ray casting: odd number of crossings means inside
            int count = 0;
            for (int i = 0; i < vertices.size(); i++) {
                Point vertex1 = vertices.get(i);
                Point vertex2 = vertices.get((i + 1) % vertices.size());
                // An edge counts only if it straddles the horizontal line through y, which also
                // keeps the divisor vertex2.y - vertex1.y from being zero. For the default hexagon
                // and the point (500,300), A-B gives an intercept at 650, which is right of 500
                // and counted, while C-D gives 350, which is not, so the count is 1 and the point
                // is inside.
                if ((vertex1.y > y) != (vertex2.y > y)) {
                    float xIntercept = (float) (vertex2.x - vertex1.x) * (y - vertex1.y) / (vertex2.y - vertex1.y) + vertex1.x;
                    if (x < xIntercept) {
                        count++;
                    }
                }
            }
            return count % 2 == 1;
        } else {
            AreaBean.MyRect areaBeans = areaBean.mRect;
            Point a = new Point(areaBeans.a_x, areaBeans.a_y);
            Point b = new Point(areaBeans.b_x, areaBeans.b_y);
            Point c = new Point(areaBeans.c_x, areaBeans.c_y);
            Point d = new Point(areaBeans.d_x, areaBeans.d_y);
            // Each value is the sign of the point against one edge, taken in A, B, C, D order;
            // inside a convex quadrilateral all four share one sign, whichever way the corners
            // wind. For the default square and the point (500,300), all four equal -45000. A point
            // exactly on an edge gives 0 and counts as outside, and the int cast turns any value
            // between -1 and 1 into 0.
            int cross1 = (int) ((x - a.x) * (b.y - a.y) - (y - a.y) * (b.x - a.x));
            int cross2 = (int) ((x - b.x) * (c.y - b.y) - (y - b.y) * (c.x - b.x));
            int cross3 = (int) ((x - c.x) * (d.y - c.y) - (y - c.y) * (d.x - c.x));
            int cross4 = (int) ((x - d.x) * (a.y - d.y) - (y - d.y) * (a.x - d.x));
            boolean allPositive = (cross1 > 0 && cross2 > 0 && cross3 > 0 && cross4 > 0);
            boolean allNegative = (cross1 < 0 && cross2 < 0 && cross3 < 0 && cross4 < 0);
            return allPositive || allNegative;
        }
    }
}
