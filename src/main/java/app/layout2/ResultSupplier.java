/*
 * Function0 whose result depends on kind: kind 0 scales an integer by a DimensionResolver's size
 * ratio, and any other kind builds a contact update message.
 */
package app.layout2;

import android.util.Size;

import contacts.ContactUpdateResult;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0 {

    public final int kind;
    public final Object value;
    public final Object other;

    public ResultSupplier(int kind, Object value, Object other) {
        this.kind = kind;
        this.value = value;
        this.other = other;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {

            case 0: {

                final Integer baseValue = ((Integer) this.value);

                if (baseValue != null) {
                    final DimensionResolver resolver = (DimensionResolver) this.other;
                    if (resolver.size != null) {
                        final int intValue = baseValue;
                        final Size size = resolver.size;
                        // Computes value times height over width in float and truncates: 100 with
                        // a 1920x1080 size gives 56.
                        return (int) (((float) (intValue * size.getHeight())) / size.getWidth());
                    }
                }

                return null;

            }

            default: {

                // Any kind other than 0 expects value to be a String and other to be a
                // ContactUpdateResult.
                return "Updating contact " +
                    ((String) this.value) +
                    " result: " +
                    ((ContactUpdateResult) this.other);

            }
        }
    }
}
