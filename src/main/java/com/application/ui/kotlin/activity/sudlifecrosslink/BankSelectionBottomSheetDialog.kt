package com.application.ui.kotlin.activity.sudlifecrosslink

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.application.R
import com.application.utils.ApplicationLoader
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.Logger

/**
 * Bottom sheet with two bank choices; the host Activity receives the chosen code through
 * BottomSheetListener.
 */
class BankSelectionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Stays null until onAttach runs. The click handlers use a safe call, so a click with no host
     * delivers nothing.
     */
    private var listener: BottomSheetListener? = null

    /**
     * Callback interface used to notify the hosting Activity when a bank is selected.
     */
    interface BottomSheetListener {
        /**
         * Called when a bank option is clicked.
         * @param bankCode Bank code, "boisp" or "ubisp".
         * @param mobileNumber Associated mobile number of the current user.
         */
        fun onBankSelected(bankCode: String, mobileNumber: String)
    }

    /**
     * Adds a listener that removes the default background of the bottom sheet
     * once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds.
        // removeSheetBackground casts the DialogInterface back to the same type.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs on each show, once the dialog's views exist.
        dialog.setOnShowListener { dialogInterface ->
            removeSheetBackground(dialogInterface)
        }
        return dialog
    }

    /**
     * Attaches the dialog to the host context.
     * Ensures that the host implements [BottomSheetListener] to handle callbacks.
     *
     * @param context The hosting context (Activity).
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface fails here at attach, with a message
            // naming it, not at the first click.
            listener = context as BottomSheetListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BottomSheetListener")
        }
    }

    /**
     * Inflates the custom layout for the bank selection bottom sheet.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_bottom_sheet_bank_selection,
            container,
            false
        )
    }

    /**
     * Sets up click listeners for each action inside the layout.
     * Handles bank selection and the close action.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Handle BOISP
            view.findViewById<TextView>(R.id.tv_boisp).setOnClickListener {
                // The mobile number is read at click time, not when the sheet opens.
                listener?.onBankSelected(
                    "boisp",
                    ApplicationLoader.instance.getAppComponent().getUserMobileNumber()
                )
                // Dismiss comes after the callback, so the host gets the choice before the sheet
                // closes.
                dismiss()
            }

            // Handle UBISP
            view.findViewById<TextView>(R.id.tv_ubisp).setOnClickListener {
                listener?.onBankSelected(
                    "ubisp",
                    ApplicationLoader.instance.getAppComponent().getUserMobileNumber()
                )
                dismiss()
            }

            // Close button behavior: close bottom sheet and finish activity
            view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
                dismiss()
                // Close ends the host Activity too, not just the sheet.
                requireActivity().finish()
            }
        } catch (e: Exception) {
            // If one lookup throws, the buttons wired after it get no click handler.
            Logger.logException("BankSelectionBottomSheet", e)
        }
    }

    companion object {
        /**
         * Removes the background of the BottomSheet's container.
         */
        private fun removeSheetBackground(dialogInterface: DialogInterface) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            // If the container id is not found, the default background stays.
            bottomSheet?.setBackground(null)
        }
    }
}
