// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one item of the
// app's bottom tab bar (icon, title, red point, colours).
package com.calverex.smart.api.tab.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface ITabItemUi {
    void setContext(Context context);
    void setIconImageResource(int id);
    void setTitle(java.lang.String p0);
    void setTitle(int id);
    void setTitleColor(ColorStateList color);
    void setTitleColor(int normalColor, int selectedColor);
    void setIconColorFilter(int p0, int p1);
    void setIconDrawable(android.graphics.drawable.Drawable p0);
    void setIconDrawable(Drawable normalDrawable, Drawable selectedDrawable);
    void setIconDrawable(int normalId, int selectedId);
    ImageView getIconView();
    void setRedPointViewVisible(boolean visibility);
    TextView getTitleView();
    View getRedPointView();
    void setSelected(boolean selected);
    View getContentView();
}
