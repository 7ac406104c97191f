package com.valrivia.kaoshgew.ui.main

/**
 * 各主 Tab 共用的「模块定位」信息：定义、能力边界与操作步骤。
 */
data class HubTabPanel(
    val moduleTitle: String,
    val summary: String,
    /** 模块定位：这个 Tab 是什么、主要解决什么问题。 */
    val positioning: String,
    /** 可以做什么。 */
    val shortFeatures: List<String>,
    /** 与外部系统界限等说明。 */
    val shortPrivacy: List<String>,
    /** 首访引导：分步操作。 */
    val shortSteps: List<String>,
    val statusLine: String,
    val emphasis: String? = null,
)
