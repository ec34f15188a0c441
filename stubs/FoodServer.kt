// Stand-in for the recipe backend (the food API), which can't be had here: a small server on
// 127.0.0.1:8089 that answers food/kind, food/homepage and food/seek from a data set of its own
// and serves the banner pictures in stubs/banner.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder

object FoodServer {
    /** A line a category: type, category, then its foods. */
    private val data = """
        菜式 家常菜 番茄炒蛋 红烧肉 麻婆豆腐
        菜式 快手菜 凉拌黄瓜 葱油拌面
        菜式 汤羹 紫菜蛋花汤 冬瓜排骨汤
        菜系 川菜 回锅肉 水煮鱼
        菜系 粤菜 白切鸡 虾饺
        人群 儿童 鸡蛋羹 南瓜粥
        人群 老人 山药粥 清蒸鲈鱼
        场景 早餐 豆浆油条 小笼包
        场景 夜宵 炒河粉 烤串
    """.trimIndent().lines().map { it.split(" ") }

    private var server: HttpServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        } catch (e: BindException) {
            return // it runs already
        }
        server!!.apply {
            createContext("/food/kind") { ex ->
                send(ex, data.map { JSONObject(mapOf("type" to it[0], "category" to it[1])) })
            }
            createContext("/food/homepage") { ex -> send(ex, data.indices.map { food(ex, it, 2) }) }
            createContext("/food/seek") { ex ->
                val q = (ex.requestURI.rawQuery ?: "").split("&").associate {
                    it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                }
                val page = q["page"]?.toIntOrNull() ?: 1
                val found = data.indices.flatMap { i -> (2 until data[i].size).map { i to it } }.filter { (i, n) ->
                    (q["type"].isNullOrEmpty() || q["type"] == data[i][0]) &&
                        (q["category"].isNullOrEmpty() || q["category"] == data[i][1]) &&
                        data[i][n].contains(q["keyword"] ?: "")
                }
                send(ex, found.drop((page - 1) * 10).take(10).map { (i, n) -> food(ex, i, n) })
            }
            createContext("/banner") { ex -> reply(ex, "image/png", File("stubs" + ex.requestURI.path).readBytes()) }
            start()
        }
    }

    /** Food n of category i, its banner on this server at the address it was asked on. */
    private fun food(ex: HttpExchange, i: Int, n: Int) = JSONObject(
        mapOf(
            "name" to data[i][n], "type" to data[i][0], "category" to data[i][1],
            "banner" to "http://${ex.requestHeaders.getFirst("Host")}/banner/$i.png"
        )
    )

    private fun send(ex: HttpExchange, items: List<JSONObject>) =
        reply(ex, "application/json; charset=utf-8", JSONArray(items).toString().toByteArray())

    private fun reply(ex: HttpExchange, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
}
