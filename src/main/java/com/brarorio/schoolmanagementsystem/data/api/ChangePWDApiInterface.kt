/*
 * Retrofit declaration of the password change POST, which sends each map entry as a form field and
 * reads back only the success flag.
 */
package com.brarorio.schoolmanagementsystem.data.api

import com.brarorio.schoolmanagementsystem.Network.model.BaseResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChangePWDApiInterface {
    @FormUrlEncoded
    @POST("changePassword")
    fun ChangePWDDetail(@FieldMap params: HashMap<String, String>): Call<BaseResponse>
}
