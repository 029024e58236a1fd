/*
 * Groups Handle records into agree and return lists, along with a non-null opinion flag defaulting
 * to false and an optional hint.
 */
package com.torsanix.model.todo_entity

data class ToDoHandleListBean(
    val agreeList: List<Handle>? = null,
    val isOpinion: Boolean = false,
    val opinionHint: String? = null,
    val returnList: List<Handle>? = null
) {
    /**
     * One record per list entry; every field defaults to null when absent.
     */
    data class Handle(
        val createTime: String? = null,
        val groupName: String? = null,
        val hierarchy: Int? = null,
        val id: String? = null,
        val isEnd: Boolean? = null,
        val realName: String? = null
    )
}
