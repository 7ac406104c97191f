/*
 * Hosts the overtime record screen: onCreate turns on edge-to-edge drawing and sets Compose
 * content inside AppThemeHost. It passes the activity itself into OvertimeRecordContent so the
 * content can call back into it, for example through sharePlain.
 */
package com.valrivia.kaoshgew.feature

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.theme.AppThemeHost

class OvertimeRecordActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                OvertimeRecordContent(this@OvertimeRecordActivity)
            }
        }
    }

    /**
     * Sends subject and body as plain-text extras, so any app that accepts text/plain can receive
     * them.
     */
    internal fun sharePlain(subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // Wrapping the intent in a chooser makes the user pick a target each time, and the subject
        // also serves as the chooser title.
        startActivity(Intent.createChooser(intent, subject))
    }
}
