package com.tech.bbs.ds.manager

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.bbnetwork.NetworkManager
import com.tech.bbs.bbnetwork.logging.LogListener
import com.tech.bbs.bbnetwork.logging.LogRecord
import com.tech.bbs.ds.database.DatabaseHolder
import com.tech.bbs.ds.database.data.LogEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogFormatter {
    
    fun decrypt(data: String): String {
        return try {
            // If decoding throws, the input is returned unchanged, so format still gets a usable
            // string.
            NetworkManager.getInstance().logger.decode(1, data)
        } catch (e: Exception) {
            data
        }
    }

    fun unescapeUnicode(s: String?): String? {
        if (s == null) return null
        
        val sb = StringBuffer()
        val len = s.length
        var i = 0
        while (i < len) {
            val c = s[i]
            if (c == '\\' && i < len - 5 && (s[i + 1] == 'u' || s[i + 1] == 'U')) {
                try {
                    val hex = s.substring(i + 2, i + 6)
                    val chVal = hex.toInt(16)
                    sb.append(chVal.toChar())
                    i += 6
                    continue
                } catch (e: NumberFormatException) {
                    // Invalid unicode
                }
            }
            
            sb.append(c)
            i++
        }
        return sb.toString()
    }

    fun format(content: String, isDecrypt: Boolean, isPretty: Boolean): String {
        var res = content
        if (isDecrypt) {
            res = decrypt(res)
        }
        
        if (isPretty) {
            try {
                // Only JSON objects are pretty-printed; arrays, plain values or unparsable text
                // throw here and leave res as it was after decoding.
                val el = JsonParser().parse(res).asJsonObject
                val gson = GsonBuilder().setPrettyPrinting().create()
                val prettyStr = gson.toJson(el)
                
                try {
                    res = unescapeUnicode(prettyStr)!!
                } catch (e: Exception) {
                    res = prettyStr
                }
            } catch (e: Exception) {
                // Not a JSON object, return original/decrypted string
            }
        }
        return res
    }

    fun stripQuery(url: String?): String? {
        return try {
            // Keeps everything before the first '?', or the whole URL if there is none; null input
            // gives null.
            url?.split("?")?.get(0)
        } catch (e: Exception) {
            ""
        }
    }

    fun registerListener() {
        NetworkManager.getInstance().logger.addListener(JobLogListener())
    }

    class JobLogListener : LogListener {
        val jobs = mutableMapOf<String, Job>()

        override fun onRequest(netLogging: LogRecord) {
            val key = netLogging.hashCode().toString()
            // The insert runs in the background, and its Job is kept under the key so the matching
            // response can wait for it.
            val job = GlobalScope.launch(Dispatchers.IO) {
                val logEntity = LogEntity.createNetwork(key, netLogging)
                DatabaseHolder.database.logDao().insertLog(logEntity)
            }
            jobs[key] = job
        }

        override fun onResponse(netLogging: LogRecord) {
            val key = netLogging.hashCode().toString()
            val job = jobs[key]
            // The update runs only after the insert job completes, so it never targets a row that
            // is not yet written. A response with no recorded request is not stored.
            job?.invokeOnCompletion { _ ->
                GlobalScope.launch(Dispatchers.IO) {
                    val content = JsonUtil.toJson(netLogging)
                    DatabaseHolder.database.logDao().updateNetData(key, netLogging.startTime, "网络日志", content)
                }
            }
            jobs.remove(key)
        }
    }
}
