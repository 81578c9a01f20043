package com.brarorio.schoolmanagementsystem.Network

import android.util.Log

object HashMapLog {
    // Logs each entry of a request under the call's tag
    fun getHashMapLog(tag: String, params: HashMap<String, String>) {
        for ((key, value) in params) Log.d(tag, "$key : $value")
    }
}
