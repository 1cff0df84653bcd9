package app.security.token

import androidx.collection.MutableLongList
import androidx.collection.mutableLongListOf
import io.jsonwebtoken.JwtParserBuilder

/**
 * The contents depend on the constructor: an ArrayList, the parser builder itself, or a long list.
 */
class LongArrayBuffer {

    val buffer: Any

    /**
     * Starts with an empty, growable list.
     */
    constructor()  {
        buffer = ArrayList<Any?>()
    }

    constructor(parserBuilder: JwtParserBuilder) {
        // Keeps a reference to the builder; no copy is made.
        buffer = parserBuilder
    }

    // Copies the values into a new list; without values an empty list of capacity 16 is used.
    constructor(array: LongArray?)  {
        buffer = if (array != null) mutableLongListOf(*array) else MutableLongList(16)
    }
}
