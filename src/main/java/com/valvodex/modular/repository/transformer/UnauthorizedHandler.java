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
        // A 401 answering a request of a session that has ended (sent after sign-out) finds no one
        // signed in: the sign-in screen that sign-out opened stays, with what the user typed on it.
        if(Boolean.FALSE.equals(loggedIn)) {
            userData.logout();
            return;
        }
        // Returns without navigating in three more cases: there is no top activity, it is not an
        // AppCompatActivity, or its fragment list is empty.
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
