/*
 * Gathers the contact reasons attached to a customer's emails and phones into two
 * insertion-ordered sets. Reasons whose event code is PR go to the interest set, and all other
 * reasons go to the event set. Only the interest set is turned into text, as a comma-separated
 * list; the event set is used only in equality and hashing. Null email, phone and reason lists are
 * treated as empty.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.profile.ContactInfo;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.EventCodeType;
import com.cynorix.mobile.services.bean.profile.InterestCodeType;
import com.cynorix.mobile.services.bean.profile.Phone;
import com.cynorix.mobile.services.bean.profile.ReasonForContact;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class ContactReasonSummary {

    /**
     * LinkedHashSet keeps first-seen order and drops duplicates, so each code appears once, in the
     * order it was found, with email reasons before phone reasons.
     */
    private Set<EventCodeType> eventCodes = new LinkedHashSet<>();
    private Set<InterestCodeType> interestCodes = new LinkedHashSet<>();

    public ContactReasonSummary(Customer customer) {
        for (Email email : CollectionUtils2.nullToEmpty(customer.getEmails())) {
            collectReasons(email.getContactInfo());
        }

        for (Phone phone : CollectionUtils2.nullToEmpty(customer.getPhones())) {
            collectReasons(phone.getContactInfo());
        }
    }

    private void collectReasons(ContactInfo contactInfo) {
        // Null contact info adds nothing. Reasons with a null event code are filtered out before
        // the loop, so the PR comparison never sees null.
        if (contactInfo != null) {
            Iterable<ReasonForContact> contactReasons = CollectionUtils2.filterIterable(ContactReasonSummary::hasEventCode, CollectionUtils2.nullToEmpty(contactInfo.getReasonsForContact()));

            for (ReasonForContact reasonForContact : contactReasons) {
                if (reasonForContact.getEventCode() == EventCodeType.PR) {
                    // A PR reason without an interest code adds to neither set.
                    if (reasonForContact.getInterestCode() != null) {
                        interestCodes.add(reasonForContact.getInterestCode());
                    }
                } else {
                    eventCodes.add(reasonForContact.getEventCode());
                }
            }
        }
    }

    private static boolean hasEventCode(ReasonForContact reasonForContact) {
        return reasonForContact.getEventCode() != null;
    }

    public String getInterestSummary() {
        // "Add" is returned whenever no interest codes were collected, even if event codes were.
        if (interestCodes.isEmpty()) {
            return "Add";
        }

        StringBuilder builder = new StringBuilder();
        String delimiter = "";
        for (InterestCodeType interestCodeType : interestCodes) {
            // The delimiter is empty only for the first item, so interests A then B produce "A"
            // and then ", B", giving "A, B"; Locale.US keeps the formatting the same on every
            // device locale.
            builder.append(String.format(Locale.US, "%s%s", delimiter, interestCodeType.value()));
            delimiter = ", ";
        }

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactReasonSummary that = (ContactReasonSummary) o;

        if (eventCodes != null ? !eventCodes.equals(that.eventCodes) : that.eventCodes != null)
            return false;
        return interestCodes != null ? interestCodes.equals(that.interestCodes) : that.interestCodes == null;
    }

    @Override
    public int hashCode() {
        int result = eventCodes != null ? eventCodes.hashCode() : 0;
        result = 31 * result + (interestCodes != null ? interestCodes.hashCode() : 0);
        return result;
    }
}
