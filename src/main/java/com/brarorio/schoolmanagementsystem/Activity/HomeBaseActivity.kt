/*
 * Fills the shared list layout with the server's banners and offers study material, banner
 * comments and sharing from a home screen. Each subclass fixes one user type string, and onCreate
 * hands it to StudyMaterialActivity as the "User_type" extra. The banner adapter gets this
 * activity, and the tests show its rows' comment and share taps starting the screens that
 * move_from_comment and share_app open.
 */
package com.brarorio.schoolmanagementsystem.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarorio.schoolmanagementsystem.Activity.Slider.view.BatchCommentActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.StudyMaterialActivity
import com.brarorio.schoolmanagementsystem.R
import com.brarorio.schoolmanagementsystem.data.repository.SchoolRepository
import com.cymevia.logisticbookingapp.Adpater.BannerListItemAdapter

/** The three homes: banners, their comments, share, and study material for the home's user type. */
abstract class HomeBaseActivity(private val user_type: String) : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // A null reply, from a failure or a success flag other than 1, gives an empty list.
        SchoolRepository.instance.BannerList().observe(this) {
            recycler.adapter = BannerListItemAdapter(it?.data ?: listOf(), this)
        }
        val button = findViewById<View>(R.id.study_material_btn)
        // activity_list is shared with the comment and study material screens, which leave this
        // button as the layout sets it.
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            startActivity(Intent(this, StudyMaterialActivity::class.java).putExtra("User_type", user_type))
        }
    }

    /**
     * A null bannerId is stored as a null extra, which BatchCommentActivity turns into an empty
     * id.
     */
    fun move_from_comment(bannerId: String?, position: String) {
        startActivity(Intent(this, BatchCommentActivity::class.java).putExtra("Comment_id", bannerId))
    }

    fun share_app() {
        // The chooser wraps the send intent, and the share test unpacks it from EXTRA_INTENT.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
        startActivity(Intent.createChooser(send, null))
    }
}
