package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class AuthenticationStrings {
    public static int change_primary_method_content_description = R.string.change_primary_method_content_description;
    public static int mobile_authentication_change_and_verify_my_identity_content_description = R.string.mobile_authentication_change_and_verify_my_identity_content_description;
    public static int mobile_authentication_change_and_verify_my_identity_title_authentication = R.string.mobile_authentication_change_and_verify_my_identity_title_authentication;
    public static int mobile_authentication_change_method_title_authentication = R.string.mobile_authentication_change_method_title_authentication;
}
