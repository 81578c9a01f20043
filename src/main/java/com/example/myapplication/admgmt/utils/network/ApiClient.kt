package com.example.myapplication.admgmt.utils.network

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // The school server's address: the system property school.server, else this machine
    fun getApiClient(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("school.server", "http://localhost:8080/"))
        .addConverterFactory(GsonConverterFactory.create())
        // LiveData.setValue needs the main thread
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
}
