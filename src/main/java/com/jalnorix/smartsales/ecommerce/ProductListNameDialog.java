/*
 * Asks for a product list name in a dialog without a title bar and saves it through
 * ProductListDao. The Factory turns the given name into plain text and passes it with a
 * SaveCallback, and onViewCreated puts the name in the field and wires the button. A click checks
 * that the field is non-empty, then saves on SmartApplication.executor and posts the outcome to
 * SmartApplication.mainHandler. On success the callback runs and the dialog closes; on failure the
 * exception message appears in a toast. The typed text survives recreation through the saved-state
 * bundle, but the callback does not and must be set again with setSaveCallback.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.ui.binding.CreateProductsListDialogBinding;

import app.repository.ProductListDao;

import app.device.AppUtils;

public final class ProductListNameDialog extends DialogFragment {
  public static final Factory factory = new Factory();
  private CreateProductsListDialogBinding binding;
  private String listName;
  private SaveCallback saveCallback;

  public ProductListNameDialog() {
  }

  public ProductListNameDialog(String listName, SaveCallback mCallback) {
    this.listName = listName;
    saveCallback = mCallback;
  }


  // Saves the list in the background and reports the result on the main thread.
  private void startSave() {
    SmartApplication.executor.execute(() -> performSave());
  }

  /**
   * Runs on the executor thread. Any exception from requireContext, the binding or the DAO is
   * caught and reported on the main thread.
   */
  private void performSave() {
    try {
      Context context = requireContext();
      CreateProductsListDialogBinding createProductsListDialogBinding = binding;
      // Saves the text currently in the field, not the listName field, so edits made in the dialog
      // are what get stored.
      ProductListDao.addProductList(context, createProductsListDialogBinding.productsListNameEditText.getText().toString());
      SmartApplication.mainHandler.post(() -> onSaveSucceeded());
    } catch (Exception e) {
      e.printStackTrace();
      SmartApplication.mainHandler.post(() -> onSaveFailed(e));
    }
  }

  private void onSaveSucceeded() {
    // The callback is notified before the dialog is dismissed, and it must have been set through the
    // constructor or setSaveCallback, since a null callback throws here. The save may end after the
    // screen's state was saved, so the dismiss allows that.
    saveCallback.onSaved();
    dismissAllowingStateLoss();
  }

  private void onSaveFailed(Exception e) {
    // Only a toast is shown; the dialog stays open, so the user can edit the name and press save
    // again.
    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
  }

  private void validateAndSave() {
    CreateProductsListDialogBinding createProductsListDialogBinding = binding;
    // Only an empty field is rejected; a name of spaces passes, because TextUtils.isEmpty checks
    // length only.
    if (TextUtils.isEmpty(createProductsListDialogBinding.productsListNameEditText.getText().toString())) {
      Toast.makeText(getContext(), R.string.mandatory_fields_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    startSave();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      this.listName = savedInstanceState.getString("STATE_USER_PRODUCTS_LIST_NAME");
    }
  }

  public final void setSaveCallback(SaveCallback callback) {
    saveCallback = callback;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    CreateProductsListDialogBinding createProductsListDialogBinding2 = CreateProductsListDialogBinding.inflate(inflater);
    binding = createProductsListDialogBinding2;
    LinearLayout linearLayout = createProductsListDialogBinding2.getRoot();
    return linearLayout;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // If the view was never created, binding is null and reading it throws; the catch then saves
    // the listName field instead.
    try {
      CreateProductsListDialogBinding createProductsListDialogBinding = binding;
      outState.putString("STATE_USER_PRODUCTS_LIST_NAME", createProductsListDialogBinding.productsListNameEditText.getText().toString());
    } catch (Exception e) {
      outState.putString("STATE_USER_PRODUCTS_LIST_NAME", this.listName);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    CreateProductsListDialogBinding createProductsListDialogBinding2 = binding;
    // After recreation listName holds the text restored in onCreate, so typed input reappears in
    // the field.
    createProductsListDialogBinding2.productsListNameEditText.setText(this.listName);
    CreateProductsListDialogBinding createProductsListDialogBinding = binding;
    createProductsListDialogBinding.createProductsListButton.setOnClickListener(v -> onSaveClicked(v));
  }

  private void onSaveClicked(View view) {
    validateAndSave();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The title feature is requested only when a window exists, and before the dialog's content is
    // set.
    if (dialog.getWindow() != null) {
      Window window = dialog.getWindow();
      // no title bar
      window.requestFeature(1);
    }
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The keyboard is hidden before the default dismiss handling runs.
    AppUtils.hideKeyboard(getActivity());
    super.onDismiss(dialog);
  }

  public interface SaveCallback {
    void onSaved();
  }

  public static final class Factory {
    private Factory() {
    }

    public final ProductListNameDialog create(String listName, SaveCallback callback) {
      // A null name becomes an empty string. The name then passes through AppUtils.fromHtml and
      // toString, so the dialog receives plain text.
      return new ProductListNameDialog(AppUtils.fromHtml(listName != null ? listName : "").toString(), callback);
    }
  }
}
