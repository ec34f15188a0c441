/*
 * One food as the API returns it: name, type, category and banner string.
 */
package com.belmevio.entity

data class foodBean(val name: String, val type: String, val category: String, val banner: String)
