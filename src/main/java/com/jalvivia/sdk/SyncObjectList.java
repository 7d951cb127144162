/*
 * Untyped list backed by Collections.synchronizedList, so each single call is synchronized. It
 * ignores null adds; on an empty list, removeAt does nothing and get returns null.
 */
package com.jalvivia.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncObjectList {

    private List items = Collections.synchronizedList(new ArrayList<>());

    public void add(Object object) {
        if (object == null) {
            return;
        }
        items.add(object);
    }

    public void removeAt(int index) {
        if (!items.isEmpty()) {
            // On a non-empty list, an index out of range still throws IndexOutOfBoundsException
            // from the underlying list.
            items.remove(index);
        }
    }

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(index);
    }
}
