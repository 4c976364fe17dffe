package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

/**
 * Details of an avatar job: processStatus "4" means finished, personAvatar holds the generated
 * avatars (callers also check it for null, as Gson leaves an absent list null).
 */
data class PersonAvatarDetailsModel(
    @SerializedName("message") val message: String,
    @SerializedName("process_status") val processStatus: String,
    @SerializedName("person_avatar") val personAvatar: List<PersonAvatar>
)
