// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.tab.bar;

public interface ITabItemUi {
    void setTitle(java.lang.String p0);
    void setIconDrawable(android.graphics.drawable.Drawable p0);
    Object setIconColorFilter(int p0, int p1);
    Object getContentView();
}
