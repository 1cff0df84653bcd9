/*
 * Resolves a typeface request into an immutable typeface result by dispatching on the kind of font
 * family. With no family or the default family it asks the platform typefaces for a default face.
 * A generic family produces a named face, while a loaded family asks its AndroidTypeface for the
 * native face, including synthesis. Font list families and any other family kind end in an
 * exception rather than a result.
 */
package app.support2

class FontLoader(
    @JvmField val resolver: FontFamilyResolverImpl,
    @JvmField val request: TypefaceRequest
) : (Any?) -> Any? {

    /**
     * The completion argument is ignored, because every path either returns a result at once or
     * throws.
     */
    override fun invoke(onAsyncCompletion: Any?): Any? {
        val resolver = this.resolver
        val request = this.request
        val fontFamily = request.fontFamily
        var result: TypefaceResult.Immutable? = null
        if (fontFamily is FontListFamily) {
            // font list families are not resolved by this loader
            throw NullPointerException()
        }
        val typefaces = resolver.platformFamilyTypefaceAdapter.platformTypefaces
        val fontStyle = request.fontStyle
        val fontWeight = request.fontWeight
        if (fontFamily == null || fontFamily is DefaultFontFamily) {
            result = TypefaceResult.Immutable(typefaces.createDefault(fontWeight, fontStyle))
        } else if (fontFamily is GenericFontFamily) {
            result = TypefaceResult.Immutable(typefaces.createNamed(fontFamily, fontWeight, fontStyle))
        } else if (fontFamily is LoadedFontFamily) {
            // A loaded family wraps a typeface already built, which gives the platform typeface.
            result = TypefaceResult.Immutable(
                (fontFamily.typeface as AndroidTypeface).getNativeTypeface(fontWeight, fontStyle, request.fontSynthesis)
            )
        }
        // Reached for family kinds not matched above.
        if (result == null) {
            throw IllegalStateException("Could not load font")
        }
        return result
    }
}
