/*
 * Visibility kinds that report a set of int flags and print as their simple class name.
 * PublicVisibility computes its flags once, from DescriptorKindFilter masks, while LocalVisibility
 * reports no flags.
 */
package descriptors;

public abstract class Visibility {

    public abstract int getFlags();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

    public static final class PublicVisibility extends Visibility {
        public static final PublicVisibility INSTANCE = new PublicVisibility();
        public static final int FLAGS;

        @Override
        public final int getFlags() {
            return FLAGS;
        }

        static {
            DescriptorKindFilter.Companion companion = DescriptorKindFilter.Companion;
            companion.getClass();
            int allKinds = DescriptorKindFilter.ALL_KINDS_MASK;
            companion.getClass();
            int functions = DescriptorKindFilter.FUNCTIONS_MASK;
            companion.getClass();
            // Keeps every kind in the all-kinds mask except variables and functions; the final AND
            // clears any bit outside the all-kinds mask.
            FLAGS = (~(DescriptorKindFilter.VARIABLES_MASK | functions)) & allKinds;
        }
    }

    public static final class LocalVisibility extends Visibility {
        public static final LocalVisibility INSTANCE = new LocalVisibility();

        @Override
        public final int getFlags() {
            return 0;
        }
    }

}
