// Stand-in for a class of the device-cloud SDK's scene core (not part of this app): a scene's
// pre-condition as the scene service stores it (id, condition type and its expression's fields).
package com.calverex.scene.core.bean;

import java.util.Map;

public class PreConditionBase {
    private String id;
    private String condType;
    private Map<String, Object> expr;

    public String id() { return id; }
    public void setId(String id) { this.id = id; }
    public String condType() { return condType; }
    public void setCondType(String condType) { this.condType = condType; }
    public Map<String, Object> expr() { return expr; }
    public void setExpr(Map<String, Object> expr) { this.expr = expr; }
}
