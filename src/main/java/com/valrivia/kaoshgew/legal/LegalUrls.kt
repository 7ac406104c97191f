/*
 * Holds the privacy policy and user agreement links and the feedback email as compile-time
 * constants.
 */
package com.valrivia.kaoshgew.legal

/** 外链与反馈邮箱。 */
object LegalUrls {
    const val PRIVACY: String =
        "http://static.example/android-static/app-build/privacy.html?timeStamp=1777010941.6965"

    const val USER_AGREEMENT: String =
        "https://admin.example/api/an-user-agreement?bgColor=000000&fontColor=ffffff&app_id=YOUR_APP_ID&channel=1"

    const val FEEDBACK_EMAIL: String = "feedback@support.example"
}
