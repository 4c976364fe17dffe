package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

/**
 * processStatus: "0" in queue, "1" processing, "2" completed (output is the image URL), "-1"
 * failed (an empty output means no face was found).
 */
data class SingleImageStatusModel(
    @SerializedName("process_status") val processStatus: String,
    @SerializedName("output") val output: String
)
