/*
 * One category from that list; Gson fills id, name and image as strings.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String
)
