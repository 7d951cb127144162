// Stand-in for androidx.databinding (runtime not served on Maven Central): a value that notifies on change.
// The bindings read the value as field a and call b() for get(), as the minified library named them.
package androidx.databinding;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservable implements Serializable {
    public T a;

    public ObservableField() {
    }

    public ObservableField(T value) {
        a = value;
    }

    public ObservableField(Observable... dependencies) {
        if (dependencies != null) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    notifyChange();
                }
            };
            for (Observable dependency : dependencies) {
                dependency.addOnPropertyChangedCallback(callback);
            }
        }
    }

    public T get() {
        return a;
    }

    public final T b() {
        return get();
    }

    public void set(T value) {
        if (value != a) {
            a = value;
            notifyChange();
        }
    }
}
