package cardlink;

/**
 * One co-brand card link as the analytics facade hands it to CardLinkLauncher: the link's name
 * (as recorded in customlink.linkname) and the card it belongs to.
 */
public class CardLinkData {
    private final String linkName;
    private final String cardName;

    public CardLinkData(String linkName, String cardName) {
        this.linkName = linkName;
        this.cardName = cardName;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getCardName() {
        return cardName;
    }
}
