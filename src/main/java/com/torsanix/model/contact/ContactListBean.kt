/*
 * Holds one page of contact records along with its paging counters. Every property is nullable and
 * defaults to null, so an instance can be built from any subset of values. The outer class, each
 * contact and the nested value objects all implement Serializable, because Java serialization of
 * the outer object follows every object it references.
 */
package com.torsanix.model.contact

import java.io.Serializable

/**
 * Nothing here checks that the paging numbers agree with each other or with the list size.
 * Serializing fails unless data holds null or a Serializable value.
 */
data class ContactListBean (
        val data: Any? = null,
        val list: List<ContactBean>? = null,
        val pageCount: Int? = null,
        val pageIndex: Int? = null,
        val pageSize: Int? = null,
        val total: Int? = null
) : Serializable {

    /**
     * Sex, status and main flag each appear twice, as an Int field prefixed with e and as a nested
     * object, and nothing links the two. leaveTime, like data, must hold null or a Serializable
     * value.
     */
    data class ContactBean (
            val deptId: String? = null,
            val deptName: String? = null,
            val eIsMain: Int? = null,
            val eSex: Int? = null,
            val eStatus: Int? = null,
            val email: String? = null,
            val isMain: IsMain? = null,
            val joinTime: String? = null,
            val leaveTime: Any? = null,
            val mobile: String? = null,
            val positionId: String? = null,
            val positionName: String? = null,
            val provinceName: String? = null,
            val realName: String? = null,
            val sex: Sex? = null,
            val status: Status? = null,
            val userCode: String? = null,
            val userId: String? = null
    ) : Serializable {
        /**
         * IsMain, Sex and Status share the same description, name and value shape.
         */
        data class IsMain (
                val description: String? = null,
                val name: String? = null,
                val value: Int? = null
        ): Serializable

        data class Sex (
                val description: String? = null,
                val name: String? = null,
                val value: Int? = null
        ): Serializable

        data class Status (
                val description: String? = null,
                val name: String? = null,
                val value: Int? = null
        ): Serializable
    }
}
