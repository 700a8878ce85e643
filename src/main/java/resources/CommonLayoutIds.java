package resources;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class CommonLayoutIds {
    public static int actionDialog = R.layout.action_dialog;
    public static int dataBoundDialog = R.layout.data_bound_dialog;
    public static int default_fragment_test_layout = R.layout.default_fragment_test_layout;
    public static int default_test_layout = R.layout.default_test_layout;
    public static int dropDownItem = R.layout.drop_down_item;
    public static int dropDownItemLayout = R.layout.drop_down_item_layout;
    public static int listPickerItemLayout = R.layout.list_picker_item_layout;
    public static int offline_mode_notification_views = R.layout.offline_mode_notification_views;
    public static int service_notification = R.layout.service_notification;
    public static int service_notification_detail = R.layout.service_notification_detail;
    public static int singleButtonDialog = R.layout.single_button_dialog;
}
