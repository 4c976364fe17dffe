/*
 * Mutable record for one person, holding identifiers, processing and purchase state, style choices
 * and two lists of image strings.
 */
package com.zenrilix.ai.data.model

/**
 * Only id and the two image lists are required. Every other string starts empty and purchaseState
 * starts at -1 until it is assigned.
 */
data class Person(
    val id: String,
    var name: String = "",
    var category_id: String = "",
    var package_id: String = "",
    var processStatus: String = "",
    var server_id: String = "",
    var server_uid: String = "",
    var payment_id: String = "",
    var orderId: String = "",
    var purchaseState: Int = -1,
    var packageType: String = "",
    var picture: String = "",
    var style: String = "",
    var variation: String = "",
    var promptIds: String = "",
    var cropImages: ArrayList<String>,
    var originalImages: ArrayList<String>,
)
