package com.valrivia.kaoshgew.util

import android.app.Activity
import android.content.Intent

/** Opens a feature screen, sliding it in from the right. */
fun Activity.startFeatureActivity(intent: Intent) {
    startActivity(intent)
    // Must run right after startActivity so that it applies to this transition.
    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
}

/** Closes the screen, sliding it out to the right. */
fun Activity.finishWithSlide() {
    finish()
    // Must follow finish so that it applies to the closing transition.
    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
}

/**
 * Without JvmName this function and the extension above would have the same JVM signature,
 * finishWithSlide(Activity), and would clash.
 */
@JvmName("finishActivityWithSlide")
fun finishWithSlide(activity: Activity) = activity.finishWithSlide()
