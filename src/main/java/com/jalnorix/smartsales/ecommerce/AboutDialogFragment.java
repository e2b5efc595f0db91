/*
 * Shows an about dialog: onCreateDialog adjusts the base dialog's window, onCreateView inflates
 * the layout and keeps its view binding in a field, and onViewCreated styles and fills three text
 * views. The binding must be set by onCreateView before onViewCreated reads it. If the custom font
 * cannot be loaded from assets, the error is printed and the texts are still filled with the
 * default typeface.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.DialogAboutBinding;
import app.catalog.AppSettings;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class AboutDialogFragment extends DialogFragment {
    /**
     * Static holder whose newInstance builds a fresh fragment with no arguments.
     */
    public static final Companion companion = new Companion();
    private DialogAboutBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public final AboutDialogFragment newInstance() {
            return new AboutDialogFragment();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window is null-checked before requestFeature, which must run before any content is
        // attached; a dialog without a window is returned unchanged.
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.requestFeature(1);
        }
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view; the dialog hosts the returned root.
        DialogAboutBinding dialogAboutBinding = DialogAboutBinding.inflate(inflater);
        this.binding = dialogAboutBinding;
        LinearLayout linearLayoutRoot = dialogAboutBinding.getRoot();
        return linearLayoutRoot;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogAboutBinding dialogAboutBinding;
        // Any exception from loading the asset or setting a typeface is only printed, so a missing
        // font file leaves default fonts but does not skip the text setup below.
        try {
            Typeface font = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Mechanical.otf");
            dialogAboutBinding = this.binding;
            dialogAboutBinding.appNameText.setTypeface(font);
            dialogAboutBinding.versionText.setTypeface(font);
            dialogAboutBinding.copyrightText.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogAboutBinding = this.binding;
        TextView appNameText = dialogAboutBinding.appNameText;
        String string = getString(R.string.app_name_about_dialog_text);
        appNameText.setText(AppSettings.formatAboutText(string));
        // app_version_text is a format string, and the argument passed to it is the path returned
        // by getExternalFilesPath.
        dialogAboutBinding.versionText.setText(getString(R.string.app_version_text, SmartApplication.globals.getExternalFilesPath()));
        TextView copyrightText = dialogAboutBinding.copyrightText;
        String string2 = getString(R.string.copyright_text);
        copyrightText.setText(AppSettings.formatCopyrightText(string2));
    }
}
