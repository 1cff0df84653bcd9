/*
 * Trigger with an id, a type, a numeric goal and an optional predicate; accumulate adds each
 * reported amount to a running total held by the caller and reports, under the trigger's id,
 * whether the goal is reached.
 */
package app.automation2;

import Yd.G_2;

import Xe.a_2;
import Xe.c_2;
import Xe.e_2;

import ne.h_2;

public final class ScheduleTrigger implements Xe.f_2 {

    public final String id;

    public final BindingAdapters type;

    public final double goal;

    public final e_2 predicate;

    public ScheduleTrigger(String str, BindingAdapters type, double d, e_2 predicate) {
        this.id = str;
        this.type = type;
        this.goal = d;
        this.predicate = predicate;
    }

    public ScheduleTrigger(BindingAdapters type, double d) {
        // The id comes from G_2.b and the predicate is left null.
        this(G_2.b("toString(...)"), type, d, (e_2) null);
    }

    @Override
    public final Xe.h_2 B() {
        Nf.l_2[] bqPairs = new Nf.l_2[4];
        bqPairs[0] = new Nf.l_2("id", this.id);
        bqPairs[1] = new Nf.l_2("type", this.type);
        bqPairs[2] = new Nf.l_2("goal", Double.valueOf(this.goal));
        bqPairs[3] = new Nf.l_2("predicate", this.predicate);
        c_2 b = a_2.b(bqPairs);
        return Xe.h_2.b.i(b);
    }

    public final ne.f_2 accumulate(h_2 state, double d) {
        // Changes the caller's state, so the total carries over between calls; for example, with a
        // goal of 3, a total of 2 and an amount of 1, the total becomes 3 and the result is true,
        // because reaching the goal counts.
        state.c += d;
        return new ne.f_2(this.id, state.c >= this.goal);
    }
}
