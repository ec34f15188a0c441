/*
 * Builds each API path. Then get fetches it, turns the JSON array into beans with the parser it is
 * given, and calls back once with the whole list. Callbacks run on the request's own thread, so
 * callers must move work to the main thread themselves. On failure the callback never runs and
 * only a log line is written.
 */
package com.belmevio.jkyckanjia.utils.dj

import com.belmevio.entity.foodBean
import com.belmevio.entity.foodCateBean
import com.belmevio.jkyckanjia.utils.lzy.LZYLog
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** The food API's requests: each runs off the main thread and hands its list to callback. */
object GetHttpDataUtil {
    /** The food API's address. */
    var baseUrl = "http://127.0.0.1:8089/"

    /**
     * Only type and category are read, so imageUrl stays null in every bean delivered here.
     */
    fun getfoodkind(callback: (MutableList<foodCateBean>) -> Unit = {}) =
        get("food/kind", callback) { foodCateBean(it.getString("type"), it.getString("category")) }

    fun gethomepagefood(callback: (MutableList<foodBean>) -> Unit = {}) = get("food/homepage", callback, ::food)

    fun getfoodbyseek(
        type: String, keyword: String, category: String, page: String,
        callback: (MutableList<foodBean>) -> Unit = {}
    ) {
        // mapOf keeps insertion order, giving type, keyword, category, page. Each value is
        // URL-encoded as UTF-8, so a space becomes + and non-ASCII text becomes %XX bytes.
        val query = mapOf("type" to type, "keyword" to keyword, "category" to category, "page" to page)
            .entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        get("food/seek?$query", callback, ::food)
    }

    /**
     * getString throws JSONException when a field is missing, and get's catch then drops the whole
     * list, not just that item.
     */
    private fun food(o: JSONObject) =
        foodBean(o.getString("name"), o.getString("type"), o.getString("category"), o.getString("banner"))

    private fun <T> get(path: String, callback: (MutableList<T>) -> Unit, parse: (JSONObject) -> T) {
        // Every call starts a new thread of its own.
        thread {
            try {
                // baseUrl is read when the thread runs, not when the method is called.
                val connection = URL(baseUrl + path).openConnection()
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                // The body is read whole as UTF-8 text; anything that is not a JSON array throws
                // and is logged.
                val array = JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
                // The callback runs inside the try, so an exception thrown by the callback itself
                // is also caught and logged.
                callback(MutableList(array.length()) { parse(array.getJSONObject(it)) })
            } catch (e: Exception) {
                // Connect or read stalls longer than 5000 ms, refused connections and parse errors
                // all end here, without a callback.
                LZYLog.e("GetHttpDataUtil", "$path: $e")
            }
        }
    }
}
