// Stand-in for Anko's dialog helpers (org.jetbrains.anko: alert, AlertBuilder) and runOnUiThread,
// a library no registry here serves. Only what the app calls: a builder with title, message,
// isCancelable, positive/negative buttons and show(), built on AppCompat's AlertDialog.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class AlertBuilder<out D : DialogInterface>(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    var title: CharSequence = ""
        set(value) { field = value; builder.setTitle(value) }

    var message: CharSequence = ""
        set(value) { field = value; builder.setMessage(value) }

    var isCancelable: Boolean = true
        set(value) { field = value; builder.setCancelable(value) }

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun positiveButton(@StringRes buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        positiveButton(ctx.getString(buttonTextResource), onClicked)
    }

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    @Suppress("UNCHECKED_CAST")
    fun show(): D = builder.show() as D
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AlertBuilder<DialogInterface>(this).apply(init)

/** Runs [f] now when on the main thread, else posts it to the main thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
