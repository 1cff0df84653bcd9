/*
 * Derives two values from AnalyticsConfig and caches them. One is the set of experiment ids parsed
 * from the EXPERIMENT_IDS flag. The other is whether the current process counts as the app's main
 * process.
 */
package app.analytics3;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import app.injection.Preconditions;
import app.process.ProcessName;

public final class ProcessAwareConfig {
    public volatile Boolean isMainProcess;
    public String lastExperimentsString;
    public HashSet experimentIds;
    public final AnalyticsConfig config;

    public ProcessAwareConfig(AnalyticsConfig config) {
        Preconditions.checkNotNull(config);
        this.config = config;
    }

    public final Set getExperimentIds() {
        String experimentIdsString = (String) AnalyticsFlags.EXPERIMENT_IDS.get();
        // The set is rebuilt only when the flag string differs from the one last parsed; otherwise
        // the cached set is returned.
        if (this.experimentIds == null || this.lastExperimentsString == null || !this.lastExperimentsString.equals(experimentIdsString)) {
            String[] parts = TextUtils.split(experimentIdsString, ",");
            HashSet ids = new HashSet();
            for (String part : parts) {
                try {
                    // Parts that are not integers are skipped. For example, "12,abc,34" gives {12,
                    // 34}.
                    ids.add(Integer.parseInt(part));
                } catch (NumberFormatException e) {
                }
            }
            this.lastExperimentsString = experimentIdsString;
            this.experimentIds = ids;
        }
        return this.experimentIds;
    }

    public final boolean isMainProcess() {
        // Double-checked locking on the volatile field means the process lookup runs only while
        // the value is still unset. Later calls read the cached Boolean without locking.
        if (this.isMainProcess == null) {
            synchronized (this) {
                if (this.isMainProcess == null) {
                    ApplicationInfo applicationInfo = this.config.context.getApplicationInfo();
                    String processName = ProcessName.get();
                    if (applicationInfo != null) {
                        String appProcessName = applicationInfo.processName;
                        // The process counts as main when the app's declared process name equals
                        // the current process name.
                        this.isMainProcess = Boolean.valueOf(appProcessName != null && appProcessName.equals(processName));
                    }
                    Boolean mainProcess = this.isMainProcess;
                    // One fixed process name also counts as main, even when the comparison above
                    // failed.
                    if ((mainProcess == null || !mainProcess.booleanValue()) && "com.google.android.gms.analytics".equals(processName)) {
                        this.isMainProcess = Boolean.TRUE;
                    }
                    // With no ApplicationInfo and no name match, the process is assumed to be main
                    // and a warning is logged, so the field is never null after this block.
                    if (this.isMainProcess == null) {
                        this.isMainProcess = Boolean.TRUE;
                        Logger logger = this.config.logger;
                        AnalyticsConfig.requireLogger(logger);
                        logger.warn("My process not in the list of running processes");
                    }
                }
            }
        }
        return this.isMainProcess.booleanValue();
    }
}
