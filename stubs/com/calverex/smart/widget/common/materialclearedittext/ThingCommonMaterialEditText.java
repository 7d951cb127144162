// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the edit text
// inside ThingCommonMaterialClearEditText. Single-line omit shows the text on one line ending in
// an ellipsis while the field has no focus; no floating label is drawn.
package com.calverex.smart.widget.common.materialclearedittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.calverex.smart.widget.ThingEditText;

public class ThingCommonMaterialEditText extends ThingEditText {
    private boolean singleOmit;

    public ThingCommonMaterialEditText(Context context) {
        super(context);
    }

    public ThingCommonMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThingCommonMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSingleOmit(boolean singleOmit) {
        this.singleOmit = singleOmit;
        setSingleOmitText(isFocused());
    }

    public void setSingleOmitText(boolean isFocus) {
        if (!singleOmit) return;
        setSingleLine(true);
        setEllipsize(isFocus ? null : TextUtils.TruncateAt.END);
    }

    /** This stand-in draws no floating label, so there is nothing to colour. */
    public void setFloatingLabelTextColor(int color) {
    }
}
