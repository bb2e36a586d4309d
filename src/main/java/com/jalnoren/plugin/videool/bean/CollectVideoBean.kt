/*
 * Plain mutable data holder for a video collection: header strings, an optional Style, and a list
 * of VideoItem entries that may each carry a VideoDetail; every field starts as null or zero.
 */
package com.jalnoren.plugin.videool.bean

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming the class, so its field names stay as written.
 */
@Keep
class CollectVideoBean {

    var functionID: String? = null
    var functionName: String? = null
    var functionType: String? = null
    var style: Style? = null
    var data: List<VideoItem>? = null
    var recordCount: Int = 0
    var picUrl: String? = null

    class Style {
        var type: Int = 0
        var name: String? = null
        /**
         * Typed as Any, so readers must check the runtime type before use.
         */
        var value: Any? = null
    }

    class VideoItem {
        var id: String? = null
        var type: Int = 0
        var name: String? = null
        var cover: String? = null
        var videoUrl: String? = null
        var desc: String? = null
        var duration: Long = 0
        var playCount: Int = 0
        var url: String? = null
        var title: String? = null
        var detail: VideoDetail? = null
    }

    class VideoDetail {
        var text: String? = null
        var color: String? = null
        var icon: String? = null
        var image: String? = null
        var link: String? = null
        var label: String? = null
        var hint: String? = null
        var subtitle: String? = null
    }
}
