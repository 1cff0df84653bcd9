/*
 * Sends one analytics task per reportOptIn call, built from five parameters made by the
 * AnalyticsService.
 */
package core;

import app.storage.AnalyticsService;

import optin.OptInType;

import params.ParamSet;

import tasks.Task;

public final class OptInReporter {
    public final AnalyticsService prefs;

    public OptInReporter(AnalyticsService prefs) {
        this.prefs = prefs;
    }

    public final void reportOptIn(boolean optedIn) {
        AnalyticsService prefs = this.prefs;
        // Only the opt-in entry varies: true sends OptInType.PUSH's value and false sends NONE's,
        // while the other four are constants.
        ParamSet params = ParamSet.of(prefs.param("app_version", "10.9.1"), prefs.param("av_environment", "prod"), prefs.param("av_language", "fr"), prefs.param("av_site", "DEMO-Mobile"), prefs.param("av_u_optin_alert", (optedIn ? OptInType.PUSH : OptInType.NONE).value));
        new Task(params).start();
    }
}
