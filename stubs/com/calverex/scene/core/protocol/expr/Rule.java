// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.scene.core.protocol.expr;

import java.util.ArrayList;
import java.util.List;

/** A scene condition's rule: the terms of its expression, which each rule fills. */
public class Rule {
    public List<Object> expr = new ArrayList<>();
}
