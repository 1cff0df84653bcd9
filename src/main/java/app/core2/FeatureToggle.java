/*
 * Contract exposing a feature's availability, readiness, visibility and dismissal flags, its
 * Settings, and an enable switch.
 */
package app.core2;

import settings.Settings;

public interface FeatureToggle {
   boolean isAvailable();

   boolean isReady();

   boolean isVisible();

   boolean isDismissed();

   Settings getSettings();

   void setEnabled(boolean enabled);
}
