/*
 * Finds each launcher activity of the app and starts each one under Robolectric. It then waits for
 * the activity's list to fill from the server named by school.server and prints the activity name
 * and each banner's image size. It asserts nothing itself; waitFor throws only if a list or an
 * image never arrives in time.
 */
package com.brarorio.schoolmanagementsystem

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The README's start: launches each home against the server at school.server and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun launchEachHome() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        for (home in app.packageManager.queryIntentActivities(launcher, 0)) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(home.activityInfo.name) as Class<Activity>).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler)
            waitFor { (list.adapter?.itemCount ?: 0) > 0 }
            println(home.activityInfo.name)
            // rows waits until the adapter count and the laid-out child count agree, so getChildAt
            // has a view for every row.
            for (row in 0 until list.rows(list.adapter!!.itemCount).childCount) {
                val image = list.getChildAt(row).findViewById<ImageView>(R.id.banner_img)
                waitFor { image.drawable.intrinsicWidth != 48 } // Glide's banner in place of the placeholder
                println("  banner ${row + 1}: ${image.drawable.intrinsicWidth}x${image.drawable.intrinsicHeight} image")
            }
        }
    }
}
