/*
 * Checks SsoUtils' two account checks from Java through INSTANCE. isValidEmail accepts a plain
 * address and refuses one with no domain, one with a leading space, and digits alone.
 * isValidAccount also accepts an eleven-digit phone number but refuses five digits.
 */
package com.valvodex.module.sso;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in, sign-up and password-reset forms' account checks. */
@RunWith(RobolectricTestRunner.class)
public class SsoUtilsTest {

    @Test
    public void signInTakesOnlyAnEmailAndPasswordResetAlsoAPhoneNumber() {
        assertTrue(SsoUtils.INSTANCE.isValidEmail("user.name@mail.example"));
        assertFalse(SsoUtils.INSTANCE.isValidEmail("user.name@"));
        // Only the leading space differs from an accepted address, so input is not trimmed before
        // the check.
        assertFalse(SsoUtils.INSTANCE.isValidEmail(" user@mail.example"));
        assertFalse(SsoUtils.INSTANCE.isValidEmail("13800138000"));

        assertTrue(SsoUtils.INSTANCE.isValidAccount("user@mail.example"));
        assertTrue(SsoUtils.INSTANCE.isValidAccount("13800138000"));
        assertFalse(SsoUtils.INSTANCE.isValidAccount("12345"));
    }
}
