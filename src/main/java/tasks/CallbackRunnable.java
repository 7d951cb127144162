/*
 * Defers one of three static calls on the stored callback until run, with action, fixed at
 * construction, choosing the target: 0 selects dqdbqdd.a, 1 selects dqdbqdd.b, and every other
 * value, negatives included, goes to ThingMatterController$pppbppp.bdpdqbp.
 */
package tasks;

import com.calverex.sdk.bluetooth.dqdbqdd;
import com.calverex.sdk.matter.control.ThingMatterController$pppbppp;
import com.calverex.smart.sdk.api.IResultCallback;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final IResultCallback callback;

    public CallbackRunnable(int action, IResultCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                dqdbqdd.a(this.callback);
                return;
            case 1:
                dqdbqdd.b(this.callback);
                return;
            default:
                ThingMatterController$pppbppp.bdpdqbp(this.callback);
                return;
        }
    }
}
