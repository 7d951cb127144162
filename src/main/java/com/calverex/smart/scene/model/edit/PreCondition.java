/*
 * Exposes the condition type, id and expression of a PreConditionBase, held by the
 * ScopesPreCondition parent, as bean properties. Each accessor reads or writes through getPreC().
 * The expression is kept in the base as a map and converted to or from PreConditionExpr on each
 * get and set. Every instance creates its own PreConditionExtBean, which scopesExtBean returns.
 */
package com.calverex.smart.scene.model.edit;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.scene.core.bean.PreConditionBase;
import com.calverex.scene.core.bean.ScopesPreCondition;

/**
 * fastjson skips the preC property, so the wrapped base is written only through condType, id and
 * expr. Disabling circular-reference detection makes repeated objects be written in full instead
 * of as $ref references.
 */
@JSONType(
        ignores = {"preC"},
        serialzeFeatures = {SerializerFeature.DisableCircularReferenceDetect}
)
public class PreCondition extends ScopesPreCondition<PreConditionExtBean> {

    public static final String TYPE_TIME_CHECK = "timeCheck";

    // Created once in the constructor and final, so scopesExtBean returns the same object for the
    // life of this condition.
    private final  PreConditionExtBean ext;

    public PreCondition() {
        super(new PreConditionBase());
        ext = new PreConditionExtBean();
    }

    public String getCondType() {
        return getPreC().condType();
    }

    // Nullable because the conversion from the stored map may yield null, for example when no
    // expression was set.
    @Nullable
    public PreConditionExpr getExpr() {
        return PreConditionExpr.createFromMap(getPreC().expr());
    }

    public String getId() {
        return getPreC().id();
    }

    public void setCondType(String condType) {
        getPreC().setCondType(condType);
    }

    public void setExpr(PreConditionExpr expr) {
        getPreC().setExpr(PreConditionExpr.transferToMap(expr));
    }

    public void setId(String id) {
        getPreC().setId(id);
    }

    @Override
    public PreConditionExtBean scopesExtBean() {
        return ext;
    }
}
