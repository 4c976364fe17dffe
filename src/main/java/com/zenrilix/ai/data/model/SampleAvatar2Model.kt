/*
 * Body of the sample-avatars call, with its items under "sample_avatar".
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class SampleAvatar2Model(
    @SerializedName("sample_avatar") val sampleAvatar: List<SampleAvatar2ModelItem>
)
