/*
 * One sample avatar, which carries only its "image" string.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class SampleAvatar2ModelItem(
    @SerializedName("image") val image: String
)
