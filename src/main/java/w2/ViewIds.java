package w2;

/**
 * Resource ids read under these names; each is the id resource of that name.
 */
public final class ViewIds {
    public static int annual_fee = R.id.annual_fee;
    public static int banner_offers_amount_label = R.id.banner_offers_amount_label;
    public static int banner_offers_container = R.id.banner_offers_container;
    public static int banner_offers_label = R.id.banner_offers_label;
    public static int banner_offers_separator = R.id.banner_offers_separator;
    public static int banner_total_amount = R.id.banner_total_amount;
    public static int banner_total_label = R.id.banner_total_label;
    public static int banner_total_miles = R.id.banner_total_miles;
    public static int benefit_description = R.id.benefit_description;
    public static int benefits_image = R.id.benefits_image;
    public static int benefits_primary_description = R.id.benefits_primary_description;
    public static int benefits_secondary_description = R.id.benefits_secondary_description;
    public static int benefits_separator = R.id.benefits_separator;
    public static int call_to_action_button = R.id.call_to_action_button;
    public static int call_to_action_label = R.id.call_to_action_label;
    public static int call_to_action_section = R.id.call_to_action_section;
    public static int card_image = R.id.card_image;
    public static int congratulations_copy_content = R.id.congratulations_copy_content;
    public static int credit_amount = R.id.credit_amount;
    public static int credit_section_label = R.id.credit_section_label;
    public static int do_the_math_subsection = R.id.do_the_math_subsection;
    public static int header = R.id.header;
    public static int link_one = R.id.link_one;
    public static int link_three = R.id.link_three;
    public static int link_two = R.id.link_two;
    public static int middle_separator = R.id.middle_separator;
    public static int terms_and_conditions_description = R.id.terms_and_conditions_description;
    public static int terms_link_container = R.id.terms_link_container;
    public static int total_amount = R.id.total_amount;
    public static int total_credit_offer_section = R.id.total_credit_offer_section;
    public static int total_miles = R.id.total_miles;
    public static int total_section_label = R.id.total_section_label;
}
