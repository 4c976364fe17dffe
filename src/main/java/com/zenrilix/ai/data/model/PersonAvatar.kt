/*
 * One generated avatar group: its display_name and its images list.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class PersonAvatar(
    @SerializedName("display_name") val displayName: String,
    @SerializedName("images") val images: List<Images>
)
