/*
 * Shows study-material rows in a RecyclerView and sends each row's taps back to whichever of four
 * host activities supplied the context. setData stores the user type, the list and that host. It
 * must run before any row is drawn, because inflation, Glide loading and every click handler use
 * the stored context. onBindViewHolder sets a row's icon, thumbnail, name, attempt text and button
 * visibility from the item and the user type. It then attaches download, open, delete and edit
 * listeners that cast the context to the matching activity and call its methods. filter rebuilds
 * arrayList from the untouched full list in temp_all_data_List, and update_list swaps the result
 * in.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.FolderNameActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.MaterialShowActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.OpenPDFFileActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.PlayerActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.StudyMaterialActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.SubFolderActivity
import com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view.SubSubFolderActivity
import com.brarorio.schoolmanagementsystem.Activity.URLMediaPlayerActivity
import com.brarorio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.brarorio.schoolmanagementsystem.R

/**
 * The adapter holds no data of its own until setData runs. With arrayList empty, getItemCount
 * returns 0, so onCreateViewHolder and onBindViewHolder are not reached while context is still
 * null.
 */
class StudyMaterialItemAdapter : RecyclerView.Adapter<StudyMaterialItemAdapter.ViewHolder>(){
    /**
     * Host activity from setData. It is used for inflating rows, for Glide, for starting
     * activities, and as the object the click handlers test with is-checks and cast to call back
     * into.
     */
    var context :Context? = null
    /**
     * Compared only against "4". That value hides edit and delete, shows download, and turns on
     * the attempt-limit checks when a row is opened.
     */
    var user_type: String=""
    /**
     * Rows currently shown, which may be a filtered subset. getItemCount, every bind and every
     * click handler index into this list.
     */
    var arrayList: List<StudyMaterialList> = ArrayList()
    /**
     * Full list from the last setData call. filter always reads from here, so successive filters
     * start from all items rather than from the previous result.
     */
    var temp_all_data_List : List<StudyMaterialList>? = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the stored context rather than parent.context, so setData must have
        // supplied it first.
        val view = LayoutInflater.from(context).inflate(R.layout.study_material_new_item_layout,parent,false)
        return  ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return  arrayList.size
    }

    /**
     * Both lists point at the same list object passed in, and any earlier filter result is
     * dropped. notifyDataSetChanged then redraws every row.
     */
    fun setData(app_user_type:String,app_arrayList: List<StudyMaterialList>, app_context: Context) {
        user_type = app_user_type
        arrayList = app_arrayList
        temp_all_data_List = app_arrayList
        context = app_context
        notifyDataSetChanged()
    }
    /**
     * Caches no child views. Each bind looks up every view again with findViewById on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set all three buttons explicitly because holders are recycled. A row that
        // had download hidden by the fallback file-type branch further down needs it made visible
        // again when reused for another item.
        if (user_type=="4"){
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.download_img).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.download_img).visibility = View.GONE
        }
        // Picks the row icon from the file type string. The comparison is exact apart from the two
        // spellings of photo, so "photo" and "Photo" both get the gallery icon.
        if (arrayList.get(position).getStudyMaterialFileType()=="photo"|| arrayList.get(position).getStudyMaterialFileType()=="Photo") {
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_gallery)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
        }else if (arrayList.get(position).getStudyMaterialFileType()=="file"){
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_pdf_file)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
        }else if (arrayList.get(position).getStudyMaterialFileType()=="audio"){
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_headphones)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
        }else if (arrayList.get(position).getStudyMaterialFileType()=="video link"){
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_youtube)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
        }else {
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_youtube)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
            holder.itemView.findViewById<ImageView>(R.id.download_img).visibility = View.GONE
        }
        // Prefixing "" turns the name into a String, so a null name is shown as the text "null".
        holder.itemView.findViewById<TextView>(R.id.folder_name).text = ""+arrayList.get(position).getStudyMaterialName()
        // The placeholder gradient is shown until the thumbnail from the item's thumbnail value
        // has loaded.
        Glide.with(context!!)
                .load(arrayList.get(position).getmStudyMaterialFileThumbnail())
                .placeholder(context!!.resources.getDrawable(R.drawable.grdient_primary_color))
                .into(holder.itemView.findViewById(R.id.thumbnail_img))
        // The attempt limit is compared as the string "0". For example, attempts "3" with
        // remaining "1" shows "Attempt Left : 1".
        if (arrayList.get(position).getStudyMaterialAttempts()=="0"){
            holder.itemView.findViewById<TextView>(R.id.created_date_txt).text = "Attempt Left : Unlimited"
        }else{
            holder.itemView.findViewById<TextView>(R.id.created_date_txt).text = "Attempt Left : "+arrayList.get(position).getmRemainingAttempts()
        }
        holder.itemView.findViewById<TextView>(R.id.material_id).text = ""+arrayList.get(position).getStudyMaterialId()
        // The host is found through an else-if chain over four activity types. If the context is
        // none of them, the tap only does nothing.
        holder.itemView.findViewById<ImageView>(R.id.download_img).setOnClickListener {
        if (context is FolderNameActivity) {
            Log.e("material", " " + arrayList.get(position).getStudyMaterialFile()
            )
            (context as FolderNameActivity).download(arrayList.get(position).getStudyMaterialFile(),
                    arrayList.get(position).getStudyMaterialFileType(),
                    arrayList.get(position).getStudyMaterialName())
        }else if (context is SubFolderActivity) {
            Log.e("material", " " + arrayList.get(position).getStudyMaterialFile()
            )
            (context as SubFolderActivity).download(arrayList.get(position).getStudyMaterialFile(),
                    arrayList.get(position).getStudyMaterialFileType(),
                    arrayList.get(position).getStudyMaterialName())
        }else if (context is SubSubFolderActivity) {
            Log.e("material", " " + arrayList.get(position).getStudyMaterialFile()
            )
            (context as SubSubFolderActivity).download(arrayList.get(position).getStudyMaterialFile(),
                    arrayList.get(position).getStudyMaterialFileType(),
                    arrayList.get(position).getStudyMaterialName())
        }else if (context is StudyMaterialActivity) {
            Log.e("material", " " + arrayList.get(position).getStudyMaterialFile()
            )
            (context as StudyMaterialActivity).download(arrayList.get(position).getStudyMaterialFile(),
                    arrayList.get(position).getStudyMaterialFileType(),
                    arrayList.get(position).getStudyMaterialName())
        }
    }
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_class_cv).setOnClickListener {
            // Only user type "4" goes through the attempt checks. All other user types open the
            // material directly in the branch below.
            if (user_type=="4"){
                // An attempt limit of 0 means unlimited views
                if (Integer.parseInt(arrayList.get(position).getStudyMaterialAttempts())!=0){
                    // Both attempt values are parsed with Integer.parseInt, so a non-numeric
                    // string throws NumberFormatException on tap. For example, attempts 3 with
                    // remaining 0 calls mes() on the host, while remaining 2 calls the host's view
                    // method instead.
                    if (Integer.parseInt(arrayList.get(position).getmRemainingAttempts())==0){
                        if (context is StudyMaterialActivity) {
                            (context as StudyMaterialActivity).mes()
                        }
                        if (context is FolderNameActivity) {
                            (context as FolderNameActivity).mes()
                        }
                        if (context is SubFolderActivity) {
                            (context as SubFolderActivity).mes()
                        }
                        if (context is SubSubFolderActivity) {
                            (context as SubSubFolderActivity).mes()
                        }
                    }else{
                        // Hands id, file, type and name to the host's
                        // api_calling_for_view_study_material, and the host decides what happens
                        // next. Each host type is tested with a separate if.
                        if (context is StudyMaterialActivity) {
                            (context as StudyMaterialActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType(),
                                    arrayList.get(position).getStudyMaterialName())
                        }
                        if (context is FolderNameActivity) {
                            (context as FolderNameActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType(),
                                    arrayList.get(position).getStudyMaterialName())
                        }
                        if (context is SubFolderActivity) {
                            (context as SubFolderActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType(),
                                    arrayList.get(position).getStudyMaterialName())
                        }
                        if (context is SubSubFolderActivity) {
                            (context as SubSubFolderActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType(),
                                    arrayList.get(position).getStudyMaterialName())
                        }
                    }
                }
                else{
                    // With an attempt limit of 0, the view call is made whatever the remaining
                    // count is.
                    if (context is StudyMaterialActivity) {
                        (context as StudyMaterialActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                arrayList.get(position).getStudyMaterialFile(),
                                arrayList.get(position).getStudyMaterialFileType(),
                                arrayList.get(position).getStudyMaterialName())
                    }
                    if (context is FolderNameActivity) {
                        (context as FolderNameActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                arrayList.get(position).getStudyMaterialFile(),
                                arrayList.get(position).getStudyMaterialFileType(),
                                arrayList.get(position).getStudyMaterialName())
                    }
                    if (context is SubFolderActivity) {
                        (context as SubFolderActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                arrayList.get(position).getStudyMaterialFile(),
                                arrayList.get(position).getStudyMaterialFileType(),
                                arrayList.get(position).getStudyMaterialName())
                    }
                    if (context is SubSubFolderActivity) {
                        (context as SubSubFolderActivity).api_calling_for_view_study_material(arrayList.get(position).getStudyMaterialId(),
                                arrayList.get(position).getStudyMaterialFile(),
                                arrayList.get(position).getStudyMaterialFileType(),
                                arrayList.get(position).getStudyMaterialName())
                    }
                }
            }
            else{
        // For users other than "4", a "video link" is passed to the host's move_next_page. Every
        // other type starts an activity from this adapter.
        if (arrayList.get(position).getStudyMaterialFileType()=="video link"){
            if (context is StudyMaterialActivity) {
                (context as StudyMaterialActivity).move_next_page(arrayList.get(position).getStudyMaterialFile(),arrayList.get(position).getStudyMaterialFileType(),arrayList.get(position).getStudyMaterialName())
            }
            if (context is FolderNameActivity) {
                (context as FolderNameActivity).move_next_page(arrayList.get(position).getStudyMaterialFile(),arrayList.get(position).getStudyMaterialFileType(),arrayList.get(position).getStudyMaterialName())
            }
            if (context is SubFolderActivity) {
                (context as SubFolderActivity).move_next_page(arrayList.get(position).getStudyMaterialFile(),arrayList.get(position).getStudyMaterialFileType(),arrayList.get(position).getStudyMaterialName())
            }
            if (context is SubSubFolderActivity) {
                (context as SubSubFolderActivity).move_next_page(arrayList.get(position).getStudyMaterialFile(),arrayList.get(position).getStudyMaterialFileType(),arrayList.get(position).getStudyMaterialName())
            }
        }
        else{
            // The file type picks the target screen. "video" opens PlayerActivity, "file" opens
            // OpenPDFFileActivity, "audio" opens URLMediaPlayerActivity, and anything else,
            // including "photo", opens MaterialShowActivity.
            if (arrayList.get(position).getStudyMaterialFileType()=="video"){
                val intent = Intent(context, PlayerActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is not
                // an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Every target receives the same three extras, keyed Url_link, File_Type and
                // Header. Renaming a key changes what the started screen receives.
                intent.putExtra("Url_link",arrayList.get(position).getStudyMaterialFile())
                intent.putExtra("File_Type",arrayList.get(position).getStudyMaterialFileType())
                intent.putExtra("Header",""+arrayList.get(position).getStudyMaterialName())
                context!!.startActivity(intent)

            }else if (arrayList.get(position).getStudyMaterialFileType()=="file"){
                val intent = Intent(context, OpenPDFFileActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("Url_link",arrayList.get(position).getStudyMaterialFile())
                intent.putExtra("File_Type",arrayList.get(position).getStudyMaterialFileType())
                intent.putExtra("Header",""+arrayList.get(position).getStudyMaterialName())
                // Only the PDF and audio targets also get Page_type set to "server".
                intent.putExtra("Page_type","server")
                context!!.startActivity(intent)
            }else if (arrayList.get(position).getStudyMaterialFileType()=="audio"){
                val intent = Intent(context, URLMediaPlayerActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("Url_link",arrayList.get(position).getStudyMaterialFile())
                intent.putExtra("File_Type",arrayList.get(position).getStudyMaterialFileType())
                intent.putExtra("Header",""+arrayList.get(position).getStudyMaterialName())
                intent.putExtra("Page_type","server")
                context!!.startActivity(intent)
            }

            else{
                val intent = Intent(context, MaterialShowActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("Url_link",arrayList.get(position).getStudyMaterialFile())
                intent.putExtra("File_Type",arrayList.get(position).getStudyMaterialFileType())
                intent.putExtra("Header",""+arrayList.get(position).getStudyMaterialName())
                // context!! is safe to reach here only because setData has already run, since the
                // row could not exist otherwise.
                context!!.startActivity(intent)
            }
        }
    }

        }
        // Loads lbl_delete_mes from resources and passes it with the material id, not the
        // position, to the host's delete_app_dilogbox.
        holder.itemView.findViewById<ImageView>(R.id.delete_icon).setOnClickListener {
            if (context is  StudyMaterialActivity) {
                val message= context!!.getResources().getString(R.string.lbl_delete_mes)
                (context as StudyMaterialActivity).delete_app_dilogbox(message, arrayList.get(position).getStudyMaterialId())
            }
            if (context is  FolderNameActivity) {
                val message= context!!.getResources().getString(R.string.lbl_delete_mes)
                (context as FolderNameActivity).delete_app_dilogbox(message, arrayList.get(position).getStudyMaterialId())
            }
            if (context is  SubFolderActivity) {
                val message= context!!.getResources().getString(R.string.lbl_delete_mes)
                (context as SubFolderActivity).delete_app_dilogbox(message, arrayList.get(position).getStudyMaterialId())
            }
            if (context is  SubSubFolderActivity) {
                val message= context!!.getResources().getString(R.string.lbl_delete_mes)
                (context as SubSubFolderActivity).delete_app_dilogbox(message, arrayList.get(position).getStudyMaterialId())
            }

        }
        // Passes the adapter position, not an id. After filter, that position indexes the filtered
        // arrayList, not the full list given to setData.
        holder.itemView.findViewById<ImageView>(R.id.edit_icon).setOnClickListener {
            if (context is  StudyMaterialActivity) {
                (context as StudyMaterialActivity).edit_study_material(position)
            }
            if (context is  FolderNameActivity) {
                (context as FolderNameActivity).edit_study_material(position)
            }
            if (context is  SubFolderActivity) {
                (context as SubFolderActivity).edit_study_material(position)
            }
            if (context is  SubSubFolderActivity) {
                (context as SubSubFolderActivity).edit_study_material(position)
            }
        }

    }

    /**
     * An empty query restores every item. Any other query keeps items whose file type contains it,
     * ignoring case. For example, "Vid" keeps both "video" and "video link" items.
     */
    fun filter(char: String) {
        val temp = ArrayList<StudyMaterialList>()
        if(char.length == 0)
        {
            // Copies the full list into a new ArrayList, so arrayList no longer shares the object
            // held in temp_all_data_List.
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        }
        else
        {
            for (d in temp_all_data_List!!)
            {
               // The type is passed through toString before lowercasing, and the query is
               // lowercased too, so the match is case-insensitive on both sides.
               if(d.getStudyMaterialFileType().toString().toLowerCase().contains(char.toLowerCase()))
                {
                    temp.add(d)
                }
            }
            update_list(temp)
            notifyDataSetChanged()
        }
    }

    /**
     * Only replaces the reference. Callers must call notifyDataSetChanged afterwards, as filter
     * does, or the RecyclerView keeps showing the old rows.
     */
    private fun update_list(temp: ArrayList<StudyMaterialList>) {
        arrayList = temp
    }

}
