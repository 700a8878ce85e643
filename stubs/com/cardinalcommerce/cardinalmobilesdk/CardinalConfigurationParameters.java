// Stand-in for the Cardinal Mobile SDK (com.cardinalcommerce, 3-D Secure), which no registry here serves.
// A payment authentication service, not rebuilt: every authentication reports failure.
package com.cardinalcommerce.cardinalmobilesdk;

import com.cardinalcommerce.cardinalmobilesdk.enums.CCADatabase;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.shared.userinterfaces.UiCustomization;
import org.json.JSONArray;

/** The settings that Cardinal.configure takes; kept, though no service reads them. */
public class CardinalConfigurationParameters {
    private CardinalEnvironment environment;
    private int requestTimeout;
    private boolean enableDFSync;
    private JSONArray renderType;
    private CardinalUiType uiType;
    private CCADatabase ccaDatabase;
    private UiCustomization uiCustomization;

    public void setEnvironment(CardinalEnvironment environment) {
        this.environment = environment;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setEnableDFSync(boolean enableDFSync) {
        this.enableDFSync = enableDFSync;
    }

    public void setRenderType(JSONArray renderType) {
        this.renderType = renderType;
    }

    public void setUiType(CardinalUiType uiType) {
        this.uiType = uiType;
    }

    public void setCCADatabase(CCADatabase ccaDatabase) {
        this.ccaDatabase = ccaDatabase;
    }

    public void setUICustomization(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }
}
