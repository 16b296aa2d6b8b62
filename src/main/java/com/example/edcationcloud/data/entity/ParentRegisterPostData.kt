package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName

// 用户注册提交数据
data class ParentRegisterPostData(
    @field:SerializedName("rsId")
    var rsId: Int,
    @field:SerializedName("schoolId")
    var schoolId: Int? = null,
    @field:SerializedName("classId")
    var classId: Int? = null,
    @field:SerializedName("codeList")
    var codeList: ArrayList<Int>,
    @field:SerializedName("imeiNumber")
    var imeiNumber: String,
    @field:SerializedName("mac")
    var mac: String,
    @field:SerializedName("registrationId")
    var registrationId: String,
    @field:SerializedName("snNumber")
    var snNumber: String,
    @field:SerializedName("type")
    var type: Int = 1
)
