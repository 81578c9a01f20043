/*
 * The success flag every reply carries. SchoolRepository passes on only replies where it is 1.
 */
package com.brarorio.schoolmanagementsystem.Network.model

open class BaseResponse(val success: Int?)
