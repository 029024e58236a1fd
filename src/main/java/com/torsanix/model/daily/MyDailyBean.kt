package com.torsanix.model.daily

/**
 * One daily entry; every field may be null.
 */
data class MyDailyBean(
    val id: String? = null,
    val content: String? = null,
    val planAdd: Boolean? = null,
    val progress: Int? = null,
    val createTime: String? = null
)
