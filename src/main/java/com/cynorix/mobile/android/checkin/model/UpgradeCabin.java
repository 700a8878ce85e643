package com.cynorix.mobile.android.checkin.model;

import java.util.ArrayList;
import java.util.List;

/** A cabin offered for a complimentary upgrade on one segment, with its seat options. The response's default flag is the starting selection, which the screen then toggles. */
public class UpgradeCabin {
    private String productCode;
    private String productName;
    private String brandId;
    private String description;
    private String mainText;
    private String callOutText;
    private boolean hasWindowOrAisleOption;
    private boolean defaultSelection;
    private List<UpgradeOption> options = new ArrayList<>();
    private String cabinHeader;
    private String cabinDescription;
    private String upgradeStatus;
    private boolean requested;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getCallOutText() {
        return callOutText;
    }

    public void setCallOutText(String callOutText) {
        this.callOutText = callOutText;
    }

    public boolean isHasWindowOrAisleOption() {
        return hasWindowOrAisleOption;
    }

    public void setHasWindowOrAisleOption(boolean hasWindowOrAisleOption) {
        this.hasWindowOrAisleOption = hasWindowOrAisleOption;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public List<UpgradeOption> getOptions() {
        return options;
    }

    public void setOptions(List<UpgradeOption> options) {
        this.options = options;
    }

    public String getCabinHeader() {
        return cabinHeader;
    }

    public void setCabinHeader(String cabinHeader) {
        this.cabinHeader = cabinHeader;
    }

    public String getCabinDescription() {
        return cabinDescription;
    }

    public void setCabinDescription(String cabinDescription) {
        this.cabinDescription = cabinDescription;
    }

    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(String upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public void setDefault(boolean isDefault) {
        this.defaultSelection = isDefault;
    }
}
