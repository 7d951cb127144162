// Stand-in for androidx.databinding (runtime not served on Maven Central): an int that notifies on change.
package androidx.databinding;

import java.io.Serializable;

public class ObservableInt extends BaseObservable implements Serializable {
    public int a;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        a = value;
    }

    public int get() {
        return a;
    }

    public final int b() {
        return get();
    }

    public void set(int value) {
        if (value != a) {
            a = value;
            notifyChange();
        }
    }
}
