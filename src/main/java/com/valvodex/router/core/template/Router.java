/*
 * Resolves string route paths into postcards and drives Jetpack Navigation with them, using the
 * shared Warehouse maps for route metadata, cached resource ids and provider instances. Callers
 * build a postcard, then pass it to resolve. For the first route type, resolve runs the
 * interceptor chain and hands off to NavigateTask; for the second, it returns a lazily created
 * provider. The static application and handler must be assigned before navigating, since resource
 * lookup, the null-controller toast and off-main-thread posting use them.
 */
package com.valvodex.router.core.template;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.Postcard;
import com.valvodex.router.core.Warehouse;
import com.valvodex.router.core.callback.InterceptorCallback;
import com.valvodex.router.core.callback.NavigationCallback;
import com.valvodex.router.core.implments.InterceptorImpl;
import com.calverex.sdk.log.R;

public class Router {
    public static Application application;
    public static Router instance;
    public static Handler handler;


    public static Postcard buildPostcard(String path) {
        RouteMeta meta = Warehouse.routes.get(path);

        if (meta == null) {
            // An unregistered path still yields a FRAGMENT postcard, with empty path and group,
            // null destination and priority 0.
            return new Postcard(RouteMeta.RouteType.FRAGMENT, "", "", null, 0);
        } else {
            return new Postcard(meta.type, meta.path, meta.group, meta.destination, meta.priority);
        }
    }

    public static int getResourceId(String name) {
        Integer id = Warehouse.providers.get(name);
        // An id of 0 counts as uncached, so a name the resources lack (getIdentifier gives 0) is
        // looked up again on each call.
        if (id == null || id == 0) {
            id = application.getResources().getIdentifier(
                    name, "id", application.getPackageName());
            Warehouse.providers.put(name, id);
        }
        return id;
    }

    public static Router getInstance() {
        if (instance == null) {
            // Double-checked locking: the second null check stops two threads that both passed the
            // first from each creating an instance.
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }

        return instance;
    }

    public static void navigate(final NavController navController, String destName, String action, String popUpName,
                                boolean inclusive, Bundle args, boolean animate, Navigator.Extras extras) {
        int currentId = 0;
        if (navController == null) {
            Toast.makeText(application, "The NavController must not be null!", Toast.LENGTH_SHORT).show();
            return;
        }

        int destinationId = getResourceId(action);
        NavOptions.Builder builder = new NavOptions.Builder();

        // ExtrasBean extras control single-top launch; other Extras types are only passed through
        // to the controller.
        if (extras instanceof ExtrasBean) {
            ExtrasBean extrasBean = (ExtrasBean) extras;
            Log.i("Router", "navigate: setLaunchSingleTop:" + extrasBean.getEnabled());
            builder.setLaunchSingleTop(extrasBean.getEnabled());
        }

        // A null or empty pop-up name leaves the back stack untouched.
        if (popUpName != null && popUpName.length() > 0) {
            builder.setPopUpTo(getResourceId(popUpName), inclusive);
        }

        if (animate) {
            builder.setEnterAnim(R.anim.slide_in_right);
            builder.setPopExitAnim(R.anim.slide_out_right);
        }

        if (args == null) {
            args = new Bundle();
        }

        // Every navigation sends this flag, even when the caller passed no bundle.
        args.putBoolean("key_with_animate", animate);

        int launchId = getResourceId(destName);
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getParent() != null) {
            // currentId is the id of the current destination's parent graph, or 0 when there is
            // none.
            currentId = current.getParent().getId();
        }

        NavDestination graph = navController.getGraph();

        // Example: graph id 5, current parent 7 and launch id 9 means neither is active, so the
        // launch graph opens first, carrying the target id; if either equals 9, the target is
        // reached directly.
        if (graph.getId() != launchId && currentId != launchId) {
            // Open the launch graph first and hand over the final destination id
            args.putInt("key_destination_id", destinationId);
            navController.navigate(launchId, args, builder.build(), extras);
        } else {
            navController.navigate(destinationId, args, builder.build(), extras);
        }
    }

    public Postcard build(String path) {
        return buildPostcard(path);
    }

    public int getDestinationId(String name) {
        return getResourceId(name);
    }

    public final Object resolve(NavController navController, Postcard postcard, String popUpName, boolean inclusive, Boolean animated) {
        // A null animated flag means animated.
        return _navigate(navController, postcard, popUpName, inclusive, animated == null || animated);
    }

    public final Object _navigate(final NavController navController, final Postcard postcard,
                                  final String popUpName, final boolean inclusive, final boolean animated) {
        // First route type goes through the interceptors, second returns a cached IProvider instance
        int ordinal = postcard.type.ordinal();
        // Route types past the second fall through and return null.
        if (ordinal != 0) {
            if (ordinal == 1) {
                if (Warehouse.providerInstances.get(postcard.destination) == null) {
                    try {
                        Class<?> destination = postcard.destination;
                        // The provider class needs a public no-argument constructor; if creation
                        // fails, nothing is cached and null is returned.
                        Warehouse.providerInstances.put(destination, (IProvider) destination.getConstructor().newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Warehouse.providerInstances.get(postcard.destination);
            }
        } else {
            InterceptorImpl.doInterceptions(postcard, new InterceptorCallback() {
                private final NavigationCallback callback = null;

                @Override
                public void onContinue(Postcard postcard) {
                    NavigateTask task = new NavigateTask(this, navController, postcard, popUpName, inclusive, callback, animated);
                    // Continuations arriving off the main thread are posted to the static handler;
                    // on the main thread the task runs at once.
                    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                        handler.post(task);
                    } else {
                        task.run();
                    }
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    if (callback != null) {
                        callback.onArrival();
                    }
                }
            });
        }

        return null;
    }
}
