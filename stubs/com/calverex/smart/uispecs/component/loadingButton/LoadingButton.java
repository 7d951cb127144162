// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.uispecs.component.loadingButton;

public class LoadingButton {
    public Object setOnClickListener(android.view.View.OnClickListener p0) { return null; }
    public void setBackground(android.graphics.drawable.Drawable p0) {}
    public void setEnabled(boolean p0) {}
    public void setNormalDrawable(android.graphics.drawable.Drawable p0) {}
    public void setLoading(boolean p0) {}
}
