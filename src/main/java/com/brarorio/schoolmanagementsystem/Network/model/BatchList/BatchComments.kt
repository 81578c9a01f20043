/*
 * Gson shapes for a banner's comment list: each comment's id, text and student name, under the
 * success flag.
 */
package com.brarorio.schoolmanagementsystem.Network.model.BatchList

import com.brarorio.schoolmanagementsystem.Network.model.BaseResponse

class BatchComments(val mCommentId: String?, val comment: String?, val studentName: String?)

class BatchCommentsResponse(success: Int?, val data: List<BatchComments>?) : BaseResponse(success)
