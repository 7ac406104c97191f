/*
 * Formats instants as minute-precision local time, zone fixed when initialized.
 */
package com.valrivia.kaoshgew.feature

import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal val remFmt: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())
