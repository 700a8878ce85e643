/*
 * Pairs a JSON payload with the wall-clock time it was created. isWithinTtl is true while at most
 * the given milliseconds have elapsed, with the boundary included.
 */
package app.networkcache;

final class TimedCacheEntry {

  private final String payload;
  private final long timestampMillis;

  public TimedCacheEntry(String payload) {
    this.payload = payload;
    this.timestampMillis = System.currentTimeMillis();
  }

  public boolean isWithinTtl(long millis) {
    long diff = System.currentTimeMillis() - timestampMillis;
    return diff <= millis;
  }

  public String getPayload() {
    return payload;
  }
}
