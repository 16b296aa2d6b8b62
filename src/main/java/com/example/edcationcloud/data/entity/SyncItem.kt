/*
 * Describes one sync task by its id, title and period.
 */
package com.example.edcationcloud.data.entity

import io.reactivex.disposables.Disposable

/**
 * Only disposable and lastSyncTime can be reassigned; lastSyncTime defaults to -1, and both flags
 * default to false.
 */
data class SyncItem(
    val id: Int,
    val title: String,
    val period: Long,
    var disposable: Disposable? = null,
    var lastSyncTime: Long = -1L,
    val isPeriodicTask: Boolean = false,
    val isOnlySyncOnForceSyncAll: Boolean = false
)
