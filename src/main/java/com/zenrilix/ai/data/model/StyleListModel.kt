/*
 * Gson model that wraps the "style_list" array into a list of Style.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class StyleListModel(
    @field:SerializedName("style_list")
    val styleList: List<Style>
)
