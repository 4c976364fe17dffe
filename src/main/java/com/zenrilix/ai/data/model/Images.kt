/*
 * Gson-mapped image record whose identifier and content both default to null.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("image_id") var imageId: String? = null,
    @SerializedName("image") var image: String? = null
)
