/*
 * Holds one shop product as read from JSON by Gson, with each property tied to its snake_case key
 * through SerializedName, imported here under the alias Json.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as Json

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call, and keys absent from the JSON keep these defaults. Price, tax, quantity and
 * minimum are kept as strings, so callers must parse them before doing any arithmetic.
 */
data class Product(

        @Json("product_id") var productId: String? = null,
        @Json("name") var name: String? = null,
        @Json("description") var description: String? = null,
        @Json("model") var model: String? = null,
        @Json("return_policy") var returnPolicy: Info? = Info(),
        @Json("payment_methods") var paymentMethods: Info? = Info(),
        @Json("has_size_chart") var hasSizeChart: Boolean? = null,
        @Json("size_chart") var sizeChart: Info? = Info(),
        @Json("manufacturer") var manufacturer: String? = null,
        @Json("price") var price: String? = null,
        @Json("special") var special: String? = null,
        @Json("tax") var tax: String? = null,
        @Json("stock_status") var stockStatus: String? = null,
        @Json("quantity") var quantity: String? = null,
        @Json("minimum") var minimum: String? = null,
        @Json("is_shipping_free") var isShippingFree: Boolean? = null,
        @Json("fast_shipping") var fastShipping: String? = null,
        @Json("images") var images: ArrayList<String> = arrayListOf(),
        @Json("categories") var categories: ArrayList<Categories> = arrayListOf(),
        @Json("attributes") var attributes: ArrayList<Attribute> = arrayListOf(),
        @Json("options") var options: ArrayList<Options> = arrayListOf(),
        @Json("related") var related: ArrayList<Related> = arrayListOf(),
        @Json("variants") var variants: ArrayList<Variants> = arrayListOf(),
)
