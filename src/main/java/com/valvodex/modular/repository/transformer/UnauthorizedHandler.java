package com.valvodex.modular.repository.transformer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.valvodex.modular.manager.ActivitiesManager;
import com.valvodex.modular.user.ILoginMode;
import com.valvodex.modular.user.UserData;
import com.valvodex.router.core.Postcard;
import com.valvodex.router.core.navigation.NavHostFragment;
import com.valvodex.router.core.template.Router;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Receives throttled "unauthorized" events and routes to fragment_login.
 */
class UnauthorizedHandler implements Consumer<String> {
    public final ErrorTransformer transformer;

    public UnauthorizedHandler(ErrorTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(String value) throws Throwable {
        // 清除登录态
        UserData userData = UserData.INSTANCE;
        boolean loggedIn;
        if (ILoginMode.OtherMode.VISITOR == null) {
            loggedIn = false;
        } else {
            loggedIn = userData.isLoggedIn();
        }
        if(Boolean.FALSE.equals(loggedIn)) {
            userData.logout();
        }
        // Returns without navigating in three cases: there is no top activity, it is not an
        // AppCompatActivity, or its fragment list is empty. The login-state step above still runs.
        if (ActivitiesManager.getTopActivity() == null) {
           return;
        }
        if (!(ActivitiesManager.getTopActivity() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) ActivitiesManager.getTopActivity();
        Objects.requireNonNull(activity);
        if (activity.getSupportFragmentManager().getFragments().isEmpty()) {
            return;
        }
        // The first fragment in the list is used only to find the NavController.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);

        // The login destination receives logout_type set to unauthorized.
        Bundle data = RequestErrorHandler.createStringBundle("logout_type","unauthorized");

        Postcard postcard = Router.getInstance().build("fragment_login");
        postcard.bundle = data;
        NavController controller = NavHostFragment.findNavController(fragment);
        Router.getInstance().resolve(controller, postcard, "fragment_home", true, false);
    }
}
