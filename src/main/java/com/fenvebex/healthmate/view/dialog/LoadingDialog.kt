/*
 * An AppCompatDialog that adds only a debug log line when it starts and when it stops.
 */
package com.fenvebex.healthmate.view.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.fenvebex.healthmate.model.LLog

class LoadingDialog(context: Context): AppCompatDialog(context) {

    override fun onStart() {
        super.onStart()
        LLog.debug()
    }

    override fun onStop() {
        super.onStop()
        LLog.debug()
    }
}
