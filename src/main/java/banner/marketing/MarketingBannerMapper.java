/*
 * Turns banner response models into MarketingBanner objects. toBanner maps one response and gives
 * absent for null, and toBanners maps a list through addBanner, appending each result. Both copy
 * the same fields and record the given pdt string as the banner's source. resolveImageUrl joins
 * the image base URL and the response's image path with a single slash between them, and
 * getBannerTypeLabel supplies the prefix that MarketingBanner.getDisplayTitle shows.
 */
package banner.marketing;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model.MarketingBannerImage;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model.MarketingBannerResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MarketingBannerMapper {

    /**
     * Matching is exact and case-sensitive: "SlimBanner" gets "", and a null type throws
     * NullPointerException from the string switch.
     */
    public static String getBannerTypeLabel(String bannerType){
        switch (bannerType) {
            case "slimbanner":
                return "Slim Banner: ";
            case "alertbanner":
                return "Alert Banner: ";
            default:
                return "";

        }
    }
    /**
     * Maps one response with the same fields as toBanner and appends it to the list that toBanners
     * passes in.
     */
    private static void addBanner(List<MarketingBanner> marketingBannerList, String imageBaseUrl,
                           String pdt,
                           MarketingBannerResponseModel response) {
        MarketingBanner banner = new MarketingBanner.MarketingBannerBuilder()
                .setImageUrl(resolveImageUrl(imageBaseUrl, response.getBannerImage()))
                .setLinkUrl(response.getBannerLink().getUrl())
                .setLinkText(response.getBannerLink().getText())
                .setType(response.getBannerType())
                .setHeaderText(response.getHeaderText())
                .setDescription(response.getDescriptionText())
                .setPreviewText(response.getPreviewText())
                .setTimestamp(response.getTimeStamp())
                .setSource(pdt)
                .setBackgroundColor(response.getBannerBackgroundColor())
                .setBorderColor(response.getBannerBorderColor())
                .setPlaceholder(response.getDefaultImagePlaceholder())
                .build();

        marketingBannerList.add(banner);
    }

    public static Optional<MarketingBanner> toBanner(MarketingBannerResponseModel response,
                                                     @NonNull String imageBaseUrl,
                                                    @NonNull String pdt) {
        // A null response yields absent instead of a banner; a non-null one is mapped field by
        // field.
        if (response != null) {
            return Optional.of(new MarketingBanner.MarketingBannerBuilder()
                    .setImageUrl(resolveImageUrl(imageBaseUrl, response.getBannerImage()))
                    .setLinkUrl(response.getBannerLink().getUrl())
                    .setLinkText(response.getBannerLink().getText())
                    .setType(response.getBannerType())
                    .setHeaderText(response.getHeaderText())
                    .setDescription(response.getDescriptionText())
                    .setPreviewText(response.getPreviewText())
                    .setTimestamp(response.getTimeStamp())
                    .setSource(pdt)
                    .setBackgroundColor(response.getBannerBackgroundColor())
                    .setBorderColor(response.getBannerBorderColor())
                    .setPlaceholder(response.getDefaultImagePlaceholder())
                    .build());
        }
        return Optional.absent();
    }

    /**
     * Starts from a new empty list, so an empty input gives an empty result and the input list
     * itself is not changed.
     */
    public static List<MarketingBanner> toBanners(@NonNull List<MarketingBannerResponseModel> bannerList,
                                                  @NonNull String imageBaseUrl,
                                                    @NonNull String pdt) {
        List<MarketingBanner> marketingBannerList = new ArrayList<>();
        CollectionUtils.forEachInList(bannerResponseModel ->
                addBanner(marketingBannerList, imageBaseUrl, pdt, bannerResponseModel), bannerList);

        return marketingBannerList;
    }

    /**
     * Adds a slash to the base only if it lacks one and drops one leading slash from the path, so
     * "assets" with "/x.png" and "assets/" with "x.png" both give "assets/x.png". A path starting
     * with "//" keeps one slash. A missing image object or image path yields an empty string, not
     * the base alone.
     */
    private static String resolveImageUrl(@NonNull String bannerBaseUrl, MarketingBannerImage bannerImageResponseModel) {
        if (bannerImageResponseModel != null && bannerImageResponseModel.getImageUrl() != null) {
            String imageUrl = bannerImageResponseModel.getImageUrl();

            if (!bannerBaseUrl.endsWith("/")) {
                // The %s%s format only appends the two strings; Locale.US keeps the result the
                // same on any device locale.
                bannerBaseUrl = String.format(Locale.US, "%s%s", bannerBaseUrl, "/");
            }

            if (imageUrl.startsWith("/")) {
                imageUrl = imageUrl.substring(1);
            }

            return String.format(Locale.US, "%s%s", bannerBaseUrl, imageUrl);
        }
        return "";
    }
}
