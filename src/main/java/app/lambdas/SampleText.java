package app.lambdas;

import kotlin.text.StringsKt;

/**
 * Sample text used to measure text height: one line of ten "H" characters,
 * and two such lines separated by a line break.
 */
public final class SampleText {
    /**
     * The same ten-character line is used for both samples so the delta reflects only the extra
     * line.
     */
    public static final String SAMPLE_LINE = StringsKt.repeat("H", 10);
    public static final String SAMPLE_TEXT = SAMPLE_LINE + "\n" + SAMPLE_LINE;
}
