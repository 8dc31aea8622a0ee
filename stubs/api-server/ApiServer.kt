// Stand-in for the app's backend API (the server behind ApiInterface.BASE_URL), which can't be
// reached from here: a small HTTP server on loopback that serves every path of ApiInterface under
// services/v2/ from the state in seed.json, keeps what the app changes while it runs, and serves
// the files its answers name.
// Start from the project folder: ApiServerKt PORT [SEED_FILE] (scripts/api-server.sh PORT builds
// and starts it).
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date

class ApiServer(port: Int, seedFile: File = File("stubs/api-server/seed.json")) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val filesDir = File(seedFile.parentFile, "files")
    private val uploadsDir: File = Files.createTempDirectory("api-server-uploads").toFile()

    /** The whole state: seed.json as loaded, with every change the app made since. */
    val state: JsonObject = JsonParser.parseString(seedFile.readText()).asJsonObject
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    private val routes: Map<String, Pair<String, (JsonObject) -> JsonObject>> = mapOf(
        "code_login_api.php" to ("code_login" to ::login),
        "code_checkin_api.php" to ("code_checkin" to ::checkIn),
        "user_stamps_api.php" to ("get_user_stamps" to ::stamps),
        "map_points_api.php" to ("get_map_points" to { _ -> success("Map points", "data" to absolute(state["map_points"])) }),
        "user_videos_list_api.php" to ("get_user_videos" to ::videos),
        "delete_user_video_api.php" to ("archive_video" to ::archiveVideo),
        "video_questions_api.php" to ("get_video_question" to ::updateDeviceToken),
        "get_notifications_api.php" to ("get_notifications" to ::notifications)
    )

    init {
        server.createContext("/services/v2/") { exchange -> handle(exchange) }
        server.createContext("/files/") { exchange -> serveFile(exchange, filesDir) }
        server.createContext("/uploads/") { exchange -> serveFile(exchange, uploadsDir) }
    }

    fun start(): ApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val name = exchange.requestURI.path.substringAfterLast('/')
        val body = exchange.requestBody.readBytes()
        val answer = synchronized(this) {
            if (name == "save_video_api.php") {
                saveVideo(multipart(exchange.requestHeaders.getFirst("Content-Type") ?: "", body))
            } else {
                val route = routes[name] ?: return reply(exchange, 404, "text/plain", "no such path".toByteArray())
                val request = JsonParser.parseString(String(body).ifEmpty { "{}" }).asJsonObject
                if (request.text("action") != route.first) failure("Unknown action") else route.second(request)
            }
        }
        reply(exchange, 200, "application/json", Gson().toJson(answer).toByteArray())
    }

    private fun login(request: JsonObject): JsonObject {
        val code = request.text("code")
        if (code.isEmpty()) return failure("Please enter your code.")
        val user = user(code) ?: return failure("Invalid code. Please check it and try again.")
        return success("Welcome, ${user.text("first_name")}!", "code" to userData(user), "image" to null, "foods" to foods(user))
    }

    private fun checkIn(request: JsonObject): JsonObject {
        val user = user(request.text("code")) ?: return failure("Invalid code.")
        val foodId = request.text("food_id")
        val food = state["foods"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.text("id") == foodId }
            ?: return failure("No such food.")
        val checkins = user.getAsJsonObject("checkins")
        if (checkins.has(foodId)) return failure("You have already checked in to ${food.text("name")}.")
        checkins.addProperty(foodId, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        return success("You checked in to ${food.text("name")}.", "image" to null, "foods" to foods(user))
    }

    private fun stamps(request: JsonObject): JsonObject {
        val user = user(request.text("code")) ?: return failure("Invalid code.")
        val stamps = JsonArray().apply { foods(user).filter { it.asJsonObject.text("checkin_date").isNotEmpty() }.forEach(::add) }
        return success("Stamps", "code" to userData(user), "image" to null, "foods" to stamps)
    }

    private fun videos(request: JsonObject) = success("Videos", "data" to deviceVideos(request.text("device_id")))

    private fun archiveVideo(request: JsonObject): JsonObject {
        val video = state["videos"].asJsonArray.map { it.asJsonObject }.firstOrNull {
            it.text("device_id") == request.text("device_id") && it.text("id") == request.text("video_id") && it.text("archive") == "0"
        } ?: return failure("No such video.")
        video.addProperty("archive", 1)
        return success("Video deleted.", "data" to deviceVideos(request.text("device_id")))
    }

    private fun updateDeviceToken(request: JsonObject): JsonObject {
        state.getAsJsonObject("device_tokens").addProperty(request.text("device_id"), request.text("device_token"))
        return success("Question", "data" to state["video_question"], "android_version" to state["android_version"])
    }

    private fun notifications(request: JsonObject): JsonObject {
        val list = JsonArray()
        state["notifications"].asJsonArray.map { it.asJsonObject }.filter { it.text("device_id") == request.text("user_id") }.forEach(list::add)
        return success("Notifications", "data" to list)
    }

    private fun saveVideo(parts: Map<String, Pair<String?, ByteArray>>): JsonObject {
        val field = { name: String -> parts[name]?.second?.let { String(it) } ?: "" }
        if (field("action") != "save_video") return failure("Unknown action")
        val (fileName, bytes) = parts["video"] ?: return failure("No video received.")
        if (fileName == null || field("name").isEmpty() || field("title").isEmpty() || field("device_id").isEmpty()) {
            return failure("Name, title, device and video are required.")
        }
        val videos = state["videos"].asJsonArray
        val id = videos.size() + 1
        val stored = File(uploadsDir, "$id-$fileName").apply { writeBytes(bytes) }
        videos.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("created", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            addProperty("archive", 0)
            addProperty("username", field("name"))
            addProperty("title", field("title"))
            addProperty("device_id", field("device_id"))
            addProperty("phone", "")
            addProperty("video", "uploads/" + stored.name)
            addProperty("thumb", state["video_thumb"].asString)
        })
        val video = JsonObject().apply {
            addProperty("error", 0)
            addProperty("name", fileName)
            addProperty("size", bytes.size)
            addProperty("tmp_name", stored.name)
            addProperty("type", "video/mp4")
        }
        return success("Your Shout-Out was uploaded.", "data" to JsonObject().apply { add("video", video) })
    }

    private fun user(code: String) =
        state["users"].asJsonArray.map { it.asJsonObject }.firstOrNull { code.isNotEmpty() && it.text("code").equals(code, true) }

    private fun userData(user: JsonObject) = user.deepCopy().apply { remove("checkins") }

    /** Every food, with this user's check-in date ("" where there is none). */
    private fun foods(user: JsonObject): JsonArray {
        val checkins = user.getAsJsonObject("checkins")
        val foods = absolute(state["foods"])
        foods.forEach { food ->
            val id = food.asJsonObject.text("id")
            food.asJsonObject.addProperty("checkin_date", if (checkins.has(id)) checkins[id].asString else "")
        }
        return foods
    }

    private fun deviceVideos(deviceId: String): JsonArray {
        val list = JsonArray()
        absolute(state["videos"]).map { it.asJsonObject }
            .filter { it.text("device_id") == deviceId && it.text("archive") == "0" }.forEach(list::add)
        return list
    }

    /** A copy in which every path to a file this server serves is a whole URL. */
    private fun absolute(list: JsonElement): JsonArray {
        val copy = list.deepCopy().asJsonArray
        copy.forEach { item ->
            item.asJsonObject.entrySet().filter { it.value.isJsonPrimitive && it.value.asString.matches(Regex("(files|uploads)/.+")) }
                .forEach { item.asJsonObject.addProperty(it.key, baseUrl + it.value.asString) }
        }
        return copy
    }

    private fun success(message: String, vararg fields: Pair<String, JsonElement?>) = answer("success", message, *fields)

    private fun failure(message: String) = answer("failure", message)

    private fun answer(status: String, message: String, vararg fields: Pair<String, JsonElement?>) = JsonObject().apply {
        addProperty("status", status)
        addProperty("message", message)
        fields.forEach { (key, value) -> add(key, value) }
    }

    private fun JsonObject.text(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** The parts of a multipart/form-data body: name to (file name, content). */
    private fun multipart(contentType: String, body: ByteArray): Map<String, Pair<String?, ByteArray>> {
        val boundary = ("--" + contentType.substringAfter("boundary=", "").trim('"')).toByteArray()
        val parts = mutableMapOf<String, Pair<String?, ByteArray>>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headersStart = start + boundary.size + 2
            val next = indexOf(body, boundary, headersStart)
            if (next < 0) break
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            val headers = String(body, headersStart, headersEnd - headersStart)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) parts[name] = Pair(fileName, body.copyOfRange(headersEnd + 4, next - 2))
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun serveFile(exchange: HttpExchange, folder: File) {
        val file = File(folder, exchange.requestURI.path.substringAfterLast('/'))
        if (!file.isFile) return reply(exchange, 404, "text/plain", "no such file".toByteArray())
        val type = if (file.name.endsWith(".mp4")) "video/mp4" else "image/png"
        reply(exchange, 200, type, file.readBytes())
    }

    private fun reply(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val server = if (args.size > 1) ApiServer(port, File(args[1])) else ApiServer(port)
    server.start()
    println("API stand-in serving ${server.baseUrl}services/v2/")
}
