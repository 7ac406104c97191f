package com.valrivia.kaoshgew.feature

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Export files live in cache/exports and reach other apps through the app's FileProvider
 * (authority "<package>.fileprovider"), so the receiver gets a content URI with read permission.
 */
internal object ExportFiles {
    /**
     * Creates the exports folder if it is missing, then overwrites any existing file of the same
     * name.
     */
    fun write(activity: Activity, name: String, bytes: ByteArray): File =
        File(activity.cacheDir, "exports").apply { mkdirs() }.resolve(name).apply { writeBytes(bytes) }

    fun shareFile(activity: Activity, file: File, subject: String, mime: String, chooserTitle: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = mime
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file))
            // Without this flag the receiving app cannot open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The chooser asks the user to pick the target app every time.
        activity.startActivity(Intent.createChooser(send, chooserTitle))
    }
}
