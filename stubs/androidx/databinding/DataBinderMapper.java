// Stand-in for androidx.databinding (runtime not served on Maven Central): a module's layout-to-binding table.
// Mappers override either the real names or the minified ones (a, b, c, d); the runtime calls the minified ones,
// whose defaults hand on to the real names.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public List<DataBinderMapper> a() {
        return collectDependencies();
    }

    public ViewDataBinding b(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(component, view, layoutId);
    }

    public ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder(component, views, layoutId);
    }

    public int d(String tag) {
        return getLayoutId(tag);
    }
}
