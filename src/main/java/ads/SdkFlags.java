/*
 * Holds five flag definitions, each created once in the static initializer. Two are string flags,
 * two are boolean flags that default to false, and one is built through the Flag constructor with
 * 2 and a long default of 10000.
 */
package ads;

public final class SdkFlags {
    public static final Flag publicBetaTrafficMultiplier;
    public static final Flag crashReportClassPrefix;
    public static final Flag crashReportEnabled;
    public static final Flag crashReportFullStacktrace;
    public static final Flag dynamiteLoadFailSampleRate;

    static {
        dynamiteLoadFailSampleRate = new Flag(2, 10000L, "gads:dynamite_load:fail:sample_rate");
        publicBetaTrafficMultiplier = Flag.ofString("gads:public_beta:traffic_multiplier", "1.0");
        crashReportClassPrefix = Flag.ofString("gads:sdk_crash_report_class_prefix", "com.google.");
        crashReportEnabled = Flag.ofBoolean("gads:sdk_crash_report_enabled", false);
        crashReportFullStacktrace = Flag.ofBoolean("gads:sdk_crash_report_full_stacktrace", false);
    }
}
