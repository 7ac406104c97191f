package com.valrivia.kaoshgew.feature

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.theme.AppThemeHost

class LeaveManagementActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // The activity is passed in so the screen can call sharePlain.
                LeaveManagementContent(this)
            }
        }
    }

    @Suppress("SameParameterValue")
    internal fun sharePlain(subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // The subject doubles as the chooser title, so one string labels both the picker and the
        // shared message.
        startActivity(Intent.createChooser(intent, subject))
    }
}
