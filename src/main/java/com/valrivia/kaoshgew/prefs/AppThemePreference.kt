package com.valrivia.kaoshgew.prefs

/**
 * Theme choice; SYSTEM follows the device dark-mode setting.
 */
enum class AppThemePreference {
    /** 跟随系统 */
    SYSTEM,

    /** 浅色 */
    LIGHT,

    /** 深色 */
    DARK,
}
