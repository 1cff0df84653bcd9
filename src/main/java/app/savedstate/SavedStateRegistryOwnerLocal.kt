package app.savedstate

import L.D0_2
import L.m1
import Md.w_2
import Nf.d_2
import androidx.savedstate.SavedStateRegistryOwner as e_2

// Reuses the local exposed by Compose UI when it can be loaded and is not marked with d_2; otherwise a new local is created.
val localSavedStateRegistryOwner: D0_2<e_2> = try {
    e_2::class.java.classLoader
        ?.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        ?.getMethod("getLocalSavedStateRegistryOwner")
        ?.takeIf { method ->
            method.annotations.none { annotation -> annotation is d_2 }
        }
        ?.invoke(null) as? D0_2<e_2>
        ?: m1(w_2(3))
} catch (e: Throwable) {
    // Any failure while loading or calling the Compose UI getter, such as the class being absent,
    // falls back to a new local built the same way.
    m1(w_2(3))
}
