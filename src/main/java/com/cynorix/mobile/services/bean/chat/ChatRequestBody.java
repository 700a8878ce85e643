package com.cynorix.mobile.services.bean.chat;

/**
 * The body of a live-support chat request: the customer's phone, name and loyalty id, who is
 * calling, and when the request began.
 */
public class ChatRequestBody {

    private String customerCountryCode;
    private String customerPhoneNumber;
    private String firstName;
    private String lastName;
    private String externalCustomerId;
    private String externalCustomerIdDescriptor;
    private CallerInfo callerInfo;
    private String beginTimeStamp;

    public String getCustomerCountryCode() {
        return customerCountryCode;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getExternalCustomerId() {
        return externalCustomerId;
    }

    public String getExternalCustomerIdDescriptor() {
        return externalCustomerIdDescriptor;
    }

    public CallerInfo getCallerInfo() {
        return callerInfo;
    }

    public String getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public static class Builder {
        private final ChatRequestBody body = new ChatRequestBody();

        public Builder customerCountryCode(String customerCountryCode) {
            body.customerCountryCode = customerCountryCode;
            return this;
        }

        public Builder customerPhoneNumber(String customerPhoneNumber) {
            body.customerPhoneNumber = customerPhoneNumber;
            return this;
        }

        public Builder firstName(String firstName) {
            body.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            body.lastName = lastName;
            return this;
        }

        public Builder externalCustomerId(String externalCustomerId) {
            body.externalCustomerId = externalCustomerId;
            return this;
        }

        public Builder externalCustomerIdDescriptor(String externalCustomerIdDescriptor) {
            body.externalCustomerIdDescriptor = externalCustomerIdDescriptor;
            return this;
        }

        public Builder callerInfo(CallerInfo callerInfo) {
            body.callerInfo = callerInfo;
            return this;
        }

        public Builder beginTimeStamp(String beginTimeStamp) {
            body.beginTimeStamp = beginTimeStamp;
            return this;
        }

        public ChatRequestBody build() {
            return body;
        }
    }
}
