/*
 * Fills router registries from per-module route groups. registerInterceptors loads one interceptor
 * group into a unique-key tree map. registerRoutes loads nine root groups into a shared HashMap.
 */
package com.valvodex.security.ipc;

import com.valvodex.router.core.template.IRouterIndex;
import com.valvodex.router.core.utils.UniqueKeyTreeMap;
import com.valvodex.router.routes.Router_Interceptor_modular;
import com.valvodex.router.routes.Router_Root_app;
import com.valvodex.router.routes.Router_Root_module_messgecenter;
import com.valvodex.router.routes.Router_Root_moduledevices;
import com.valvodex.router.routes.Router_Root_modulefacerecognition;
import com.valvodex.router.routes.Router_Root_modulehome;
import com.valvodex.router.routes.Router_Root_modulesecurity;
import com.valvodex.router.routes.Router_Root_modulesetting;
import com.valvodex.router.routes.Router_Root_modulesso;
import com.valvodex.router.routes.Router_Root_moduleuniversal;

import java.util.HashMap;

/**
 * Global Router Schema Index
 */
public class RouterIndex implements IRouterIndex {

    /**
     * Only the modular interceptor group is loaded, through a group object created for this single
     * call.
     */
    public final void registerInterceptors(UniqueKeyTreeMap interceptors) {
        new Router_Interceptor_modular().loadInto(interceptors);
    }

    /**
     * Every group writes into the same map instance, one after another in the order listed here;
     * each group object is created and discarded within the call.
     */
    public final void registerRoutes(HashMap routes) {
        new Router_Root_moduledevices().loadInto(routes);
        new Router_Root_modulesso().loadInto(routes);
        new Router_Root_modulefacerecognition().loadInto(routes);
        new Router_Root_modulehome().loadInto(routes);
        new Router_Root_modulesetting().loadInto(routes);
        new Router_Root_module_messgecenter().loadInto(routes);
        new Router_Root_moduleuniversal().loadInto(routes);
        new Router_Root_app().loadInto(routes);
        new Router_Root_modulesecurity().loadInto(routes);
    }
}
