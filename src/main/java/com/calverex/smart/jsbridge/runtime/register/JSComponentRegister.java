/*
 * Builds the list of JSComponent objects for a HybridContext from hybrid plugin classes supplied
 * by PlatformPluginManager. The first call that finds the static cache empty collects each class's
 * (HybridContext) constructor. It then drops entries displaced by an overriding plugin of the same
 * name. Every call creates fresh instances from the cached constructors, logging and skipping any
 * that fail.
 */
package com.calverex.smart.jsbridge.runtime.register;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.jsbridge.anno.ThingWebPlugin;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.xplatform.PlatformPluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JSComponentRegister {
    /**
     * Static, so it is shared by every register in the process; if loading yields no constructors
     * it stays empty and discovery is retried on the next call.
     */
    private static Set<Constructor<JSComponent>> sConstructorSet = new HashSet<>();

    /**
     * Drops non-overriding plugins that share a pluginName with an overriding one, e.g. A("x",
     * override=true) and B("x", false) leave only A, while two overriding "x" plugins both stay.
     */
    private void replaceJSComponents(){
        if(sConstructorSet == null || sConstructorSet.size() == 0){
            return;
        }
        List<Constructor<JSComponent>> removeList = new ArrayList<>();
        for(Constructor<JSComponent> constructor : sConstructorSet){
            ThingWebPlugin annotation = constructor.getDeclaringClass().getAnnotation(ThingWebPlugin.class);
            if(annotation == null || !annotation.canOverrideExistingComponent()){
                continue;
            }
            for(Constructor<JSComponent> target : sConstructorSet){
                ThingWebPlugin targetAnnotation = target.getDeclaringClass().getAnnotation(ThingWebPlugin.class);
                if(targetAnnotation == null ){
                    continue;
                }  {
                    if(!targetAnnotation.pluginName().equals(annotation.pluginName())){
                        continue;
                    }

                    if(annotation.canOverrideExistingComponent() && !targetAnnotation.canOverrideExistingComponent()){
                        removeList.add(target);
                    }

                }
            }
        }

        // Removal is deferred until iteration ends because removing from the HashSet inside the
        // loops would throw ConcurrentModificationException.
        sConstructorSet.removeAll(removeList);
    }


    public List<JSComponent> getJSComponents(HybridContext hcontext) {
        if (sConstructorSet.size() == 0) {
            // hcontext must have a current activity, since getApplication() is called on it
            // directly.
            Set<Class> classSet = PlatformPluginManager.instance(hcontext.getCurrentActivity().getApplication()).getHybridPlugins();
            if (classSet != null && classSet.size() > 0) {
                for (Class cl : classSet) {
                    try {
                        // Classes without a public (HybridContext) constructor are logged and left
                        // out.
                        Constructor<JSComponent> constructor = cl.getConstructor(new Class[]{HybridContext.class});
                        sConstructorSet.add(constructor);
                    } catch (NoSuchMethodException e) {
                        L.e("JSComponentRegister", e.getMessage());
                    }
                }
            }
            replaceJSComponents();
        }

        if (sConstructorSet.size() > 0) {
            List<JSComponent> components = new ArrayList<>();
            for (Constructor<JSComponent> constructor : sConstructorSet) {
                try {
                    // Instance order follows HashSet iteration, so it is not defined.
                    components.add(constructor.newInstance(hcontext));
                } catch (InstantiationException e) {
                    L.e("JSComponentRegister", e.getMessage());
                } catch (IllegalAccessException e) {
                    L.e("JSComponentRegister", e.getMessage());
                } catch (InvocationTargetException e) {
                    L.e("JSComponentRegister", e.getMessage());
                }
            }
            return components;
        } else {
            return Collections.emptyList();
        }
    }


}
