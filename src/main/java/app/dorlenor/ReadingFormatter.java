/*
 * Turns an array of float readings into one formatted text line plus a numeric hash. buildSummary
 * builds two candidates and keeps one. The short candidate covers the raw readings. The trimmed
 * candidate covers a preprocessed, ratio-scaled copy whose first element is reported on its own.
 * Both go through the same steps: min/max, SignalEncoder.encode, run-length compression, Checksum,
 * then String.format with a static pattern. The pattern and message fields are filled through
 * TextCodec.xorDecode in the static initializer, so they are set before any formatting runs.
 */
package app.dorlenor;

import logging.Logger2;

import android.util.Pair;

import java.util.Locale;

public class ReadingFormatter {

    static String unitLabel;

    static String separator;

    static String logTag;

    static String shortPattern;
    static String headerText;
    static String errorPrefix;

    /**
     * The hash adds the rounded bounds in hundredths to the checksum. For min 1.25 and max 3.5
     * that is 125 + 350 = 475, plus the checksum.
     */
    private static ResultTriple<String, Integer, Long> formatSummary(float[] readings) {
        Pair<Float, Float> minMax = findMinMax(readings);
        float min = minMax.first;
        float max = minMax.second;

        String encoded = TextCodec.runLengthEncode(
                SignalEncoder.encode(readings, min, max, 60, 65)
        );

        // The encoded length is returned so buildSummary can compare the two candidates by size.
        int encodedLength = encoded.length();
        long checksum = Checksum.compute(encoded);

        float roundedMin = roundTwo(min);
        float roundedMax = roundTwo(max);

        String line1 = String.format(Locale.US, shortPattern, roundedMin, roundedMax, checksum, encoded);
        long hashValue = Math.round(roundedMin * 100.0F + roundedMax * 100.0F) + checksum;

        return new ResultTriple<>(line1, encodedLength, hashValue);
    }

    /**
     * The rounded int is cast to float before dividing, so the division keeps the fraction. For
     * example 3.14159 becomes 314.159, rounds to 314 and gives 3.14.
     */
    private static float roundTwo(float value) {
        return (float) Math.round(value * 100) / 100;
    }

    /**
     * Uses a fixed ratio of 0.6 for the trimmed candidate.
     */
    public static Pair<String, Long> summarizeReadings(float[] readings) {
        float ratio = 0.6f;
        return buildSummary(readings, ratio);
    }

    /**
     * Always returns a pair. Any exception, such as a null array or one too short for the trimmed
     * path, leaves resultLine empty and produces the fallback line with hash 0.
     */
    public static Pair<String, Long> buildSummary(float[] readings, float ratio) {
        String resultLine = "";
        long hashValue = 0L;
        String errorMsg = errorPrefix;

        try {
            // The trimmed summary works on its own copy, since preprocessing modifies the array
            float[] cleaned = new float[readings.length];
            System.arraycopy(readings, 0, cleaned, 0, readings.length);

            // Gets the original array, which stays unmodified because only the copy is
            // preprocessed.
            ResultTriple<String, Integer, Long> shortSummary = formatSummary(readings);
            int shortLength = shortSummary.second;

            ResultTriple<String, Integer, Long> longSummary = buildTrimmedSummary(cleaned, ratio);
            int longLength = longSummary.second;

            int diff = shortLength - longLength;
            // The trimmed line wins only when it is at least 20 characters shorter. Short 100 and
            // trimmed 85 give a difference of 15, so the short line is kept. Short 120 and trimmed
            // 90 give 30, so the trimmed line is used.
            if (diff < 20) {
                resultLine = shortSummary.first;
                hashValue = shortSummary.third;
            } else {
                resultLine = longSummary.first;
                hashValue = longSummary.third;
            }

        } catch (Exception ex) {
            String exMsg = ex.getMessage();
            Logger2.error(logTag, errorLabel + exMsg);
            errorMsg = errorMsg + separator + exMsg;
        }

        // Also catches the case where no exception occurred but the chosen line was empty.
        if (resultLine.isEmpty()) {
            Logger2.error(logTag, errorMsg);
            resultLine = fallbackPrefix + errorMsg;
            hashValue = 0L;
        }

        return new Pair<>(resultLine, hashValue);
    }

    private static ResultTriple<String, Integer, Long> buildTrimmedSummary(float[] source, float ratio) {
        SignalPreprocessor.preprocess(source); // ✅ 전처리 적용
        SignalEncoder.applyRatio(source, ratio);
        // The first element is read after scaling, then excluded from min/max and encoding and
        // printed separately. A one-element input leaves an empty trimmed array, and findMinMax
        // then throws.
        float start = source[0];

        float[] trimmed = new float[source.length - 1];
        System.arraycopy(source, 1, trimmed, 0, source.length - 1);

        Pair<Float, Float> minMax = findMinMax(trimmed);
        float min = minMax.first;
        float max = minMax.second;

        String encoded = TextCodec.runLengthEncode(
                SignalEncoder.encode(trimmed, min, max, 60, 65)
        );

        int encodedLength = encoded.length();
        long checksum = Checksum.compute(encoded);

        float roundedMin = roundTwo(min);
        float roundedMax = roundTwo(max);
        float roundedStart = roundTwo(start);

        String line1 = String.format(Locale.US, longPattern, roundedMin, roundedMax, roundedStart, checksum, encoded);
        // Same hash as the short form, with the start value's hundredths added. For example 125 +
        // 350 + 200 = 675, plus the checksum.
        long mathValue = Math.round(roundedMin * 100.0F + roundedMax * 100.0F + roundedStart * 100.0F) + checksum;

        return new ResultTriple<>(line1, encodedLength, mathValue);
    }

    /**
     * Seeds both bounds with the first element, so an empty array throws. Because of that seed, a
     * value can never be both below min and above max, which makes the else-if sufficient.
     */
    private static Pair<Float, Float> findMinMax(float[] values) {
        float min = values[0];
        float max = values[0];
        for (float value : values) {
            if (value < min) {
                min = value;
            } else if (value > max) {
                max = value;
            }
        }
        return new Pair<>(min, max);
    }

    static String longPattern;

    static String fallbackPrefix;

    static String emptyText;

    /**
     * Passing true runs the assignments twice, with the same result.
     */
    public static void initStrings(boolean b) {
        if (b) {
            initStrings(false);
        }
        unitLabel = TextCodec.xorDecode("");
        separator = TextCodec.xorDecode("");
        logTag = TextCodec.xorDecode("");
        shortPattern = TextCodec.xorDecode("");
        headerText = TextCodec.xorDecode("");
        errorPrefix = TextCodec.xorDecode("");
        idleText = TextCodec.xorDecode("");
        errorLabel = TextCodec.xorDecode("");
        longPattern = TextCodec.xorDecode("");
        fallbackPrefix = TextCodec.xorDecode("");
        emptyText = TextCodec.xorDecode("");
    }

    static String idleText;

    static String errorLabel;

    static {
        initStrings(false);
    }

    public static int decodeStateA = 5536;

    public static int decodeStateB = 5091;
}
