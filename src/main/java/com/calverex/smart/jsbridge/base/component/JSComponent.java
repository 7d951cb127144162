/*
 * Abstract base for components bound to the HybridContext passed at construction; subclasses
 * supply getName, and isFossil returns false and isWrap returns true unless overridden.
 */
package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

/**
 * 脚手架组件
 *
 */
public abstract class JSComponent {

    public HybridContext mContext;

    public JSComponent(HybridContext hybridContext) {
        this.mContext = hybridContext;
    }

    public abstract String getName();

    public boolean isFossil() {
        return false;
    }

    public boolean isWrap() {
        return true;
    }
}
