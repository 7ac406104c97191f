/*
 * Hosts the reminder screen: on creation it turns on edge-to-edge drawing, then sets Compose
 * content that wraps ReminderContent in AppThemeHost and hands it this activity.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.theme.AppThemeHost

class ConstructionReminderActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ReminderContent(activity = this@ConstructionReminderActivity)
            }
        }
    }
}
