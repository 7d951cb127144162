// Stand-in for androidx.databinding (runtime not served on Maven Central): a boolean that notifies on change.
package androidx.databinding;

import java.io.Serializable;

public class ObservableBoolean extends BaseObservable implements Serializable {
    public boolean a;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        a = value;
    }

    public boolean get() {
        return a;
    }

    public final boolean b() {
        return get();
    }

    public void set(boolean value) {
        if (value != a) {
            a = value;
            notifyChange();
        }
    }
}
