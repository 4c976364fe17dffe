/*
 * Holds the JSON "packages" array, which is null when that key is absent.
 */
package com.zenrilix.ai.data.model

import com.google.gson.annotations.SerializedName

data class PackagesModel(@SerializedName("packages") val packages: List<Package>?)
