/*
 * Holds a daily entry's content, a plan flag defaulting to true, and its progress.
 */
package com.torsanix.model.daily

data class AddDaliyBean(
    var content: String? = null,
    var planAdd: Boolean? = true,
    var progress: Int? = null
)
