package com.cynorix.mobile.android;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps between layout names and layout resource ids for data binding. The name lookup is idsByName
 * in the nested LayoutIds2 class, keyed by "layout/<name>_0" strings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The 326 is only an initial capacity, and it equals the number of entries put into idsByName
     * below. SparseIntArray grows past it if more are stored, so a mismatch changes allocation but
     * not results.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(326);

    /**
     * Holding the map in its own nested class delays building it until code first touches
     * LayoutIds2. Loading DataBinderMapperImpl alone does not run the 326 puts below. The JVM runs
     * this static initializer once, under its class-initialization lock, so a thread that reads
     * idsByName sees the map fully filled.
     */
    private static class LayoutIds2 {
        // Layout tag names mapped to their layout resource ids.
        static final HashMap<String, Integer> idsByName = new HashMap<>(326);

        static {
            // Each key is "layout/" + the layout's resource name + "_0", and every entry here
            // follows that pattern exactly. A HashMap lookup with any other string, such as one
            // without the "layout/" prefix or with a different suffix, returns null rather than an
            // id. When adding a layout, copy this pattern and use the resource name exactly as it
            // is spelled.
            idsByName.put("layout/accept_flight_dialog_fragment_0", ResourceIds2.accept_flight_dialog_fragment);
            idsByName.put("layout/activity_bag_selection_0", ResourceIds2.activity_bag_selection);
            idsByName.put("layout/activity_baggage_claim_status_0", ResourceIds2.activity_baggage_claim_status);
            idsByName.put("layout/activity_baggage_recent_search_0", ResourceIds2.activity_baggage_recent_search);
            idsByName.put("layout/activity_biometrics_consent_form_0", ResourceIds2.activity_biometrics_consent_form);
            idsByName.put("layout/activity_check_in_passport_compose_0", ResourceIds2.activity_check_in_passport_compose);
            idsByName.put("layout/activity_checkin_advisory_0", ResourceIds2.activity_checkin_advisory);
            idsByName.put("layout/activity_checkout_0", ResourceIds2.activity_checkout);
            idsByName.put("layout/activity_companion_list_0", ResourceIds2.activity_companion_list);
            idsByName.put("layout/activity_companion_search_0", ResourceIds2.activity_companion_search);
            idsByName.put("layout/activity_confirmation_0", ResourceIds2.activity_confirmation);
            idsByName.put("layout/activity_credit_card_entry_0", ResourceIds2.activity_credit_card_entry);
            idsByName.put("layout/activity_critical_alert_0", ResourceIds2.activity_critical_alert);
            idsByName.put("layout/activity_express_checkout_0", ResourceIds2.activity_express_checkout);
            idsByName.put("layout/activity_flight_change_checkout_0", ResourceIds2.activity_flight_change_checkout);
            idsByName.put("layout/activity_flight_change_purchase_confirmation_0", ResourceIds2.activity_flight_change_purchase_confirmation);
            idsByName.put("layout/activity_flight_change_search_results_0", ResourceIds2.activity_flight_change_search_results);
            idsByName.put("layout/activity_flight_details_0", ResourceIds2.activity_flight_details);
            idsByName.put("layout/activity_flight_details_new_0", ResourceIds2.activity_flight_details_new);
            idsByName.put("layout/activity_flight_search_results_redesign_0", ResourceIds2.activity_flight_search_results_redesign);
            idsByName.put("layout/activity_force_app_update_0", ResourceIds2.activity_force_app_update);
            idsByName.put("layout/activity_health_form_0", ResourceIds2.activity_health_form);
            idsByName.put("layout/activity_international_passport_info_0", ResourceIds2.activity_international_passport_info);
            idsByName.put("layout/activity_miles_banner_0", ResourceIds2.activity_miles_banner);
            idsByName.put("layout/activity_on_time_performance_0", ResourceIds2.activity_on_time_performance);
            idsByName.put("layout/activity_passenger_info_0", ResourceIds2.activity_passenger_info);
            idsByName.put("layout/activity_payment_info_for_purchaser_0", ResourceIds2.activity_payment_info_for_purchaser);
            idsByName.put("layout/activity_redeem_promo_code_voucher_0", ResourceIds2.activity_redeem_promo_code_voucher);
            idsByName.put("layout/activity_report_confirmation_0", ResourceIds2.activity_report_confirmation);
            idsByName.put("layout/activity_seatmap_0", ResourceIds2.activity_seatmap);
            idsByName.put("layout/activity_secure_flight_info_0", ResourceIds2.activity_secure_flight_info);
            idsByName.put("layout/activity_upgrade_request_0", ResourceIds2.activity_upgrade_request);
            idsByName.put("layout/activity_wifi_helper_0", ResourceIds2.activity_wifi_helper);
            idsByName.put("layout/add_passenger_travel_info_status_0", ResourceIds2.add_passenger_travel_info_status);
            idsByName.put("layout/air_fare_details_0", ResourceIds2.air_fare_details);
            idsByName.put("layout/airports_skyclubs_landing_page_0", ResourceIds2.airports_skyclubs_landing_page);
            idsByName.put("layout/ala_carte_amenity_item_0", ResourceIds2.ala_carte_amenity_item);
            idsByName.put("layout/ala_carte_upsell_promo_view_0", ResourceIds2.ala_carte_upsell_promo_view);
            idsByName.put("layout/amex_companion_banner_view_item_row_0", ResourceIds2.amex_companion_banner_view_item_row);
            idsByName.put("layout/amex_companion_certificate_banner_0", ResourceIds2.amex_companion_certificate_banner);
            idsByName.put("layout/amount_description_item_0", ResourceIds2.amount_description_item);
            idsByName.put("layout/applied_ecertificate_item_0", ResourceIds2.applied_ecertificate_item);
            idsByName.put("layout/applied_ecredit_item_0", ResourceIds2.applied_ecredit_item);
            idsByName.put("layout/applied_dralavik_dialog_0", ResourceIds2.applied_dralavik_dialog);
            idsByName.put("layout/applied_gift_card_item_0", ResourceIds2.applied_gift_card_item);
            idsByName.put("layout/bag_disclaimer_0", ResourceIds2.bag_disclaimer);
            idsByName.put("layout/bag_map_info_content_0", ResourceIds2.bag_map_info_content);
            idsByName.put("layout/bag_tag_0", ResourceIds2.bag_tag);
            idsByName.put("layout/bag_tag_dropdown_0", ResourceIds2.bag_tag_dropdown);
            idsByName.put("layout/baggage_claim_status_section_body_0", ResourceIds2.baggage_claim_status_section_body);
            idsByName.put("layout/baggage_claim_status_section_header_0", ResourceIds2.baggage_claim_status_section_header);
            idsByName.put("layout/baggage_passenger_selection_0", ResourceIds2.baggage_passenger_selection);
            idsByName.put("layout/baggage_receipt_details_0", ResourceIds2.baggage_receipt_details);
            idsByName.put("layout/baggage_recent_search_item_0", ResourceIds2.baggage_recent_search_item);
            idsByName.put("layout/baggage_tracking_event_0", ResourceIds2.baggage_tracking_event);
            idsByName.put("layout/baggage_tracking_phase_0", ResourceIds2.baggage_tracking_phase);
            idsByName.put("layout/balance_info_0", ResourceIds2.balance_info);
            idsByName.put("layout/brand_info_0", ResourceIds2.brand_info);
            idsByName.put("layout/bullet_list_item_0", ResourceIds2.bullet_list_item);
            idsByName.put("layout/car_receipt_details_0", ResourceIds2.car_receipt_details);
            idsByName.put("layout/car_receipt_list_0", ResourceIds2.car_receipt_list);
            idsByName.put("layout/cart_purchase_summary_logged_in_new_module_0", ResourceIds2.cart_purchase_summary_logged_in_new_module);
            idsByName.put("layout/cart_purchase_summary_skymiles_0", ResourceIds2.cart_purchase_summary_skymiles);
            idsByName.put("layout/cart_purchase_summary_unknown_module_0", ResourceIds2.cart_purchase_summary_unknown_module);
            idsByName.put("layout/check_in_advisory_dialog_0", ResourceIds2.check_in_advisory_dialog);
            idsByName.put("layout/checkin_intercept_0", ResourceIds2.checkin_intercept);
            idsByName.put("layout/checkin_intercept_promo_flight_info_0", ResourceIds2.checkin_intercept_promo_flight_info);
            idsByName.put("layout/checkout_amenity_item_0", ResourceIds2.checkout_amenity_item);
            idsByName.put("layout/checkout_business_trip_0", ResourceIds2.checkout_business_trip);
            idsByName.put("layout/checkout_card_item_0", ResourceIds2.checkout_card_item);
            idsByName.put("layout/checkout_carrier_surcharge_item_0", ResourceIds2.checkout_carrier_surcharge_item);
            idsByName.put("layout/checkout_companion_certs_section_0", ResourceIds2.checkout_companion_certs_section);
            idsByName.put("layout/checkout_cost_per_pax_item_0", ResourceIds2.checkout_cost_per_pax_item);
            idsByName.put("layout/checkout_ecredits_section_0", ResourceIds2.checkout_ecredits_section);
            idsByName.put("layout/checkout_fare_detail_0", ResourceIds2.checkout_fare_detail);
            idsByName.put("layout/checkout_flight_details_0", ResourceIds2.checkout_flight_details);
            idsByName.put("layout/checkout_gift_cards_section_0", ResourceIds2.checkout_gift_cards_section);
            idsByName.put("layout/checkout_irn_section_0", ResourceIds2.checkout_irn_section);
            idsByName.put("layout/checkout_mileage_estimate_0", ResourceIds2.checkout_mileage_estimate);
            idsByName.put("layout/checkout_outofpolicy_reason_0", ResourceIds2.checkout_outofpolicy_reason);
            idsByName.put("layout/checkout_passenger_fare_item_0", ResourceIds2.checkout_passenger_fare_item);
            idsByName.put("layout/checkout_pax_details_0", ResourceIds2.checkout_pax_details);
            idsByName.put("layout/checkout_pax_details_item_0", ResourceIds2.checkout_pax_details_item);
            idsByName.put("layout/checkout_payment_0", ResourceIds2.checkout_payment);
            idsByName.put("layout/checkout_seats_0", ResourceIds2.checkout_seats);
            idsByName.put("layout/checkout_selected_seat_item_0", ResourceIds2.checkout_selected_seat_item);
            idsByName.put("layout/checkout_selected_seat_line_item_0", ResourceIds2.checkout_selected_seat_line_item);
            idsByName.put("layout/checkout_static_content_0", ResourceIds2.checkout_static_content);
            idsByName.put("layout/checkout_tax_breakdown_base_fare_0", ResourceIds2.checkout_tax_breakdown_base_fare);
            idsByName.put("layout/checkout_tax_breakdown_dialog_0", ResourceIds2.checkout_tax_breakdown_dialog);
            idsByName.put("layout/checkout_tax_breakdown_dialog_item_0", ResourceIds2.checkout_tax_breakdown_dialog_item);
            idsByName.put("layout/checkout_total_carrier_surcharge_item_0", ResourceIds2.checkout_total_carrier_surcharge_item);
            idsByName.put("layout/checkout_upgrade_preference_activity_0", ResourceIds2.checkout_upgrade_preference_activity);
            idsByName.put("layout/child_proximity_advisory_dialog_0", ResourceIds2.child_proximity_advisory_dialog);
            idsByName.put("layout/child_proximity_advisory_terms_dialog_0", ResourceIds2.child_proximity_advisory_terms_dialog);
            idsByName.put("layout/city_detail_0", ResourceIds2.city_detail);
            idsByName.put("layout/clickable_bullet_list_item_0", ResourceIds2.clickable_bullet_list_item);
            idsByName.put("layout/companion_chicklet_0", ResourceIds2.companion_chicklet);
            idsByName.put("layout/companion_search_0", ResourceIds2.companion_search);
            idsByName.put("layout/companion_search_item_0", ResourceIds2.companion_search_item);
            idsByName.put("layout/compare_experience_cell_0", ResourceIds2.compare_experience_cell);
            idsByName.put("layout/compare_experiences_chicklet_0", ResourceIds2.compare_experiences_chicklet);
            idsByName.put("layout/compare_experiences_header_cell_0", ResourceIds2.compare_experiences_header_cell);
            idsByName.put("layout/compare_experiences_terms_conditions_0", ResourceIds2.compare_experiences_terms_conditions);
            idsByName.put("layout/compare_experiences_top_header_cell_0", ResourceIds2.compare_experiences_top_header_cell);
            idsByName.put("layout/complimentary_preferred_seatmap_dialog_0", ResourceIds2.complimentary_preferred_seatmap_dialog);
            idsByName.put("layout/confirmation_baggage_fees_0", ResourceIds2.confirmation_baggage_fees);
            idsByName.put("layout/confirmation_baggage_fees_item_0", ResourceIds2.confirmation_baggage_fees_item);
            idsByName.put("layout/confirmation_dialog_0", ResourceIds2.confirmation_dialog);
            idsByName.put("layout/confirmation_ecredits_section_0", ResourceIds2.confirmation_ecredits_section);
            idsByName.put("layout/confirmation_fare_detail_0", ResourceIds2.confirmation_fare_detail);
            idsByName.put("layout/confirmation_flights_0", ResourceIds2.confirmation_flights);
            idsByName.put("layout/confirmation_reshop_price_summary_list_item_0", ResourceIds2.confirmation_reshop_price_summary_list_item);
            idsByName.put("layout/confirmation_reshop_sky_miles_refund_0", ResourceIds2.confirmation_reshop_sky_miles_refund);
            idsByName.put("layout/confirmation_seat_item_0", ResourceIds2.confirmation_seat_item);
            idsByName.put("layout/confirmation_seats_view_0", ResourceIds2.confirmation_seats_view);
            idsByName.put("layout/contact_us_0", ResourceIds2.contact_us);
            idsByName.put("layout/corporate_program_info_0", ResourceIds2.corporate_program_info);
            idsByName.put("layout/credit_card_security_message_native_popup_0", ResourceIds2.credit_card_security_message_native_popup);
            idsByName.put("layout/credit_card_security_message_popup_0", ResourceIds2.credit_card_security_message_popup);
            idsByName.put("layout/critical_alert_body_item_0", ResourceIds2.critical_alert_body_item);
            idsByName.put("layout/custom_bridge_dialog_0", ResourceIds2.custom_bridge_dialog);
            idsByName.put("layout/custom_bullet_list_item_0", ResourceIds2.custom_bullet_list_item);
            idsByName.put("layout/device_biometric_info_0", ResourceIds2.device_biometric_info);
            idsByName.put("layout/dynamic_seat_key_item_0", ResourceIds2.dynamic_seat_key_item);
            idsByName.put("layout/dynamic_seatmap_key_dialog_0", ResourceIds2.dynamic_seatmap_key_dialog);
            idsByName.put("layout/edoc_checkout_trip_protection_0", ResourceIds2.edoc_checkout_trip_protection);
            idsByName.put("layout/dralavik_details_include_0", ResourceIds2.dralavik_details_include);
            idsByName.put("layout/dralavik_details_terms_and_conditions_include_0", ResourceIds2.dralavik_details_terms_and_conditions_include);
            idsByName.put("layout/efirst_purchase_confirmation_0", ResourceIds2.efirst_purchase_confirmation);
            idsByName.put("layout/express_checkout_amenity_item_0", ResourceIds2.express_checkout_amenity_item);
            idsByName.put("layout/express_checkout_card_item_0", ResourceIds2.express_checkout_card_item);
            idsByName.put("layout/express_checkout_flight_details_0", ResourceIds2.express_checkout_flight_details);
            idsByName.put("layout/express_checkout_mileage_estimate_popup_0", ResourceIds2.express_checkout_mileage_estimate_popup);
            idsByName.put("layout/express_checkout_payment_0", ResourceIds2.express_checkout_payment);
            idsByName.put("layout/express_checkout_popup_0", ResourceIds2.express_checkout_popup);
            idsByName.put("layout/express_checkout_promo_view_0", ResourceIds2.express_checkout_promo_view);
            idsByName.put("layout/express_checkout_promo_view_flipper_0", ResourceIds2.express_checkout_promo_view_flipper);
            idsByName.put("layout/express_checkout_trip_protection_0", ResourceIds2.express_checkout_trip_protection);
            idsByName.put("layout/express_checkout_upsell_popup_0", ResourceIds2.express_checkout_upsell_popup);
            idsByName.put("layout/express_checkout_upsell_popup_line_item_0", ResourceIds2.express_checkout_upsell_popup_line_item);
            idsByName.put("layout/expresscheckout_fare_details_0", ResourceIds2.expresscheckout_fare_details);
            idsByName.put("layout/flight_booking_multi_city_0", ResourceIds2.flight_booking_multi_city);
            idsByName.put("layout/flight_booking_multi_city_flight_item_0", ResourceIds2.flight_booking_multi_city_flight_item);
            idsByName.put("layout/flight_booking_origin_destination_date_0", ResourceIds2.flight_booking_origin_destination_date);
            idsByName.put("layout/flight_booking_round_trip_one_way_0", ResourceIds2.flight_booking_round_trip_one_way);
            idsByName.put("layout/flight_change_flight_details_0", ResourceIds2.flight_change_flight_details);
            idsByName.put("layout/flight_change_header_0", ResourceIds2.flight_change_header);
            idsByName.put("layout/flight_change_information_section_0", ResourceIds2.flight_change_information_section);
            idsByName.put("layout/flight_details_item_0", ResourceIds2.flight_details_item);
            idsByName.put("layout/flight_details_itinerary_0", ResourceIds2.flight_details_itinerary);
            idsByName.put("layout/flight_details_layover_item_0", ResourceIds2.flight_details_layover_item);
            idsByName.put("layout/flight_info_list_item_0", ResourceIds2.flight_info_list_item);
            idsByName.put("layout/flight_messaging_items_0", ResourceIds2.flight_messaging_items);
            idsByName.put("layout/flight_messaging_links_0", ResourceIds2.flight_messaging_links);
            idsByName.put("layout/flight_messaging_modal_0", ResourceIds2.flight_messaging_modal);
            idsByName.put("layout/flight_receipt_details_0", ResourceIds2.flight_receipt_details);
            idsByName.put("layout/flight_receipt_list_0", ResourceIds2.flight_receipt_list);
            idsByName.put("layout/flight_search_age_categories_item_0", ResourceIds2.flight_search_age_categories_item);
            idsByName.put("layout/flight_search_passenger_item_0", ResourceIds2.flight_search_passenger_item);
            idsByName.put("layout/flight_selection_0", ResourceIds2.flight_selection);
            idsByName.put("layout/flight_specific_product_modal_0", ResourceIds2.flight_specific_product_modal);
            idsByName.put("layout/form_checkbox_0", ResourceIds2.form_checkbox);
            idsByName.put("layout/form_custom_data_input_0", ResourceIds2.form_custom_data_input);
            idsByName.put("layout/form_edit_text_0", ResourceIds2.form_edit_text);
            idsByName.put("layout/form_header_0", ResourceIds2.form_header);
            idsByName.put("layout/form_link_0", ResourceIds2.form_link);
            idsByName.put("layout/form_multiple_selection_child_0", ResourceIds2.form_multiple_selection_child);
            idsByName.put("layout/form_navigation_0", ResourceIds2.form_navigation);
            idsByName.put("layout/form_password_input_0", ResourceIds2.form_password_input);
            idsByName.put("layout/form_review_body_0", ResourceIds2.form_review_body);
            idsByName.put("layout/form_review_item_0", ResourceIds2.form_review_item);
            idsByName.put("layout/form_selection_error_0", ResourceIds2.form_selection_error);
            idsByName.put("layout/form_selection_header_0", ResourceIds2.form_selection_header);
            idsByName.put("layout/form_single_selection_child_0", ResourceIds2.form_single_selection_child);
            idsByName.put("layout/form_textview_0", ResourceIds2.form_textview);
            idsByName.put("layout/fragment_add_gift_card_0", ResourceIds2.fragment_add_gift_card);
            idsByName.put("layout/fragment_add_passengers_0", ResourceIds2.fragment_add_passengers);
            idsByName.put("layout/fragment_age_category_0", ResourceIds2.fragment_age_category);
            idsByName.put("layout/fragment_baggage_passenger_selection_0", ResourceIds2.fragment_baggage_passenger_selection);
            idsByName.put("layout/fragment_baggage_tracking_0", ResourceIds2.fragment_baggage_tracking);
            idsByName.put("layout/fragment_chat_initiation_0", ResourceIds2.fragment_chat_initiation);
            idsByName.put("layout/fragment_chat_result_0", ResourceIds2.fragment_chat_result);
            idsByName.put("layout/fragment_container_0", ResourceIds2.fragment_container);
            idsByName.put("layout/fragment_dralavik_lookup_0", ResourceIds2.fragment_dralavik_lookup);
            idsByName.put("layout/fragment_dralavik_terms_summary_0", ResourceIds2.fragment_dralavik_terms_summary);
            idsByName.put("layout/fragment_dralavik_view_details_0", ResourceIds2.fragment_dralavik_view_details);
            idsByName.put("layout/fragment_flight_booking_0", ResourceIds2.fragment_flight_booking);
            idsByName.put("layout/fragment_flight_details_0", ResourceIds2.fragment_flight_details);
            idsByName.put("layout/fragment_international_passport_info_editable_0", ResourceIds2.fragment_international_passport_info_editable);
            idsByName.put("layout/fragment_international_passport_info_read_only_0", ResourceIds2.fragment_international_passport_info_read_only);
            idsByName.put("layout/fragment_modify_flight_0", ResourceIds2.fragment_modify_flight);
            idsByName.put("layout/fragment_reshop_change_flight_0", ResourceIds2.fragment_reshop_change_flight);
            idsByName.put("layout/fragment_view_dralavik_list_0", ResourceIds2.fragment_view_dralavik_list);
            idsByName.put("layout/fragment_view_dralavik_list_additional_loyalty_0", ResourceIds2.fragment_view_dralavik_list_additional_loyalty);
            idsByName.put("layout/frequent_flyer_info_0", ResourceIds2.frequent_flyer_info);
            idsByName.put("layout/fspm_actionbar_view_0", ResourceIds2.fspm_actionbar_view);
            idsByName.put("layout/fspm_activity_0", ResourceIds2.fspm_activity);
            idsByName.put("layout/fspm_flight_info_0", ResourceIds2.fspm_flight_info);
            idsByName.put("layout/fspm_meal_view_0", ResourceIds2.fspm_meal_view);
            idsByName.put("layout/fspm_price_info_0", ResourceIds2.fspm_price_info);
            idsByName.put("layout/fspm_segment_popup_list_item_0", ResourceIds2.fspm_segment_popup_list_item);
            idsByName.put("layout/fspm_tabpage_indicator_layout_0", ResourceIds2.fspm_tabpage_indicator_layout);
            idsByName.put("layout/fspm_trip_type_list_item_0", ResourceIds2.fspm_trip_type_list_item);
            idsByName.put("layout/generic_product_fragment_0", ResourceIds2.generic_product_fragment);
            idsByName.put("layout/generic_receipt_details_0", ResourceIds2.generic_receipt_details);
            idsByName.put("layout/generic_receipt_list_item_0", ResourceIds2.generic_receipt_list_item);
            idsByName.put("layout/gpm_activity_0", ResourceIds2.gpm_activity);
            idsByName.put("layout/hotel_receipt_details_0", ResourceIds2.hotel_receipt_details);
            idsByName.put("layout/hotel_receipt_list_0", ResourceIds2.hotel_receipt_list);
            idsByName.put("layout/icon_list_item_0", ResourceIds2.icon_list_item);
            idsByName.put("layout/infant_seat_info_0", ResourceIds2.infant_seat_info);
            idsByName.put("layout/insurance_receipt_details_0", ResourceIds2.insurance_receipt_details);
            idsByName.put("layout/intl_auto_checkin_passport_modal_0", ResourceIds2.intl_auto_checkin_passport_modal);
            idsByName.put("layout/itinerary_right_flight_details_0", ResourceIds2.itinerary_right_flight_details);
            idsByName.put("layout/join_skymiles_banner_0", ResourceIds2.join_skymiles_banner);
            idsByName.put("layout/known_traveler_info_0", ResourceIds2.known_traveler_info);
            idsByName.put("layout/known_traveler_info_popup_0", ResourceIds2.known_traveler_info_popup);
            idsByName.put("layout/link_with_arrow_0", ResourceIds2.link_with_arrow);
            idsByName.put("layout/loyalty_card_details_0", ResourceIds2.loyalty_card_details);
            idsByName.put("layout/media_info_0", ResourceIds2.media_info);
            idsByName.put("layout/minimal_ebp_layout_0", ResourceIds2.minimal_ebp_layout);
            idsByName.put("layout/minimal_ebp_list_0", ResourceIds2.minimal_ebp_list);
            idsByName.put("layout/minimal_ebp_list_item_0", ResourceIds2.minimal_ebp_list_item);
            idsByName.put("layout/multi_coupons_receipt_details_0", ResourceIds2.multi_coupons_receipt_details);
            idsByName.put("layout/multiproduct_receipt_details_0", ResourceIds2.multiproduct_receipt_details);
            idsByName.put("layout/multiproduct_receipt_details_footer_0", ResourceIds2.multiproduct_receipt_details_footer);
            idsByName.put("layout/multiproduct_receipt_details_passenger_0", ResourceIds2.multiproduct_receipt_details_passenger);
            idsByName.put("layout/multiproduct_receipt_list_item_0", ResourceIds2.multiproduct_receipt_list_item);
            idsByName.put("layout/my_skymiles_0", ResourceIds2.my_skymiles);
            idsByName.put("layout/mytrip_receipt_footer_0", ResourceIds2.mytrip_receipt_footer);
            idsByName.put("layout/no_feeds_0", ResourceIds2.no_feeds);
            idsByName.put("layout/notifications_fragment_0", ResourceIds2.notifications_fragment);
            idsByName.put("layout/on_board_updates_item_0", ResourceIds2.on_board_updates_item);
            idsByName.put("layout/parking_0", ResourceIds2.parking);
            idsByName.put("layout/passenger_bags_select_0", ResourceIds2.passenger_bags_select);
            idsByName.put("layout/passenger_contact_info_0", ResourceIds2.passenger_contact_info);
            idsByName.put("layout/passenger_date_birth_info_0", ResourceIds2.passenger_date_birth_info);
            idsByName.put("layout/passenger_info_business_banner_0", ResourceIds2.passenger_info_business_banner);
            idsByName.put("layout/passenger_info_companion_banner_0", ResourceIds2.passenger_info_companion_banner);
            idsByName.put("layout/passenger_initials_info_0", ResourceIds2.passenger_initials_info);
            idsByName.put("layout/passenger_selection_control_item_0", ResourceIds2.passenger_selection_control_item);
            idsByName.put("layout/passport_status_layout_0", ResourceIds2.passport_status_layout);
            idsByName.put("layout/passport_warning_layout_0", ResourceIds2.passport_warning_layout);
            idsByName.put("layout/pcr_passenger_bags_info_0", ResourceIds2.pcr_passenger_bags_info);
            idsByName.put("layout/pcr_passenger_info_0", ResourceIds2.pcr_passenger_info);
            idsByName.put("layout/personal_business_toggle_0", ResourceIds2.personal_business_toggle);
            idsByName.put("layout/plan_it_change_state_modal_0", ResourceIds2.plan_it_change_state_modal);
            idsByName.put("layout/plan_it_confirmation_total_price_section_0", ResourceIds2.plan_it_confirmation_total_price_section);
            idsByName.put("layout/plan_it_section_0", ResourceIds2.plan_it_section);
            idsByName.put("layout/plan_it_terms_and_conditions_0", ResourceIds2.plan_it_terms_and_conditions);
            idsByName.put("layout/plan_it_total_price_section_0", ResourceIds2.plan_it_total_price_section);
            idsByName.put("layout/pre_select_meal_menu_0", ResourceIds2.pre_select_meal_menu);
            idsByName.put("layout/pre_select_meal_passenger_0", ResourceIds2.pre_select_meal_passenger);
            idsByName.put("layout/pre_select_meals_selections_saved_dialog_0", ResourceIds2.pre_select_meals_selections_saved_dialog);
            idsByName.put("layout/profile_entertainment_preferences_0", ResourceIds2.profile_entertainment_preferences);
            idsByName.put("layout/profile_passport_info_0", ResourceIds2.profile_passport_info);
            idsByName.put("layout/purchase_confirmation_extras_0", ResourceIds2.purchase_confirmation_extras);
            idsByName.put("layout/purchase_confirmation_group_0", ResourceIds2.purchase_confirmation_group);
            idsByName.put("layout/purchase_confirmation_partial_error_0", ResourceIds2.purchase_confirmation_partial_error);
            idsByName.put("layout/purchase_confirmation_product_0", ResourceIds2.purchase_confirmation_product);
            idsByName.put("layout/purchase_error_switch_to_money_dialog_0", ResourceIds2.purchase_error_switch_to_money_dialog);
            idsByName.put("layout/purchase_summary_passenger_total_0", ResourceIds2.purchase_summary_passenger_total);
            idsByName.put("layout/purchase_summary_toggle_0", ResourceIds2.purchase_summary_toggle);
            idsByName.put("layout/receipt_list_filter_date_range_0", ResourceIds2.receipt_list_filter_date_range);
            idsByName.put("layout/redesign_express_checkout_card_item_0", ResourceIds2.redesign_express_checkout_card_item);
            idsByName.put("layout/redesign_upsell_promo_view_0", ResourceIds2.redesign_upsell_promo_view);
            idsByName.put("layout/reshop_card_itinerary_item_0", ResourceIds2.reshop_card_itinerary_item);
            idsByName.put("layout/reshop_contact_info_0", ResourceIds2.reshop_contact_info);
            idsByName.put("layout/reshop_credit_info_card_0", ResourceIds2.reshop_credit_info_card);
            idsByName.put("layout/reshop_ecredit_container_0", ResourceIds2.reshop_ecredit_container);
            idsByName.put("layout/reshop_emergency_contact_info_0", ResourceIds2.reshop_emergency_contact_info);
            idsByName.put("layout/reshop_emergency_contact_pax_item_0", ResourceIds2.reshop_emergency_contact_pax_item);
            idsByName.put("layout/reshop_flight_details_item_0", ResourceIds2.reshop_flight_details_item);
            idsByName.put("layout/reshop_new_itinerary_0", ResourceIds2.reshop_new_itinerary);
            idsByName.put("layout/reshop_new_itinerary_flight_item_0", ResourceIds2.reshop_new_itinerary_flight_item);
            idsByName.put("layout/reshop_new_itinerary_item_0", ResourceIds2.reshop_new_itinerary_item);
            idsByName.put("layout/reshop_tax_id_item_0", ResourceIds2.reshop_tax_id_item);
            idsByName.put("layout/reshop_tax_info_0", ResourceIds2.reshop_tax_info);
            idsByName.put("layout/reshop_upgrade_request_0", ResourceIds2.reshop_upgrade_request);
            idsByName.put("layout/review_and_purchase_0", ResourceIds2.review_and_purchase);
            idsByName.put("layout/review_purchase_line_item_0", ResourceIds2.review_purchase_line_item);
            idsByName.put("layout/review_report_fragment_0", ResourceIds2.review_report_fragment);
            idsByName.put("layout/seat_details_list_item_0", ResourceIds2.seat_details_list_item);
            idsByName.put("layout/seat_experience_0", ResourceIds2.seat_experience);
            idsByName.put("layout/seat_restrictions_dialog_0", ResourceIds2.seat_restrictions_dialog);
            idsByName.put("layout/seat_restrictions_dialog_item_0", ResourceIds2.seat_restrictions_dialog_item);
            idsByName.put("layout/seatmap_exit_row_qualification_0", ResourceIds2.seatmap_exit_row_qualification);
            idsByName.put("layout/seatmap_exit_row_qualification_item_0", ResourceIds2.seatmap_exit_row_qualification_item);
            idsByName.put("layout/seatmap_flight_segment_header_0", ResourceIds2.seatmap_flight_segment_header);
            idsByName.put("layout/seatmap_upsell_miles_dialog_0", ResourceIds2.seatmap_upsell_miles_dialog);
            idsByName.put("layout/seatmap_upsell_miles_dialog_item_0", ResourceIds2.seatmap_upsell_miles_dialog_item);
            idsByName.put("layout/secure_flight_passenger_data_0", ResourceIds2.secure_flight_passenger_data);
            idsByName.put("layout/service_fee_details_list_item_0", ResourceIds2.service_fee_details_list_item);
            idsByName.put("layout/peltania_card_0", ResourceIds2.peltania_card);
            idsByName.put("layout/skymiles_card_0", ResourceIds2.skymiles_card);
            idsByName.put("layout/skymiles_enrollment_confirmation_activity_0", ResourceIds2.skymiles_enrollment_confirmation_activity);
            // The key and the constant use the same spelling as the resource name. Changing only
            // one side breaks the match between the string and the id.
            idsByName.put("layout/tax_breadkdown_dialog_group_container_0", ResourceIds2.tax_breadkdown_dialog_group_container);
            idsByName.put("layout/tax_breakdown_dialog_0", ResourceIds2.tax_breakdown_dialog);
            idsByName.put("layout/tax_details_0", ResourceIds2.tax_details);
            idsByName.put("layout/terms_and_condition_list_item_0", ResourceIds2.terms_and_condition_list_item);
            idsByName.put("layout/track_bags_fragment_0", ResourceIds2.track_bags_fragment);
            idsByName.put("layout/traveling_with_us_aircraft_list_0", ResourceIds2.traveling_with_us_aircraft_list);
            idsByName.put("layout/traveller_info_0", ResourceIds2.traveller_info);
            idsByName.put("layout/upgrade_certificate_request_card_layout_0", ResourceIds2.upgrade_certificate_request_card_layout);
            idsByName.put("layout/upgrade_pricing_item_horizontal_0", ResourceIds2.upgrade_pricing_item_horizontal);
            idsByName.put("layout/upgrade_pricing_item_vertical_0", ResourceIds2.upgrade_pricing_item_vertical);
            idsByName.put("layout/upgrade_pricing_popover_0", ResourceIds2.upgrade_pricing_popover);
            idsByName.put("layout/upgrade_standby_flight_selection_0", ResourceIds2.upgrade_standby_flight_selection);
            idsByName.put("layout/upgrade_suggestion_modal_0", ResourceIds2.upgrade_suggestion_modal);
            idsByName.put("layout/upgrade_suggestion_modal_comparison_footer_0", ResourceIds2.upgrade_suggestion_modal_comparison_footer);
            idsByName.put("layout/upgrade_suggestion_modal_comparison_header_0", ResourceIds2.upgrade_suggestion_modal_comparison_header);
            idsByName.put("layout/upgrade_suggestion_modal_list_content_item_0", ResourceIds2.upgrade_suggestion_modal_list_content_item);
            idsByName.put("layout/upgrade_suggestion_modal_terms_and_condition_0", ResourceIds2.upgrade_suggestion_modal_terms_and_condition);
            idsByName.put("layout/upsell_purchase_summary_footer_0", ResourceIds2.upsell_purchase_summary_footer);
            idsByName.put("layout/upsell_purchase_summary_header_0", ResourceIds2.upsell_purchase_summary_header);
            idsByName.put("layout/upsell_purchase_summary_line_item_0", ResourceIds2.upsell_purchase_summary_line_item);
            idsByName.put("layout/upsell_purchase_summary_passenger_0", ResourceIds2.upsell_purchase_summary_passenger);
            idsByName.put("layout/vacation_receipt_list_0", ResourceIds2.vacation_receipt_list);
            idsByName.put("layout/view_edoc_select_passenger_item_0", ResourceIds2.view_edoc_select_passenger_item);
            idsByName.put("layout/view_dralavik_item_ecertificate_0", ResourceIds2.view_dralavik_item_ecertificate);
            idsByName.put("layout/view_dralavik_item_ecredit_0", ResourceIds2.view_dralavik_item_ecredit);
            idsByName.put("layout/view_dralavik_item_gift_card_0", ResourceIds2.view_dralavik_item_gift_card);
            idsByName.put("layout/watching_flight_fragment_0", ResourceIds2.watching_flight_fragment);
            idsByName.put("layout/whats_new_content_0", ResourceIds2.whats_new_content);
            // This is entry 326. The capacity passed to idsByName and to layoutIds matches this
            // count. HashMap(326) rounds its table up to 512 slots, which with the default 0.75
            // load factor allows 384 entries before a resize. So up to 58 more entries fit without
            // rehashing. Beyond that the map still works but resizes once while filling.
            idsByName.put("layout/wifi_receipt_details_0", ResourceIds2.wifi_receipt_details);
        }
    }
}
