/*
 * Declares one enum constant, API, with no fields or methods.
 */
package com.brarorio.schoolmanagementsystem.utils.common

enum class APICallConfig { API }
