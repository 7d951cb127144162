/*
 * Checks when MallHelper asks for mall info and which page the mall tab shows, under Robolectric.
 * While no user is signed in, requestMallInfo gives the callback no answer, even after every task
 * on the main looper has run. After a sign-in, the same request reaches onError with
 * CLOUD_UNAVAILABLE. The second test sets an applet link on the helper and expects MallTabGetter
 * to return a MallFragment.
 */
package com.calverex.smart.thingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.thingmall.api.IRequestMallEntranceCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallHelperTest {

    /** The mall info is asked for only once a user has signed in; a failed request reaches the callback. */
    @Test
    public void requestMallInfoWaitsForSignIn() {
        List<String> results = new ArrayList<>();
        IRequestMallEntranceCallback callback = new IRequestMallEntranceCallback() {
            @Override
            public void onSuccess(boolean result) {
                results.add("success");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                results.add(errorCode);
            }
        };
        // Signing out first means a user left over from another test cannot let the request go
        // through.
        ThingHomeSdk.getUserInstance().removeUser();
        MallHelper.instance.requestMallInfo(callback);
        // idle runs every task queued on the main looper, so any answer posted there would appear
        // in the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), results);

        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("86", "user-1", "secret", false, new IUidLoginCallback() {
            @Override
            public void onSuccess(User user, long homeId) {
                results.add("signed in " + user.getPhoneCode());
            }

            @Override
            public void onError(String code, String error) {
                results.add(code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        MallHelper.instance.requestMallInfo(callback);
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in callback runs before the mall request is made, so its entry comes first,
        // carrying the phone code 86 passed in above.
        assertEquals(Arrays.asList("signed in 86", "CLOUD_UNAVAILABLE"), results);
    }

    /** An applet link with no mini-app service to open it gives the tab the web mall page. */
    @Test
    public void mallTabFallsBackToWebPageWithoutMiniApp() {
        // A link in the mini-app form, with a unique code and a page path; with it set, the tab is
        // still expected to give the web mall fragment.
        MallHelper.instance.appHomeMallAppletLink = "thingSmart://miniApp?uniqueCode=mall1&miniPagePath=home";
        assertTrue(new MallTabGetter().getFragment() instanceof MallFragment);
    }
}
