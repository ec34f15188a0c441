/*
 * A category within a food type; imageUrl is mutable and starts as null.
 */
package com.belmevio.entity

data class foodCateBean(val type: String, val category: String, var imageUrl: String? = null)
