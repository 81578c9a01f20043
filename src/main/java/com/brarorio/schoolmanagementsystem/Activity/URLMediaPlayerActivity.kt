/*
 * Streams one audio material through a MediaPlayer with no layout, titled by "Header".
 */
package com.brarorio.schoolmanagementsystem.Activity

import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.ComponentActivity

/** Plays the audio at "Url_link", titled "Header". */
class URLMediaPlayerActivity : ComponentActivity() {
    /**
     * Made with the activity and released in onDestroy, so each activity owns one player.
     */
    val player = MediaPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Header")
        player.setDataSource(intent.getStringExtra("Url_link"))
        player.setOnPreparedListener { it.start() }
        // prepareAsync returns at once, and the prepared listener starts playback, so the main
        // thread never waits on the network.
        player.prepareAsync()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
