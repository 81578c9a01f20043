/*
 * Loads one folder's materials into StudyMaterialItemAdapter, narrows them as the search text
 * changes, and opens, downloads, edits or deletes a material when the adapter calls back. load
 * asks the repository for the folder and hands the adapter the user type, the list and this
 * activity. Delete and edit call load again after the server answers, so the rows match the
 * server's state.
 */
package com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarorio.schoolmanagementsystem.Activity.URLMediaPlayerActivity
import com.brarorio.schoolmanagementsystem.R
import com.brarorio.schoolmanagementsystem.data.repository.SchoolRepository
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter

/**
 * The four study material screens: the materials of folder "Folder_id" ("0" the top) for user type
 * "User_type", a search box, and the host methods StudyMaterialItemAdapter calls.
 */
abstract class StudyMaterialBaseActivity : ComponentActivity() {
    /**
     * Created with the activity, so it exists before onCreate attaches it. edit_study_material and
     * the tests read its arrayList and itemCount.
     */
    val adapter = StudyMaterialItemAdapter()
    private val repository = SchoolRepository.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        val search = findViewById<EditText>(R.id.search_edt)
        search.visibility = View.VISIBLE
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every change, clearing the box included, filters again with the whole current text.
            override fun afterTextChanged(s: Editable?) = adapter.filter(s.toString())
        })
        load()
    }

    private fun load() {
        // Each call gets a new LiveData, so a reload adds a new observer and leaves earlier ones
        // with their single old value. A null reply shows an empty list.
        repository.StudyMaterials(intent.getStringExtra("Folder_id") ?: "0").observe(this) {
            // The user type is read from the intent on each delivery, and a missing one becomes an
            // empty string.
            adapter.setData(intent.getStringExtra("User_type") ?: "", it?.data ?: listOf(), this)
        }
    }

    fun download(url: String, type: String, name: String) {
        // DownloadManager does the transfer outside the app and shows name as the download's
        // title. The download test checks this URL and title.
        getSystemService(DownloadManager::class.java).enqueue(DownloadManager.Request(Uri.parse(url)).setTitle(name))
    }

    /**
     * The student test expects this toast when it taps a material that has no attempts left.
     */
    fun mes() = Toast.makeText(this, R.string.lbl_no_attempts, Toast.LENGTH_SHORT).show()

    // The server counts the view, then the material opens
    fun api_calling_for_view_study_material(id: String, url: String, type: String, name: String) {
        // Only a reply with success 1 opens the material. A refused or failed view call leaves the
        // screen as it was.
        repository.ViewStudyMaterial(id).observe(this) { if (it != null) move_next_page(url, type, name) }
    }

    // Opens a material as the adapter does for staff; a "video link" opens its link
    fun move_next_page(url: String, type: String, name: String) {
        // The link goes with no extras to whatever app handles ACTION_VIEW. The match is exact, so
        // "Video link" would fall through to the image viewer.
        if (type == "video link") return startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // Any other type, an empty one included, opens MaterialShowActivity.
        val viewer = when (type) {
            "video" -> PlayerActivity::class.java
            "file" -> OpenPDFFileActivity::class.java
            "audio" -> URLMediaPlayerActivity::class.java
            else -> MaterialShowActivity::class.java
        }
        // All four viewers read these two extras: the URL to load and the title.
        startActivity(Intent(this, viewer).putExtra("Url_link", url).putExtra("Header", name))
    }

    fun delete_app_dilogbox(message: String, id: String) {
        // Only the positive button deletes. The list reloads after any answer, success or not,
        // because the observer ignores the value.
        AlertDialog.Builder(this).setMessage(message).setNegativeButton(android.R.string.no, null)
            .setPositiveButton(android.R.string.yes) { _, _ -> repository.DeleteStudyMaterial(id).observe(this) { load() } }
            .show()
    }

    // position is in the list the adapter shows, which a search may have narrowed
    fun edit_study_material(position: Int) {
        // An index at or past the size of the narrowed list throws. For example, after a search
        // for "Photo", position 0 is the class photo with id 4, not the first row of the full
        // list.
        val item = adapter.arrayList[position]
        // A null name or null attempts value shows as an empty field.
        val name = EditText(this).apply { setText(item.getStudyMaterialName()) }
        val attempts = EditText(this).apply { setText(item.getStudyMaterialAttempts()) }
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(name); addView(attempts) }
        // The id is taken from the item when the dialog opens, so saving edits that material even
        // if the list is filtered again in the meantime. "" + text turns each Editable into a
        // String.
        AlertDialog.Builder(this).setView(form).setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.lbl_save) { _, _ ->
                repository.EditStudyMaterial(item.getStudyMaterialId(), "" + name.text, "" + attempts.text).observe(this) { load() }
            }
            .show()
    }
}
