/*
 * Describes the full detail of one to-do approval item as Kotlin data classes that fastjson fills
 * from JSON, with each @JSONField name matching its JSON key. The root record nests a list of
 * approval steps and a list of file attachments. Each step nests its assigned users, a last-user
 * record and a step type, and each user carries a status and a type object. Every field is
 * read-only except one download flag on FileRecord.
 */
package com.torsanix.model.todo_entity

import com.alibaba.fastjson.annotation.JSONField

/**
 * Only id has no default, so code that builds this directly must pass it. applyUserId falls back
 * to an empty string rather than null, and every other field is nullable and defaults to null.
 * archiveRemark, archiveUser and copyPeopleList are typed Any, so they keep whatever value the
 * parser gives without a fixed shape.
 */
data class ToDoDetail(
    @JSONField(name = "applyStep")
    val applyStep: String? = null,
    @JSONField(name = "applyUserId")
    val applyUserId: String="",
    @JSONField(name = "approvaRemarkList")
    val approvaRemarkList: String? = null,
    @JSONField(name = "approvalNumber")
    val approvalNumber: String? = null,
    @JSONField(name = "approvalResult")
    val approvalResult: String? = null,
    @JSONField(name = "approvalStepList")
    val approvalStepList: List<ApprovalStep>? = null,
    @JSONField(name = "archiveRemark")
    val archiveRemark: Any? = null,
    @JSONField(name = "archiveUser")
    val archiveUser: Any? = null,
    @JSONField(name = "copyMan")
    val copyMan: String? = null,
    @JSONField(name = "copyPeople")
    val copyPeople: String? = null,
    @JSONField(name = "copyPeopleList")
    val copyPeopleList: List<Any>? = null,
    @JSONField(name = "copyTime")
    val copyTime: String? = null,
    @JSONField(name = "createTime")
    val createTime: String? = null,
    @JSONField(name = "deptName")
    val deptName: String? = null,
    @JSONField(name = "fileRecordList")
    val fileRecordList: List<FileRecord>? = null,
    @JSONField(name = "formsContent")
    val formsContent: String? = null,
    @JSONField(name = "id")
    val id: String,
    @JSONField(name = "isFixation")
    val isFixation: Boolean? = null,
    @JSONField(name = "isOperate")
    val isOperate: Boolean? = null,
    @JSONField(name = "isOpinionSee")
    val isOpinionSee: Boolean? = null,
    @JSONField(name = "nowApprovalUser")
    val nowApprovalUser: String? = null,
    @JSONField(name = "nowApprovalUserName")
    val nowApprovalUserName: String? = null,
    @JSONField(name = "processExplain")
    val processExplain: String? = null,
    @JSONField(name = "processId")
    val processId: String? = null,
    @JSONField(name = "realName")
    val realName: String? = null,
    @JSONField(name = "remindWay")
    val remindWay: String? = null,
    @JSONField(name = "reviseTime")
    val reviseTime: String? = null,
    @JSONField(name = "status")
    val status: Int? = null,
    @JSONField(name = "stepInfo")
    val stepInfo: String? = null,
    @JSONField(name = "stepTitle")
    val stepTitle: String? = null,
    @JSONField(name = "systemType")
    val systemType: Int? = null
) {
    // Holds one remark that defaults to an empty string. The approvaRemarkList field on the root
    // record is declared as a String, not as a list of this type.
    data class ApprovaRemarkBean(
        val remark: String? = ""
    )

    // Attachment entry shared by the root record and by each approval step. It has no @JSONField
    // annotations, so keys are matched by property name. hasDownload is the only var in the model.
    // Because data-class equals and hashCode include it, setting it changes how an instance
    // compares in a set or a list diff.
    data class FileRecord(
        val fileName: String? = "",
        val filePath: String = "",
        val id: String? = "",
        val size: Double? = 0.0,
        var hasDownload: Boolean = false
    )

    // One node of the approval flow. level, nodeName and stepType describe the node, and
    // approvaUserList holds its assigned users. lastUser carries a userId, name, time and
    // explanation.
    data class ApprovalStep(
        @JSONField(name = "approvaUserList")
        val approvaUserList: List<ApprovaUser>? = null,
        @JSONField(name = "approvalStatus")
        val approvalStatus: Int? = null,
        @JSONField(name = "approvalStatusName")
        val approvalStatusName: String? = null,
        @JSONField(name = "createTime")
        val createTime: String? = null,
        @JSONField(name = "explain")
        val explain: Any? = null,
        @JSONField(name = "fileRecordList")
        val fileRecordList: List<FileRecord>? = null,
        @JSONField(name = "id")
        val id: String? = null,
        @JSONField(name = "lastUser")
        val lastUser: LastUser? = null,
        @JSONField(name = "level")
        val level: Int? = null,
        @JSONField(name = "nodeName")
        val nodeName: String? = null,
        @JSONField(name = "realName")
        val realName: String? = null,
        @JSONField(name = "reviseTime")
        val reviseTime: String? = null,
        @JSONField(name = "stepType")
        val stepType: StepType? = null
    ) {
        /**
         * Triple of nullable numeric value, name and description. Comparisons on value must handle
         * null.
         */
        data class StepType(
            @JSONField(name = "description")
            val description: String? = null,
            @JSONField(name = "name")
            val name: String? = null,
            @JSONField(name = "value")
            val value: Int? = null
        )

        /**
         * Every field is a nullable String, including lastTime, so no date parsing happens here.
         */
        data class LastUser(
            @JSONField(name = "explain")
            val explain: String? = null,
            @JSONField(name = "lastTime")
            val lastTime: String? = null,
            @JSONField(name = "realName")
            val realName: String? = null,
            @JSONField(name = "userId")
            val userId: String? = null
        )

        /**
         * childList is typed Any, so nested entries are not mapped to ApprovaUser and keep
         * whatever form the parser produced.
         */
        data class ApprovaUser(
            @JSONField(name = "approvalStatus")
            val approvalStatus: ApprovalStatus? = null,
            @JSONField(name = "approvalType")
            val approvalType: ApprovalType? = null,
            @JSONField(name = "childList")
            val childList: Any? = null,
            @JSONField(name = "explain")
            val explain: String? = null,
            @JSONField(name = "name")
            val name: String? = null,
            @JSONField(name = "userId")
            val userId: String? = null
        ) {
            /**
             * Has the same value, name and description shape as StepType, but it is a separate
             * class. Generated equals checks the type, so instances of the two never compare
             * equal, even with identical fields.
             */
            data class ApprovalStatus(
                @JSONField(name = "description")
                val description: String? = null,
                @JSONField(name = "name")
                val name: String? = null,
                @JSONField(name = "value")
                val value: Int? = null
            )

            /**
             * Follows the same triple shape and the same rule that equality is per class.
             */
            data class ApprovalType(
                @JSONField(name = "description")
                val description: String? = null,
                @JSONField(name = "name")
                val name: String? = null,
                @JSONField(name = "value")
                val value: Int? = null
            )
        }
    }
}
