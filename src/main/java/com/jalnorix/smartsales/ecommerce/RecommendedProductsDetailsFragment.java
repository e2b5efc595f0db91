/*
 * Shows the recommended products for one business partner in a list, reloading them on a
 * background executor each time the fragment resumes and posting the result back to the main
 * thread. The partner is read from saved state, then fragment arguments, then the activity intent,
 * with an empty BusinessPartner as the last fallback. The share button and the download menu item
 * both go through checkStoragePermission, and the pendingDownload flag they set beforehand decides
 * whether the share dialog or the save dialog follows. Product card callbacks from the adapter
 * open detail, cart, picker and share screens. The host activity is cast to
 * ProductSelectorCallbackHolder after each load.
 */
package com.jalnorix.smartsales.ecommerce;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.adapter.ProductsListAdapter;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.ui.binding.FragmentRecommendedProductsDetailsBinding;
import app.device.AddToCartLauncher;
import app.device.AppUtils;
import app.device.BundleUtils;
import app.device.DataSync;
import app.device.ProductDialogLauncher;
import app.device.ProductShareHelper;
import app.model.BusinessPartner;
import app.notifications.CacheCleaner;
import app.model.Product;
import app.pdf.UserProductsPdfExporter;
import app.repository.RecommendedProductDao;
import share.ShareTextBuilder;
import app.ecommerce.viewholder.ProductCardItemCallback;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

public final class RecommendedProductsDetailsFragment extends Fragment implements ProductCardItemCallback {
    /**
     * Resolved in onCreate and replaced by an empty BusinessPartner when no source supplies one,
     * so later getId and getName calls have an object to work on.
     */
    private BusinessPartner businessPartner;
    /**
     * True when the download menu item started the flow and false when the share button did. It is
     * read by startDownload after the permission step, which may finish later in
     * permissionLauncher's callback.
     */
    private boolean pendingDownload;
    /**
     * Inflated in onCreateView and used by the loading and visibility methods on the main thread.
     */
    private FragmentRecommendedProductsDetailsBinding binding;
    /**
     * Created once per fragment instance in onCreate, with this fragment as the item callback. Its
     * filtered items are what the share, save and PDF actions export.
     */
    private ProductsListAdapter adapter;

    public static final Companion companion = new Companion();

    /**
     * Activity must implement this interface.
     */
    public interface ProductSelectorCallbackHolder {
        /**
         * Called with the resolved partner after every load.
         */
        void setBusinessPartner(BusinessPartner businessPartner);

        /**
         * Receives the products_included string formatted with the adapter's item count, for
         * example 12 when twelve products loaded.
         */
        void setSubtitle(String subtitle);
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. A grant continues the pending action; a denial only shows a toast.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    startDownload();
                } else {
                    Toast.makeText(getContext(),
                            R.string.error_permissions_not_granted, Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Receives the result of the document-save intent launched from the save dialog's PDF button.
     * The PDF is written only when the result is OK and carries a URI; a cancel or a missing URI
     * shows a toast instead.
     */
    private final ActivityResultLauncher<Intent> saveLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == android.app.Activity.RESULT_OK
                        && result.getData() != null
                        && result.getData().getData() != null) {
                    UserProductsPdfExporter.Companion.openPdfDialogWithUri(
                            this,
                            getString(R.string.recommended_products),
                            adapter.getFilteredItems(),
                            AppSettings.isShowTaxes(),
                            result.getData().getData()
                    );
                } else {
                    Toast.makeText(getContext(), "No se guardó el archivo.", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Common continuation after the permission check: the download menu leads to the save dialog,
     * the share button to the share dialog.
     */
    private void startDownload() {
        if (pendingDownload) {
            showSaveDialog();
        } else {
            showShareDialog();
        }
    }

    public static final class Companion {

        private Companion() {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state uses STATE_BUSINESS_PARTNER, while arguments and the activity intent use
        // KEY_BUSINESS_PARTNER. Saved state wins so a recreated fragment keeps the partner it was
        // showing.
        if (savedInstanceState != null) {
            businessPartner = savedInstanceState.getParcelable("STATE_BUSINESS_PARTNER");
        } else if (getArguments() != null) {
            businessPartner = BundleUtils.INSTANCE.getParcelable(requireArguments(), "KEY_BUSINESS_PARTNER", BusinessPartner.class);
        } else if (getActivity() != null
                && requireActivity().getIntent() != null
                && requireActivity().getIntent().getExtras() != null) {
            businessPartner = BundleUtils.INSTANCE.getParcelable(
                    requireActivity().getIntent().getExtras(),
                    "KEY_BUSINESS_PARTNER",
                    BusinessPartner.class);
        }
        if (businessPartner == null) {
            businessPartner = new BusinessPartner();
        }
        adapter = new ProductsListAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecommendedProductsDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.emptyLayout.searchTextView.setText(R.string.empty_recommended_products_details);
        // From the empty state, the search button opens SearchActivity so the user can find
        // products.
        binding.emptyLayout.searchFab.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        binding.shareFab.setOnClickListener(v -> {
            // Clearing the flag makes startDownload show the share dialog rather than the save
            // dialog.
            pendingDownload = false;
            checkStoragePermission();
        });
        binding.recommendedProductsDetails.setHasFixedSize(true);
        binding.recommendedProductsDetails.setAdapter(adapter);
        // Needed for onCreateOptionsMenu to be called and add the download item.
        setHasOptionsMenu(true);
    }

    /**
     * From Android Q on, no storage permission is requested and the action goes ahead at once.
     * From M up to Q, WRITE_EXTERNAL_STORAGE must be granted first. Below M it is granted at
     * install, so the action goes ahead at once.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startDownload();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The rationale is true after an earlier denial. The dialog explains the need, and
                // its retry button requests the permission again; cancel ends the flow.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.ext_storage_permission_explanation_retry)
                            .setPositiveButton(R.string.re_try, (dialog, which) ->
                                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                } else {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                startDownload();
            }
        } else {
            startDownload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows current data after returning from detail or cart
        // screens.
        loadRecommendedProducts();
    }

    private void loadRecommendedProducts() {
        // Progress is shown and both the list and the empty layout are hidden until the background
        // result arrives and updateVisibility picks one.
        binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        binding.emptyLayout.rootLayout.setVisibility(View.GONE);
        binding.mainLayout.setVisibility(View.GONE);
        // The context is taken on the main thread, because requireContext throws if the fragment
        // is detached when the background task runs.
        final Context context = requireContext();
        SmartApplication.executor.execute(() -> {
            // Session setup, data refresh and the query all run on the executor, so the database
            // and sync work stays off the main thread.
            CatalogCache.initializeSession();
            refreshData(context);
            List<Product> recommendedProducts = RecommendedProductDao.findRecommendedProducts(businessPartner.getId());
            SmartApplication.mainHandler.post(() -> {
                // Skipped if the fragment was detached before this post runs.
                if (!isAdded()) {
                    return;
                }
                // The partner name header is shown only when promotions are enabled or the
                // salesman id is above 1. This code never hides it again.
                if (AppSettings.isPromoEnabled() || CatalogCache.getSalesmanId() > 1) {
                    binding.businessPartnerNameTextView.setText(businessPartner.getName());
                    binding.businessPartnerNameTextView.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                }
                // Items are set before the subtitle is built, so getItemCount reflects the new
                // list.
                adapter.setItems(requireContext(), recommendedProducts);
                ProductSelectorCallbackHolder callback = ((ProductSelectorCallbackHolder) getActivity());
                if (callback != null) {
                    callback.setSubtitle(getString(R.string.products_included, adapter.getItemCount()));
                }
                ((ProductSelectorCallbackHolder) getActivity()).setBusinessPartner(businessPartner);
                updateVisibility();
            });
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recommended_products_details_fragment, menu);
    }

    /**
     * Runs on the executor thread. It marks this partner's recommended products as updated, starts
     * a data sync with a value built from the default warehouse and price type ids, and cancels
     * the pending notification.
     */
    private void refreshData(Context context) {
        RecommendedProductDao.markRecommendedProductsUpdated(businessPartner.getId());
        DataSync.startSync(context, CatalogCache.getDefaultWarehouseId() + CatalogCache.getPriceTypeId());
        CacheCleaner.cancelNotification(context);
    }

    /**
     * Exactly one of the empty layout and the main list ends up visible, and the progress bar is
     * hidden in both cases.
     */
    private void updateVisibility() {
        if (adapter.getItemCount() == 0) {
            binding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.GONE);
        } else {
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.rootLayout.setVisibility(View.GONE);
        }
        binding.progressContainer.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            // Setting the flag before the check routes startDownload to the save dialog.
            pendingDownload = true;
            checkStoragePermission();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProductClick(@NonNull Product product) {
        // The product detail screen receives only the product id, under KEY_PRODUCT_ID.
        startActivity(new Intent(getContext(), ProductDetailActivity.class)
                .putExtra("KEY_PRODUCT_ID", product.getId()));
    }

    @Override
    public void onProductRemove(@NonNull Product product) {
        // Opens the add-to-cart dialog for the product, falling back to the cached current partner
        // when this fragment has none.
        AddToCartLauncher.showAddToCartDialog(this, businessPartner == null ? CatalogCache.getCurrentBusinessPartner() : businessPartner, product, null, 0);
    }

    @Override
    public void onProductSelectionChanged(@NonNull ProductDialogFragment.PickerCallback callback, @NonNull Product product) {
        // The picker dialog is tagged with ProductDialogFragment's simple class name in the parent
        // fragment manager.
        ProductDialogFragment.PickerCompanion.create(
                callback, product, null, null
        ).show(getParentFragmentManager(), ProductDialogFragment.class.getSimpleName());
    }

    @Override
    public void onQuantityChange(@NonNull Product product,
                                   boolean showQuantity,
                                   boolean showPromo,
                                   int recyclerViewPosition) {
        // The quantity flags and the list position are passed through unchanged, so the cart
        // dialog can refer back to the item's row.
        ProductDialogLauncher.openProductOrQuoteCart(this, businessPartner == null ? CatalogCache.getCurrentBusinessPartner() : businessPartner,
                null, product, null, 0, showQuantity, showPromo, recyclerViewPosition);
    }

    @Override
    public void onProductOptionsClick(View view, @NonNull Product product) {
        ProductShareHelper.showShareOptions(this, product);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved here so that onCreate's first branch restores the same partner after recreation.
        outState.putParcelable("STATE_BUSINESS_PARTNER", businessPartner);
        super.onSaveInstanceState(outState);
    }

    private void showShareDialog() {
        // Offers the shared list as plain text through a share chooser or as a PDF. Both use the
        // filtered items and the isShowTaxes setting. A failure while building the text is only
        // logged.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_version_to_download)
                .setPositiveButton(R.string.txt_version, (dialog, which) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
                        String bodyText = new ShareTextBuilder().build(
                                getString(R.string.recommended_products),
                                adapter.getFilteredItems(),
                                AppSettings.isShowTaxes(),
                                requireContext());
                        Intent chooser = Intent.createChooser(
                                intent.putExtra(Intent.EXTRA_TEXT, bodyText),
                                getString(R.string.share));
                        startActivity(chooser);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                })
                .setNeutralButton(R.string.pdf_version, (dialog, which) ->
                        UserProductsPdfExporter.Companion.openPdfDialog(
                                this,
                                getString(R.string.recommended_products),
                                adapter.getFilteredItems(),
                                AppSettings.isShowTaxes()
                        ))
                .show();
    }

    private void showSaveDialog() {
        // Offers a text file or a PDF. The text version uses isShowTaxesOnInvoice rather than the
        // share dialog's isShowTaxes, and any error, including missing external storage, is shown
        // in a toast with its message.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_version_to_download)
                .setPositiveButton(R.string.txt_version, (dialog, which) -> {
                    try {
                        if (!AppUtils.isExternalStorageAvailable()) {
                            throw new Exception(getString(R.string.external_storage_unavailable));
                        }
                        String fileName = getString(R.string.recommended_products);
                        // The file is built in the app cache directory, named after the
                        // recommended_products string plus .txt, and deleting any old copy first
                        // makes each save start from an empty file.
                        File file = new File(requireContext().getCacheDir().getPath(), fileName + ".txt");
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        // Written only when creation succeeded; try-with-resources closes the
                        // writer even if building the text throws.
                        if (file.exists()) {
                            try (FileWriter writer = new FileWriter(file)) {
                                writer.append(new ShareTextBuilder().build(
                                        fileName,
                                        adapter.getFilteredItems(),
                                        AppSettings.isShowTaxesOnInvoice(),
                                        requireActivity()));
                                writer.flush();
                            }
                        }

                        Application app = requireActivity().getApplication();
                        // Receives only the file name and MIME type, the same name that was just
                        // written in the cache directory.
                        AppUtils.saveToDownloads(app, fileName + ".txt", "text/plain");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButton(R.string.pdf_version, (dialog, which) ->
                        saveLauncher.launch(UserProductsPdfExporter.Companion.createSaveDocumentIntent(getString(R.string.recommended_products))))
                .show();
    }

}
