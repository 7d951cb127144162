/*
 * A rounded, stroked text field that draws its own clear and password-eye icons at the trailing
 * edge and reacts to taps on them. The constructor reads XML attributes, decodes the icon bitmaps,
 * builds the focus-dependent background and fixes iconPadding, which onMeasure then applies as
 * trailing padding so text never runs under the icons. onFocusChanged and onTextChanged set
 * iconVisible and start a fade animator; onDraw samples that animator and calls invalidate while
 * it runs, which is what moves the fade forward frame by frame. onTouchEvent hit-tests the same
 * slots through getIconBounds, so drawIcon and getIconBounds must keep the same geometry.
 */
package com.valvodex.modular.widget.edittext;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.valvodex.modular.R;

public class PowerfulRoundEditText extends AppCompatEditText {
    /**
     * These defaults are resolved from dimension resources during field initialization, which runs
     * after the super constructor returns and before the constructor body.
     */
    public final float defaultSpacing = getResources().getDimension(R.dimen.dimen_28);
    public final float defaultIconSize = getResources().getDimension(R.dimen.dimen_16);

    public final float defaultStrokeWidth = getResources().getDimension(R.dimen.dimen_1);

    /**
     * Both backgrounds are kept as fields and reconfigured in place by updateBackground, so each
     * rebuild reuses the same two drawables.
     */
    public final GradientDrawable normalBackground = new GradientDrawable();
    public final GradientDrawable focusedBackground = new GradientDrawable();

    /**
     * Colors left unset in XML stay 0 (transparent). updateBackground treats 0 focused colors as
     * meaning there is no separate focused look.
     */
    public int fillColor;
    public int focusedFillColor;
    public int normalStrokeColor;
    public int focusedStrokeColor;
    public int highlightedStrokeColor;
    public float strokeWidth;
    public float cornerRadius;
    public float iconSpacing;
    public float iconSize;
    /**
     * Style 1 in password mode keeps the eye icon drawn and tappable at all times. With any other
     * value, all icons fade in and out together.
     */
    public int iconStyle;
    public int clearIconResId;
    public int eyeOpenIconResId;
    public int eyeClosedIconResId;
    public boolean iconsDisabled;
    public boolean stripSpaces;
    /**
     * Trailing padding in pixels reserved for the icons. It is computed once in the constructor
     * and applied on every measure pass.
     */
    public int iconPadding;

    /**
     * A resId of 0 means the attribute was absent from XML, so the fallback resource is decoded
     * instead. Each instance decodes its bitmaps once.
     */
    public static Bitmap loadIcon(Context context, int resId, int defaultResId) {
        if (resId != 0) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } else {
            // 使用默认图标
            return BitmapFactory.decodeResource(context.getResources(), defaultResId);
        }
    }

    public Bitmap clearIcon;
    public Bitmap eyeOpenIcon;
    public Bitmap eyeClosedIcon;
    /**
     * These animators have no update listener. They only supply a 0..1 value that onDraw reads
     * while it invalidates itself each frame, and each runs for 200 ms.
     */
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;

    /**
     * True while the clear icon should be shown, which is when the field is focused and non-empty.
     * It flips only on transitions, and each flip starts a fade.
     */
    public boolean iconVisible = false;
    /**
     * Set once in the constructor. Toggling password visibility later changes the input type but
     * never this flag.
     */
    public boolean passwordMode = false;
    public boolean passwordVisible = false;
    public boolean highlighted = false;
    public Rect iconBounds = new Rect();
    public RectF iconBoundsF = new RectF();
    public Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public PowerfulRoundEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Zero means the value was not given in XML. After the attribute loop, a zero spacing or
        // size is replaced by the default, so an explicit 0 in XML also falls back.
        iconSpacing = 0;
        iconSize = 0;
        iconStyle = 0;
        clearIconResId = 0;
        eyeOpenIconResId = 0;
        eyeClosedIconResId = 0;
        strokeWidth = defaultStrokeWidth;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputEditText);
            final int count = ta.getIndexCount();
            // Only attributes actually present in XML are visited, so the default arguments below
            // apply only when a present attribute cannot be resolved.
            for (int i = 0; i < count; i++) {
                int attr = ta.getIndex(i);
                if (attr == R.styleable.InputEditText_drawableRight ) {
                    clearIconResId = ta.getResourceId(attr, R.mipmap.ic_input_clear);
                } else if (attr == R.styleable.InputEditText_rightPasswordEyeOpen ) {
                    eyeOpenIconResId = ta.getResourceId(attr, R.mipmap.ic_password_eye_open);
                } else if (attr == R.styleable.InputEditText_lightDrawableRight ) {
                    eyeClosedIconResId = ta.getResourceId(attr, R.mipmap.ic_password_eye_close);
                } else if (attr == R.styleable.InputEditText_drawableWidth ) {
                    iconSize = ta.getDimension(attr, defaultIconSize);
                } else if (attr == R.styleable.InputEditText_drawablePadding ) {
                    iconSpacing = ta.getDimension(attr, defaultSpacing);
                } else if (attr == R.styleable.InputEditText_strokeColor) {
                    normalStrokeColor = ta.getColor(attr, Color.BLUE);
                } else if (attr == R.styleable.InputEditText_lightStrokeColor) {
                    focusedStrokeColor = ta.getColor(attr, Color.BLUE);
                } else if (attr == R.styleable.InputEditText_darkStrokeColor) {
                    highlightedStrokeColor = ta.getColor(attr, Color.BLUE);
                } else if (attr == R.styleable.InputEditText_strokeThickness) {
                    strokeWidth = ta.getDimension(attr, defaultStrokeWidth);
                } else if (attr == R.styleable.InputEditText_fillColor) {
                    fillColor = ta.getColor(attr, Color.WHITE);
                } else if (attr == R.styleable.InputEditText_lightFillColor) {
                    focusedFillColor = ta.getColor(attr, Color.WHITE);
                } else if (attr == R.styleable.InputEditText_edtRadius) {
                    cornerRadius = ta.getDimension(attr, 0);
                } else if (attr == R.styleable.InputEditText_darkDrawableRight) {
                    // This attribute sets the initial highlighted state, which replaces both
                    // stroke colors in updateBackground.
                    highlighted = ta.getBoolean(attr, false);
                } else if (attr == R.styleable.InputEditText_drawableRightShowStyle) {
                    iconStyle = ta.getInt(attr, 0);
                } else if (attr == R.styleable.InputEditText_drawableDisabled) {
                    iconsDisabled = ta.getBoolean(attr, false);
                } else if (attr == R.styleable.InputEditText_stripAllSpaces) {
                    stripSpaces = ta.getBoolean(R.styleable.InputEditText_stripAllSpaces, false);
                }
            }
            ta.recycle();
        }

        clearIcon = loadIcon(context, clearIconResId, R.mipmap.ic_input_clear);
        eyeOpenIcon = loadIcon(context, eyeOpenIconResId, R.mipmap.ic_password_eye_open);
        eyeClosedIcon = loadIcon(context, eyeClosedIconResId, R.mipmap.ic_password_eye_close);
        if(iconSpacing == 0){
            iconSpacing = defaultSpacing;
        }
        if(iconSize == 0){
            iconSize = defaultIconSize;
        }
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);

        // The comparison is exact. An input type with another class or any extra flag is not
        // password mode, so no eye icon is drawn or reserved for it.
        passwordMode = getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        updateBackground();
        // Padding example with spacing 28 and size 16. Password mode reserves 4*28 + 2*16 = 144
        // px: a 56 px edge margin, the eye, one spacing, the clear icon, then a 28 px gap before
        // the text. Otherwise it reserves 3*28 + 16 = 100 px for a single icon.
        if (passwordMode && !iconsDisabled) {
            iconPadding = (int) (iconSpacing * 4 + iconSize * 2);
        } else {
            if(iconsDisabled){
                iconPadding = 0;
            }else {
                iconPadding = (int) (iconSpacing * 3 + iconSize);
            }
        }
    }

    /**
     * Draws at full size, which is used whenever no fade is running.
     */
    private void drawIcon(int index, Canvas canvas, Bitmap icon) {
        drawIcon(index, 1, canvas, icon);
    }

    /**
     * Index 0 sits 2 spacings in from the trailing edge, and each further index moves inward by
     * one size plus one spacing. scale resizes the icon about its centre. Example (LTR, width 500,
     * scroll 0, spacing 28, size 16, index 0): scale = 1 gives 428..444, and scale = 0.5 gives 432..440.
     * Adding scrollX keeps the icons fixed while the text scrolls.
     */
    public final void drawIcon(int index, float scale, Canvas canvas, Bitmap icon) {
        // In RTL the slots are measured from the left edge instead of the right, with the same
        // spacing and index arithmetic mirrored.
        if (isRtl()) {
            final int left = (int) (getScrollX() + (iconSpacing * (index + 2)) + (iconSize * (1 - scale)) / 2 + (iconSize * index));
            final int right = (int) (getScrollX() + (iconSpacing * (index + 2)) + ((iconSize * ((1 - scale) / 2 + scale)) + (iconSize * index)));
            final int top = (int) ((getHeight() - iconSize * scale) / 2);
            final int bottom = (int) (top + scale * iconSize);
            iconBounds.set(left, top, right, bottom);
            canvas.drawBitmap(icon, null, iconBounds, iconPaint);
        } else {
            final int right = (int) ((getWidth() + getScrollX()) - (iconSpacing * (index + 2)) - (iconSize * (1 - scale)) / 2 - (iconSize * index));
            final int left = (int) ((getWidth() + getScrollX()) - (iconSpacing * (index + 2)) - ((iconSize * ((1 - scale) / 2 + scale) + iconSize * index)));
            final int top = (int) ((getHeight() - iconSize * scale) / 2);
            final int bottom = (int) (top + scale * iconSize);
            iconBounds.set(left, top, right, bottom);
            canvas.drawBitmap(icon, null, iconBounds, iconPaint);
        }

    }

    /**
     * Hit-test geometry for a slot at full size. Unlike drawIcon it leaves out getScrollX, because
     * touch coordinates are relative to the view while drawing happens on a canvas already offset
     * by the scroll. The result is the shared iconBoundsF, so a second call overwrites the first;
     * callers must copy the values out first.
     */
    public final RectF getIconBounds(int index) {
        final float left;
        final float right;
        if (isRtl()) {
            left = iconSpacing * (index + 2) + (iconSize * index);
            right = left + iconSize;
        } else {
            right = (getWidth() - iconSpacing * (index + 2)) - (iconSize * index);
            left = right - iconSize;
        }
        final float top = (int) ((getHeight() - iconSize) / 2);
        iconBoundsF.set(left, top, right, (int) (top + iconSize));
        return iconBoundsF;
    }

    /**
     * The layout direction is read from the resource configuration, not from this view's resolved
     * direction, so a layoutDirection set on the view itself does not change it.
     */
    public final boolean isRtl() {
        Configuration config = getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so order matters. Unfocused
     * gets normalBackground, focused gets focusedBackground if that entry was added, and the empty
     * set at the end catches the focused state when no focused entry exists.
     */
    public final void updateBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        int normalColor = this.normalStrokeColor;
        int focusedColor = this.focusedStrokeColor;

        // Highlighting overrides both stroke colors, so while highlighted a focus change alters at
        // most the fill.
        if (highlighted) {
            normalColor = this.highlightedStrokeColor;
            focusedColor = this.highlightedStrokeColor;
        }

        normalBackground.setColor(fillColor);
        normalBackground.setCornerRadius(cornerRadius);
        normalBackground.setStroke((int) strokeWidth, normalColor);
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, normalBackground);

        // When both focused colors are 0, no focused entry is added and a focused field looks like
        // an unfocused one. A 0 focused fill with a nonzero focused stroke reuses the normal fill.
        if (focusedFillColor != 0 || focusedColor != 0) {
            focusedBackground.setColor(focusedFillColor == 0 ? fillColor : focusedFillColor);
            focusedBackground.setCornerRadius(cornerRadius);
            focusedBackground.setStroke((int) strokeWidth, focusedColor);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedBackground);
        }
        stateListDrawable.addState(new int[]{}, normalBackground);

        setBackground(stateListDrawable);
    }

    @Override
    @Nullable
    public final InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (inputConnection != null) {
            // TextView sets IME_FLAG_NO_ENTER_ACTION for multi-line fields. Clearing it lets the
            // keyboard show the configured action key instead of a plain newline key.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return inputConnection;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Icons are painted on top of the base text drawing. With icons disabled nothing more is
        // drawn, and iconPadding was set to 0.
        super.onDraw(canvas);
        if (iconsDisabled) {
            return;
        }
        // For style 1 in password mode, the eye is drawn every frame at full size whatever the
        // focus or text, and only the clear icon in slot 1 fades. The closed eye shows while the
        // password is visible and the open eye while it is masked.
        if (iconStyle == 1 && passwordMode) {
            if (passwordVisible) {
                drawIcon(0, canvas, eyeClosedIcon);
            } else {
                drawIcon(0, canvas, eyeOpenIcon);
            }
            if (iconVisible) {
                if (fadeInAnimator.isRunning()) {
                    float progress = (float) fadeInAnimator.getAnimatedValue();
                    drawIcon(1, progress, canvas, clearIcon);
                    // Redrawing while the animator runs is what advances the fade. When the
                    // animator ends, the icon settles at full size.
                    invalidate();
                } else {
                    drawIcon(1, canvas, clearIcon);
                }
            } else {
                // After the fade-out ends nothing is drawn, so the slot is left empty.
                if (fadeOutAnimator.isRunning()) {
                    float progress = (float) fadeOutAnimator.getAnimatedValue();
                    drawIcon(1, progress, canvas, clearIcon);
                    invalidate();
                }
            }
            return;
        }
        // For other styles, slot 0 holds the eye in password mode (the clear icon moves to slot 1)
        // or the clear icon otherwise, and every icon uses the same fade progress.
        if (iconVisible) {
            if (fadeInAnimator.isRunning()) {
                float progress = (float) fadeInAnimator.getAnimatedValue();
                if (passwordMode) {
                    if (passwordVisible) {
                        drawIcon(0, progress, canvas, eyeClosedIcon);
                    } else {
                        drawIcon(0, progress, canvas, eyeOpenIcon);
                    }
                    drawIcon(1, progress, canvas, clearIcon);
                } else {
                    drawIcon(0, progress, canvas, clearIcon);
                }
                invalidate();
            } else {
                if (passwordMode) {
                    if (passwordVisible) {
                        drawIcon(0, canvas, eyeClosedIcon);
                    } else {
                        drawIcon(0, canvas, eyeOpenIcon);
                    }
                    drawIcon(1, canvas, clearIcon);
                } else {
                    drawIcon(0, canvas, clearIcon);
                }
            }
        } else {
            if (fadeOutAnimator.isRunning()) {
                float progress = (float) fadeOutAnimator.getAnimatedValue();
                if (passwordMode) {
                    if (passwordVisible) {
                        drawIcon(0, progress, canvas, eyeClosedIcon);
                    } else {
                        drawIcon(0, progress, canvas, eyeOpenIcon);
                    }
                    drawIcon(1, progress, canvas, clearIcon);
                } else {
                    drawIcon(0, progress, canvas, clearIcon);
                }
                invalidate();
            }
        }
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Icons show only when the field is focused and has text. Calling end() on both animators
        // before start() stops a fade running the other way, so isRunning in onDraw reflects only
        // the new fade.
        if (focused && getText().length() > 0) {
            if (!iconVisible) {
                iconVisible = true;
                fadeOutAnimator.end();
                fadeInAnimator.end();
                fadeInAnimator.start();
                invalidate();
            }
        } else {
            if (iconVisible) {
                iconVisible = false;
                fadeOutAnimator.end();
                fadeInAnimator.end();
                fadeOutAnimator.start();
                invalidate();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overwrites the trailing padding on every measure, so padding set in XML or code on that
        // side is replaced by iconPadding. In RTL the left side is used.
        if (isRtl()) {
            setPadding(iconPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), iconPadding, getPaddingBottom());
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        String inputText = text.toString();
        // When space stripping is on, setText re-enters onTextChanged with the stripped text, and
        // that nested call runs the icon visibility logic. This call therefore returns right after
        // restoring the cursor.
        if (stripSpaces && inputText.contains(" ")) {
            // Read before setText, which resets the selection.
            int selectionStart = getSelectionStart();
            String newText = inputText.replace(" ", "");
            setText(newText);
            int newCursor = selectionStart;
            // The cursor moves back once for each space before it. Example: "a b c" with the
            // cursor at 4 (before c) has spaces at 1 and 3, which gives 2 in "abc", still before
            // c.
            for (int i = 0; i < selectionStart && i < inputText.length(); i++) {
                if (inputText.charAt(i) == ' ') {
                    newCursor--;
                }
            }
            newCursor = Math.min(newCursor, newText.length());
            newCursor = Math.max(0, newCursor);
            setSelection(newCursor);
            return;
        }

        // Applies the same show/hide rule as onFocusChanged when the text goes from empty to
        // non-empty or back. While the icon is visible, further typing starts no new fade.
        if (text.length() > 0 && isFocused()) {
            if (!iconVisible) {
                iconVisible = true;
                fadeOutAnimator.end();
                fadeInAnimator.end();
                fadeInAnimator.start();
                invalidate();
            }
        } else {
            if (iconVisible) {
                iconVisible = false;
                fadeOutAnimator.end();
                fadeInAnimator.end();
                fadeOutAnimator.start();
                invalidate();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With icons disabled, every touch goes straight to the base class.
        if (iconsDisabled) {
            return super.onTouchEvent(event);
        }
        // Only ACTION_UP is inspected, and only its x coordinate. A release anywhere in an icon's
        // column counts as a tap, and the strict comparisons exclude the exact edges.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Slot 0 is the eye in password mode and the clear icon otherwise. Slot 1 is the clear
            // icon only in password mode.
            RectF rectF2 = getIconBounds(0);
            float rectF2Left = rectF2.left;
            float rectF2Right = rectF2.right;
            RectF rectF1 = getIconBounds(1);
            float rectF1Left = rectF1.left;
            float rectF1Right = rectF1.right;
            boolean isLeftIconClick = rectF2Left < event.getX() && event.getX() < rectF2Right;
            boolean isRightIconClick = rectF1Left < event.getX() && event.getX() < rectF1Right;

            boolean isClearIconClick = false;
            boolean isPasswordToggleClick = false;

            if (passwordMode) {
                // The eye responds when the field is focused, or at any time with style 1, where
                // it is always drawn. The clear icon needs focus, which matches the only time it
                // can be visible.
                if (isLeftIconClick && (isFocused() || iconStyle == 1)) {
                    isPasswordToggleClick = true;
                }
                if (isRightIconClick && isFocused()) {
                    isClearIconClick = true;
                }
            } else {
                if (isLeftIconClick && isFocused()) {
                    isClearIconClick = true;
                }
            }

            if (isClearIconClick) {
                // Clearing also drops any error. setText triggers onTextChanged, which fades the
                // clear icon out. Returning true consumes the release, so it is not passed to the
                // base class.
                setError(null);
                setText("");
                return true;
            }

            if (isPasswordToggleClick) {
                // Switches between the masked and visible password variations while passwordMode
                // stays true. The cursor is then placed at the end, and focus is requested so that
                // a tap on an unfocused style-1 field starts editing.
                if (passwordVisible) {
                    passwordVisible = false;
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordVisible = true;
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                setSelection(getText().length());
                requestFocus();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds the whole background so the new state shows at once. Passing false restores the
     * normal and focused strokes.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        updateBackground();
    }

    /**
     * Changes only the unfocused stroke. While highlighted, the change has no visible effect until
     * highlighting is cleared.
     */
    public void setStrokeColor(int strokeColor) {
        Log.i("zzz", "setStrokeColor: "+strokeColor);
        this.normalStrokeColor = strokeColor;
        updateBackground();
    }

}
