/*
 * Turns an optional Dimensions spec into a pixel size, or null when the spec leaves the size open,
 * keeping a Size that ResultSupplier reads for proportional sizing.
 */
package app.layout2;

import layoutspec.Dimensions;

import android.content.Context;
import android.util.Size;

import kotlin.jvm.functions.Function0;

import kotlin.NoWhenBranchMatchedException;

import producers.MultiProducer;

public final class DimensionResolver {

    public final Dimensions dimension;
    public final Size size;

    public DimensionResolver(Dimensions size, Size size2) {
        this.dimension = size;
        this.size = size2;
    }

    /**
     * A null value or type gives null, ordinal 0 defers to block, ordinal 1 gives null and ordinal
     * 2 converts dp to pixels; block runs only in the ordinal 0 case.
     */
    public static Integer resolveDimension(
        Context context,
        Dimensions.Value dimensionSize,
        Function0 block
    ) {
        Dimensions.Type type = null;

        if(dimensionSize != null) {
            type = dimensionSize.type;
        }

        if (type == null) {
            return null;
        }

        switch (type.ordinal()) {

            case 0: {
                return (Integer) block.invoke();
            }

            case 1: {
                return null;
            }

            case 2: {
                return (int) DisplayUtils.dpToPx(context, dimensionSize.dp());

            }

            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final Integer resolveWidth(Context context, Integer width) {
        Dimensions dimensionSpec = this.dimension;
        Dimensions.Value value = dimensionSpec == null ? null : dimensionSpec.height;
        // ResultSupplier kind 0 scales the given width by the stored size's height-to-width ratio,
        // and it gives null when either the width or the size is null.
        return resolveDimension(context, value,
            new ResultSupplier(0, width,
                this)
        );
    }

    public final Integer resolveHeight(Context context, Integer height) {
        Dimensions dimensionSpec = this.dimension;
        Dimensions.Value value = dimensionSpec == null ? null : dimensionSpec.width;
        return resolveDimension(context, value,
            new MultiProducer(3, height, this));
    }
}
