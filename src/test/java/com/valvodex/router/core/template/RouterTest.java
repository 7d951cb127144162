/*
 * Runs a route name through the router's interceptor chain into a NavController built in code. It
 * checks how a fragment route reaches its screen from outside and from inside its nested graph,
 * and how a postcard with a redirect path is handled. The test sets Router's static application
 * and main-thread handler, loads the module's interceptor classes into Warehouse, has them built,
 * and registers a route meta for fragment_login in group nv_sso. Every navigation is awaited with
 * waitFor, which idles the main looper. clear() empties the three static Warehouse tables
 * afterwards.
 */
package com.valvodex.router.core.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.Navigator;

import com.valvodex.modular.R;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.Postcard;
import com.valvodex.router.core.Warehouse;
import com.valvodex.router.core.implments.InterceptorImpl;
import com.valvodex.router.routes.Router_Interceptor_modular;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Navigator.Name("screen")
    public static class ScreenNavigator extends Navigator<NavDestination> {
        @NonNull
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }
    }

    @After
    public void clear() {
        // The tables are static and outlive the test.
        Warehouse.interceptorClasses.clear();
        Warehouse.interceptors.clear();
        Warehouse.routes.clear();
    }

    /** Runs the main looper until done holds (60 s at most: the router's thread posts the navigation). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // A wall-clock limit; done is checked first, so a condition that is already true returns
        // at once.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The sleep gives other threads time to post; idle() then runs everything queued on
            // the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void routeNameGoesThroughTheInterceptorsToItsGraphThenItsScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.application = app;
        // A handler on the main looper, so what the router posts runs when waitFor idles that
        // looper.
        Router.handler = new Handler(Looper.getMainLooper());
        // Fills interceptorClasses from the module's generated table. initInterceptors then builds
        // them, and the test waits until exactly one is held.
        new Router_Interceptor_modular().loadInto(Warehouse.interceptorClasses);
        InterceptorImpl.initInterceptors(app);
        waitFor(() -> Warehouse.interceptors.size() == 1);
        // The group nv_sso names the route's graph, which the router matches to the graph with id
        // R.id.nv_sso below.
        Warehouse.routes.put("fragment_login",
                RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_login", "nv_sso", Object.class, 0));

        NavController navController = new NavController(app);
        ScreenNavigator screens = new ScreenNavigator();
        navController.getNavigatorProvider().addNavigator(screens);
        // The graph navigator the provider already holds; both graphs are built on it.
        NavGraphNavigator graphs = navController.getNavigatorProvider().getNavigator(NavGraphNavigator.class);
        NavGraph sso = new NavGraph(graphs);
        sso.setId(R.id.nv_sso);
        NavDestination ssoStart = screens.createDestination();
        ssoStart.setId(1);
        NavDestination login = screens.createDestination();
        login.setId(R.id.fragment_login);
        sso.addDestination(ssoStart);
        sso.addDestination(login);
        // nv_sso starts at placeholder 1, not at the login screen, so entering the graph lands on
        // 1.
        sso.setStartDestination(1);
        NavGraph root = new NavGraph(graphs);
        root.setId(2);
        NavDestination home = screens.createDestination();
        home.setId(3);
        root.addDestination(home);
        root.addDestination(sso);
        // The root starts at home (3) with nv_sso nested in it, so the controller begins outside
        // nv_sso.
        root.setStartDestination(3);
        navController.setGraph(root, null);

        // From outside its graph, the route opens the graph and hands it the screen to show.
        Router.getInstance()._navigate(navController, Router.buildPostcard("fragment_login"), null, false, false);
        waitFor(() -> navController.getCurrentDestination().getId() == 1);
        assertEquals(1, navController.getCurrentDestination().getId());
        // The requested screen's id reaches the graph's start destination as key_destination_id in
        // its arguments.
        assertEquals(R.id.fragment_login,
                navController.getCurrentBackStackEntry().getArguments().getInt("key_destination_id"));

        // Inside its graph, the route goes straight to its screen.
        Router.getInstance()._navigate(navController, Router.buildPostcard("fragment_login"), null, false, false);
        waitFor(() -> navController.getCurrentDestination().getId() == R.id.fragment_login);
        assertEquals(R.id.fragment_login, navController.getCurrentDestination().getId());

        // A postcard redirected by an interceptor opens the redirect's route, handing it the requested path.
        Postcard held = new Postcard(RouteMeta.RouteType.FRAGMENT, "fragment_profile", "nv_profile", Object.class, 0);
        held.redirectPath = "fragment_login";
        Router.getInstance()._navigate(navController, held, null, false, false);
        // Navigation follows redirectPath to fragment_login and passes the requested path on as
        // key_continue_destination.
        waitFor(() -> "fragment_profile".equals(navController.getCurrentBackStackEntry().getArguments().getString("key_continue_destination")));
        assertEquals("fragment_profile", navController.getCurrentBackStackEntry().getArguments().getString("key_continue_destination"));
    }
}
