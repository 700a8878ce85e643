/*
 * Thin pass-through: fetchStatus returns the injected client's fetchMilaNix Observable unchanged,
 * with no caching, mapping or error handling.
 */
package app.milanix;

import app.checkin.api.MilaNixApi;

import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel;

import io.reactivex.Observable;

public class MilaNixRepository {

  private final MilaNixApi client;

  public MilaNixRepository(MilaNixApi client) {
    this.client = client;
  }

  public Observable<MilaNixResponseModel> fetchStatus() {
    return client.fetchMilaNix();
  }
}
