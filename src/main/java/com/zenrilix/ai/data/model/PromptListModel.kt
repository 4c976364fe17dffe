/*
 * Gson body of the prompts call, with its prompts under "prompt_list".
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class PromptListModel(
    @SerializedName("prompt_list") val promptList: List<Prompt>
)
