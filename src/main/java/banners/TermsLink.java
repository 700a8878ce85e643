package banners;

/**
 * One terms-and-conditions link of the card offer banner: the label shown, the page it opens and the tracking
 * action sent when it is tapped. Built by {@link TermsLinkBuilder}.
 */
public class TermsLink {

    private final String label;
    private final String url;
    private final String trackAction;

    private TermsLink(TermsLinkBuilder builder) {
        label = builder.label;
        url = builder.url;
        trackAction = builder.trackAction;
    }

    /** The label the link shows. */
    public String getText() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getTrackAction() {
        return trackAction;
    }

    public static class TermsLinkBuilder {
        private String label;
        private String url;
        private String trackAction;

        public TermsLinkBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public TermsLinkBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public TermsLinkBuilder setTrackAction(String trackAction) {
            this.trackAction = trackAction;
            return this;
        }

        public TermsLink build() {
            return new TermsLink(this);
        }
    }
}
