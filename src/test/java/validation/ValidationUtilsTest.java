package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in form's field rules, as LoginViewModel applies them. */
@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    @Test
    public void credentialsPassWithALetterUsernameOrAFourDigitPin() {
        assertTrue(ValidationUtils.INSTANCE.isValidCredentials("traveler1", "secret"));
        assertTrue(ValidationUtils.INSTANCE.isValidCredentials("9012345678", "1234"));
        assertFalse(ValidationUtils.INSTANCE.isValidCredentials("9012345678", "12345"));
        assertFalse(ValidationUtils.INSTANCE.isValidCredentials(" ", " "));
    }

    @Test
    public void usernameIsLettersThenFiveMoreOrNineToTenDigits() {
        assertTrue(ValidationUtils.INSTANCE.isValidUsername("ab12345"));
        assertTrue(ValidationUtils.INSTANCE.isValidUsername("901234567"));
        assertFalse(ValidationUtils.INSTANCE.isValidUsername("12345678"));
        assertFalse(ValidationUtils.INSTANCE.isValidUsername("ab12"));
    }

    @Test
    public void emailNeedsAtSignAndDomain() {
        assertTrue(ValidationUtils.INSTANCE.isValidEmail("pat.lee@example.com"));
        assertFalse(ValidationUtils.INSTANCE.isValidEmail("pat.lee@example"));
    }
}
