/*
 * Shows a list of banners in a RecyclerView, with each row loading its banner image through Glide
 * and carrying two tap targets. Taps are routed back to the hosting screen by testing the runtime
 * type of the context against three home activities. A tap on the text link passes the banner's id
 * and row position to that activity's comment handler, and a tap on the share icon calls its share
 * handler. If the context is none of those activities, taps do nothing. The list given at
 * construction is the only data source.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brarorio.schoolmanagementsystem.Activity.Admin.view.HomeActivity
import com.brarorio.schoolmanagementsystem.Activity.Student.view.HomeStudentActivity
import com.brarorio.schoolmanagementsystem.Activity.Teacher.view.HomeTeacherActivity
import com.brarorio.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.brarorio.schoolmanagementsystem.R

class BannerListItemAdapter(private var arrayList: List<BannerListDatum>,
                            private val context: Context) : RecyclerView.Adapter<BannerListItemAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_list_detail_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide shows the engineer drawable as a placeholder until the banner image arrives, and
        // binds the result into the row's banner_img view.
        Glide.with(context).load("" + arrayList[position].bannerImage).placeholder(context.getResources().getDrawable(R.drawable.ic_engineer)).into(holder.itemView.findViewById<ImageView>(R.id.banner_img))

        // The position is captured at bind time and sent as a string, so tapping the third row
        // passes "2" along with that banner's id.
        holder.itemView.findViewById<TextView>(R.id.batch_viewall_txt_109).setOnClickListener {
            if (context is HomeActivity) {
                context.move_from_comment(arrayList[position].bannerId, position.toString())
            }
            if (context is HomeTeacherActivity) {
                context.move_from_comment(arrayList[position].bannerId, position.toString())
            }
            if (context is HomeStudentActivity) {
                context.move_from_comment(arrayList[position].bannerId, position.toString())
            }
        }


        // The three type checks are separate ifs, so each is tested, but a context can match at
        // most one activity class.
        holder.itemView.findViewById<ImageView>(R.id.share_img).setOnClickListener {
            if (context is HomeActivity) {
                context.share_app()
            }
            if (context is HomeTeacherActivity) {
                context.share_app()
            }
            if (context is HomeStudentActivity) {
                context.share_app()
            }
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
