/*
 * Retrofit declarations of the school endpoints, relative to ApiClient's base URL. Three GETs read
 * the banners, one banner's comments and one folder's materials by query parameter. Three form
 * POSTs count a view of a material, delete it or edit it by its id.
 */
package com.brarorio.schoolmanagementsystem.data.api

import com.brarorio.schoolmanagementsystem.Network.model.Banner.BannerListResponse
import com.brarorio.schoolmanagementsystem.Network.model.BaseResponse
import com.brarorio.schoolmanagementsystem.Network.model.BatchList.BatchCommentsResponse
import com.brarorio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SchoolApiInterface {
    @GET("bannerList")
    fun BannerList(): Call<BannerListResponse>
    @GET("batchComments")
    fun BatchComments(@Query("bannerId") bannerId: String): Call<BatchCommentsResponse>
    @GET("studyMaterials")
    fun StudyMaterials(@Query("folderId") folderId: String): Call<StudyMaterialResponse>
    @FormUrlEncoded
    @POST("viewStudyMaterial")
    fun ViewStudyMaterial(@Field("studyMaterialId") id: String): Call<BaseResponse>
    @FormUrlEncoded
    @POST("deleteStudyMaterial")
    fun DeleteStudyMaterial(@Field("studyMaterialId") id: String): Call<BaseResponse>
    @FormUrlEncoded
    @POST("editStudyMaterial")
    fun EditStudyMaterial(@Field("studyMaterialId") id: String, @Field("studyMaterialName") name: String,
                          @Field("studyMaterialAttempts") attempts: String): Call<BaseResponse>
}
