/*
 * Holds one page of user contact records with its paging counts; every field is nullable and
 * defaults to null, so an instance can be built from any subset of values.
 */
package com.torsanix.model.contact

import java.io.Serializable

/**
 * Both this class and UserContact implement Serializable, which Java serialization of a populated
 * list needs.
 */
data class UserContactBean(
    val `data`: Any? = null,
    val list: List<UserContact>? = null,
    val pageCount: Int? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null
) : Serializable {
    /**
     * One contact record; status is its only numeric field, and all other fields are strings.
     */
    data class UserContact(
        val companyAddress: String? = null,
        val companyName: String? = null,
        val createTime: String? = null,
        val creator: String? = null,
        val email: String? = null,
        val id: String? = null,
        val industry: String? = null,
        val mobile: String? = null,
        val reviseTime: String? = null,
        val reviser: String? = null,
        val status: Int? = null,
        val telephone: String? = null,
        val tenantId: String? = null,
        val userName: String? = null
    ) : Serializable
}
