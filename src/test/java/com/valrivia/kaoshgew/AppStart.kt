/*
 * Checks a cold start. It launches the activity that the package's launch intent names and waits
 * for Compose to go idle. It then prints the full semantics tree of every root, paints all
 * attached windows onto one bitmap the size of the activity, and writes it as a PNG. The native
 * graphics mode is what makes view.draw produce real pixels.
 */
package com.valrivia.kaoshgew

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Starts the app as its launcher would; prints the texts on screen and saves target/start.png. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<KaoshgewApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            rule.waitForIdle()
            // Int.MAX_VALUE prints every level of each tree rather than a truncated one.
            rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE).let(::println)
            scenario.onActivity { activity ->
                val main = activity.window.decorView
                val bmp = Bitmap.createBitmap(main.width, main.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                // Every window on screen (the activity's, then dialogs), centred like the real ones.
                val global = Class.forName("android.view.WindowManagerGlobal")
                // mViews is the platform's internal list of attached root views, read through
                // reflection; it includes dialog windows as well as the activity's own.
                val views = global.getDeclaredField("mViews").apply { isAccessible = true }
                    .get(global.getMethod("getInstance").invoke(null)) as List<*>
                views.filterIsInstance<View>().forEach { view ->
                    canvas.save()
                    // Each window is centred on the activity's size, so a 900 px dialog on a 1080
                    // px wide screen shifts right by 90 px.
                    canvas.translate((main.width - view.width) / 2f, (main.height - view.height) / 2f)
                    view.draw(canvas)
                    canvas.restore()
                }
                File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }
}
