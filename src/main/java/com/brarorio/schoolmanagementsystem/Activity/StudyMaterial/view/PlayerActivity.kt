/*
 * Plays one video material in a VideoView that fills the screen, with the material's name as the
 * title.
 */
package com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view

import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.activity.ComponentActivity

/** Plays the video at "Url_link", titled "Header". */
class PlayerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Header")
        val video = VideoView(this)
        setContentView(video)
        video.setVideoURI(Uri.parse(intent.getStringExtra("Url_link")))
        // start comes before the stream is prepared, and VideoView begins playing once preparation
        // ends.
        video.start()
    }
}
