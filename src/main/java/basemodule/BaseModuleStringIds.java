package basemodule;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class BaseModuleStringIds {
    public static int error_message_invalid_credit_card_number = R.string.error_message_invalid_credit_card_number;
}
