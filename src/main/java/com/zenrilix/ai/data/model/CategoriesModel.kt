/*
 * Gson body of the categories call, with the list under "categories".
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class CategoriesModel(
    @SerializedName("categories") val categories: List<Category>
)
