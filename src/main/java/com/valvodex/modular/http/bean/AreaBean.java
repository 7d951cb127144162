/*
 * Stores one editable area outline as either a four-point MyRect or a six-point MyHexagon with
 * integer coordinates, and keeps a working copy of each next to the committed shape. Edits go into
 * mRectEdit or mHexagonEdit. restore copies the committed coordinates over the working copy to
 * discard edits, and sync copies the working copy back to commit them. The working copies are
 * created with the object, while mRect and mHexagon may be null, in which case both methods skip
 * that shape.
 */
package com.valvodex.modular.http.bean;

public class AreaBean {

    public MyRect mRect;
    public MyHexagon mHexagon;
    public MyHexagon mHexagonBackup;
    /**
     * Created eagerly so restore and sync can write into them without null checks; they are
     * updated in place, so any reference to them held elsewhere sees each restore.
     */
    public MyRect mRectEdit = new MyRect();
    public MyHexagon mHexagonEdit = new MyHexagon();

    public int editType;
    public boolean isTop;
    public int color_fill;
    public int color_stroke;
    public int color_fill_top;
    public int color_stroke_top;

    public AreaBean(){

    }

    /**
     * Returns a new MyHexagon with the same twelve coordinates, so later changes to either object
     * do not affect the other; a null argument throws NullPointerException.
     */
    public MyHexagon copyHexagon(MyHexagon myHexagon) {
        MyHexagon hexagonEdit = new MyHexagon();
        hexagonEdit.a_x = myHexagon.a_x;
        hexagonEdit.a_y = myHexagon.a_y;
        hexagonEdit.b_x = myHexagon.b_x;
        hexagonEdit.b_y = myHexagon.b_y;
        hexagonEdit.c_x = myHexagon.c_x;
        hexagonEdit.c_y = myHexagon.c_y;
        hexagonEdit.d_x = myHexagon.d_x;
        hexagonEdit.d_y = myHexagon.d_y;
        hexagonEdit.e_x = myHexagon.e_x;
        hexagonEdit.e_y = myHexagon.e_y;
        hexagonEdit.f_x = myHexagon.f_x;
        hexagonEdit.f_y = myHexagon.f_y;
        return hexagonEdit;
    }

    /**
     * Decided only by mHexagon, so an object holding both shapes reports true and one holding
     * neither reports false.
     */
    public boolean isHexagon(){
        return mHexagon != null;
    }

    /**
     * Discards edits by overwriting the working copies field by field; when both shapes are
     * present, both are reset.
     */
    public void restore(){
        if(mRect != null){
            mRectEdit.a_x = mRect.a_x;
            mRectEdit.a_y = mRect.a_y;
            mRectEdit.b_x = mRect.b_x;
            mRectEdit.b_y = mRect.b_y;
            mRectEdit.c_x = mRect.c_x;
            mRectEdit.c_y = mRect.c_y;
            mRectEdit.d_x = mRect.d_x;
            mRectEdit.d_y = mRect.d_y;
        }
        if(mHexagon != null){
            mHexagonEdit.a_x = mHexagon.a_x;
            mHexagonEdit.a_y = mHexagon.a_y;
            mHexagonEdit.b_x = mHexagon.b_x;
            mHexagonEdit.b_y = mHexagon.b_y;
            mHexagonEdit.c_x = mHexagon.c_x;
            mHexagonEdit.c_y = mHexagon.c_y;
            mHexagonEdit.d_x = mHexagon.d_x;
            mHexagonEdit.d_y = mHexagon.d_y;
            mHexagonEdit.e_x = mHexagon.e_x;
            mHexagonEdit.e_y = mHexagon.e_y;
            mHexagonEdit.f_x = mHexagon.f_x;
            mHexagonEdit.f_y = mHexagon.f_y;
        }
    }

    /**
     * Example: with mRect.a_x at 10 and mRectEdit.a_x edited to 25, sync sets mRect.a_x to 25,
     * whereas restore would have set mRectEdit.a_x back to 10.
     */
    public void sync(){
        if(mRect != null){
            mRect.a_x = mRectEdit.a_x;
            mRect.a_y = mRectEdit.a_y;
            mRect.b_x = mRectEdit.b_x;
            mRect.b_y = mRectEdit.b_y;
            mRect.c_x = mRectEdit.c_x;
            mRect.c_y = mRectEdit.c_y;
            mRect.d_x = mRectEdit.d_x;
            mRect.d_y = mRectEdit.d_y;
        }
        if(mHexagon != null){
            mHexagon.a_x = mHexagonEdit.a_x;
            mHexagon.a_y = mHexagonEdit.a_y;
            mHexagon.b_x = mHexagonEdit.b_x;
            mHexagon.b_y = mHexagonEdit.b_y;
            mHexagon.c_x = mHexagonEdit.c_x;
            mHexagon.c_y = mHexagonEdit.c_y;
            mHexagon.d_x = mHexagonEdit.d_x;
            mHexagon.d_y = mHexagonEdit.d_y;
            mHexagon.e_x = mHexagonEdit.e_x;
            mHexagon.e_y = mHexagonEdit.e_y;
            mHexagon.f_x = mHexagonEdit.f_x;
            mHexagon.f_y = mHexagonEdit.f_y;
        }
    }

    /**
     * Four points a to d, each stored as an x and y pair.
     */
    public static class MyRect{
        public int a_x;
        public int a_y;
        public int b_x;
        public int b_y;
        public int c_x;
        public int c_y;
        public int d_x;
        public int d_y;

        @Override
        public String toString() {
            return "MyRect{" +
                    "a_x=" + a_x +
                    ", a_y=" + a_y +
                    ", b_x=" + b_x +
                    ", b_y=" + b_y +
                    ", c_x=" + c_x +
                    ", c_y=" + c_y +
                    ", d_x=" + d_x +
                    ", d_y=" + d_y +
                    '}';
        }
    }

    /**
     * Six points a to f, each stored as an x and y pair; copyHexagon, restore and sync all copy
     * the same twelve fields.
     */
    public static class MyHexagon{
        public int a_x;
        public int a_y;
        public int b_x;
        public int b_y;
        public int c_x;
        public int c_y;
        public int d_x;
        public int d_y;
        public int e_x;
        public int e_y;
        public int f_x;
        public int f_y;

        @Override
        public String toString() {
            return "MyHexagon{" +
                    "a_x=" + a_x +
                    ", a_y=" + a_y +
                    ", b_x=" + b_x +
                    ", b_y=" + b_y +
                    ", c_x=" + c_x +
                    ", c_y=" + c_y +
                    ", d_x=" + d_x +
                    ", d_y=" + d_y +
                    ", e_x=" + e_x +
                    ", e_y=" + e_y +
                    ", f_x=" + f_x +
                    ", f_y=" + f_y +
                    '}';
        }
    }
}
