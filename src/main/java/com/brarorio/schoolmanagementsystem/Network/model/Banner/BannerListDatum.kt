/*
 * Gson shapes for the banner list reply: each banner's id and image, under the shared success
 * flag.
 */
package com.brarorio.schoolmanagementsystem.Network.model.Banner

import com.brarorio.schoolmanagementsystem.Network.model.BaseResponse

class BannerListDatum(val bannerId: String?, val bannerImage: String?)

class BannerListResponse(success: Int?, val data: List<BannerListDatum>?) : BaseResponse(success)
