/*
 * Supplies the fixed Chinese copy for each main tab's explanation panel. hubTabPanel maps a
 * MainTab value to a HubTabPanel holding a heading (the first, positional argument), a summary,
 * positioning text, three feature lines, three privacy notes, three usage steps, an emphasis note
 * and a status line. Each call builds a new panel, and nothing is cached between calls. The when
 * has no else branch, so adding a MainTab value needs a matching branch here.
 */
package com.valrivia.kaoshgew.ui.main

/** 各主页签的说明面板文案。 */

fun hubTabPanel(tab: MainTab): HubTabPanel = when (tab) {
    // Copy for the Mine tab covers privacy documents, theme switching and report or share
    // shortcuts. Its steps name other entries such as 「关于与合规」 only as quoted text.
    MainTab.Mine -> HubTabPanel(
        "我的与设置",
        summary = "合规、主题与常用入口集中在此；数据默认保存在您的设备内。",
        positioning = "这里汇总与账号无关但与个人使用体验相关的内容：隐私合规、主题外观、版本信息，以及常用的报表/分享入口。",
        shortFeatures = listOf(
            "阅读隐私政策与用户协议，了解本应用的数据边界与使用约束。",
            "切换浅色/深色/跟随系统主题，适配不同工地环境光。",
            "常用报表与分享入口集中展示，减少在多个模块间来回跳转。",
        ),
        shortPrivacy = listOf(
            "本应用不要求注册登录。",
            "对话框内输入的金额、备注等仅用于应用功能，不用于广告画像。",
            "如需备份，请使用导出分享功能并妥善保管文件。",
        ),
        shortSteps = listOf(
            "先在「关于与合规」阅读政策与协议，并按需要切换主题。",
            "需要对外同步时，使用「出勤报表」或各模块内的导出分享功能。",
            "建议定期导出关键月份的数据，便于更换设备后留存。",
        ),
        emphasis = "提示：如后续增加跨设备同步能力，将在隐私政策与更新说明中明确告知。",
        statusLine = "我的 · 常用入口",
    )
    // Copy for the Site tab covers deadline countdowns, reminders sorted by due time and monthly
    // expense totals with CSV export. Its emphasis notes that reminders appear only as an in-app
    // list.
    MainTab.Site -> HubTabPanel(
        "工程现场与台账",
        summary = "工期、施工提醒与费用流水合并管理；按节点推进、按月对账。",
        positioning = "把「什么时候交」「什么时候到场」「这笔钱花在哪」从碎片化记忆，升级为可回顾的节点与台账：减少漏项与返工沟通成本，也方便月底和材料商、班组或合伙人对账。",
        shortFeatures = listOf(
            "工期倒计时帮助锁定关键交付日，支持自定义标题与目标时间。",
            "施工提醒按到期时间排序，可勾选完成状态，适合材料进场、隐蔽验收等节点。",
            "费用记录按自然月汇总并支持导出 CSV，可与对账单、发票夹对照留存。",
        ),
        shortPrivacy = listOf(
            "提醒、工期与费用数据默认保存在您的设备内；如需团队共享请使用企业自有协作渠道。",
            "本应用不提供塔吊、基坑等专项安全监测功能，安全管理请遵守现场规范与法规。",
            "定位、拍照等能力未默认开启；若后续版本增加敏感权限，将在清单与政策中单独说明。",
        ),
        shortSteps = listOf(
            "先在「工期倒计时」录入项目或标段的关键交付节点。",
            "在「施工提醒」添加到场、浇筑、闭水试验等带时间窗口的事项。",
            "在「费用记录」按月记账并导出 CSV；建议在月底对账前先核对备注与类别。",
        ),
        emphasis = "说明：当前版本提醒为应用内列表展示，系统级推送能力如有规划将在更新日志中告知。",
        statusLine = "现场与台账 · 入口",
    )
    // Copy for the Attendance tab describes calendar status marks, overtime hours and a shareable
    // monthly report summary.
    MainTab.Attendance -> HubTabPanel(
        "考勤与假勤",
        summary = "记录出勤、请假与加班；月底可对账、可分享摘要。",
        positioning = "面向工地、班组与项目驻场的出勤管理：把「记一天」「请一次假」「加一班」沉淀为可追溯记录，便于月底对账与内部公示。",
        shortFeatures = listOf(
            "月历维度查看出勤结构，支持正常 / 请假 / 旷工 / 加班日等状态标记。",
            "工时与加班小时汇总，按自然月切换，贴近工资核算习惯。",
            "出勤报表可生成文本摘要并分享，便于向班组长或财务同步。",
        ),
        shortPrivacy = listOf(
            "考勤与假勤数据默认保存在您的设备内。",
            "本模块为通用记录工具，不构成劳动仲裁或法律意见；正式争议请咨询专业人士。",
            "首次使用前请在「关于与合规」阅读隐私政策与用户协议。",
        ),
        shortSteps = listOf(
            "在「考勤日历」中点选日期，标记当日出勤状态。",
            "在「加班记录」登记小时数与备注，便于与工时统计交叉核对。",
            "月末打开「出勤报表」核对结构，必要时导出或截图留存。",
        ),
        emphasis = "提示：若多人共用一台设备，请注意退出或锁定系统，以免他人改动记录。",
        statusLine = "考勤与假勤 · 入口",
    )
    // Copy for the Measure tab describes the calculators. Unlike the other three panels, its
    // emphasis has no leading 提示 or 说明 label.
    MainTab.Measure -> HubTabPanel(
        "测算工具箱",
        summary = "算量、换算与工资草算结果仅供沟通参考，不具有法律效力。",
        positioning = "在施工现场快速完成常见工程量与单位换算，并提供工资结构估算辅助；计算逻辑透明、可复核，适合作为草算与沟通底稿。",
        shortFeatures = listOf(
            "工资计算器按常见收入项拆分展示，便于理解税前税后差异（以用人单位政策为准）。",
            "长度、面积、体积等算量工具覆盖规则形体与多段累加场景。",
            "单位换算支持工地常用度量切换，减少手工查表。",
        ),
        shortPrivacy = listOf(
            "所有计算均在设备内即时完成，不采集您输入的具体数字用于广告或画像。",
            "计算结果仅供参考，签约、结算、报税等请以具有效力的文书与主管部门规则为准。",
            "不涉及公积金/社保各地细则的穷尽覆盖；复杂个案请咨询人力或税务顾问。",
        ),
        shortSteps = listOf(
            "先确定场景：算量、换算还是薪酬估算，再进入对应工具。",
            "输入参数后核对单位与小数位，必要时截图保存中间结果。",
            "与「费用记录」配合：测算成本与实付流水可分开管理，避免混淆。",
        ),
        emphasis = "算量工具适用于现场草算与沟通，复杂异形构件请使用专业造价软件复核。",
        statusLine = "算量与薪酬 · 工具",
    )
}
