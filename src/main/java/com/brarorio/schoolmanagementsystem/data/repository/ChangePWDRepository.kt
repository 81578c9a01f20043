/*
 * Sends password change requests to a server through a Retrofit interface and reports each outcome
 * through LiveData. One shared instance, created lazily through a holder object, owns the API
 * interface built by ApiClient. Each method fills a string-keyed parameter map, enqueues an
 * asynchronous call and returns a new MutableLiveData at once. The callback later sets it to the
 * response body when success equals 1, or to null otherwise.
 */
package com.brarorio.schoolmanagementsystem.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarorio.schoolmanagementsystem.Network.HashMapLog
import com.brarorio.schoolmanagementsystem.Network.model.BaseResponse
import com.brarorio.schoolmanagementsystem.data.api.ChangePWDApiInterface
import com.brarorio.schoolmanagementsystem.utils.common.APICallConfig
import com.example.myapplication.admgmt.utils.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePWDRepository {
    /**
     * Fixed to API, so the when blocks below always take the API branch.
     */
    private val config = APICallConfig.API
    /**
     * Nullable; through the safe calls below, a null interface skips the request and the returned
     * LiveData never receives a value.
     */
    private var apiInterface: ChangePWDApiInterface? = ApiClient.getApiClient().create(
        ChangePWDApiInterface::class.java)
    companion object {
        // lazy defers touching HOLDER until first access, and its default synchronized mode hands
        // every caller the same instance.
        val instance: ChangePWDRepository by lazy {
            HOLDER.INSTANCE
        }
    }

    // Holds the single repository instance handed out by the lazy companion property
    private object HOLDER {
        val INSTANCE = ChangePWDRepository()
    }

    /**
     * Omitted arguments are still sent, as empty strings under their keys.
     */
    fun ChangePWDDetail(
        user_type: String = "",
        contactNumber: String = "",
        new_pwd: String = ""
    ): LiveData<BaseResponse> {
        val data = MutableLiveData<BaseResponse>()
        when (config) {
            APICallConfig.API -> {
                val params: HashMap<String, String> = HashMap()
                params["userType"] = user_type
                params["contactNumber"] = contactNumber
                params["newPassword"] = new_pwd
                apiInterface?.ChangePWDDetail(params)
                    ?.enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(
                            call: Call<BaseResponse?>,
                            response: Response<BaseResponse?>
                        ) {
                            // A null body or any success other than 1 counts as failure; for
                            // example, success 0 sets null.
                            if (response.body()?.success == 1) {
                                // setValue needs the callback to run on the main thread.
                                data.setValue(response.body());
                            } else {
                                data.setValue(null)
                            }
                        }

                        // Transport and conversion errors both become null, so observers cannot
                        // tell them from a rejected request.
                        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                            data.setValue(null)
                        }
                    })
            }
            else -> {}
        }
        // Returned before the call completes, so observers see nothing until a callback sets a
        // value.
        return data
    }

    /**
     * Calls the same ChangePWDDetail endpoint as above, adding authId and authToken to the map.
     */
    fun ResetPWDDetail(
        auth_id:String,auth_token:String,user_type: String ,institute_Id:String, contactNumber: String , new_pwd: String
    ):LiveData<BaseResponse> {
        val data = MutableLiveData<BaseResponse>()
        when (config) {
            APICallConfig.API -> {
                val params: HashMap<String, String> = HashMap()
                params["authId"] = auth_id
                params["userType"] = user_type
                params["authToken"] = auth_token
                params["userType"] = user_type
                params["contactNumber"] = contactNumber
                params["newPassword"] = new_pwd

                // Log the request without the token and the new password
                val loggedParams = HashMap(params)
                // Removing from the copy leaves the map that is actually sent unchanged.
                loggedParams.remove("authToken")
                loggedParams.remove("newPassword")
                HashMapLog.getHashMapLog("callChangePWD",loggedParams)

                apiInterface?.ChangePWDDetail(params)
                    ?.enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(
                            call: Call<BaseResponse?>,
                            response: Response<BaseResponse?>
                        ) {
                            if (response.body()?.success == 1) {
                                data.setValue(response.body());
                            } else {
                                data.setValue(null)
                            }
                        }

                        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                            data.setValue(null)
                        }
                    })
            }
            else -> {}
        }
        return data
    }

}
