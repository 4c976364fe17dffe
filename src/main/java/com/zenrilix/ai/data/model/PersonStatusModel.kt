/*
 * Answer to person-status: time remaining and process status, both kept as strings.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class PersonStatusModel(
    @SerializedName("time_remaining") val timeRemaining: String,
    @SerializedName("process_status") val processStatus: String
)
