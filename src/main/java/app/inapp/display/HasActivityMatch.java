/*
 * Zero-argument predicate that reports whether any activity from the adapter matches viewMatcher,
 * optionally gated first by an enabled condition. When checkEnabled is true, the Condition held in
 * enabledProvider is evaluated, and a false result returns false without querying activities.
 * Otherwise the adapter's current activities go to the matcher, and a non-empty match set yields
 * true.
 */
package app.inapp.display;

import android.app.Activity;

import conditions.Condition;

import function.Function0;

import holder.ValueHolder;

import matching.ActivityMatcher;

import query.Query;

public final class HasActivityMatch
   implements Function0 {
   public final boolean checkEnabled;
   public final ValueHolder enabledProvider;
   public final ActivityMatcher viewMatcher;
   public final InAppDisplayAdapter activityProvider;

   public HasActivityMatch(boolean enableCheck, ValueHolder isEnabled, ActivityMatcher deliveryType, InAppDisplayAdapter ensureStarted) {
      this.checkEnabled = enableCheck;
      this.enabledProvider = isEnabled;
      this.viewMatcher = deliveryType;
      this.activityProvider = ensureStarted;
   }

   @Override
   public Object invoke() {

      boolean isEnabled = this.checkEnabled;
      boolean result = false;
      if (isEnabled) {

         // The holder's value must be a Condition whose predicate yields a Boolean, or these casts
         // throw.
         Object enabledProvider = ((Condition) this.enabledProvider.value).predicate.invoke();

         if (!(Boolean) enabledProvider) {
            return result;
         }
      }

      Query<Activity> deliveryData = this.activityProvider.adapter.getActivities();

      // XOR with true negates isEmpty: one or more matches gives true, and zero matches gives
      // false.
      return this.viewMatcher.findMatches(deliveryData).isEmpty() ^ true;
   }
}
