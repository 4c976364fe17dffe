package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a hairstyle upload: id and uid name the job to poll.
 */
data class AddHairStyleModel(
    @SerializedName("id") val id: Int,
    @SerializedName("uid") val uid: String
)
