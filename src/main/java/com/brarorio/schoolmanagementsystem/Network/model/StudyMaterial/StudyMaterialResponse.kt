/*
 * The reply for one folder's materials, listed under the success flag.
 */
package com.brarorio.schoolmanagementsystem.Network.model.StudyMaterial

import com.brarorio.schoolmanagementsystem.Network.model.BaseResponse

class StudyMaterialResponse(success: Int?, val data: List<StudyMaterialList>?) : BaseResponse(success)
