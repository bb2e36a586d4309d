package com.quanevan.managers.homelink

/**
 * 首页自定义链接注册项
 * @param id 注册项的唯一标识符
 * @param priority 优先级，数字越大优先级越高
 * @param action 执行内容，返回 false 继续执行后续注册项，返回 true 暂停，等待再次调用 turnNextHomeLink
 */
data class HomeLinkRegistration(
    val id: String,
    val priority: Int,
    val action: () -> Boolean,
)
