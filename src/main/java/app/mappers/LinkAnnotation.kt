/*
 * Defines two link annotation kinds, one keyed by a tag and one by a URL, and each carries an
 * optional TextStyle. Equality and hashing use both fields, while toString shows only the key.
 */
package app.mappers

/**
 * A [TextChange.Annotation2] that marks a link.
 */
sealed class LinkAnnotation : TextChange.Annotation2 {

    /**
     * A link annotation identified by [tag].
     */
    class Clickable(val tag: String, val style: TextStyle?) : LinkAnnotation() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clickable) return false
            if (tag != other.tag) return false
            if (style != other.style) return false
            return true
        }

        /**
         * Mixes the key and style with the 31 multiplier, then multiplies once more. Equal objects
         * still hash alike because both fields match.
         */
        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + (style?.hashCode() ?: 0)
            return 31 * result
        }

        /**
         * Leaves style out, so two unequal annotations with the same tag print the same text.
         */
        override fun toString(): String = "LinkAnnotation.Clickable(tag=$tag)"
    }

    /**
     * A link annotation holding a [url].
     */
    class Url(val url: String, val style: TextStyle?) : LinkAnnotation() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Url) return false
            if (url != other.url) return false
            if (style != other.style) return false
            return true
        }

        /**
         * Hashes the same way as Clickable, with url in place of tag.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (style?.hashCode() ?: 0)
            return 31 * result
        }

        override fun toString(): String = "LinkAnnotation.Url(url=$url)"
    }
}
