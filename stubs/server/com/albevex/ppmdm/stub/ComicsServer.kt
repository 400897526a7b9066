// Stand-in for the comics server, for the tests and the start command: it answers the three calls
// that the app makes from the catalogue in comics/catalogue.json, on 127.0.0.1, and checks no key.
package com.albevex.ppmdm.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress

class ComicsServer : Dispatcher() {

    val catalogue: List<JsonObject> = resource("catalogue.json")!!.reader().use { reader ->
        JsonParser.parseReader(reader).asJsonArray.map { it.asJsonObject }
    }

    val server = MockWebServer().also { it.dispatcher = this }

    /** The address to give the app's serverUrl. */
    val url: String get() = server.url("/").toString().removeSuffix("/")

    fun start(): ComicsServer = apply { server.start(InetAddress.getByName("127.0.0.1"), 0) }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400)
        val path = url.pathSegments
        if (request.method != "GET" || path.take(3) != listOf("api", "v1", "series")) return status(404)
        val series = path.getOrNull(3)?.let { id -> catalogue.find { it["id"].asString == id } ?: return status(404) }
        return when {
            series == null && path.size == 3 -> json(page(url))
            series != null && path.size == 4 -> json(series)
            series != null && path.size == 5 && path[4] == "thumbnail" ->
                resource("covers/${series["id"].asString}.png")?.use { cover ->
                    MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().readFrom(cover))
                } ?: status(404)
            else -> status(404)
        }
    }

    /** page (from 0) of size series, sorted by sort=field,asc|desc when it is given. */
    private fun page(url: HttpUrl): JsonObject {
        val number = url.queryParameter("page")?.toInt() ?: 0
        val size = url.queryParameter("size")?.toInt() ?: 20
        var sorted = catalogue
        url.queryParameter("sort")?.split(",")?.let { (field, direction) ->
            sorted = catalogue.sortedWith { a, b -> compare(a[field], b[field]) }
            if (direction == "desc") sorted = sorted.reversed()
        }
        return JsonObject().apply {
            add("content", JsonArray().apply { sorted.drop(number * size).take(size).forEach(::add) })
            addProperty("number", number)
            addProperty("size", size)
            addProperty("totalElements", catalogue.size)
            addProperty("totalPages", (catalogue.size + size - 1) / size)
        }
    }

    private fun compare(a: JsonElement?, b: JsonElement?): Int {
        val x = a?.asJsonPrimitive
        val y = b?.asJsonPrimitive
        return if (x != null && y != null && x.isNumber && y.isNumber) x.asDouble.compareTo(y.asDouble)
        else (x?.asString ?: "").compareTo(y?.asString ?: "")
    }

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun resource(name: String) = javaClass.getResourceAsStream("/comics/$name")
}
