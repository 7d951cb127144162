package com.valvodex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigator;

import com.valvodex.router.core.Warehouse;
import com.valvodex.setting.databinding.DialogDevShareRegistInviteBinding;
import com.valvodex.router.core.template.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingModuleTest {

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
        Warehouse.providers.clear();
    }

    @Test
    public void settingsGraphOpensOnItsRouteFragmentAndHomeIsTheSettingsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Router.application = app;
        NavController navController = new NavController(app);
        navController.getNavigatorProvider().addNavigator(new ScreenNavigator());
        NavGraph graph = new NavInflater(app, navController.getNavigatorProvider()).inflate(R.xml.nv_setting);
        navController.setGraph(graph, null);

        // The router finds the graph and its screens by their route names.
        assertEquals(Router.getResourceId("nv_setting"), graph.getId());
        assertNotNull(graph.findNode(Router.getResourceId("fragment_language_setting")));
        // The graph opens on the route fragment, which then shows the screen it is handed.
        assertEquals(R.id.setting_navigation, navController.getCurrentDestination().getId());

        // With no screen named, the route fragment's default leads to the settings screen.
        navController.navigate(new NavigationFragment().getDefaultDestinationId());
        assertEquals(Router.getResourceId("fragment_setting"), navController.getCurrentDestination().getId());
    }

    @Test
    public void inviteDialogFindsItsViewsByTheIdsItsCodeWritesAsNumbers() {
        // The binding names its layout and one view by number; a lost id throws here.
        DialogDevShareRegistInviteBinding binding =
                DialogDevShareRegistInviteBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.icon_image, binding.image.getId());
        assertEquals(R.id.tv_confirm, binding.tvConfirm.getId());
    }
}
