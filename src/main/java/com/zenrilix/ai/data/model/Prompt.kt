package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

/**
 * One hairstyle prompt; every field is nullable, as the callers read them with fallbacks.
 */
data class Prompt(
    @SerializedName("id") val id: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("category_id") val categoryId: String? = null
)
