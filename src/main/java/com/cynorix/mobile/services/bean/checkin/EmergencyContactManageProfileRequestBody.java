package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/**
 * The body that saves a passenger's emergency contact (name and phone) to their profile.
 */
public class EmergencyContactManageProfileRequestBody {

    private RequestInfo requestInfo;
    private String firstName;
    private String lastName;
    private String countryCode;
    private String phoneNumber;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static class Builder {
        private final EmergencyContactManageProfileRequestBody body = new EmergencyContactManageProfileRequestBody();

        public Builder withFirstName(String firstName) {
            body.firstName = firstName;
            return this;
        }

        public Builder withLastName(String lastName) {
            body.lastName = lastName;
            return this;
        }

        public Builder withCountryCode(String countryCode) {
            body.countryCode = countryCode;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            body.phoneNumber = phoneNumber;
            return this;
        }

        public EmergencyContactManageProfileRequestBody build() {
            return body;
        }
    }
}
