/*
 * Handles a done change for one reminder: it passes the new state to the view model under the
 * entity's id, then shows an info message that depends on that state.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ReminderEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class ReminderDoneToggle(
  private val model: ReminderViewModel,
  private val entity: ReminderEntity,
  private val state: InlineMessageHostState,
) : (Boolean) -> Unit {
  override fun invoke(done: Boolean) {
        model.setDone(entity.id, done)
        state.show(
          message = if (done) "已标记完成" else "已取消完成",
          tone = InlineMessageTone.Info
        )
      }
}
