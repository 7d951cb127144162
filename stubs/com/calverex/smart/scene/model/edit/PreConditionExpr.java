// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a scene
// pre-condition's expression, carried as the fields the scene service stores for it.
package com.calverex.smart.scene.model.edit;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreConditionExpr {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    /** The expression of those stored fields; null when there are none. */
    public static PreConditionExpr createFromMap(Map<String, Object> map) {
        if (map == null) return null;
        PreConditionExpr expr = new PreConditionExpr();
        expr.fields.putAll(map);
        return expr;
    }

    /** The fields to store for that expression; null for no expression. */
    public static Map<String, Object> transferToMap(PreConditionExpr expr) {
        return expr == null ? null : new LinkedHashMap<>(expr.fields);
    }
}
