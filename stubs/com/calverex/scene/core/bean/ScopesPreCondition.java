// Stand-in for a class of the device-cloud SDK's scene core (not part of this app): a
// pre-condition wrapping its stored base, with the extra fields of its scope.
package com.calverex.scene.core.bean;

public abstract class ScopesPreCondition<T> {
    private final PreConditionBase preC;

    public ScopesPreCondition(PreConditionBase preC) {
        this.preC = preC;
    }

    public PreConditionBase getPreC() {
        return preC;
    }

    public abstract T scopesExtBean();
}
