/*
 * Stateless regex and string checks for email, password, username and login input; each pattern is
 * compiled on every call and must match the whole string.
 */
package validation

import org.apache.commons.lang3.StringUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

object ValidationUtils {
    private const val EMAIL_VALIDATION_PATTERN =
        "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"
    /**
     * Needs at least one letter and six or more characters, all letters, digits or the listed
     * symbols.
     */
    private const val PASSWORD_VALIDATION_PATTERN =
        "^(?=.*[a-zA-Z])[a-zA-Z\\d@#$%^&+=.]{6,}$"

    /**
     * Accepts letters followed by at least five alphanumerics, or a run of nine or ten digits.
     */
    private const val USERNAME_VALIDATION_PATTERN = "^(?:[A-Za-zA-Z]+[A-Za-z0-9]{5,}|[0-9]{9,10})$"
    fun isValidPassword(username: String): Boolean {
        val passwordPattern =
            Pattern.compile(PASSWORD_VALIDATION_PATTERN)
        val passwordMatcher: Matcher = passwordPattern.matcher(username)
        return passwordMatcher.matches()
    }
    fun isValidEmail(emailAddress: String): Boolean {
        val emailValidationPattern: Pattern = Pattern.compile(EMAIL_VALIDATION_PATTERN)
        val emailMatcher: Matcher = emailValidationPattern.matcher(emailAddress)
        return emailMatcher.matches()
    }

    fun isValidLastName(lastname: String): Boolean {
        return !lastname.isBlank()
    }

    /**
     * True when a field is nonblank and either the username is nonblank, not just digits and
     * spaces, and passes the password pattern, or the password is exactly four digits; "" with
     * "1234" passes.
     */
    fun isValidCredentials(username: String, password: String): Boolean {
        return (username.isNotBlank() ||
                password.isNotBlank()) &&
                ((!StringUtils.isNumericSpace(username) && !username.isBlank() && isValidPassword(
                    username
                )) ||
                        (StringUtils.isNumeric(password) && password.length == 4))
    }

    fun isValidPasswordLength(password: String): Boolean {
        return password.isNotBlank() && password.length >= 4
    }

    fun isValidUsername(username: String): Boolean {
        val usernameValidationPattern = Pattern.compile(USERNAME_VALIDATION_PATTERN)
        val usernameMatcher = usernameValidationPattern.matcher(username)
        return usernameMatcher.matches()
    }
}
