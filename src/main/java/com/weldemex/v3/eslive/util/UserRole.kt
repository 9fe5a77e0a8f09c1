/*
 * Groups string constants used as role values, from assistant, student and teacher to notify and
 * announcement.
 */
package com.weldemex.v3.eslive.util

object UserRole {
    const val ASSISTANT = "assistant"     // 助教
    const val STUDENT = "student"        // 学生
    const val TEACHER = "teacher"        // 老师
    const val MASTER = "master"
    const val QUESTION = "question"
    const val  NOTIFY = "notify"  // 通知
    const val  ANNOUNCEMENT = "announcement" // 公告
}
