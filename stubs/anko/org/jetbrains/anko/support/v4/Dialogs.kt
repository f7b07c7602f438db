// Stand-in for Anko's androidx Fragment dialog helper (org.jetbrains.anko.support.v4.alert),
// a library no registry here serves: the Context form applied to the fragment's activity.
package org.jetbrains.anko.support.v4

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert

fun Fragment.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    requireActivity().alert(init)
