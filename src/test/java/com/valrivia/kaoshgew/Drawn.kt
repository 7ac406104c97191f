package com.valrivia.kaoshgew

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue

/** The activity's window as a user sees it, drawn into a bitmap (the test runs in GraphicsMode NATIVE). */
fun Activity.drawn(): Bitmap = window.decorView.let { view ->
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

/** Mean of a pixel's red, green and blue: 0 is black, 255 white. */
fun Bitmap.brightness(x: Int, y: Int) = getPixel(x, y).let { ((it shr 16 and 255) + (it shr 8 and 255) + (it and 255)) / 3 }

/**
 * The record card with the line [text] shows its left stripe beside that line in [color], laid
 * over the card as drawn just right of the stripe.
 */
fun ComposeTestRule.assertStripe(s: ActivityScenario<out Activity>, text: String, color: Color) {
    waitForIdle()
    // The bounds are in pixels, hence the density factors below.
    val line = onAllNodesWithText(text).onFirst().fetchSemanticsNode().boundsInRoot
    s.onActivity {
        val dp = it.resources.displayMetrics.density
        val y = line.center.y.toInt()
        val bmp = it.drawn()
        // The text starts 12 dp right of the 4 dp stripe.
        val stripe = bmp.getPixel((line.left - 14 * dp).toInt(), y)
        val card = bmp.getPixel((line.left - 6 * dp).toInt(), y)
        // The stripe color may be translucent, so it is compared after compositing over the card's
        // drawn color.
        val want = color.compositeOver(Color(card)).toArgb()
        assertTrue(
            "stripe of $text: ${Integer.toHexString(stripe)}, wanted ${Integer.toHexString(want)}",
            (0..16 step 8).all { sh -> Math.abs((stripe shr sh and 255) - (want shr sh and 255)) <= 3 },
        )
    }
}
