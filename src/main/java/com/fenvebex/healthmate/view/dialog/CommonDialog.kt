/*
 * Shows a titled AlertDialog on the UI thread. The callback receives 1 for OK and, when type is 1,
 * 0 for Cancel.
 */
package com.fenvebex.healthmate.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import org.jetbrains.anko.runOnUiThread

class CommonDialog {

    companion object {
        fun showDialog(
            context: Context,
            type: Int,
            title: String,
            message: String,
            callback: (result: Int) -> Unit = {}
        ) {
            // Posting to the UI thread lets background callers use this; the button callbacks run
            // later on the UI thread.
            context.runOnUiThread {
                LLog.debug("showDialog")
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)

                builder.setTitle(title)
                builder.setMessage(message)

                builder.setPositiveButton(context.getString(R.string.OK)) { _, _ ->
                    callback(1)
                }
                // Any type other than 1 gives an OK-only dialog, and the default callback ignores
                // the result.
                if (type == 1){
                    builder.setNegativeButton(context.getString(R.string.cancel)) { _, _ ->
                        callback(0)
                    }
                }
                builder.show()
            }
        }
    }

}
