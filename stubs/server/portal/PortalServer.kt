/*
 * Stand-in for the portal server the app talks to through RetrofitService (test and start code, not
 * in the app). It runs on okhttp's MockWebServer on a free loopback port and sets the system
 * property "portal.url", which RemoteRespository reads, to its address.
 *  - portal/auscultation/mGFileUploadLink: keeps the .wav parts and the "data" JSON of a multipart
 *    upload under the key patientNumber/createDhms/auscultatoryModeCode.
 *  - portal/auscultation/gAiNofileUpload: computes aiResult from the stored pcm recording of that
 *    key: "normal,abnormal,artifact," for heart (mode "0"), "normal,crackle,wheezing,artifact," for
 *    lung (mode "1"); the shares sum to 1. An unknown key gets 404.
 *  - portal/app/versionInfo, portal/firmware/versionInfo: data.appVersion.appVersion and
 *    data.firmwareVersion.firmwareVersion.
 *  - portal/user/gSavePaper: keeps the examination body and answers success.
 * failStatus, when set, makes every request answer with that HTTP status.
 */
package portal

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.sqrt
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object PortalServer {
    class Upload(val data: JsonObject, val files: Map<String, ByteArray>)

    val uploads = ConcurrentHashMap<String, Upload>()
    val papers = CopyOnWriteArrayList<JsonObject>()
    @Volatile var failStatus: Int? = null
    @Volatile var appVersion = "1.0.4"
    @Volatile var firmwareVersion = "1.0.0"
    private var server: MockWebServer? = null

    /** Starts the server once and returns its base URL, also set as the property "portal.url". */
    @Synchronized
    fun start(): String {
        val s = server ?: MockWebServer().also {
            it.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = answer(request)
            }
            it.start(InetAddress.getByName("127.0.0.1"), 0)
            server = it
        }
        val url = s.url("/").toString()
        System.setProperty("portal.url", url)
        return url
    }

    fun reset() {
        uploads.clear()
        papers.clear()
        failStatus = null
    }

    fun key(data: JsonObject): String {
        val p = data.getAsJsonObject("profile")
        val a = data.getAsJsonObject("auscultationData")
        return "${p["patientNumber"].asString}/${a["createDhms"].asString}/${a["auscultatoryModeCode"].asString}"
    }

    private fun answer(request: RecordedRequest): MockResponse {
        failStatus?.let { return reply(it, null) }
        return when (request.requestUrl!!.encodedPath) {
            "/portal/auscultation/mGFileUploadLink" -> {
                val parts = parts(request)
                val data = parts["data"]?.let { JsonParser.parseString(String(it.second)).asJsonObject }
                val files = parts.values.filter { it.first.endsWith(".wav") }.associate { it.first to it.second }
                if (data == null || files.isEmpty()) return reply(400, null)
                uploads[key(data)] = Upload(data, files)
                reply(200, JsonObject())
            }
            "/portal/auscultation/gAiNofileUpload" -> {
                val data = JsonParser.parseString(String(parts(request)["data"]!!.second)).asJsonObject
                val upload = uploads[key(data)] ?: return reply(404, null)
                val wav = upload.files.entries.firstOrNull { it.key.startsWith("pcm_") }?.value ?: upload.files.values.first()
                val heart = data.getAsJsonObject("auscultationData")["auscultatoryModeCode"].asString == "0"
                val model = JsonObject().apply { addProperty("aiResult", aiResult(samples(wav), heart)) }
                reply(200, JsonObject().apply { add("aiAuscultationModel", model) })
            }
            "/portal/app/versionInfo" -> reply(200, JsonObject().apply {
                add("appVersion", JsonObject().apply { addProperty("appVersion", appVersion) })
            })
            "/portal/firmware/versionInfo" -> reply(200, JsonObject().apply {
                add("firmwareVersion", JsonObject().apply { addProperty("firmwareVersion", firmwareVersion) })
            })
            "/portal/user/gSavePaper" -> {
                papers.add(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
                reply(200, JsonObject())
            }
            else -> reply(404, null)
        }
    }

    /** The envelope {"data","message","msgCode","resultCode"}; data is left out on errors. */
    private fun reply(status: Int, data: JsonObject?): MockResponse {
        val body = JsonObject()
        if (data != null) body.add("data", data)
        body.addProperty("message", if (status == 200) "success" else "error")
        body.addProperty("msgCode", if (status == 200) "0000" else "$status")
        body.addProperty("resultCode", status)
        return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    /** Multipart parts by field name: (file name or "", bytes); a repeated name is kept per file name. */
    private fun parts(request: RecordedRequest): Map<String, Pair<String, ByteArray>> {
        val boundary = request.getHeader("Content-Type")!!.toMediaType().parameter("boundary")!!
        val reader = MultipartReader(request.body, boundary)
        val parts = LinkedHashMap<String, Pair<String, ByteArray>>()
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"] ?: ""
            val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            parts[if (fileName.isEmpty()) name else "$name/$fileName"] = fileName to part.body.readByteArray()
        }
        return parts
    }

    /** The 16-bit little-endian samples after a 44-byte RIFF/WAVE header; none for other bytes. */
    fun samples(wav: ByteArray): ShortArray {
        if (wav.size < 44 || String(wav, 0, 4) != "RIFF" || String(wav, 8, 4) != "WAVE") return ShortArray(0)
        val buffer = ByteBuffer.wrap(wav, 44, wav.size - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return ShortArray(buffer.remaining()).also { buffer.get(it) }
    }

    /**
     * Scores from simple measures of an 8 kHz recording: the rhythm of its 10 ms loudness envelope
     * (beats at 0.33-1.5 s for heart, breaths at 2-8 s for lung) reads as normal, high-frequency
     * content (zero-crossing rate) as abnormal or wheezing, sharp jumps between samples as crackle,
     * silent or clipped frames as artifact. Each share is at least 0.01 before normalising.
     */
    fun aiResult(x: ShortArray, heart: Boolean): String {
        val env = DoubleArray(x.size / 80) { f ->
            var sum = 0.0
            for (i in f * 80 until f * 80 + 80) sum += x[i].toDouble() * x[i]
            sqrt(sum / 80)
        }
        val artifact = if (env.isEmpty()) 1.0 else env.count { it < 50 || it > 30000 }.toDouble() / env.size
        val rhythm = rhythm(env, if (heart) 33..150 else 200..800)
        var crossings = 0
        var jumps = 0
        var meanJump = 0.0
        for (i in 1 until x.size) meanJump += abs(x[i] - x[i - 1]).toDouble() / x.size
        for (i in 1 until x.size) {
            if ((x[i] >= 0) != (x[i - 1] >= 0)) crossings++
            if (abs(x[i] - x[i - 1]) > 6 * meanJump + 1) jumps++
        }
        val zcr = if (x.size > 1) 2.0 * crossings / x.size else 0.0
        val raw = if (heart) listOf(rhythm, zcr, artifact)
                  else listOf(rhythm, 20.0 * jumps / maxOf(x.size, 1), zcr, artifact)
        val shares = raw.map { it.coerceIn(0.0, 1.0) + 0.01 }.let { r -> r.map { it / r.sum() } }
        val rounded = shares.dropLast(1).map { String.format(Locale.US, "%.4f", it) }
        val last = String.format(Locale.US, "%.4f", 1.0 - rounded.sumOf { it.toDouble() })
        return (rounded + last).joinToString(",") + ","
    }

    // The best normalised autocorrelation of the envelope over the lags, 0 for a flat envelope.
    private fun rhythm(env: DoubleArray, lags: IntRange): Double {
        val mean = env.average()
        val d = env.map { it - mean }
        val energy = d.sumOf { it * it }
        if (energy == 0.0) return 0.0
        return lags.filter { it < d.size }.maxOfOrNull { lag ->
            var sum = 0.0
            for (i in lag until d.size) sum += d[i] * d[i - lag]
            sum / energy
        }?.coerceAtLeast(0.0) ?: 0.0
    }
}
