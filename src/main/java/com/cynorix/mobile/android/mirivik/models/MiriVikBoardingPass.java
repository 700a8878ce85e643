package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored electronic boarding pass as the Today screens show it: route, flight, seat, zone,
 * boarding time, the barcode and the id of its saved image, TSA PreCheck and priority flags, and
 * the colours of the pass.
 */
public class MiriVikBoardingPass implements Parcelable {

    private final String customerId;
    private final String origin;
    private final String destination;
    private final String boardingTime;
    private final String boardingPassImageUniqueId;
    private final String intlRemark;
    private final boolean tsaPrecheck;
    private final String zone;
    private final String barCode;
    private final String flightNumber;
    private final String seatNumber;
    private final boolean skyPriority;
    private final String startColor;
    private final String endColor;
    private final String angle;
    private final String precheckCode;
    private final boolean tsaBiometricsBadge;
    private final String confirmationNumber;
    private final String flyReadyBadge;
    private final String flyReadyBadgeBackgroundColor;
    private final String cabinName;

    public MiriVikBoardingPass(String customerId,
                               String origin,
                               String destination,
                               String boardingTime,
                               String boardingPassImageUniqueId,
                               String intlRemark,
                               boolean tsaPrecheck,
                               String zone,
                               String barCode,
                               String flightNumber,
                               String seatNumber,
                               boolean skyPriority,
                               String startColor,
                               String endColor,
                               String angle,
                               String precheckCode,
                               boolean tsaBiometricsBadge) {
        this.customerId = customerId;
        this.origin = origin;
        this.destination = destination;
        this.boardingTime = boardingTime;
        this.boardingPassImageUniqueId = boardingPassImageUniqueId;
        this.intlRemark = intlRemark;
        this.tsaPrecheck = tsaPrecheck;
        this.zone = zone;
        this.barCode = barCode;
        this.flightNumber = flightNumber;
        this.seatNumber = seatNumber;
        this.skyPriority = skyPriority;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
        this.precheckCode = precheckCode;
        this.tsaBiometricsBadge = tsaBiometricsBadge;
        this.confirmationNumber = null;
        this.flyReadyBadge = null;
        this.flyReadyBadgeBackgroundColor = null;
        this.cabinName = null;
    }

    private MiriVikBoardingPass(Builder builder) {
        this.customerId = builder.customerId;
        this.origin = builder.origin;
        this.destination = builder.destination;
        this.boardingTime = builder.boardingTime;
        this.boardingPassImageUniqueId = builder.boardingPassImageUniqueId;
        this.intlRemark = builder.intlRemark;
        this.tsaPrecheck = builder.tsaPrecheck;
        this.zone = builder.zone;
        this.barCode = builder.barCode;
        this.flightNumber = builder.flightNumber;
        this.seatNumber = builder.seatNumber;
        this.skyPriority = builder.skyPriority;
        this.startColor = builder.startColor;
        this.endColor = builder.endColor;
        this.angle = builder.angle;
        this.precheckCode = builder.precheckCode;
        this.tsaBiometricsBadge = builder.tsaBiometricsBadge;
        this.confirmationNumber = builder.confirmationNumber;
        this.flyReadyBadge = builder.flyReadyBadge;
        this.flyReadyBadgeBackgroundColor = builder.flyReadyBadgeBackgroundColor;
        this.cabinName = builder.cabinName;
    }

    protected MiriVikBoardingPass(Parcel in) {
        customerId = in.readString();
        origin = in.readString();
        destination = in.readString();
        boardingTime = in.readString();
        boardingPassImageUniqueId = in.readString();
        intlRemark = in.readString();
        tsaPrecheck = in.readByte() == 1;
        zone = in.readString();
        barCode = in.readString();
        flightNumber = in.readString();
        seatNumber = in.readString();
        skyPriority = in.readByte() == 1;
        startColor = in.readString();
        endColor = in.readString();
        angle = in.readString();
        precheckCode = in.readString();
        tsaBiometricsBadge = in.readByte() == 1;
        confirmationNumber = in.readString();
        flyReadyBadge = in.readString();
        flyReadyBadgeBackgroundColor = in.readString();
        cabinName = in.readString();
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getBoardingTime() {
        return boardingTime;
    }

    public String getBoardingPassImageUniqueId() {
        return boardingPassImageUniqueId;
    }

    public String getIntlRemark() {
        return intlRemark;
    }

    public boolean getTSAPrecheck() {
        return tsaPrecheck;
    }

    public String getZone() {
        return zone;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public boolean getSkyPriority() {
        return skyPriority;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getAngle() {
        return angle;
    }

    public String getPrecheckCode() {
        return precheckCode;
    }

    public boolean shouldDisplayTsaBiometricsBadge() {
        return tsaBiometricsBadge;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getFlyReadyBadge() {
        return flyReadyBadge;
    }

    public String getFlyReadyBadgeBackgroundColor() {
        return flyReadyBadgeBackgroundColor;
    }

    public String getCabinName() {
        return cabinName;
    }

    public boolean isTSAPrecheck() {
        return tsaPrecheck;
    }

    public boolean isSkyPriority() {
        return skyPriority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(boardingTime);
        dest.writeString(boardingPassImageUniqueId);
        dest.writeString(intlRemark);
        dest.writeByte((byte) (tsaPrecheck ? 1 : 0));
        dest.writeString(zone);
        dest.writeString(barCode);
        dest.writeString(flightNumber);
        dest.writeString(seatNumber);
        dest.writeByte((byte) (skyPriority ? 1 : 0));
        dest.writeString(startColor);
        dest.writeString(endColor);
        dest.writeString(angle);
        dest.writeString(precheckCode);
        dest.writeByte((byte) (tsaBiometricsBadge ? 1 : 0));
        dest.writeString(confirmationNumber);
        dest.writeString(flyReadyBadge);
        dest.writeString(flyReadyBadgeBackgroundColor);
        dest.writeString(cabinName);
    }

    public static final Creator<MiriVikBoardingPass> CREATOR = new Creator<MiriVikBoardingPass>() {
        @Override
        public MiriVikBoardingPass createFromParcel(Parcel source) {
            return new MiriVikBoardingPass(source);
        }

        @Override
        public MiriVikBoardingPass[] newArray(int size) {
            return new MiriVikBoardingPass[size];
        }
    };

    public static class Builder {
        private String customerId;
        private String origin;
        private String destination;
        private String boardingTime;
        private String boardingPassImageUniqueId;
        private String intlRemark;
        private boolean tsaPrecheck;
        private String zone;
        private String barCode;
        private String flightNumber;
        private String seatNumber;
        private boolean skyPriority;
        private String startColor;
        private String endColor;
        private String angle;
        private String precheckCode;
        private boolean tsaBiometricsBadge;
        private String confirmationNumber;
        private String flyReadyBadge;
        private String flyReadyBadgeBackgroundColor;
        private String cabinName;

        public Builder customerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder origin(String origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(String destination) {
            this.destination = destination;
            return this;
        }

        public Builder boardingTime(String boardingTime) {
            this.boardingTime = boardingTime;
            return this;
        }

        public Builder boardingPassImageUniqueId(String boardingPassImageUniqueId) {
            this.boardingPassImageUniqueId = boardingPassImageUniqueId;
            return this;
        }

        public Builder intlRemark(String intlRemark) {
            this.intlRemark = intlRemark;
            return this;
        }

        public Builder tsaPrecheck(boolean tsaPrecheck) {
            this.tsaPrecheck = tsaPrecheck;
            return this;
        }

        public Builder zone(String zone) {
            this.zone = zone;
            return this;
        }

        public Builder barCode(String barCode) {
            this.barCode = barCode;
            return this;
        }

        public Builder flightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
            return this;
        }

        public Builder seatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
            return this;
        }

        public Builder skyPriority(boolean skyPriority) {
            this.skyPriority = skyPriority;
            return this;
        }

        public Builder startColor(String startColor) {
            this.startColor = startColor;
            return this;
        }

        public Builder endColor(String endColor) {
            this.endColor = endColor;
            return this;
        }

        public Builder angle(String angle) {
            this.angle = angle;
            return this;
        }

        public Builder precheckCode(String precheckCode) {
            this.precheckCode = precheckCode;
            return this;
        }

        public Builder tsaBiometricsBadge(boolean tsaBiometricsBadge) {
            this.tsaBiometricsBadge = tsaBiometricsBadge;
            return this;
        }

        public Builder confirmationNumber(String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
            return this;
        }

        public Builder flyReadyBadge(String flyReadyBadge) {
            this.flyReadyBadge = flyReadyBadge;
            return this;
        }

        public Builder flyReadyBadgeBackgroundColor(String flyReadyBadgeBackgroundColor) {
            this.flyReadyBadgeBackgroundColor = flyReadyBadgeBackgroundColor;
            return this;
        }

        public Builder cabinName(String cabinName) {
            this.cabinName = cabinName;
            return this;
        }

        /** The same as tsaBiometricsBadge, under the name BoardingPassViewModel2 uses. */
        public Builder displayTsaBiometricsBadge(boolean displayTsaBiometricsBadge) {
            return tsaBiometricsBadge(displayTsaBiometricsBadge);
        }

        public MiriVikBoardingPass build() {
            return new MiriVikBoardingPass(this);
        }
    }
}
