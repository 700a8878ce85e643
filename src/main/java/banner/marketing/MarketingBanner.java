/*
 * Holds one marketing banner's display data: colors, image and link, type, texts, timestamp,
 * source and a placeholder number. Fields are written only through package-private static setters.
 * The nested builder calls those setters on the single instance it creates in its constructor, and
 * build returns that same instance, so builder calls made after build still change it. Link url
 * and link text are read back wrapped by Optional.fromString and the other fields as stored.
 * getDisplayTitle puts a label that MarketingBannerMapper chooses from the type in front of the
 * header.
 */
package banner.marketing;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

public class MarketingBanner {

    private String backgroundColor;
    private String borderColor;
    private String imageUrl;
    private String linkUrl;
    private String linkText;
    private String type;
    private String description;
    private String headerText;
    private String timestamp;
    private String previewText;
    private String source;
    /**
     * Stays 0 unless setPlaceholder is called.
     */
    private int placeholder = 0;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The raw string is stored, and the Optional is made on each read rather than when the value
     * is set.
     */
    public Optional<String> getLinkUrl() {
        return Optional.fromString(linkUrl);
    }

    public Optional<String> getLinkText() {
        return Optional.fromString(linkText);
    }

    public String getType() {
        return type;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getSource() {
        return source;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Example: type "alertbanner" and header "Sale" give "Alert Banner: Sale", and an unlisted
     * type adds no prefix. A null type makes the switch in getBannerTypeLabel throw
     * NullPointerException, and a null header is appended as the text "null".
     */
    public String getDisplayTitle() {
        return MarketingBannerMapper.getBannerTypeLabel(type) + headerText;
    }

    /**
     * Each builder owns exactly one banner, so reusing a builder after build changes a banner
     * already handed out; create a new builder for each banner.
     */
    public static final class MarketingBannerBuilder {
        private MarketingBanner marketingBanner;

        public MarketingBannerBuilder() {
            marketingBanner = new MarketingBanner();
        }

        public MarketingBanner build() {
            return marketingBanner;
        }

        /**
         * Each setter here writes through the matching static setter on the enclosing class and
         * returns the builder so calls can be chained.
         */
        public MarketingBannerBuilder setBackgroundColor(String backgroundColor) {
            MarketingBanner.setBackgroundColor(marketingBanner, backgroundColor);
            return this;
        }

        public MarketingBannerBuilder setBorderColor(String borderColor) {
            MarketingBanner.setBorderColor(marketingBanner, borderColor);
            return this;
        }

        public MarketingBannerBuilder setImageUrl(String imageUrl) {
            MarketingBanner.setImageUrl(marketingBanner, imageUrl);
            return this;
        }

        public MarketingBannerBuilder setPlaceholder(int placeholder) {
            MarketingBanner.setPlaceholder(marketingBanner, placeholder);
            return this;
        }

        public MarketingBannerBuilder setLinkUrl(String linkUrl) {
            MarketingBanner.setLinkUrl(marketingBanner, linkUrl);
            return this;
        }

        public MarketingBannerBuilder setLinkText(String linkText) {
            MarketingBanner.setLinkText(marketingBanner, linkText);
            return this;
        }

        public MarketingBannerBuilder setType(String type) {
            MarketingBanner.setType(marketingBanner, type);
            return this;
        }

        public MarketingBannerBuilder setDescription(String description) {
            MarketingBanner.setDescription(marketingBanner, description);
            return this;
        }

        public MarketingBannerBuilder setHeaderText(String headerText) {
            MarketingBanner.setHeaderText(marketingBanner, headerText);
            return this;
        }

        public MarketingBannerBuilder setSource(String source) {
            MarketingBanner.setSource(marketingBanner, source);
            return this;
        }

        public MarketingBannerBuilder setPreviewText(String previewText) {
            MarketingBanner.setPreviewText(marketingBanner, previewText);
            return this;
        }

        public MarketingBannerBuilder setTimestamp(String timestamp) {
            MarketingBanner.setTimestamp(marketingBanner, timestamp);
            return this;
        }

    }

    /**
     * Static and package-private, so the builder and other classes in this package can write
     * fields while the public surface of the banner stays read-only.
     */
    static void setBackgroundColor(MarketingBanner marketingBanner, String backgroundColor) {
        marketingBanner.backgroundColor = backgroundColor;
    }

    static void setBorderColor(MarketingBanner marketingBanner, String borderColor) {
        marketingBanner.borderColor = borderColor;
    }

    static void setImageUrl(MarketingBanner marketingBanner, String imageUrl) {
        marketingBanner.imageUrl = imageUrl;
    }

    static void setLinkUrl(MarketingBanner marketingBanner, String linkUrl) {
        marketingBanner.linkUrl = linkUrl;
    }

    static void setLinkText(MarketingBanner marketingBanner, String linkText) {
        marketingBanner.linkText = linkText;
    }

    static void setType(MarketingBanner marketingBanner, String type) {
        marketingBanner.type = type;
    }

    static void setPlaceholder(MarketingBanner marketingBanner, int placeholder) {
        marketingBanner.placeholder = placeholder;
    }

    static void setDescription(MarketingBanner marketingBanner, String description) {
        marketingBanner.description = description;
    }

    static void setHeaderText(MarketingBanner marketingBanner, String headerText) {
        marketingBanner.headerText = headerText;
    }

    static void setSource(MarketingBanner marketingBanner, String source) {
        marketingBanner.source = source;
    }

    static void setPreviewText(MarketingBanner marketingBanner, String previewText) {
        marketingBanner.previewText = previewText;
    }

    static void setTimestamp(MarketingBanner marketingBanner, String timestamp) {
        marketingBanner.timestamp = timestamp;
    }
}
