/*
 * Gson model that reads a response's "message" and "status" strings.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class Status(
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("status")
    val status: String
)
