/*
 * Draws editable four-cornered areas over a camera image and lets the user select, drag and
 * reshape them by touch. Areas arrive in camera coordinates through addRectArea, addHexagonArea or
 * loadAreas. They are scaled to view pixels with scale_width and scale_height and kept in areas,
 * where setTopAreaBean leaves at most one flagged isTop. On each touch-down the listener picks an
 * area with findAreaAt and raises it; move events feed moveView, which reads mRect and writes
 * mRectEdit, and the up event calls sync. onDraw paints every area from mRectEdit while editing
 * and from mRect otherwise, with the top area last and carrying corner handles.
 */
package com.valvodex.modular.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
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

import java.util.ArrayList;
import java.util.List;

public class ActiveAreaView extends View {
    /**
     * Kept in insertion order; when type is not 1, loadAreas picks a colour set from the current
     * size, so a new area's index decides its colours.
     */
    public ArrayList<AreaBean> areas = new ArrayList<>();
    public int view_width;
    public int view_height;
    /**
     * Size of the camera's coordinate space; together with view_width and view_height it sets the
     * two scales.
     */
    public float camera_width;
    public float camera_height;
    /**
     * View pixels per camera unit, view_width / camera_width. For example 1080 / 1920 = 0.5625, so
     * camera x 960 maps to pixel 540 once loadAreas truncates it to int.
     */
    public float scale_width;
    public float scale_height;
    /**
     * Reset and refilled for each area in drawArea, so one path serves every area.
     */
    public Path path = new Path();
    public Paint paint = new Paint();
    /**
     * 1 selects the motion-detection style: black fill with a white outline in loadAreas, and a
     * dashed outline plus a bitmap in drawArea; other values use the per-index colours.
     */
    public int type = 0;

    /**
     * When true, a corner drag also moves the shared coordinates of the two neighbouring corners,
     * so the shape stays an axis-aligned rectangle.
     */
    public boolean rectMode = false;

    /**
     * The area grabbed on ACTION_DOWN, or null when the touch hit none; cleared on up or cancel.
     */
    public AreaBean currentArea;
    /**
     * Set on the first move of a gesture; while true, drawArea draws every area from mRectEdit and
     * onTouch returns false.
     */
    public boolean editing;
    /**
     * Touch-down point; moveView receives offsets measured from here, not from the previous move.
     */
    public float downX;
    public float downY;
    public boolean touchEnabled = true;

    /**
     * Field initializers have already run at this point, so touchListener is non-null; Android
     * calls an OnTouchListener only while the view is enabled.
     */
    public ActiveAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this.touchListener);
    }

    public void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * Called by the touch listener after a tap: up or cancel within 300 ms of down, with no move
     * in between.
     */
    public interface ZoomListener {
        void onDown();
    }

    public ZoomListener zoomListener;

    /**
     * Gap in pixels a dragged corner keeps from the neighbouring corner on the same side.
     */
    public int snapMargin = ScreenUtil.dp2px(10.f);

    /**
     * Checked only by addRectArea and addHexagonArea; loadAreas itself adds without this limit.
     */
    public int maxCount = Integer.MAX_VALUE;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Smallest gap in pixels a dragged corner keeps from the diagonal corner on each axis.
     */
    public int minSize = ScreenUtil.dp2px(10.f);

    /**
     * Latched within a gesture and reset on ACTION_DOWN; while one limit holds, moveView skips the
     * other limit on that axis.
     */
    public int xHandle; // 0:未吸附 1:受对角顶点限制 2:受相邻顶点限制
    public int yHandle; // 0:未吸附 1:受对角顶点限制 2:受相邻顶点限制

    public void setUseTouch(boolean useTouch) {
        this.touchEnabled = useTouch;
    }

    public float touchRadius = ScreenUtil.dp2px(15.f);

    /**
     * Inclusive test: a point exactly touchRadius away counts as a hit, since only a greater
     * distance fails.
     */
    public final boolean isWithinRadius(float x1, float y1, float x2, float y2) {
        return !(Math.hypot(x2 - x1, y2 - y1) > touchRadius);
    }

    /**
     * Returns 1 to 4 for corners a to d, checked in that order, or -1 for none; when corners of a
     * small area lie within touchRadius of each other, the earlier letter wins.
     */
    public final int hitHandle(AreaBean area, float x, float y) {
        AreaBean.MyRect rect = area.mRect;
        if (isWithinRadius(rect.a_x, rect.a_y, x, y))
            return 1;
        if (isWithinRadius(rect.b_x, rect.b_y, x, y))
            return 2;
        if (isWithinRadius(rect.c_x, rect.c_y, x, y))
            return 3;
        if (isWithinRadius(rect.d_x, rect.d_y, x, y))
            return 4;
        return -1;
    }

    /**
     * Searches in four passes: the top area's corners, the top area's body, then every area's
     * corners, then every area's body, each in list order. The winner's editType is set as a side
     * effect, to the corner number or to 0 for a body hit that moveView treats as a whole-area
     * move. Returns null, with no editType changed, when nothing is hit.
     */
    public static AreaBean findAreaAt(ActiveAreaView view, float x, float y) {

        AreaBean topAreaBean = view.getTopAreaBean();
        if (topAreaBean != null) {
            int flag = view.hitHandle(topAreaBean, x, y);
            if (flag > 0) {
                topAreaBean.editType = flag;
                return topAreaBean;
            }
        }

        if (topAreaBean != null && containsPoint(topAreaBean, x, y)) {
            topAreaBean.editType = 0;
            return topAreaBean;
        }

        for (AreaBean area : view.areas) {
            int flag = view.hitHandle(area, x, y);
            if (flag > 0) {
                area.editType = flag;
                return area;
            }
        }

        for (AreaBean area : view.areas) {
            if (containsPoint(area, x, y)) {
                area.editType = 0;
                return area;
            }
        }
        return null;
    }

    /**
     * Uses the cross product to find which side of each edge a→b, b→c, c→d and d→a the point lies
     * on. A point strictly inside a convex quad gets four products of one sign, in either winding.
     * With a(0,0), b(10,0), c(10,10), d(0,10) and point (5,5) all four are 50, so the point is
     * inside. A point on an edge gives 0 and counts as outside, as does any product of magnitude
     * below 1, which the int cast truncates to 0.
     */
    public static boolean containsPoint(AreaBean area, float x, float y) {
        AreaBean.MyRect rect = area.mRect;
        Point a = new Point(rect.a_x, rect.a_y);
        Point b = new Point(rect.b_x, rect.b_y);
        Point c = new Point(rect.c_x, rect.c_y);
        Point d = new Point(rect.d_x, rect.d_y);

        int cross1 = (int) ((y - a.y) * (b.x - a.x) - (x - a.x) * (b.y - a.y));
        int cross2 = (int) ((y - b.y) * (c.x - b.x) - (x - b.x) * (c.y - b.y));
        int cross3 = (int) ((y - c.y) * (d.x - c.x) - (x - c.x) * (d.y - c.y));
        int cross4 = (int) ((y - d.y) * (a.x - d.x) - (x - d.x) * (a.y - d.y));

        return (cross1 > 0 && cross2 > 0 && cross3 > 0 && cross4 > 0) ||
                (cross1 < 0 && cross2 < 0 && cross3 < 0 && cross4 < 0);
    }

    /**
     * 窗口获得焦点时触发重绘
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.postInvalidate();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Widths of 10 px or less, including the negative MATCH_PARENT and WRAP_CONTENT values,
        // are skipped here and left to onMeasure.
        if (params != null && (params.width > 10)) {
            this.view_width = params.width;
            this.view_height = params.height;
            // If the camera size is still 0, the quotient is infinite or NaN until setCamera_width
            // or setCamera_height recomputes it.
            this.scale_width = this.view_width / this.camera_width;
            this.scale_height = this.view_height / this.camera_height;
            AppLog.debug("scale_width:" + scale_width + "  scale_height:" + scale_height);
        }
    }

    /**
     * 未指定布局宽高时，按测量结果计算缩放比例
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams param = getLayoutParams();
        // Runs only when the layout gives no positive width and height, so the measured size
        // becomes the view size; explicit sizes are taken in setLayoutParams.
        if (param == null || (param.width <= 0 || param.height <= 0)) {
            this.view_width = getMeasuredWidth();
            this.view_height = getMeasuredHeight();
            this.scale_width = this.view_width / this.camera_width;
            this.scale_height = this.view_height / this.camera_height;
            AppLog.debug("onMeasure scale_width:" + scale_width + "  scale_height:" + scale_height);
        }
    }

    /**
     * Clears touchEnabled as well, so the listener ignores touches and drawArea draws fills
     * without outlines or handles; invalidate shows that change at once.
     */
    public void setEnable(Boolean enable) {
        setEnabled(enable);
        this.touchEnabled = enable;
        invalidate();
    }

    /**
     * Read by the next loadAreas for colours and by every draw for the outline style.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setRect(boolean rectFlag) {
        this.rectMode = rectFlag;
    }

    /**
     * Recomputes the scale from the current view width, so view size and camera size may be set in
     * either order and the last call fixes the scale. Areas already loaded keep their pixel
     * corners.
     */
    public void setCamera_width(float width) {
        this.camera_width = width;
        this.scale_width = this.view_width / width;
    }

    public void setCamera_height(float height) {
        this.camera_height = height;
        this.scale_height = this.view_height / height;
    }

    public float getScale_width() {
        return this.scale_width;
    }

    public float getScale_height() {
        return this.scale_height;
    }

    public int getView_width() {
        return this.view_width;
    }

    public int getView_height() {
        return this.view_height;
    }

    /**
     * Returns the live list, so a caller's changes show in the next draw and the next hit test.
     */
    public List<AreaBean> getList() {
        return this.areas;
    }

    /**
     * Returns the first area flagged isTop, or null; with null, findAreaAt searches only by list
     * order and deleteArea removes the last area.
     */
    private AreaBean getTopAreaBean() {
        if (areas.isEmpty()) {
            return null;
        }

        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).isTop) {
                return areas.get(i);
            }
        }
        return null;
    }

    /**
     * A null area leaves the current top unchanged, so a touch on empty space keeps the previous
     * selection raised; membership in areas is not checked.
     */
    private void setTopAreaBean(AreaBean topAreaBean) {
        if (topAreaBean == null) {
            return;
        }

        for (int i = 0; i < areas.size(); i++) {
            areas.get(i).isTop = false;
        }
        topAreaBean.isTop = true;
    }

    /**
     * Positions out of range are ignored, so after deleteArea empties the list, position -1
     * changes nothing.
     */
    private void setTopAreaBean(int position) {
        if (areas.isEmpty()) {
            return;
        }
        if (position < 0 || position >= areas.size()) {
            return;
        }

        for (int i = 0; i < areas.size(); i++) {
            areas.get(i).isTop = i == position ? true : false;
        }
    }

    /**
     * 把区域置于最上层
     */
    public static void selectTopArea(ActiveAreaView view, AreaBean area) {
        view.setTopAreaBean(area);
    }

    /**
     * 按摄像头坐标添加一个区域，读取失败时使用居中的默认方块
     *
     * @param barea
     */
    public final void loadAreas(BsActivityArea barea) {
        // Corners a to d come from the first four points in order, each camera value multiplied by
        // the scale and truncated to int.
        AreaBean.MyRect MyRect = new AreaBean.MyRect();
        try {
            for (int i = 0; i < 4; i++) {
                Area area = (Area) barea.getArea().get(i);
                switch (i) {
                    case 0:
                        MyRect.a_x = (int) (area.getX() * scale_width);
                        MyRect.a_y = (int) (area.getY() * scale_height);
                        break;
                    case 1:
                        MyRect.b_x = (int) (area.getX() * scale_width);
                        MyRect.b_y = (int) (area.getY() * scale_height);
                        break;
                    case 2:
                        MyRect.c_x = (int) (area.getX() * scale_width);
                        MyRect.c_y = (int) (area.getY() * scale_height);
                        break;
                    case 3:
                        MyRect.d_x = (int) (area.getX() * scale_width);
                        MyRect.d_y = (int) (area.getY() * scale_height);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyRect = null;
        }

        if (MyRect == null) {
            MyRect = new AreaBean.MyRect();
            // Default: a square with side half the view height, centred horizontally and a quarter
            // of the height from the top. For a 1080×600 view len is 300, giving (390,150),
            // (690,150), (690,450) and (390,450), clockwise from top-left.
            int len = view_height / 2;
            int x1 = (view_width - len) / 2;
            int y1 = len / 2;
            int x2 = x1 + len;
            int y2 = y1;
            int x3 = x2;
            int y3 = y2 + len;
            int x4 = x1;
            int y4 = y3;

            MyRect.a_x = x1;
            MyRect.a_y = y1;
            MyRect.b_x = x2;
            MyRect.b_y = y2;
            MyRect.c_x = x3;
            MyRect.c_y = y3;
            MyRect.d_x = x4;
            MyRect.d_y = y4;
        }

        AreaBean areaBean = new AreaBean();
        if (type == 1) { //运动检测 黑底白框
            areaBean.color_fill = Color.argb(255, 0, 0, 0);
            areaBean.color_stroke = Color.argb(255, 255, 255, 255);
            areaBean.color_fill_top = Color.argb(204, 0, 0, 0);
            areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
        } else {
            // The colour set depends on how many areas already exist; with four or more no case
            // matches and none of these colours is set.
            switch (areas.size()) {
                case 0://黄
                    areaBean.color_fill = Color.argb(77, 255, 241, 0);
                    areaBean.color_stroke = Color.rgb(250, 217, 0);
                    areaBean.color_fill_top = Color.argb(77, 255, 241, 0);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);

                    break;
                case 1://蓝
                    areaBean.color_fill = Color.argb(34, 0, 0, 255);
                    areaBean.color_stroke = Color.rgb(0, 117, 255);

                    areaBean.color_fill_top = Color.argb(34, 0, 0, 255);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                    break;
                case 2://红
                    areaBean.color_fill = Color.argb(34, 255, 0, 0);
                    areaBean.color_stroke = Color.argb(85, 255, 0, 0);

                    areaBean.color_fill_top = Color.argb(51, 255, 0, 0);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);
                    break;
                case 3://黄
                    areaBean.color_fill = Color.argb(34, 255, 255, 0);
                    areaBean.color_stroke = Color.argb(85, 255, 255, 0);

                    areaBean.color_fill_top = Color.argb(51, 255, 255, 0);
                    areaBean.color_stroke_top = Color.argb(255, 255, 255, 255);

                    break;
            }
        }
        areaBean.mRect = MyRect;

        // The new area is appended and made the only top area, so it draws last and with handles.
        areas.add(areaBean);
        setTopAreaBean(areas.size() - 1);
    }

    /**
     * Adds a rectangle from an activity zone's four camera points, else from a privacy area's
     * x, y, w, h, else the centred default square. Nothing is added once maxCount areas exist.
     */
    public void addRectArea(BsActivityArea activityArea, BsPrivacyArea privacyArea, boolean fromDevice) {
        if (areas.size() >= maxCount) {
            return;
        }
        BsActivityArea barea = activityArea;
        // A privacy area becomes four corners clockwise from its x and y: x 100, y 50, w 200, h
        // 100 gives (100,50), (300,50), (300,150), (100,150) in camera units, scaled later in
        // loadAreas. With both arguments null, loadAreas falls back to the default square.
        if (barea == null && privacyArea != null) {
            barea = new BsActivityArea();
            List<Area> points = new ArrayList<>();
            points.add(new Area(privacyArea.getX(), privacyArea.getY()));
            points.add(new Area(privacyArea.getX() + privacyArea.getW(), privacyArea.getY()));
            points.add(new Area(privacyArea.getX() + privacyArea.getW(), privacyArea.getY() + privacyArea.getH()));
            points.add(new Area(privacyArea.getX(), privacyArea.getY() + privacyArea.getH()));
            barea.setArea(points);
        }
        loadAreas(barea);
        // loadAreas has just appended, so the last element is the new area; restore is called on
        // it as the listener does for every area on ACTION_DOWN.
        areas.get(areas.size() - 1).restore();
    }

    /**
     * Adds a hexagon from an activity zone's six camera points, else one inside the centred
     * default square. The view draws its outline from the rectangle of the first four points.
     */
    public void addHexagonArea(BsActivityArea activityArea, boolean fromDevice) {
        if (areas.size() >= maxCount) {
            return;
        }
        // loadAreas builds the rect from the first four points, or uses the default square when
        // there are fewer than four points or none.
        loadAreas(activityArea);
        AreaBean bean = areas.get(areas.size() - 1);
        AreaBean.MyHexagon hexagon = new AreaBean.MyHexagon();
        List<Area> points = activityArea == null ? null : activityArea.getArea();
        // With six or more points only the first six are used, scaled like the rect corners.
        if (points != null && points.size() >= 6) {
            hexagon.a_x = (int) (points.get(0).getX() * scale_width);
            hexagon.a_y = (int) (points.get(0).getY() * scale_height);
            hexagon.b_x = (int) (points.get(1).getX() * scale_width);
            hexagon.b_y = (int) (points.get(1).getY() * scale_height);
            hexagon.c_x = (int) (points.get(2).getX() * scale_width);
            hexagon.c_y = (int) (points.get(2).getY() * scale_height);
            hexagon.d_x = (int) (points.get(3).getX() * scale_width);
            hexagon.d_y = (int) (points.get(3).getY() * scale_height);
            hexagon.e_x = (int) (points.get(4).getX() * scale_width);
            hexagon.e_y = (int) (points.get(4).getY() * scale_height);
            hexagon.f_x = (int) (points.get(5).getX() * scale_width);
            hexagon.f_y = (int) (points.get(5).getY() * scale_height);
        } else {
            // Fallback: the top and bottom edges are inset by a quarter of the rect width, and the
            // side points sit at mid height. For the rect (390,150)-(690,450) quarter is 75 and
            // middleY is 300, giving (465,150), (615,150), (690,300), (615,450), (465,450) and
            // (390,300).
            AreaBean.MyRect rect = bean.mRect;
            int quarter = (rect.b_x - rect.a_x) / 4;
            int middleY = (rect.a_y + rect.d_y) / 2;
            hexagon.a_x = rect.a_x + quarter;
            hexagon.a_y = rect.a_y;
            hexagon.b_x = rect.b_x - quarter;
            hexagon.b_y = rect.b_y;
            hexagon.c_x = rect.b_x;
            hexagon.c_y = middleY;
            hexagon.d_x = rect.c_x - quarter;
            hexagon.d_y = rect.c_y;
            hexagon.e_x = rect.d_x + quarter;
            hexagon.e_y = rect.d_y;
            hexagon.f_x = rect.a_x;
            hexagon.f_y = middleY;
        }
        bean.mHexagon = hexagon;
        bean.restore();
    }

    /**
     * Removes the top area, or the last one when none is on top; the last remaining one goes on
     * top.
     */
    public void deleteArea() {
        if (areas.isEmpty()) {
            return;
        }
        AreaBean top = getTopAreaBean();
        // List.remove(Object) removes the first element equal to the chosen area.
        areas.remove(top != null ? top : areas.get(areas.size() - 1));
        setTopAreaBean(areas.size() - 1);
    }

    /**
     * 点击move 的回调
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Per-gesture state of the listener: downTime and moved together tell a quick tap from a
        // drag.
        private long downTime;
        private boolean moved;

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            if (!touchEnabled) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 这里是onDown
                    for (int i = 0; i < areas.size(); i++) {
                        areas.get(i).restore();
                    }

                    downTime = System.currentTimeMillis();
                    moved = false;

                    // editing and both handle latches belong to one gesture and start clear on
                    // each down.
                    editing = false;
                    xHandle = 0;
                    yHandle = 0;
                    downX = event.getX();
                    downY = event.getY();
                    // findAreaAt also sets the area's editType, which moveView uses to choose
                    // between moving the body and dragging a corner; selectTopArea then raises the
                    // area, or keeps the old top when nothing was hit.
                    currentArea = findAreaAt(ActiveAreaView.this, downX, downY);
                    selectTopArea(ActiveAreaView.this, currentArea);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // editing turns true even when no area was grabbed, so drawArea switches every
                    // area to mRectEdit for the rest of the gesture.
                    editing = true;
                    if (currentArea == null) return false;
                    moved = true;
                    // Offsets are totals from the down point, so restore runs before each moveView
                    // adds them.
                    currentArea.restore();
                    moveView(currentArea, event.getX() - downX, event.getY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a gesture that moved calls sync; a plain tap leaves every area's
                    // corners as they were.
                    if (editing && currentArea != null) {
                        currentArea.sync();
                    }
                    editing = false;
                    currentArea = null;
                    postInvalidate();
                    if (ActiveAreaView.this.zoomListener != null && !moved) {
                        long upTime = System.currentTimeMillis();
                        // A tap without movement that lasts under 300 ms reaches the zoom listener
                        // even when it hit an area.
                        if (upTime - downTime < 300) {
                            ActiveAreaView.this.zoomListener.onDown();
                        }
                    }
                    break;
            }
            // True on down, up and cancel, where editing is false; false for move events.
            return !editing;
        }
    };

    /**
     * Moves the whole area when editType is 0, otherwise drags corner 1 a, 2 b, 3 c or 4 d. It
     * reads limits from mRect and adds the clamped offsets to mRectEdit, taking a as top-left, b
     * top-right, c bottom-right and d bottom-left. The int fields take the float offsets by
     * compound assignment, which truncates toward zero.
     */
    private void moveView(AreaBean area, float dx, float dy) {
        AreaBean.MyRect r = area.mRect;
        AreaBean.MyRect re = area.mRectEdit;

        if (area.editType == 0) {
            AppLog.debug("moveRect1:" + dx + " " + dy);

            // Bounding box from the corners on each side; the offset is clamped so the box stays
            // inside the view. For example minX 20 with dx -50 gives dx -20, putting the left edge
            // at 0.
            int minX = r.a_x < r.d_x ? r.a_x : r.d_x;
            int minY = r.a_y < r.b_y ? r.a_y : r.b_y;
            int maxX = r.b_x > r.c_x ? r.b_x : r.c_x;
            int maxY = r.c_y > r.d_y ? r.c_y : r.d_y;
            if (minX + dx < 0) {
                dx = -minX;
            } else if (maxX + dx > view_width) {
                dx = view_width - maxX;
            }

            if (minY + dy < 0) {
                dy = -minY;
            } else if (maxY + dy > view_height) {
                dy = view_height - maxY;
            }

            re.a_x += dx;
            re.a_y += dy;

            re.c_x += dx;
            re.c_y += dy;

            re.b_x += dx;
            re.b_y += dy;

            re.d_x += dx;
            re.d_y += dy;
            AppLog.debug("moveRect2:" + dx + " " + dy + "  " + r.toString() + "  " + re.toString());
            postInvalidate();
        } else {

            int flag = area.editType;
            float x = dx;
            float y = dy;
            switch (flag) {
                // A's x is held at 0 or more, then kept minSize left of C (diagonal, latch 1) or
                // snapMargin left of B (adjacent, latch 2). With a_x 100, c_x 400, minSize 30 and
                // dx 320, x is 420, past 370, so dx becomes 270 and xHandle becomes 1.
                case 1: // A点
                    x = r.a_x + dx;
                    if (x < 0) {
                        dx = -r.a_x;
                    } else if (x > r.c_x - minSize && (xHandle == 0 || xHandle == 1)) {
                        dx = r.c_x - r.a_x - minSize;
                        xHandle = 1;
                    } else if (x > r.b_x - snapMargin) {
                        // Reached with xHandle 1 once x is back inside the diagonal limit but
                        // still within snapMargin of B; the latch drops to 0 without clamping, so
                        // a later move can snap to B.
                        if (xHandle == 0 || xHandle == 2) {
                            dx = r.b_x - r.a_x - snapMargin;
                            xHandle = 2;
                        } else {
                            xHandle = 0;
                        }
                    } else {
                        // Outside both limits the x latch clears; the y checks have no such reset,
                        // so a y latch holds until the next down.
                        xHandle = 0;
                    }
                    y = r.a_y + dy;
                    if (y < 0) {
                        dy = -r.a_y;
                    } else if (y > r.c_y - minSize && (yHandle == 0 || yHandle == 1)) {
                        dy = r.c_y - r.a_y - minSize;
                        yHandle = 1;
                    } else if (y > r.d_y - snapMargin && (yHandle == 0 || yHandle == 2)) {
                        dy = r.d_y - r.a_y - snapMargin;
                        yHandle = 2;
                    }

                    re.a_x += dx;
                    re.a_y += dy;
                    // Keeps the shape axis-aligned: D shares A's x and B shares A's y.
                    if (rectMode) {
                        re.d_x = re.a_x;    // D1.x = A1.x
                        re.b_y = re.a_y;    // B1.y = A1.y
                    }
                    break;
                // B keeps minSize right of D and snapMargin right of A on x and stays within
                // view_width; on y it stays at 0 or more and keeps minSize above D and snapMargin
                // above C.
                case 2: // B点
                    x = r.b_x + dx;

                    if (x < r.d_x + minSize && (xHandle == 0 || xHandle == 1)) {
                        dx = -(r.b_x - r.d_x - minSize);
                        xHandle = 1;
                    } else if (x < r.a_x + snapMargin && (xHandle == 0 || xHandle == 2)) {
                        dx = -(r.b_x - r.a_x - snapMargin);
                        xHandle = 2;
                    } else if (x > view_width) {
                        dx = view_width - r.b_x;
                    }

                    y = r.b_y + dy;

                    if (y < 0) {
                        dy = -r.b_y;
                    } else if (y > r.d_y - minSize && (yHandle == 0 || yHandle == 1)) {
                        dy = r.d_y - r.b_y - minSize;
                        yHandle = 1;
                    } else if (y > r.c_y - snapMargin && (yHandle == 0 || yHandle == 2)) {
                        dy = r.c_y - r.b_y - snapMargin;
                        yHandle = 2;
                    }

                    re.b_x += dx;
                    re.b_y += dy;
                    if (rectMode) {
                        re.a_y = re.b_y;    // A2.y = B2.y
                        re.c_x = re.b_x;    // C2.x = B2.x
                    }
                    break;

                // C keeps minSize from A, and snapMargin from D on x and from B on y, and stays
                // within view_width and view_height.
                case 3: // C点
                    x = r.c_x + dx;

                    if (x < r.a_x + minSize && (xHandle == 0 || xHandle == 1)) {
                        dx = -(r.c_x - r.a_x - minSize);
                        xHandle = 1;
                    } else if (x < r.d_x + snapMargin && (xHandle == 0 || xHandle == 2)) {
                        dx = -(r.c_x - r.d_x - snapMargin);
                        xHandle = 2;
                    } else if (x > view_width) {
                        dx = view_width - r.c_x;
                    }

                    y = r.c_y + dy;

                    if (y < r.a_y + minSize && (yHandle == 0 || yHandle == 1)) {
                        dy = -(r.c_y - r.a_y - minSize);
                        yHandle = 1;
                    } else if (y < r.b_y + snapMargin && (yHandle == 0 || yHandle == 2)) {
                        dy = -(r.c_y - r.b_y - snapMargin);
                        yHandle = 2;
                    } else if (y > view_height) {
                        dy = view_height - r.c_y;
                    }

                    re.c_x += dx;
                    re.c_y += dy;
                    if (rectMode) {
                        re.b_x = re.c_x;    // B3.x = C3.x
                        re.d_y = re.c_y;    // D3.y = C3.y
                    }
                    break;
                // D keeps minSize from B, and snapMargin from C on x and from A on y, with x at 0
                // or more and y within view_height.
                case 4: // D点
                    x = r.d_x + dx;
                    if (x < 0) {
                        dx = -r.d_x;
                    } else if (x > r.b_x - minSize && (xHandle == 0 || xHandle == 1)) {
                        dx = r.b_x - r.d_x - minSize;
                        xHandle = 1;
                    } else if (x > r.c_x - snapMargin && (xHandle == 0 || xHandle == 2)) {
                        dx = r.c_x - r.d_x - snapMargin;
                        xHandle = 2;
                    }

                    y = r.d_y + dy;
                    if (y < r.b_y + minSize && (yHandle == 0 || yHandle == 1)) {
                        dy = -(r.d_y - r.b_y - minSize);
                        yHandle = 1;
                    } else if (y < r.a_y + snapMargin && (yHandle == 0 || yHandle == 2)) {
                        dy = -(r.d_y - r.a_y - snapMargin);
                        yHandle = 2;
                    } else if (y > view_height) {
                        dy = view_height - r.d_y;
                    }

                    re.d_x += dx;
                    re.d_y += dy;
                    if (rectMode) {
                        re.a_x = re.d_x;    // A4.x = D4.x
                        re.c_y = re.d_y;    // C4.y = D4.y
                    }
                    break;
                // Any other editType moves nothing.
                default:
                    dx = 0;
                    dy = 0;
                    break;
            }

            AppLog.debug("movePoint:" + dx + " " + dy + "  flag:" + 0.0F + "  " + r.toString() + "  " + re.toString());
            postInvalidate();

        }
    }

    /**
     * 绘制单个区域
     *
     * @param canvas
     */
    public final void drawArea(Canvas canvas, AreaBean area, Path areaPath) {
        // While a gesture is editing, every area is drawn from its edit copy, not only the grabbed
        // one.
        AreaBean.MyRect mr1 = editing ? area.mRectEdit : area.mRect;

        //清除Path里面的内容.
        areaPath.reset();
        //指定path的起点位置
        areaPath.moveTo(mr1.a_x, mr1.a_y);
        //调用lineTo方法，会画一条路径到指定的位置。
        areaPath.lineTo(mr1.b_x, mr1.b_y);
        areaPath.lineTo(mr1.c_x, mr1.c_y);
        areaPath.lineTo(mr1.d_x, mr1.d_y);
        //close方法会将起点和终点连接起来
        areaPath.close();

        //填充
        paint.setStyle(Paint.Style.FILL);
        //设置为抗锯齿
        paint.setAntiAlias(true);
        paint.setColor(area.isTop ? area.color_fill_top : area.color_fill);

        //将上面的path画在画布上
        canvas.drawPath(areaPath, paint);

        // With touch disabled only the fill is drawn: no outline and no handles.
        if (!touchEnabled) {
            return;
        }

        //轮廓
        paint.setStyle(Paint.Style.STROKE);
        //设置为抗锯齿
        paint.setAntiAlias(true);
        //设置线宽
        //paint默认为实线
        paint.setStrokeWidth(ScreenUtil.dp2px(2.f));
        if (type == 1) { //运动检测 虚线
            paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));//虚线的线段与间隔长度
        }
        paint.setColor(area.isTop ? area.color_stroke_top : area.color_stroke);

        //将上面的path画在画布上
        canvas.drawPath(areaPath, paint);

        //实心填充
        paint.setStyle(Paint.Style.FILL);

        // The top area gets four filled 20 px circles at its corners, in the outline colour still
        // set on the paint.
        if (area.isTop) {
            canvas.drawCircle(mr1.a_x, mr1.a_y, 20, paint);
            canvas.drawCircle(mr1.b_x, mr1.b_y, 20, paint);
            canvas.drawCircle(mr1.c_x, mr1.c_y, 20, paint);
            canvas.drawCircle(mr1.d_x, mr1.d_y, 20, paint);

            if (type == 1) {
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.control_move_area_jiaban, new BitmapFactory.Options());
                // Rect takes left, top, right, bottom, so the bitmap is stretched over the box
                // from corner a to corner c.
                Rect dst = new Rect(mr1.a_x, mr1.a_y, mr1.c_x, mr1.c_y);
                canvas.drawBitmap(bitmap, null, new RectF(dst), null);
            }
        }
    }

    /**
     * 先画非顶层区域，再画顶层区域
     *
     * @param canvas
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        if (areas.isEmpty()) {
            return;
        }

        for (int i = 0; i < this.areas.size(); i++) {
            AreaBean area = areas.get(i);
            if (!area.isTop) {
                drawArea(canvas, area, path);
            }
        }

        for (int i = 0; i < this.areas.size(); i++) {
            AreaBean area = areas.get(i);
            if (area.isTop) {
                drawArea(canvas, area, path);
            }
        }
    }
}
