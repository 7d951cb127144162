/*
 * Consumer that works in one of two modes picked by kind. In one mode it forwards each event
 * state, together with a StringBuilder and a Long captured at construction, to ClusterState.b. In
 * the other it counts accepted items in a map.
 */
package quanevo;

import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EventState;

import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.compress.harmony.pack200.CPMethodOrField;

public final class EventStateConsumer implements Consumer {
    public final int kind;
    public final Object target, value;

    public EventStateConsumer(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        switch (this.kind) {
            case 0:
                ClusterState.b((StringBuilder) this.target, (Long) this.value, (EventState) item);
                return;
            default:
                Map map = (Map) this.target;
                CPMethodOrField methodOrField = (CPMethodOrField) item;
                // getClass on the item throws NullPointerException for a null item, so a null item
                // is never counted.
                methodOrField.getClass();
                Integer num = (Integer) map.get(null);
                // The count lives under the null key: the first item stores 1 and each later one
                // adds 1, so three items leave 3.
                if (num == null) {
                    map.put(null, 1);
                    methodOrField.getClass();
                } else {
                    int intValue = num;
                    methodOrField.getClass();
                    map.put(null, Integer.valueOf(intValue + 1));
                }
                return;
        }
    }
}
