/*
 * Holds process-wide state: two preference stores created in onCreate, and a Room database built
 * lazily the first time database is read. Other components reach these by casting their
 * application to this class.
 */
package com.valrivia.kaoshgew

import android.app.Application
import androidx.room.Room
import com.valrivia.kaoshgew.data.AppDatabase
import com.valrivia.kaoshgew.prefs.LegalConsentPreferences
import com.valrivia.kaoshgew.prefs.ThemePreferences

class KaoshgewApp : Application() {

    /**
     * The setter is private, so only onCreate assigns this field, and reading it before onCreate
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var themePreferences: ThemePreferences
        private set

    lateinit var legalConsentPreferences: LegalConsentPreferences
        private set

    /**
     * 全局数据库实例。
     * 使用 by lazy：只有在第一次访问时才会创建。
     */
    val database by lazy {
        Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java,
            "kaoshgew.db"
        )
        // 开启破坏性迁移：如果数据库结构（Schema）发生变化而未提供 Migration，它会清空旧数据并重新创建表。
        .fallbackToDestructiveMigration()
        .build()
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化各个持久化存储管理类
        themePreferences = ThemePreferences(this)
        legalConsentPreferences = LegalConsentPreferences(this)
    }
}
