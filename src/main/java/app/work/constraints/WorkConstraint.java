/*
 * Closed set of constraint states: an Unconstrained singleton, or ConstraintsNotMet carrying an
 * int reason, with equality based on that reason.
 */
package app.work.constraints;

public abstract class WorkConstraint {

    public static final class Unconstrained extends WorkConstraint {
        /**
         * Unconstrained does not override equals, so comparisons use identity and a separately
         * constructed instance is not equal to INSTANCE.
         */
        public static final Unconstrained INSTANCE = new Unconstrained();
    }

    public static final class ConstraintsNotMet extends WorkConstraint {
        public final int reason;

        public ConstraintsNotMet(int reason) {
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConstraintsNotMet)) {
                return false;
            }
            if (this.reason != ((ConstraintsNotMet) other).reason) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.reason);
        }

        @Override
        public final String toString() {
            // For reason 7 this yields ConstraintsNotMet(reason=7); withReason is the same builder
            // that append returns.
            StringBuilder sb = new StringBuilder("ConstraintsNotMet(reason=");
            int reason = this.reason;
            StringBuilder withReason = sb.append(reason);
            withReason.append(')');
            return sb.toString();
        }
    }
}
