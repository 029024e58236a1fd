/*
 * Holds one page of ApplyBean records with its paging counters; every property in both classes is
 * nullable and defaults to null, so either can be built from partial data and callers must handle
 * null everywhere.
 */
package com.torsanix.model.todo_entity

data class TodoListBean(
        val list: List<ApplyBean>? = null,
        val pageCount: Int? = null,
        val pageIndex: Int? = null,
        val pageSize: Int? = null,
        val total: Int? = null
) {
    /**
     * One entry of the list; as a data class, equality and hashCode compare all sixteen
     * properties.
     */
    data class ApplyBean(
            val applyUser: String? = null,
            val applyUserId: String? = null,
            val approvalNumber: String? = null,
            val approvalStatus: Int? = null,
            val copyToId: String? = null,
            val createTime: String? = null,
            val formsContent: String? = null,
            val id: String? = null,
            val isRead: Boolean? = null,
            val isExistAttachment: Boolean? = null,
            val nowApprovalUser: String? = null,
            val processId: String? = null,
            val processName: String? = null,
            val realName: String? = null,
            val systemType: Int? = null,
            val typeName: String? = null
    )
}
