/*
 * Shows the user the outcome of a NotUploadedUpload run. No connection and completion counts
 * appear as CommonDialog dialogs; the already-uploaded and empty-history cases appear as long
 * toasts. All messages are fixed Korean strings rather than resources.
 */
package com.fenvebex.healthmate.view

import android.content.Context
import android.widget.Toast

import com.fenvebex.healthmate.NotUploadedUpload
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.dialog.CommonDialog

class AppDrawerUploadCallback(private val context: Context) : NotUploadedUpload.UploadCallback {
    override fun internetUnconnected() {
        CommonDialog.showDialog(
            context,
            0,
            "알림",
            "인터넷이 연결되지 않았습니다."
        )
    }

    /**
     * For example, success 3 and fail 1 show "성공 : 3건, 실패 : 1건".
     */
    override fun uploadComplete(success: Int, fail: Int) {
        LLog.debug()
        CommonDialog.showDialog(
            context,
            0,
            "등록 완료",
            "성공 : " + success + "건, 실패 : " + fail + "건")
    }

    override fun alreadyUploaded() {
        LLog.debug()
        Toast.makeText(
            context,
            "이미 모든 파일이 등록되어있습니다.",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun historyEmpty() {
        LLog.debug()
        Toast.makeText(context, "기록이 없습니다.", Toast.LENGTH_LONG).show()
    }
}
