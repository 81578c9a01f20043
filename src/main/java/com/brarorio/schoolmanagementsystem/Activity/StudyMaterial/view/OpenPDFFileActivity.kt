/*
 * Downloads one PDF on a background thread into the app cache, then renders each page to a bitmap
 * and stacks the bitmaps in a scrolling vertical column. Every open writes over the same cache
 * file, material.pdf. show runs back on the UI thread only after the copy has finished and both
 * streams are closed, so the renderer reads a complete file.
 */
package com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/** Fetches the PDF at "Url_link" and shows its pages, titled "Header". */
class OpenPDFFileActivity : ComponentActivity() {
    /**
     * Set in onCreate before the thread starts, so it already exists when show adds the pages.
     */
    lateinit var pages: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Header")
        pages = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(pages) })
        val file = File(cacheDir, "material.pdf")
        // A network read may not run on the main thread, so it runs on a plain thread, and
        // runOnUiThread brings the view work back.
        thread {
            URL(intent.getStringExtra("Url_link")).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            runOnUiThread { show(file) }
        }
    }

    private fun show(file: File) {
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (i in 0 until renderer.pageCount) {
                renderer.openPage(i).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // A null clip and a null transform draw the whole page over the whole bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(this).apply { setImageBitmap(bitmap) })
                }
            }
        }
    }
}
