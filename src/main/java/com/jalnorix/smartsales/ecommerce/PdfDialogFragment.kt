/*
 * Shows a "wait please" dialog while a caller-supplied consumer runs with the SmartApplication on
 * a new background thread, and dismisses the dialog on the main thread when the consumer ends.
 * Build it through Factory.create, which sets both fields before show is called; show then adds
 * the fragment and starts the thread straight away. setRetainInstance keeps this instance, and
 * with it both fields, across configuration changes.
 */
package com.jalnorix.smartsales.ecommerce

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.WaitPleaseDialogBinding

class PdfDialogFragment : DialogFragment() {

    private var application: SmartApplication? = null
    private var consumer: Consumer<SmartApplication>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WaitPleaseDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

   override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The thread starts after super.show, so the dialog is already scheduled to appear while
        // the consumer runs.
        Thread { runConsumerInBackground() }.start()
    }

    private fun runConsumerInBackground() {
        try {
            consumer!!.accept(application)
        } finally {
            // The post sits in finally, so the dialog is dismissed on the main thread even when
            // the consumer throws.
            SmartApplication.mainHandler.post { dismissAfterRun() }
        }
    }

    private fun dismissAfterRun() {
        dismiss()
    }

    companion object Factory {
        fun create(
            fragment: Fragment,
            consumer: Consumer<SmartApplication>
        ): PdfDialogFragment {
            val newFragment = PdfDialogFragment()
            newFragment.application = fragment.requireActivity().application as SmartApplication
            newFragment.consumer = consumer
            return newFragment
        }
    }
}
