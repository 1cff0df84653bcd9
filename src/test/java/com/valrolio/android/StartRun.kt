/*
 * Walks the app's launch chain under Robolectric. It starts at SplashScreenActivity and follows
 * each intent that an activity starts to build the next one, until an activity starts nothing
 * within 2 s. Before moving on, it prints each activity's visible texts from the decor view down.
 * It then draws the last decor view into an ARGB bitmap, which NATIVE graphics mode renders with
 * real pixels.
 */
package com.valrolio.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valrolio.android.features.splash.views.SplashScreenActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn test -Dtest=StartRun`): Robolectric creates the Application from
 * the manifest and launches the launcher as Android would; each activity reached is printed with
 * its visible texts, and the last screen is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    /**
     * Drops a view and its whole subtree when it is not VISIBLE, so text inside hidden containers
     * is left out; the walk is depth-first, children in index order.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        while (true) {
            // null when the current activity starts nothing within 2 s; its texts are still
            // printed before the loop ends.
            val next: Intent? = waitFor(2_000) { shadowOf(activity).nextStartedActivity }
            val shown = mutableListOf<String>()
            texts(activity.window.decorView, shown)
            println("Activity: ${activity.javaClass.name}")
            shown.forEach { println("  $it") }
            if (next == null) break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            // The intent is passed on, so the new activity gets the same extras.
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing on a view with no size: a 0 × 0 view
        // gives a 1 × 1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; PNG is lossless, so the quality of 100
        // has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/start.png")
    }
}
