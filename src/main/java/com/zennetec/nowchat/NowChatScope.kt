package com.zennetec.nowchat

import javax.inject.Scope

/**
 * One instance per NowChat component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NowChatScope
