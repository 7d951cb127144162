// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one condition
// of a scene; the app only carries it.
package com.calverex.smart.scene.model.condition;

public class SceneCondition {
}
