/*
 * Stand-in for the analytics SDK's flag reader that src/main/java/app/callbacks/ListHelpersKt.kt
 * decompiles together with Compose and Kotlin reflection internals (left out of the build): only
 * the constructor that the push client's provider calls. The flags it read are the SDK's own.
 */
package app.callbacks;

public final class ListHelpersKt {
    public final int kind;

    public ListHelpersKt(int kind) {
        this.kind = kind;
    }
}
