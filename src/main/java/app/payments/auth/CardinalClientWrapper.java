package app.payments.auth;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.cardinalcommerce.cardinalmobilesdk.Cardinal;
import com.cardinalcommerce.cardinalmobilesdk.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.enums.CCADatabase;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cynorix.mobile.android.DeltaApplication;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import org.json.JSONArray;

public class CardinalClientWrapper {
	private Cardinal sdkInstance;
	private final Context context;

	CardinalClientWrapper(Context context) {
		this.sdkInstance = Cardinal.getInstance();
		this.context = context;
	}

	/**
	 * Runs the authentication challenge.
	 *
	 * @param serverTransactionId The server transaction ID.
	 * @param payload             The authentication payload.
	 * @param activity            The current activity context.
	 */
	void startAuthentication(String serverTransactionId, String payload, Activity activity,
							 CardinalValidateReceiver callback) {
		sdkInstance.cca_continue(serverTransactionId, payload, activity, callback);
	}

	/**
	 * Sets up the authentication data for the 3DS authentication with the given JWT and referenceId (optional).
	 *
	 * @param jwt         the JWT (JSON Web Token) used for authentication.
	 * @param referenceId the reference ID for the authentication data.
	 * @param listener    the listener to handle the validation result.
	 */
	public void setupWithJwt(String jwt, @Nullable String referenceId, CardinalInitService listener) {
		if (StringUtils2.isNullOrBlank(referenceId)) {
			sdkInstance.init(jwt, listener);
		} else {
			sdkInstance.init(jwt, referenceId, listener);
		}
	}

	/**
	 * Initializes and configures the Cardinal SDK with the needed settings.
	 */
	public void configure() {
		UiCustomizationProvider uiCustomizationProvider = new UiCustomizationProvider(context);
		CardinalConfigurationParameters configBuilder = new CardinalConfigurationParameters();

		configBuilder.setEnvironment(CardinalEnvironment.PRODUCTION);
		if (!DeltaApplication.getEnvironmentsManager().isProductionEnv()) {
			configBuilder.setEnvironment(CardinalEnvironment.STAGING);
		}
		configBuilder.setRequestTimeout(8000);
		configBuilder.setEnableDFSync(true);
		JSONArray renderTypes = new JSONArray();
		renderTypes.put(CardinalRenderType.OTP);
		renderTypes.put(CardinalRenderType.SINGLE_SELECT);
		renderTypes.put(CardinalRenderType.MULTI_SELECT);
		renderTypes.put(CardinalRenderType.OOB);
		renderTypes.put(CardinalRenderType.HTML);
		configBuilder.setRenderType(renderTypes);
		configBuilder.setUiType(CardinalUiType.BOTH);
		configBuilder.setCCADatabase(CCADatabase.CGKURLS);
		configBuilder.setUICustomization(uiCustomizationProvider.getUiCustomization());
		sdkInstance.configure(context, configBuilder);
	}
}
