/*
 * Defers one static call on the stored dbqqppp until run: action 0 selects dbqqppp.d, 1 selects
 * dbqqppp.b, and any other value selects dbqqppp.c. The constructor takes the target before the
 * action.
 */
package tasks;

import com.calverex.sdk.bluetooth.dbqqppp;

public final class DbActionRunnable implements Runnable {
    public final int action;
    public final dbqqppp target;

    public DbActionRunnable(dbqqppp target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                dbqqppp.d(this.target);
                return;
            case 1:
                dbqqppp.b(this.target);
                return;
            default:
                dbqqppp.c(this.target);
                return;
        }
    }
}
