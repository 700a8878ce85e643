package app.payments.auth;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.cardinalcommerce.cardinalmobilesdk.enums.CCADatabase;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import org.json.JSONArray;

import app.validation.b_2;

public class CardinalClientWrapper {
	private u0.a_2 sdkInstance;
	private final Context context;

	CardinalClientWrapper(Context context) {
		this.sdkInstance = u0.a_2.c();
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
							 b_2 callback) {
		sdkInstance.a(serverTransactionId, payload, activity, callback);
	}

	/**
	 * Sets up the authentication data for the 3DS authentication with the given JWT and referenceId (optional).
	 *
	 * @param jwt         the JWT (JSON Web Token) used for authentication.
	 * @param referenceId the reference ID for the authentication data.
	 * @param listener    the listener to handle the validation result.
	 */
	public void setupWithJwt(String jwt, @Nullable String referenceId, x0.a_2 listener) {
		if (StringUtils2.isNullOrBlank(referenceId)) {
			sdkInstance.e(jwt, listener);
		} else {
			sdkInstance.d(jwt, referenceId, listener);
		}
	}

	/**
	 * Initializes and configures the Cardinal SDK with the needed settings.
	 */
	public void configure() {
		UiCustomizationProvider uiCustomizationProvider = new UiCustomizationProvider(context);
		w0.a_2 configBuilder = new w0.a_2();

		configBuilder.o(CardinalEnvironment.PRODUCTION);
		if (DeltaApplication.getEnvironmentsManager().isStagingEnvironment()) {
			configBuilder.o(CardinalEnvironment.STAGING);
		}
		configBuilder.q(8000);
		configBuilder.n(true);
		JSONArray renderTypes = new JSONArray();
		renderTypes.put(CardinalRenderType.OTP);
		renderTypes.put(CardinalRenderType.SINGLE_SELECT);
		renderTypes.put(CardinalRenderType.MULTI_SELECT);
		renderTypes.put(CardinalRenderType.OOB);
		renderTypes.put(CardinalRenderType.HTML);
		configBuilder.p(renderTypes);
		configBuilder.s(CardinalUiType.BOTH);
		configBuilder.m(CCADatabase.CGKURLS);
		configBuilder.r(uiCustomizationProvider.getUiCustomization());
		sdkInstance.b(context, configBuilder);
	}
}
