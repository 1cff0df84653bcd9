/*
 * Pairs the name sets of three in-app-message action classes (cancel schedules, schedule, landing
 * page) with one value each, and a() hands the result out typed as a map keyed by those name sets.
 */
package app.automation2;

import L2.T_2;

import Of.E_2;

import com.urbanairship.iam.actions.CancelSchedulesAction;
import com.urbanairship.iam.actions.LandingPageAction;
import com.urbanairship.iam.actions.ScheduleAction;

import java.util.Map;
import java.util.Set;

public final class ActionPredicates implements com.urbanairship.actions.l_2 {

    public final Object actions;

    public ActionPredicates() {
        Nf.l_2[] bqPairs = new Nf.l_2[3];
        Set set = CancelSchedulesAction.b;
        bqPairs[0] = new Nf.l_2(set, new T_2(3));
        Set set2 = ScheduleAction.b;
        bqPairs[1] = new Nf.l_2(set2, new Md.l_2(2));
        Set set3 = LandingPageAction.e;
        bqPairs[2] = new Nf.l_2(set3, new Ee.a_2(2));
        // Kept as a plain Object, so a() has to cast it on every read.
        actions = E_2.t(bqPairs);
    }

    public final Map<Set<String>, bg.a_2<com.urbanairship.actions.c_2.a_2>> a() {
        return (Map) this.actions;
    }
}
