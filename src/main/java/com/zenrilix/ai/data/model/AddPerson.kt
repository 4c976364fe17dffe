package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to an avatar upload: status 1 means accepted, id and uid name the job on the server.
 */
data class AddPerson(
    @SerializedName("status") val status: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("uid") val uid: String
)
