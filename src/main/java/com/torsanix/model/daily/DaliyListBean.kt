/*
 * Wraps one page of MyDailyBean items with paging counts; every field is nullable.
 */
package com.torsanix.model.daily

data class DaliyListBean(
    val list: List<MyDailyBean>? = null,
    val pageCount: Int? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null
)
