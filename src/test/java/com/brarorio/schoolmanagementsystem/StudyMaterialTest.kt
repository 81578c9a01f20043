/*
 * Robolectric tests of the study material screens against the seeded server, which holds five
 * materials in folder "0" and "Geometry notes" in folder "7". They cover what students and staff
 * see in a row, opening each type in its viewer, view counts and attempts for students, downloads,
 * delete and edit with reload, search, and the folder screens. The server is reset before each
 * test. The helpers run the main looper until rows, started activities or replies appear.
 */
package com.brarorio.schoolmanagementsystem

import android.app.AlertDialog.BUTTON_NEGATIVE
import android.app.AlertDialog.BUTTON_POSITIVE
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.brarorio.schoolmanagementsystem.Activity.Admin.view.HomeActivity
import com.brarorio.schoolmanagementsystem.Activity.Student.view.HomeStudentActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StudyMaterialTest {
    @Before
    fun setUp() = server.reset()

    /**
     * With no activity or folder given, this builds StudyMaterialActivity on folder "0".
     */
    private fun screen(user_type: String, activity: Class<out StudyMaterialBaseActivity> = StudyMaterialActivity::class.java,
                       folder: String = "0") =
        Robolectric.buildActivity(activity, Intent().putExtra("User_type", user_type).putExtra("Folder_id", folder)).setup().get()

    private fun StudyMaterialBaseActivity.row(row: Int): View {
        // Waits for at least row + 1 items, then for the list to lay out all of them.
        waitFor { adapter.itemCount > row }
        return findViewById<RecyclerView>(R.id.recycler).rows(adapter.itemCount).getChildAt(row)
    }

    private fun StudyMaterialBaseActivity.tap(row: Int, id: Int) = row(row).findViewById<View>(id).performClick()

    // The screen or link it opened last
    private fun StudyMaterialBaseActivity.opened(): String {
        // peek lets waitFor poll without taking the intent, and nextStartedActivity then removes
        // it, so the next call sees the one after.
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        val next = shadowOf(this).nextStartedActivity
        // A viewer intent names its class and gives its simple name. The link intent has no
        // component, so its data URI is returned instead.
        return next.component?.className?.substringAfterLast('.') ?: next.dataString!!
    }

    /**
     * Null once server.where finds no row for the id, as after a delete.
     */
    private fun material(id: String) = server.where("material", 1, id).getOrNull(0)

    @Test
    fun eachHomeOpensTheListStudentsWithDownloadStaffWithEditAndDelete() {
        for ((home, student) in listOf(HomeStudentActivity::class.java to true, HomeActivity::class.java to false)) {
            val activity = Robolectric.buildActivity(home).setup().get()
            activity.findViewById<View>(R.id.study_material_btn).performClick()
            // The study screen is built from the intent the button started, so the home's user
            // type reaches it unchanged.
            val row = Robolectric.buildActivity(StudyMaterialActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().row(3)
            val shown = listOf(R.id.folder_name, R.id.created_date_txt, R.id.material_id).map { row.findViewById<TextView>(it).text }
            assertEquals(listOf("Class photo", "Attempt Left : 1", "4"), shown)
            val visible = listOf(R.id.download_img, R.id.edit_icon, R.id.delete_icon).map { row.findViewById<View>(it).isShown }
            // Students see only download, and staff see only edit and delete.
            assertEquals(listOf(student, !student, !student), visible)
        }
    }

    @Test
    fun staffOpenEachTypeInItsViewerAndALinkAsALink() {
        val screen = screen("1")
        // Rows 0 to 4 hold one material of each type: file, video, audio, image and video link.
        val opened = (0..4).map { screen.tap(it, R.id.batch_class_cv); screen.opened() }
        assertEquals(listOf("OpenPDFFileActivity", "PlayerActivity", "URLMediaPlayerActivity", "MaterialShowActivity",
            "https://video.example.org/lesson-5"), opened)
        screen.tap(0, R.id.batch_class_cv)
        val pdf = shadowOf(screen).nextStartedActivity
        // Besides the URL and the title, the PDF viewer's intent carries a file type and a page
        // type.
        assertEquals(listOf("http://localhost:${server.port()}/files/notes.pdf", "file", "Algebra notes", "server"),
            listOf("Url_link", "File_Type", "Header", "Page_type").map { pdf.getStringExtra(it) })
        // Opening as staff sends no view request.
        assertEquals(0, server.requests.count { it == "viewStudyMaterial" })
    }

    @Test
    fun studentsOpenWithAttemptsLeftOrNoLimitAndEachViewCounts() {
        val screen = screen("4")
        // Row 1, the video, has attempts left and opens after its view call. Row 2 has none and
        // only shows the toast. Row 0 then opens as well.
        screen.tap(1, R.id.batch_class_cv)
        assertEquals("PlayerActivity", screen.opened())
        screen.tap(2, R.id.batch_class_cv)
        assertEquals(screen.getString(R.string.lbl_no_attempts), ShadowToast.getTextOfLatestToast())
        screen.tap(0, R.id.batch_class_cv)
        assertEquals("OpenPDFFileActivity", screen.opened())
        // Two views were counted, for rows 1 and 0; the tap that only showed the toast made none.
        assertEquals(2, server.requests.count { it == "viewStudyMaterial" })
        assertEquals(listOf("1", "0", "0"), listOf("2", "3", "1").map { material(it)!![7] })
    }

    @Test
    fun studentsDownloadThroughDownloadManager() {
        val screen = screen("4")
        screen.tap(3, R.id.download_img)
        val manager = shadowOf(screen.getSystemService(DownloadManager::class.java))
        // The newest request is at count minus one, and 1L keeps that argument a Long.
        val request = shadowOf(manager.getRequest(manager.requestCount - 1L))
        assertEquals("http://localhost:${server.port()}/files/photo.png" to "Class photo", request.uri.toString() to request.title)
    }

    @Test
    fun deleteAsksFirstThenDeletesAndReloads() {
        val screen = screen("1")
        screen.tap(1, R.id.delete_icon)
        assertEquals(screen.getString(R.string.lbl_delete_mes), shadowOf(getLatestAlertDialog()).message)
        // Cancelling first shows that nothing is deleted until the positive button is pressed.
        getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick()
        screen.tap(1, R.id.delete_icon)
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        // Five rows become four once the reload after the delete arrives.
        waitFor { screen.adapter.itemCount == 4 }
        assertNull(material("2"))
    }

    @Test
    fun editChangesTheItemAtThatPositionOfTheFilteredList() {
        val screen = screen("1")
        screen.row(0)
        // With the filter "Photo", position 0 is the class photo with id 4, not the first material
        // of the full list.
        screen.findViewById<EditText>(R.id.search_edt).setText("Photo")
        screen.tap(0, R.id.edit_icon)
        val form = shadowOf(getLatestAlertDialog()).view as LinearLayout
        val fields = (0..1).map { form.getChildAt(it) as EditText }
        assertEquals(listOf("Class photo", "1"), fields.map { it.text.toString() })
        fields[0].setText("Class photo 2026")
        fields[1].setText("3")
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        // Waits for the reload after the save to show the new name.
        waitFor { screen.adapter.arrayList.any { it.getStudyMaterialName() == "Class photo 2026" } }
        assertEquals(listOf("Class photo 2026", "3", "3"), material("4")!!.slice(listOf(3, 6, 7)))
    }

    @Test
    fun searchNarrowsByTypeAndEmptyRestoresAll() {
        val screen = screen("1")
        screen.row(0)
        val search = screen.findViewById<EditText>(R.id.search_edt)
        // The test expects "VID" to keep both the video row and the video link row, so the filter
        // ignores case and matches on type.
        search.setText("VID")
        assertEquals(listOf("video", "video link"), screen.adapter.arrayList.map { it.getStudyMaterialFileType() })
        search.setText("")
        assertEquals(5, screen.adapter.itemCount)
    }

    @Test
    fun folderScreensListTheFolderGivenAndOpenItsRows() {
        for (activity in listOf(FolderNameActivity::class.java, SubFolderActivity::class.java, SubSubFolderActivity::class.java)) {
            // Folder "7" through each subclass as user "4". The first row must open in the PDF
            // viewer.
            val screen = screen("4", activity, "7")
            assertEquals("Geometry notes", screen.row(0).findViewById<TextView>(R.id.folder_name).text)
            screen.tap(0, R.id.batch_class_cv)
            assertEquals("OpenPDFFileActivity", screen.opened())
        }
    }
}
