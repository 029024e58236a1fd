package com.torsanix.model.user_entity

/**
 * The signed-in user the React app saves; id and token are patched in place.
 */
data class UserEntity(
    var id: String? = null,
    var token: String? = null
)
