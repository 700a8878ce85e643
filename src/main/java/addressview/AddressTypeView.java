package addressview;

/**
 * The address type picker as its presenter sees it: the company name field shows for a business address only.
 */
public interface AddressTypeView {
    void showCompanyField();

    void hideCompanyField();
}
