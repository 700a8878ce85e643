package validation

/**
 * The field rules of the legacy login form (LoginPresenter): each check is true when the value is
 * valid, by the same rules the sign-in view model applies (ValidationUtils).
 */
class LoginFormValidator {

    fun validateUserName(username: String): Boolean = ValidationUtils.isValidUsername(username)

    fun validateEmail(email: String): Boolean = ValidationUtils.isValidEmail(email)

    fun validatePassword(password: String): Boolean = ValidationUtils.isValidPasswordLength(password)

    fun validateLastName(lastName: String): Boolean = ValidationUtils.isValidLastName(lastName)
}
