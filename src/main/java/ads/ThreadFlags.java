/*
 * Six boolean flags keyed by string, each created once in the static initializer. The adloader,
 * banner load and interstitial load flags default to true; the banner destroy, pause and resume
 * flags default to false.
 */
package ads;

public final class ThreadFlags {
    public static final Flag adLoaderBgThread;
    public static final Flag bannerDestroyBgThread;
    public static final Flag bannerLoadBgThread;
    public static final Flag bannerPauseBgThread;
    public static final Flag bannerResumeBgThread;
    public static final Flag interstitialLoadOnBgThread;

    static {
        adLoaderBgThread = Flag.ofBoolean("gads:adloader_load_bg_thread", true);
        bannerDestroyBgThread = Flag.ofBoolean("gads:banner_destroy_bg_thread", false);
        bannerLoadBgThread = Flag.ofBoolean("gads:banner_load_bg_thread", true);
        bannerPauseBgThread = Flag.ofBoolean("gads:banner_pause_bg_thread", false);
        bannerResumeBgThread = Flag.ofBoolean("gads:banner_resume_bg_thread", false);
        interstitialLoadOnBgThread = Flag.ofBoolean("gads:interstitial_load_on_bg_thread", true);
    }
}
