/*
 * Function object that ends the given activity through finishWithSlide when invoked.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.util.finishWithSlide

internal class OvertimeRecordFinishAction(private val activity: OvertimeRecordActivity) : () -> Unit {
    override fun invoke() {
        activity.finishWithSlide()
    }
}
