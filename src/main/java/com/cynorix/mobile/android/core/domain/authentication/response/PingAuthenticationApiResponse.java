package com.cynorix.mobile.android.core.domain.authentication.response;

import androidx.annotation.Keep;

import com.cynorix.mobile.android.core.domain.authentication.model.Device;
import com.cynorix.mobile.android.core.domain.authentication.model.DevicePairingMethod;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of each step of the authentication (MFA) flow: the flow it belongs to, the status that
 * tells the next step, and the devices or pairing methods offered for it.
 */
@Keep
public class PingAuthenticationApiResponse {
    @Expose
    @SerializedName(value = "flowId", alternate = {"id"})
    private String flowId;
    @Expose
    private String status;
    @Expose
    private String message;
    @Expose
    private String userMessage;
    @Expose
    private List<Device> devices;
    @Expose
    private List<DevicePairingMethod> devicePairingMethods;

    public String getFlowId() {
        return flowId;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public List<DevicePairingMethod> getDevicePairingMethods() {
        return devicePairingMethods;
    }
}
