/*
 * Checks that Router.navigate, given graph name "nv_sso" and screen "fragment_login", moves a
 * NavController built on the root graph nv_main into the sign-in graph. The controller must land
 * on the graph's sso_navigation destination, with the sign-in screen's id passed as an argument. A
 * navigator registered under the name "fragment" lets the graphs inflate and navigate without
 * creating fragments.
 */
package com.valvodex.module.sso;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigator;

import com.valvodex.router.core.Warehouse;
import com.valvodex.router.core.template.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInRouteTest {

    /** Stands for the fragment navigator: records the screens without making fragments. */
    @Navigator.Name("fragment")
    public static class ScreenNavigator extends Navigator<NavDestination> {
        @NonNull
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }
    }

    @After
    public void clear() {
        // Warehouse.providers is static, so it is emptied after each test.
        Warehouse.providers.clear();
    }

    @Test
    public void routerOpensTheSignInGraphFromTheRootGraphAndHandsItTheSignInScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Router keeps the application in a static field, which is set before any Router call.
        Router.application = app;
        NavController navController = new NavController(app);
        // The navigator has to be added before setGraph, or inflating fragment destinations finds
        // no navigator for them.
        navController.getNavigatorProvider().addNavigator(new ScreenNavigator());
        navController.setGraph(new NavInflater(app, navController.getNavigatorProvider()).inflate(R.xml.nv_main), null);

        Router.navigate(navController, "nv_sso", "fragment_login", null, false, null, false, null);

        // The sign-in graph opens on its route fragment, which is handed the sign-in screen's id.
        NavDestination current = navController.getCurrentDestination();
        assertEquals(R.id.sso_navigation, current.getId());
        assertEquals(Router.getResourceId("nv_sso"), current.getParent().getId());
        // The target screen's id travels as the key_destination_id argument of the current back
        // stack entry.
        assertEquals(R.id.fragment_login, navController.getCurrentBackStackEntry().getArguments().getInt("key_destination_id"));
    }
}
