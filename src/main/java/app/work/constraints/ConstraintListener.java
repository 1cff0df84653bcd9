/*
 * Callback contract that receives a C_2 spec together with its current WorkConstraint.
 */
package app.work.constraints;

import S2.C_2;

public interface ConstraintListener {
    void onConstraintsStateChanged(C_2 spec, WorkConstraint constraint);
}
