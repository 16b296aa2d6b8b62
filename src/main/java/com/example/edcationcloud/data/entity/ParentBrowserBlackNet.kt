/*
 * Holds one entry with a numeric id, a name and a url, all mutable and non-null.
 */
package com.example.edcationcloud.data.entity

data class ParentBrowserBlackNet(var id:Int, var name:String, var url:String)
