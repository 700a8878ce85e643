package com.cynorix.mobile.services.bean.chat;

/** Who is asking for a chat: their loyalty number and membership level (both empty for a guest). */
public class CallerInfo {

    private final String loyaltyNumber;
    private final String membershipLevel;

    public CallerInfo(String loyaltyNumber, String membershipLevel) {
        this.loyaltyNumber = loyaltyNumber;
        this.membershipLevel = membershipLevel;
    }

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }
}
