/*
 * Lists the comments the server returns for one banner in the shared list layout. The banner id
 * comes from the "Comment_id" extra, and the adapter is set each time the repository's LiveData
 * delivers.
 */
package com.brarorio.schoolmanagementsystem.Activity.Slider.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarorio.schoolmanagementsystem.R
import com.brarorio.schoolmanagementsystem.data.repository.SchoolRepository
import com.cymevia.logisticbookingapp.Adpater.BatchCommentItemAdapter

/** The comments of the banner whose id comes as "Comment_id". */
class BatchCommentActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // A missing id is sent as an empty bannerId query, and a null reply shows an empty list.
        SchoolRepository.instance.BatchComments(intent.getStringExtra("Comment_id") ?: "").observe(this) {
            recycler.adapter = BatchCommentItemAdapter(it?.data ?: listOf(), this)
        }
    }
}
