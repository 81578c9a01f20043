/*
 * Robolectric test that opens each study-material viewer on a file served from localhost, passing
 * the file's URL and name in the intent. It checks that the name becomes the activity title, then
 * waits for each viewer's result: the video view set to the URL and started, the audio player
 * playing, two PDF pages laid out, and the image fetched.
 */
package com.brarorio.schoolmanagementsystem

import ShadowPdfRenderer
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.VideoView
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.*
import com.brarorio.schoolmanagementsystem.Activity.URLMediaPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class ViewerTest {
    @Before
    fun setUp() = fresh()

    private fun url(file: String) = "http://localhost:${server.port()}/files/$file"

    private fun <T : Activity> open(viewer: Class<T>, file: String): T {
        // setup() runs the activity through create, start and resume, so both extras are read
        // before the title is checked.
        val activity = Robolectric.buildActivity(viewer, Intent().putExtra("Url_link", url(file)).putExtra("Header", file)).setup().get()
        assertEquals(file, activity.title)
        return activity
    }

    @Test
    fun eachViewerShowsItsMaterialUnderItsHeader() {
        val video = open(PlayerActivity::class.java, "lesson.mp4").findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(url("lesson.mp4") to ShadowVideoView.START, shadowOf(video as VideoView).let { it.videoURIString to it.currentVideoState })
        // Gives ShadowMediaPlayer a 1000 ms clip with no preparation delay for this URL, so the
        // player can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url("poem.wav")), ShadowMediaPlayer.MediaInfo(1000, 0))
        val audio = open(URLMediaPlayerActivity::class.java, "poem.wav")
        waitFor { audio.player.isPlaying }
        val pdf = open(OpenPDFFileActivity::class.java, "notes.pdf")
        waitFor { pdf.pages.childCount == 2 }
        open(MaterialShowActivity::class.java, "photo.png")
        waitFor { server.requests.contains("files/photo.png") }
    }
}
