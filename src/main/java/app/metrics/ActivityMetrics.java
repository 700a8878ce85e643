/*
 * Holds screen width, height, density factor and density DPI as an immutable value that can only
 * be created through its nested builder. The builder collects the values, and build() copies them
 * into a new instance. Fields left unset stay at 0. Equality, hashing and the string form use all
 * four fields.
 */
package app.metrics;

public class ActivityMetrics {

    private final int screenWidth;
    private final int screenHeight;
    private final float screenDensityFactor;
    private final int screenDensityDpi;

    public int getScreenDensityDpi() {
        return screenDensityDpi;
    }

    public float getScreenDensityFactor() {
        return screenDensityFactor;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityMetrics that = (ActivityMetrics) o;

        if (screenWidth != that.screenWidth) return false;
        if (screenHeight != that.screenHeight) return false;
        if (screenDensityDpi != that.screenDensityDpi) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(that.screenDensityFactor, screenDensityFactor) == 0;

    }

    @Override
    public int hashCode() {
        int result = screenWidth;
        result = 31 * result + screenHeight;
        result = 31 * result + screenDensityDpi;
        // Because -0.0f == +0.0f is true, both zeros hash to 0, which equals still allows.
        // Example: width 1080, height 1920, dpi 420 and factor 0 give 1080, 35400, 1097820, then
        // 34032420.
        result = 31 * result + (screenDensityFactor != +0.0f ? Float.floatToIntBits(screenDensityFactor) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActivityMetrics{" +
                "screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", screenDensityDpi=" + screenDensityDpi +
                ", screenDensityFactor=" + screenDensityFactor +
                '}';
    }

    /**
     * Private, so instances come only from ActivityMetricsBuilder.build().
     */
    private ActivityMetrics(ActivityMetricsBuilder activityMetricsBuilder) {
        screenWidth = activityMetricsBuilder.screenWidth;
        screenHeight = activityMetricsBuilder.screenHeight;
        screenDensityFactor = activityMetricsBuilder.screenDensityFactor;
        screenDensityDpi = activityMetricsBuilder.screenDensityDpi;
    }

    /**
     * Each setter returns the builder for chaining. Each build() call copies the current values,
     * so one builder can produce several instances.
     */
    public static class ActivityMetricsBuilder {

        private int screenWidth;
        private int screenHeight;
        private int screenDensityDpi;
        private float screenDensityFactor;

        public ActivityMetrics build(){
            return new ActivityMetrics(this);
        }

        public ActivityMetricsBuilder setScreenDensityDpi(int screenDensityDpi) {
            this.screenDensityDpi = screenDensityDpi;
            return this;
        }

        public ActivityMetricsBuilder setScreenDensityFactor(float screenDensityFactor) {
            this.screenDensityFactor = screenDensityFactor;
            return this;
        }

        public ActivityMetricsBuilder setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        public ActivityMetricsBuilder setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

    }


}
