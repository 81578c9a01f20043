/*
 * Robolectric tests of the three home screens against the seeded server. They check that the
 * banners load with their images, that a row's comment text opens that banner's comments, and that
 * the share icon offers the share text. fresh resets the server and clears Glide before each test,
 * so the images are fetched again rather than taken from a cache.
 */
package com.brarorio.schoolmanagementsystem

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarorio.schoolmanagementsystem.Activity.Admin.view.HomeActivity
import com.brarorio.schoolmanagementsystem.Activity.Slider.view.BatchCommentActivity
import com.brarorio.schoolmanagementsystem.Activity.Student.view.HomeStudentActivity
import com.brarorio.schoolmanagementsystem.Activity.Teacher.view.HomeTeacherActivity
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() = fresh()

    /**
     * Waits until the list shows exactly the given number of rows and returns it. With the seed,
     * each banner list has two.
     */
    private fun list(activity: Activity, rows: Int) = activity.findViewById<RecyclerView>(R.id.recycler).rows(rows)

    @Test
    fun eachHomeShowsTheServersBannersWithTheirImages() {
        for (home in listOf(HomeActivity::class.java, HomeTeacherActivity::class.java, HomeStudentActivity::class.java))
            list(Robolectric.buildActivity(home).setup().get(), 2)
        // Passes once Glide has requested both banner image files for the rows of the three homes
        // above.
        waitFor { server.requests.containsAll(listOf("files/banner1.png", "files/banner2.png")) }
    }

    @Test
    fun aRowsCommentTextOpensThatBannersComments() {
        val home = Robolectric.buildActivity(HomeTeacherActivity::class.java).setup().get()
        // Row 1 is the second banner. The comment screen is built from the intent the tap started,
        // so the "Comment_id" the home put in decides what loads.
        list(home, 2).getChildAt(1).findViewById<View>(R.id.batch_viewall_txt_109).performClick()
        val next = shadowOf(home).nextStartedActivity
        val comments = list(Robolectric.buildActivity(BatchCommentActivity::class.java, next).setup().get(), 2)
        val shown = (0..1).flatMap { i ->
            listOf(R.id.receiver_txt, R.id.receiver_time_txt).map { comments.getChildAt(i).findViewById<TextView>(it).text }
        }
        // Each comment's text, then its sender's name, in the order the server returns the
        // comments.
        assertEquals(listOf("When is the science fair?", "Ravi", "Count me in.", "Meera"), shown)
    }

    @Test
    fun shareOffersTheShareTextThroughAChooser() {
        val home = Robolectric.buildActivity(HomeStudentActivity::class.java).setup().get()
        list(home, 2).getChildAt(0).findViewById<View>(R.id.share_img).performClick()
        // The started intent is the chooser, and the send intent sits inside it under
        // EXTRA_INTENT.
        val send = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to home.getString(R.string.share_text), send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
