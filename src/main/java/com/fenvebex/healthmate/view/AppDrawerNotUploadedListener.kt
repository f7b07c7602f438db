/*
 * Click handler for the drawer's not-uploaded row: each tap logs, builds a fresh
 * AppDrawerUploadCallback and a new NotUploadedUpload, then calls initUploadAllFiles.
 */
package com.fenvebex.healthmate.view

import android.content.Context

import com.fenvebex.healthmate.NotUploadedUpload
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.bar.AppDrawerHead1Bar

class AppDrawerNotUploadedListener(private val context: Context) : AppDrawerHead1Bar.AppDrawerHead1BarListener {
    override fun onClick() {
        LLog.debug()
        val callback = AppDrawerUploadCallback(context)
        NotUploadedUpload(context, callback).initUploadAllFiles()
    }
}
