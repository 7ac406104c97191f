/*
 * Hosts the single Compose screen and gates it on legal consent. The stored consent flag is
 * collected as Compose state, and the consent dialog shows while the flag is false. Agreeing only
 * launches a write, so the main screen replaces the dialog once acceptedFlow emits true. Refusing
 * closes this task's activities.
 */
package com.valrivia.kaoshgew

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.valrivia.kaoshgew.ui.common.LegalConsentDialog
import com.valrivia.kaoshgew.ui.main.MainScreen
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                Surface(modifier = Modifier.fillMaxSize()) {
                    /**
                     * 核心启动逻辑控制：
                     * 1. 获取全局 App 实例以访问设置存储。
                     * 2. 监听本地是否已经接受过用户协议。
                     * 3. 如果没接受，弹出声明弹窗。
                     * 4. 用户同意之后，进入主项目逻辑。
                     */
                    val app = application as KaoshgewApp
                    // Because initial is false, the dialog is composed at first even when consent
                    // was stored earlier, until the flow delivers its first value.
                    val accepted by app.legalConsentPreferences.acceptedFlow.collectAsState(initial = false)
                    // This scope is tied to the composition, so a pending consent write is
                    // cancelled if this content leaves composition.
                    val consentScope = rememberCoroutineScope()

                    if (accepted) {
                        MainScreen()
                    } else {
                        LegalConsentDialog(
                            onAgree = {
                                // 用户点击同意，持久化记录状态，再次启动就不再询问。
                                consentScope.launch {
                                    app.legalConsentPreferences.setAccepted(true)
                                }
                            },
                            onRefuseExit = {
                                // 用户拒绝时直接关闭 App
                                finishAffinity()
                            }
                        )
                    }
                }
            }
        }
    }
}
