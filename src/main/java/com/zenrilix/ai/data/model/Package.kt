/*
 * Gson maps each snake_case JSON key onto a camelCase property through @SerializedName. Gson fills
 * fields by reflection, so a key missing from the JSON leaves that property null even though its
 * Kotlin type is non-null.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class Package (
    @SerializedName("id")val id : String,
    @SerializedName("name")val name : String,
    @SerializedName("picture")val picture : String,

    @SerializedName("style")val style : String,
    @SerializedName("variation")val variation : String,
    @SerializedName("description")val description : String,
    @SerializedName("iphone_product_id")val iphoneProductId : String,
    @SerializedName("android_product_id")val androidProductId : String,
    @SerializedName("is_default")val isDefault : String,
    @SerializedName("is_premium")val isPremium : String,
)
