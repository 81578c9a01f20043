/*
 * Shows batch comments as chat rows, always in the receiver style. It uses the
 * chat_detail_item_layout and fills it from the comment list given at construction.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarorio.schoolmanagementsystem.Activity.Slider.view.BatchCommentActivity
import com.brarorio.schoolmanagementsystem.Network.model.BatchList.BatchComments
import com.brarorio.schoolmanagementsystem.R

class BatchCommentItemAdapter(private var arrayList: List<BatchComments>,
                              private val context: Context) : RecyclerView.Adapter<BatchCommentItemAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_detail_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The sender views are hidden and the receiver views are shown on every bind, because
     * RecyclerView reuses row views and a recycled row must not keep another row's visibility.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.sender_txt).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.sender_time_txt).visibility = View.GONE

        holder.itemView.findViewById<TextView>(R.id.receiver_txt).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.receiver_time_txt).visibility = View.VISIBLE

        holder.itemView.findViewById<TextView>(R.id.receiver_txt).text = "" + arrayList.get(position).comment
        // The view named for a timestamp is filled with the commenting student's name instead.
        holder.itemView.findViewById<TextView>(R.id.receiver_time_txt).text = "" + arrayList.get(position).studentName

        val i = Intent(context, BatchCommentActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.putExtra("Comment_id", "" + arrayList[0].mCommentId)


    }

    /**
     * The holder keeps no view references, so each bind looks up its views again with
     * findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
