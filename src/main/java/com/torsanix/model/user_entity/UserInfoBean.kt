package com.torsanix.model.user_entity

/**
 * The signed-in user's detail; every field may be null.
 */
data class UserInfoBean(
    val userId: String? = null,
    val realName: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val deptName: String? = null,
    val positionName: String? = null
)
