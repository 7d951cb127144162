/*
 * Checks that Warehouse.interceptorClasses, a static table keyed by priority, refuses a second
 * class under a priority it already holds. The put throws with the priority in its message and
 * keeps the first class. firstEntry returns priority 0 ahead of 1, so keys are kept in ascending
 * order. clear() empties the shared table after each test.
 */
package com.valvodex.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {

    @After
    public void clear() {
        Warehouse.interceptorClasses.clear();
    }

    @Test
    public void interceptorTableRefusesARepeatedPriority() {
        Warehouse.interceptorClasses.put(1, String.class);
        Warehouse.interceptorClasses.put(0, Integer.class);

        RuntimeException e = assertThrows(RuntimeException.class,
                () -> Warehouse.interceptorClasses.put(1, Long.class));
        assertEquals("More than one interceptors use same priority [1]", e.getMessage());
        assertEquals(Integer.class, Warehouse.interceptorClasses.firstEntry().getValue());
        assertEquals(String.class, Warehouse.interceptorClasses.get(1));
    }
}
