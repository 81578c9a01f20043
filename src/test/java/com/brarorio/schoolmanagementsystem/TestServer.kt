package com.brarorio.schoolmanagementsystem

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.robolectric.Shadows.shadowOf
import SchoolServer
import java.time.Duration

// The stand-in server, started once; the app finds it through school.server
val server: SchoolServer by lazy {
    SchoolServer(0).also { System.setProperty("school.server", "http://localhost:${it.port()}/") }
}

// Each test starts from the seed, with no image in Glide's caches
fun fresh() {
    server.reset()
    Glide.tearDown()
}

// Runs the main looper, where replies and images arrive, until done holds
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

// A list once it shows count rows
fun RecyclerView.rows(count: Int): RecyclerView {
    waitFor { adapter?.itemCount == count && childCount == count }
    return this
}
