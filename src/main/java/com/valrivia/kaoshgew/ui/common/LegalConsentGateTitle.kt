/*
 * Provides a fixed bold titleLarge heading that reads "User Agreement and Privacy Policy", stored
 * as a composable slot value.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val LegalConsentGateTitle: @Composable () -> Unit =
    {
        Text(
            text = "用户协议与隐私政策",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
