/*
 * Turns each Retrofit call into a new LiveData that receives one value when the call completes.
 * The single shared instance is built on first use and makes its API from ApiClient. Each public
 * method starts its request at once, so each call sends a new request, and screens observe the
 * returned LiveData for the outcome.
 */
package com.brarorio.schoolmanagementsystem.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarorio.schoolmanagementsystem.Network.model.Banner.BannerListResponse
import com.brarorio.schoolmanagementsystem.Network.model.BaseResponse
import com.brarorio.schoolmanagementsystem.Network.model.BatchList.BatchCommentsResponse
import com.brarorio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialResponse
import com.brarorio.schoolmanagementsystem.data.api.SchoolApiInterface
import com.example.myapplication.admgmt.utils.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Each call's LiveData gets the reply when its success is 1, else null. */
class SchoolRepository {
    /**
     * ApiClient reads the base URL when this runs, so changing the setting later does not redirect
     * this repository.
     */
    private val apiInterface: SchoolApiInterface = ApiClient.getApiClient().create(SchoolApiInterface::class.java)

    companion object {
        // lazy builds the instance on first access with synchronized initialization, so every
        // caller shares one repository.
        val instance: SchoolRepository by lazy { SchoolRepository() }
    }

    fun BannerList(): LiveData<BannerListResponse> = enqueue(apiInterface.BannerList())
    fun BatchComments(bannerId: String): LiveData<BatchCommentsResponse> = enqueue(apiInterface.BatchComments(bannerId))
    fun StudyMaterials(folderId: String): LiveData<StudyMaterialResponse> = enqueue(apiInterface.StudyMaterials(folderId))
    fun ViewStudyMaterial(id: String): LiveData<BaseResponse> = enqueue(apiInterface.ViewStudyMaterial(id))
    fun DeleteStudyMaterial(id: String): LiveData<BaseResponse> = enqueue(apiInterface.DeleteStudyMaterial(id))
    fun EditStudyMaterial(id: String, name: String, attempts: String): LiveData<BaseResponse> =
        enqueue(apiInterface.EditStudyMaterial(id, name, attempts))

    /**
     * Returns before any reply arrives. The callbacks run through ApiClient's callback executor.
     */
    private fun <T : BaseResponse> enqueue(call: Call<T>): LiveData<T> {
        val data = MutableLiveData<T>()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Retrofit gives no body for an error status, so a 404 yields null. A body with
                // success 0 also yields null, and success 1 yields the reply itself.
                data.setValue(if (response.body()?.success == 1) response.body() else null)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A network or conversion failure also gives null, so observers cannot tell a
                // failure from a refused call.
                data.setValue(null)
            }
        })
        return data
    }
}
