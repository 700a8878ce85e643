/*
 * Holds the passenger and trip details for an irop request. Because the constructor is private, an
 * instance can be filled only through the nested Builder or the static setters below. Fields left
 * unset stay null, and the package-private getters expose the names, confirmation number, ticket
 * number and irop type to classes in this package, such as IropSubmitter.
 */
package app.trips.actions;

import appinfo.AppInfo;
import appinfo.DeviceInfoProvider;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/**
 * A basic POJO that will be used as a parameter to create the IropSubmitter.
 */
public class IropRequestParams {
    private String iropType;
    private String tripId;
    private String lastName;
    private String firstName;
    private String confirmationNumber;
    private String ticketNumber;
    private RequestInfo requestInfo;

    private IropRequestParams() {

    }

    public static class Builder {
        /**
         * Every builder call writes into this one instance, and build returns it unchanged.
         * Calling a builder method after build therefore changes the object already returned, and
         * a second build returns that same object.
         */
        private IropRequestParams params = new IropRequestParams();

        public Builder iropType(String iropType) {
            setIropType(params,iropType);
            return this;
        }

        public Builder lastName(String lastName) {
            setLastName(params,lastName);
            return this;
        }

        public Builder firstName(String firstName) {
            setFirstName(params,firstName);
            return this;
        }

        public Builder tripId(String tripId) {
            setTripId(params,tripId);
            return this;
        }

        public Builder confirmationNumber(String confirmationNumber) {
            setConfirmationNumber(params,confirmationNumber);
            return this;
        }

        /**
         * Turns the app info into a RequestInfo by pairing it with the device info that
         * DeviceInfoProvider reports at the moment this method runs.
         */
        public Builder requestInfo(AppInfo requestInfo) {
            RequestInfo request = RequestInfo.create(requestInfo,DeviceInfoProvider.getDeviceInfo());
            setRequestInfo(params,request);
            return this;
        }

        public Builder ticketNumber(String ticketNumber) {
            setTicketNumber(params,ticketNumber);
            return this;
        }

        public IropRequestParams build() {
            return params;
        }
    }

    String getIropType() {
        return iropType;
    }

    String getLastName() {
        return lastName;
    }

    String getFirstName() {
        return firstName;
    }

    String getConfirmationNumber() {
        return confirmationNumber;
    }

    String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * These static setters assign fields directly on the given instance and are visible to the
     * whole package, so code there can also change a params object after it has been built.
     */
    static void setIropType(IropRequestParams params, String iropType) {
        params.iropType = iropType;
    }

    static void setTripId(IropRequestParams params, String tripId) {
        params.tripId = tripId;
    }

    static void setLastName(IropRequestParams params, String lastName) {
        params.lastName = lastName;
    }

    static void setFirstName(IropRequestParams params, String firstName) {
        params.firstName = firstName;
    }

    static void setConfirmationNumber(IropRequestParams params, String confirmationNumber) {
        params.confirmationNumber = confirmationNumber;
    }

    static void setRequestInfo(IropRequestParams params, RequestInfo requestInfo) {
        params.requestInfo = requestInfo;
    }

    static void setTicketNumber(IropRequestParams params, String ticketNumber) {
        params.ticketNumber = ticketNumber;
    }
}
