package w2;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int alertBannerBarHeight = R.dimen.alertBannerBarHeight;
    public static int amenity_icon_height = R.dimen.amenity_icon_height;
    public static int amenity_icon_margin_left = R.dimen.amenity_icon_margin_left;
    public static int bannerIconSize = R.dimen.bannerIconSize;
    public static int cabin_offset_redesign = R.dimen.cabin_offset_redesign;
    public static int cabin_spacing = R.dimen.cabin_spacing;
    public static int chip_height = R.dimen.chip_height;
    public static int chip_horizontal_padding = R.dimen.chip_horizontal_padding;
    public static int exit_row_icon_margin = R.dimen.exit_row_icon_margin;
    public static int iropBannerBarHeight = R.dimen.iropBannerBarHeight;
    public static int iropBannerIconSize = R.dimen.iropBannerIconSize;
    public static int minimalBannerIconSize = R.dimen.minimalBannerIconSize;
    public static int seat_map_inner_margin = R.dimen.seat_map_inner_margin;
    public static int seat_map_outer_margin = R.dimen.seat_map_outer_margin;
    public static int seat_map_padding_bottom = R.dimen.seat_map_padding_bottom;
    public static int seat_map_padding_bottom_redesign = R.dimen.seat_map_padding_bottom_redesign;
    public static int seat_map_padding_top = R.dimen.seat_map_padding_top;
    public static int seat_map_padding_top_redesign = R.dimen.seat_map_padding_top_redesign;
    public static int seat_map_row_padding = R.dimen.seat_map_row_padding;
    public static int seat_min_size = R.dimen.seat_min_size;
}
