/*
 * Gson model for one style entry, read from "id", "image" and "name".
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class Style(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("image")
    val image: String,
    @field:SerializedName("name")
    val name: String
)
