/*
 * Logging contract with level-tagged plain, info, warning and error calls, a level getter, and a
 * check of loggability against a CrashlyticsTree. Argument order differs between methods: logError
 * takes the level after the file path and name, and logWarning takes a tag first.
 */
package app.core2;

import app.logging.CrashlyticsTree;

public interface LogSink {
   void log(String message, int level, String logFilePath, String logFileName);

   void logError(String message, String logFilePath, String logFileName, int level, Throwable throwable);

   void logInfo(String message, int level, String logFilePath, String logFileName);

   boolean isLoggable(CrashlyticsTree platformServicesProviderService);

   int getLevel();

    void logWarning(String tag, int level, String message, String extra);
}
