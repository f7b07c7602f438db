package com.fenvebex.healthmate.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.databinding.DialogAppUpdateBinding

/**
 * Shows an update notice whose only exit is the update button, which runs action. The defaults
 * give the no-argument constructor that a restore calls; a restored copy has no versions or
 * action, so it closes itself.
 */
class AppUpdateDialog(
    private val newVersion: String = "",
    private val appVersion: String = "",
    val action: () -> Unit = {}
): DialogFragment() {

    private var _binding: DialogAppUpdateBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(context))

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The text is rebuilt on every resume, so the bold spans always match the current strings.
     */
    override fun onResume() {
        super.onResume()
        //Spannable로 앱 이름과 버전을 굵게 표시
        val appName = context?.getString(R.string.app_name) ?: "Skeeper Health Mate"
        val context = resources.getString(R.string.app_update_context,appName,newVersion,appVersion)
        val spannableList = listOf(appName,newVersion,appVersion)

        val span = SpannableString(context)
        spannableList.forEach {
            // Only the first occurrence of each value in the formatted text is bolded.
            val startA = context.indexOf(it)
            span.setSpan(StyleSpan(Typeface.BOLD),startA,(startA+it.length),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvContent.text = span
        // Blocks dismissal by back press or outside touch.
        isCancelable = false
        binding.btnAppUpdate.setOnClickListener { action() }
    }


}
