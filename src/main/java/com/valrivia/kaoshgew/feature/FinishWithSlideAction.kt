/*
 * Function object that, when invoked, closes the given reminder activity through finishWithSlide.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.util.finishWithSlide

private class FinishWithSlideAction(
    private val activity: ConstructionReminderActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finishWithSlide()
    }
}
