// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.zip.InflaterInputStream
import java.util.zip.ZipInputStream

/**
 * Reads an SVGA file's frame count and frame rate, off the main thread, and reports on the main
 * thread. Version 1 files are zips with a movie.spec JSON; version 2 files are a zlib-deflated
 * protobuf whose field 2 holds the params (fps field 3, frames field 4).
 */
class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    interface PlayCallback

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val ctx = context
        if (ctx == null) {
            mainHandler.post { callback?.onError() }
            return
        }
        executor.execute { parse({ ctx.assets.open(name) }, true, callback) }
    }

    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false,
        playCallback: PlayCallback? = null,
        alias: String? = null
    ) {
        // The cache key, play callback and alias are ignored here; the real parser caches decoded
        // files under the cache key.
        executor.execute { parse({ inputStream }, closeInputStream, callback) }
    }

    private fun parse(open: () -> InputStream, close: Boolean, callback: ParseCompletion?) {
        val entity = try {
            val stream = open()
            val bytes = try {
                stream.readBytes()
            } finally {
                if (close) stream.close()
            }
            decode(bytes)
        } catch (e: Exception) {
            null
        }
        mainHandler.post {
            if (entity != null) callback?.onComplete(entity) else callback?.onError()
        }
    }

    private fun decode(bytes: ByteArray): SVGAVideoEntity? {
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    if (entry.name == "movie.spec") {
                        val movie = JSONObject(String(zip.readBytes())).getJSONObject("movie")
                        return entity(movie.optInt("frames"), movie.optInt("fps"))
                    }
                    entry = zip.nextEntry
                }
            }
            return null
        }
        val proto = InflaterInputStream(ByteArrayInputStream(bytes)).readBytes()
        val params = ProtoReader(proto).field(2) ?: return null
        val reader = ProtoReader(params)
        return entity(reader.varint(4), reader.varint(3))
    }

    private fun entity(frames: Int, fps: Int): SVGAVideoEntity? {
        return if (frames > 0 && fps > 0) SVGAVideoEntity(frames, fps) else null
    }

    /** Just enough protobuf to find a length-delimited or varint field by number. */
    private class ProtoReader(private val data: ByteArray) {
        private fun scan(number: Int, visit: (wireType: Int, pos: Int, value: Long) -> Boolean) {
            var pos = 0
            while (pos < data.size) {
                var key = 0L
                var shift = 0
                do {
                    val b = data[pos++].toInt()
                    key = key or ((b and 0x7f).toLong() shl shift)
                    shift += 7
                } while (b and 0x80 != 0)
                val wire = (key and 7).toInt()
                val field = (key ushr 3).toInt()
                var value = 0L
                when (wire) {
                    0 -> {
                        shift = 0
                        do {
                            val b = data[pos++].toInt()
                            value = value or ((b and 0x7f).toLong() shl shift)
                            shift += 7
                        } while (b and 0x80 != 0)
                    }
                    1 -> pos += 8
                    2 -> {
                        shift = 0
                        do {
                            val b = data[pos++].toInt()
                            value = value or ((b and 0x7f).toLong() shl shift)
                            shift += 7
                        } while (b and 0x80 != 0)
                    }
                    5 -> pos += 4
                    else -> return
                }
                if (field == number && visit(wire, pos, value)) return
                if (wire == 2) pos += value.toInt()
            }
        }

        fun field(number: Int): ByteArray? {
            var result: ByteArray? = null
            scan(number) { wire, pos, length ->
                if (wire == 2) result = data.copyOfRange(pos, pos + length.toInt())
                wire == 2
            }
            return result
        }

        fun varint(number: Int): Int {
            var result = 0
            scan(number) { wire, _, value ->
                if (wire == 0) result = value.toInt()
                wire == 0
            }
            return result
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
