/*
 * Shows the products of one saved user product list in a grid and lets the user remove items by
 * swipe with undo, clear or delete the whole list, and share or download it as text or PDF. The
 * list name comes from saved state, then fragment arguments, then the hosting activity's intent
 * extras, and it is the key for every DAO call. Products reload on a background executor at each
 * resume, and the results are posted back through the main handler before the adapter and views
 * are touched. Share and download both pass through ensureStoragePermission, and the
 * downloadRequested flag decides which dialog downloadOrShare opens once permission is settled.
 */
package com.jalnorix.smartsales.ecommerce;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.adapter.ProductsGridAdapter;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.ui.binding.UserProductsListDetailBinding;
import app.device.AddToCartLauncher;
import app.device.AppUtils;
import app.device.ProductDialogLauncher;
import app.device.ProductShareHelper;
import app.model.Product;
import app.pdf.UserProductsPdfExporter;
import app.repository.ProductListDao;
import app.repository.ProductListLineDao;
import share.ShareTextBuilder;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the grid adapter's card listener, so card taps, swipes, quantity changes and
 * option clicks all come back into this fragment.
 */
public final class UserProductsListDetailFragment extends Fragment implements ProductsGridAdapter.ProductCardClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Created once in onCreate rather than with the view. Its filtered items are what the text
     * share, text download and PDF export read.
     */
    private ProductsGridAdapter adapter;
    /**
     * Shared by the clear and delete flows. It is set back to null once the background work has
     * finished.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null if none of the onCreate sources supply it, and then each Objects.requireNonNull
     * at a DAO call throws NullPointerException.
     */
    private String listName;
    private UserProductsListDetailBinding binding;
    /**
     * Set to true by the download menu item and to false by the share button, then read by
     * downloadOrShare after the permission step. The last action to set it wins.
     */
    private boolean downloadRequested;
    /**
     * Asks for WRITE_EXTERNAL_STORAGE; its callback continues with downloadOrShare.
     */
    private final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Runs the save-document picker for the PDF download; its callback receives the chosen Uri.
     */
    private final ActivityResultLauncher<Intent> exportLauncher;

    /**
     * Callbacks the hosting activity may implement. Each use below is guarded by an instanceof
     * check, so a host without this interface simply gets no title, count or list-change events.
     */
    public interface ProductsListHost {
        void setListener(Fragment fragment);

        void setTitle(String title);

        void setListName(String listName);

        boolean isMenuVisible();

        void showCountMessage(String message);

        void onListDeleted();

        void onListCleared();
    }

    public static final class Companion {
        private Companion() {}
    }

    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the fragment reaches the CREATED state; registering later throws
     * IllegalStateException.
     */
    public UserProductsListDetailFragment() {
        super();
        ActivityResultLauncher<String> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (Boolean granted) -> {
                    // On grant, the pending action runs with whatever downloadRequested holds at
                    // that moment.
                    if (granted) {
                        downloadOrShare();
                    } else {
                        Toast.makeText(getContext(), R.string.error_permissions_not_granted, Toast.LENGTH_SHORT).show();
                    }
                });
        permissionLauncher = registerForActivityResult;

        ActivityResultLauncher<Intent> registerForActivityResult2 = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    // Goes ahead only with RESULT_OK and a non-null returned Uri. Cancelling the
                    // picker or getting no Uri falls through to the toast.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                        // Reads the adapter's filtered items when the picker returns, not when it
                        // was launched.
                        UserProductsPdfExporter.Companion.openPdfDialogWithUri(this,
                                getListNameOrDefault(),
                                adapter.getFilteredItems(),
                                AppSettings.isShowPrices(),
                                result.getData().getData());
                    } else {
                        Toast.makeText(getContext(), "No se guardó el archivo.", Toast.LENGTH_SHORT).show();
                    }
                });
        exportLauncher = registerForActivityResult2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority, so the name survives recreation even when the arguments or
        // intent are also present.
        if (savedInstanceState != null) {
            listName = savedInstanceState.getString("STATE_USER_PRODUCTS_LIST_NAME");
        } else if (getArguments() != null) {
            listName = requireArguments().getString("KEY_USER_PRODUCTS_LIST_NAME");
        } else if (getActivity() != null && requireActivity().getIntent() != null && requireActivity().getIntent().getExtras() != null) {
            listName = requireActivity().getIntent().getExtras().getString("KEY_USER_PRODUCTS_LIST_NAME");
        }

        // The adapter is created before any view exists and outlives view recreation;
        // onViewCreated attaches it to each new RecyclerView.
        adapter = new ProductsGridAdapter(this);
    }

    @Override
    public void onQuantityChange(Product product, boolean way, boolean currentProductOnly, int amount) {
        // Forwards the change to the product or quote cart dialog for the current business
        // partner, passing null and 0 for the arguments that this screen has no use for.
        ProductDialogLauncher.openProductOrQuoteCart(
                this,
                CatalogCache.getCurrentBusinessPartner(),
                null,
                product,
                null,
                0,
                way,
                currentProductOnly,
                amount);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_user_products_list_details_fragment, menu);

        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        // Hides delete only when listName equals "", the same case in which getListNameOrDefault
        // shows the default wish-list title. A null name leaves it visible, because
        // "".equals(null) is false.
        deleteItem.setVisible(!"".equals(listName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept in a field so that loadProducts, the dialogs and the swipe handling can reach the
        // views later.
        binding = UserProductsListDetailBinding.inflate(inflater, viewGroup, false);

        return binding.getRoot();
    }

    @Override
    public void onProductSelectionChanged(ProductDialogFragment.PickerCallback callback, Product product) {
        // Builds a product picker dialog around the caller's callback and shows it on the parent
        // fragment manager, tagged with the dialog's class name.
        ProductDialogFragment dialog = ProductDialogFragment.PickerCompanion.create(
                callback,
                product,
                null,
                null);

        dialog.show(getParentFragmentManager(), ProductDialogFragment.class.getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            // The flag is set before the permission check, so the permission callback knows this
            // is a download.
            downloadRequested = true;
            ensureStoragePermission();
            return true;
        } else if (item.getItemId() == R.id.action_clear) {
            showClearConfirmDialog();
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            showDeleteConfirmDialog();
            return true;
        }
        // Unhandled item ids fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProductOptionsClick(View view, Product product) {
        // Opens the share options for the single product on the card.
        ProductShareHelper.showShareOptions(this, product);
    }

    @Override
    public void onProductRemove(Product product) {
        // Opens the add-to-cart dialog for this product and the current business partner. It does
        // not touch the list itself.
        AddToCartLauncher.showAddToCartDialog(
                this,
                CatalogCache.getCurrentBusinessPartner(),
                product,
                null,
                0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so that onCreate reads this key first when the fragment is
        // recreated.
        outState.putString("STATE_USER_PRODUCTS_LIST_NAME", listName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the grid reflects the stored list again after returning from
        // the detail or search screens started here.
        loadProducts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.emptyLayout.messageText.setText(R.string.empty_users_products_list);

        // The empty state's button opens the search screen so the user can find products to add.
        binding.emptyLayout.actionButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        });

        binding.shareButton.setOnClickListener(view1 -> {
            // Share clears the flag, so downloadOrShare opens the share dialog after the
            // permission step.
            downloadRequested = false;
            ensureStoragePermission();
        });

        // The title and menu visibility are taken from the host only when it implements
        // ProductsListHost.
        if (getActivity() instanceof ProductsListHost) {
            ProductsListHost host = (ProductsListHost) getActivity();
            host.setTitle(getListNameOrDefault());
            setMenuVisibility(host.isMenuVisible());
        }

        binding.recyclerView.setHasFixedSize(true);

        // Drag flags are 0 so nothing can be reordered; swipes in either direction both lead to
        // the remove confirmation.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // A holder without a bound position, for example one already being
                        // removed, is ignored.
                        if (viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                        // The card is redrawn in place straight away because the swipe alone
                        // removes nothing. Actual removal waits for the confirmation dialog in
                        // onProductClick(int, Product), and without this refresh the card would
                        // stay swiped out of view.
                        adapter.notifyItemChanged(viewHolder.getBindingAdapterPosition());
                        onProductClick(viewHolder.getBindingAdapterPosition(), adapter.getFilteredItem(viewHolder.getBindingAdapterPosition()));
                    }

                    // Paints a coloured background with a delete icon behind the card being swiped.
                    @Override
                    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                        // Only swipe motion gets the background and icon; other action states draw
                        // nothing here.
                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            View itemView = viewHolder.itemView;

                            Paint paint = new Paint();
                            paint.setColor(AppUtils.getColor(getResources(), R.color.on_swipe_bg_color));

                            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_outline_delete_forever_black_24dp);
                            float iconLeft;
                            // A positive dX means a swipe to the right, so the rectangle grows
                            // from the left edge. For example, a card with its left edge at 0 and
                            // dX = 120 gets a rectangle from 0 to 120, with the icon 16dp in from
                            // the left.
                            if (dX > 0) {
                                c.drawRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom(), paint);
                                iconLeft = itemView.getLeft() + AppUtils.dpToPx(16, getResources());
                            } else {
                                c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
                                // For a swipe to the left, the icon's right edge is placed 16dp
                                // inside the card's right edge.
                                iconLeft = itemView.getRight() - AppUtils.dpToPx(16, getResources()) - icon.getWidth();
                            }

                            // Centres the icon vertically: with a card top of 300, a height of 200
                            // and an icon 48 px tall, the icon is drawn at 300 + (200 − 48) / 2 =
                            // 376.
                            c.drawBitmap(
                                    icon,
                                    iconLeft,
                                    itemView.getTop() + ((itemView.getBottom() - itemView.getTop()) - icon.getHeight()) / 2f,
                                    paint);

                            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                        }
                    }
                }
        );
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.recyclerView.setAdapter(adapter);

        // Enables onCreateOptionsMenu and onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);

        // The fragment registers itself with the host only after the view and adapter are wired
        // up.
        if (getActivity() instanceof ProductsListHost) {
            ((ProductsListHost) getActivity()).setListener(this);
        }
    }

    @Override
    public void onProductClick(Product product) {
        // Opens the product detail screen, passing only the product id under KEY_PRODUCT_ID.
        Intent productDetailIntent = new Intent(getContext(), ProductDetailActivity.class);
        productDetailIntent.putExtra("KEY_PRODUCT_ID", product.getId());
        startActivity(productDetailIntent);
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getResources throws IllegalStateException when the fragment is not attached; that case
        // is swallowed and the span count is left unchanged.
        try {
            if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Only a GridLayoutManager gets a new span count, read from the split-screen
                    // integer resource.
                    layoutManager.setSpanCount(getResources().getInteger(R.integer.number_of_cards_in_grid_layout_split_screen));
                }
            }
        } catch (IllegalStateException ignore) {}
    }

    @Override
    public void onProductClick(int productPos, Product product) {
        // Confirms the removal first. The position passed in is used both to remove the item and,
        // on undo, to put it back.
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.delete_from_user_products_list_question, product.getName()))
                .setPositiveButton(R.string.delete, (DialogInterface dialog, int id) -> {
                    try {
                        // The stored line is deactivated before the adapter changes, so a failing
                        // DAO call leaves the grid untouched and only shows a toast.
                        ProductListLineDao.deactivateProduct(requireContext(), product.getId(), Objects.requireNonNull(listName));
                        adapter.removeItem(productPos);
                        updateCount(adapter.getItemCount());
                        // Anchors the snackbar on whichever container is still visible, because
                        // updateCount hides mainLayout once the count reaches 0.
                        Snackbar.make(adapter.getItemCount() > 0 ? binding.mainLayout : binding.emptyLayout.container, R.string.product_removed, Snackbar.LENGTH_LONG)
                                .setAction(R.string.undo, (View view) -> {
                                    try {
                                        // Undo reactivates the stored line and reinserts the same
                                        // product at the position it was removed from.
                                        ProductListLineDao.activateProduct(requireContext(), product.getId(), Objects.requireNonNull(listName));
                                        adapter.addItem(productPos, product);
                                        updateCount(adapter.getItemCount());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Shows only the progress bar while loading; updateEmptyState picks the visible container
     * afterwards.
     */
    private void loadProducts() {
        binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
        binding.emptyLayout.container.setVisibility(View.GONE);
        binding.mainLayout.setVisibility(View.GONE);
        // Filled on the executor thread and read only inside the posted runnable, which runs after
        // the fill has completed.
        final List<Product> products = new ArrayList<>();
        SmartApplication.executor.execute(() -> {
            // The catalog session is initialised on the worker thread before the list lines are
            // read.
            CatalogCache.initializeSession();
            products.addAll(ProductListLineDao.loadProducts(Objects.requireNonNull(listName), null));
            SmartApplication.mainHandler.post(() -> {
                // Skipped if the fragment was detached before this post runs.
                if (!isAdded()) {
                    return;
                }
                adapter.setItems(requireContext(), products);

                if (getActivity() instanceof ProductsListHost) {
                    ProductsListHost host = (ProductsListHost) getActivity();
                    // Sends the loaded count to the host, falling back to 0 if the adapter is
                    // null.
                    host.showCountMessage(getString(R.string.products_included, adapter != null ? adapter.getItemCount() : 0));
                }
                binding.progressLayout.progressBar.setVisibility(View.GONE);
                // A list with no products shows the empty layout; otherwise the grid is shown.
                updateEmptyState(adapter.getItemCount() == 0);
            });
        });
    }

    /**
     * Runs the pending share or download directly wherever WRITE_EXTERNAL_STORAGE is not
     * requested. On Android 10 (Q) and later, no runtime request is made at all.
     */
    private void ensureStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadOrShare();
            return;
        }

        // Below M the permission is granted at install, so the action runs directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadOrShare();
            return;
        }

        // Already granted, so the action goes ahead without a prompt.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadOrShare();
            return;
        }
        // Should we show an explanation?
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Explains why the permission is needed; Retry launches the request again, and Cancel
            // ends the flow with no action.
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.ext_storage_permission_explanation_retry)
                    .setPositiveButton(R.string.re_try, (DialogInterface dialog, int id) -> permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .setNegativeButton(R.string.cancel, null).show();
        } else {
            // Also used after a permanent denial; in that case the launcher reports false at once
            // and the callback shows the not-granted toast.
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void downloadOrShare() {
        // The flag chooses between the two dialogs, which offer the same text and PDF choices but
        // deliver the result differently.
        if (downloadRequested) {
            showDownloadDialog();
        } else {
            showShareDialog();
        }
    }

    /**
     * The text choice shares plain text through a chooser; the PDF choice hands the filtered items
     * to the PDF exporter. Errors in the text path are only printed.
     */
    private void showShareDialog() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.choose_version_to_download)
                .setPositiveButton(R.string.txt_version, (DialogInterface dialog, int id) -> {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
                        String content = (new ShareTextBuilder())
                                .build(
                                        getListNameOrDefault(),
                                        adapter.getFilteredItems(),
                                        AppSettings.isShowPrices(),
                                        requireContext());

                        startActivity(Intent.createChooser(shareIntent.putExtra(Intent.EXTRA_TEXT, content), getString(R.string.share)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNeutralButton(R.string.pdf_version, (DialogInterface dialog, int id) -> UserProductsPdfExporter.Companion.openPdfDialog(this, getListNameOrDefault(), adapter.getFilteredItems(), AppSettings.isShowPrices()))
                .show();
    }

    /**
     * The text choice writes a .txt file to the cache directory and then calls saveToDownloads
     * with the same file name and MIME type. The PDF choice goes through the save-document picker,
     * and exportLauncher's callback finishes the job.
     */
    private void showDownloadDialog() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.choose_version_to_download)
                .setPositiveButton(R.string.txt_version, (DialogInterface dialog, int id) -> {
                    try {
                        if (!(AppUtils.isExternalStorageWritable()))
                        {
                            // An unwritable external storage is turned into an exception, so it
                            // reaches the same toast as any other failure.
                            throw new Exception(getString(R.string.external_storage_unavailable));
                        }

                        String filename = getListNameOrDefault();
                        // The file is named after the displayed list name; a list called Office
                        // becomes Office.txt in the cache directory.
                        File fileForWrite = new File(requireContext().getCacheDir().getPath(), filename + ".txt");
                        // Any previous file of that name is deleted and recreated, so the file
                        // holds only the current list.
                        if (fileForWrite.exists()) {
                            fileForWrite.delete();
                        }
                        fileForWrite.createNewFile();
                        // Content is written only if the file exists after createNewFile;
                        // try-with-resources closes the writer after the flush.
                        if (fileForWrite.exists()) {
                            try (FileWriter fileWriter = new FileWriter(fileForWrite)) {
                                List<Product> products = adapter.getFilteredItems();
                                String content = (new ShareTextBuilder())
                                        .build(
                                                filename,
                                                products,
                                                AppSettings.isShowPrices(),
                                                requireActivity());
                                fileWriter.append(content);
                                fileWriter.flush();
                            }
                        }

                        AppUtils.saveToDownloads(requireActivity().getApplication(), filename + ".txt", "text/plain");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButton(R.string.pdf_version, (DialogInterface dialog, int id) -> exportLauncher.launch(UserProductsPdfExporter.Companion.createSaveDocumentIntent(getListNameOrDefault())))
                .show();
    }

    private void updateEmptyState(boolean isEmpty) {
        // Exactly one of the empty container and mainLayout is visible afterwards; the progress
        // bar is left unchanged.
        if (isEmpty) {
            binding.emptyLayout.container.setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.container.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every line of the list on the executor while the screen is locked and a progress
     * dialog is shown, then reports the result on the main thread.
     */
    private void showClearConfirmDialog() {
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.clear_user_products_list_question, listName))
                .setPositiveButton(R.string.clear, (DialogInterface dialog, int id) -> {
                    AppUtils.lockScreen(getActivity());
                    // A progress dialog that is already showing is reused instead of stacking a
                    // second one.
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        progressDialog = ProgressDialog.show(
                                getContext(),
                                null,
                                getString(R.string.clearing_user_products_list_wait_please),
                                true,
                                false);
                    }
                    SmartApplication.executor.execute(() -> {
                        // The worker reports failure through this builder, since a lambda cannot
                        // assign a captured local. An empty builder means success, and an
                        // exception with a null message still appends "null", which counts as a
                        // failure.
                        StringBuilder errorMessage = new StringBuilder();
                        try {
                            // requireContext on the worker throws if the fragment has detached,
                            // and that lands in the error message like any DAO failure.
                            ProductListLineDao.clearList(requireContext(), Objects.requireNonNull(listName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMessage.append(e.getMessage());
                        }
                        SmartApplication.mainHandler.post(() -> {
                            try {
                                // The dialog is dismissed and the screen unlocked before the
                                // outcome is checked, so both happen on success and on failure.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }
                                AppUtils.unlockScreen(getActivity());

                                if (TextUtils.isEmpty(errorMessage)) {
                                    // On success the adapter is emptied locally instead of
                                    // reloading, the host is told, and the empty layout is shown.
                                    adapter.setItems(requireContext(), new ArrayList<>());

                                    if (getActivity() instanceof ProductsListHost) {
                                        ((ProductsListHost) getActivity()).onListCleared();
                                    }
                                    binding.emptyLayout.container.setVisibility(View.VISIBLE);
                                    binding.mainLayout.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    });
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Same locking, progress and error flow as the clear dialog, but it removes the whole list. On
     * success it only notifies the host through onListDeleted and leaves the views as they are.
     */
    private void showDeleteConfirmDialog() {
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.delete_user_products_list_question, listName))
                .setPositiveButton(R.string.delete, (DialogInterface dialog, int id) -> {
                    AppUtils.lockScreen(getActivity());
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        progressDialog = ProgressDialog.show(
                                getContext(),
                                null,
                                getString(R.string.deleting_user_products_list_wait_please),
                                true,
                                false);
                    }
                    SmartApplication.executor.execute(() -> {
                        StringBuilder errorMessage = new StringBuilder();
                        try {
                            ProductListDao.removeProductList(requireContext(), Objects.requireNonNull(listName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMessage.append(e.getMessage());
                        }
                        SmartApplication.mainHandler.post(() -> {
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }
                                AppUtils.unlockScreen(getActivity());

                                if (TextUtils.isEmpty(errorMessage)) {
                                    if (getActivity() instanceof ProductsListHost) {
                                        ((ProductsListHost) getActivity()).onListDeleted();
                                    }
                                } else {
                                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    });
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Reports the new count and the list name to the host, then updates the empty state; a count
     * of 0 shows the empty layout.
     */
    private void updateCount(int itemCount) {
        if (getActivity() instanceof ProductsListHost) {
            ProductsListHost host = (ProductsListHost) getActivity();
            host.showCountMessage(getString(R.string.products_included, itemCount));
            host.setListName(listName);
        }
        updateEmptyState(itemCount == 0);
    }

    private String getListNameOrDefault() {
        // An empty name shows the wish-list string resource, and a null name throws
        // NullPointerException. The result is used for titles, shared text and export file names.
        return "".equals(listName) ? getString(R.string.wish_list) : Objects.requireNonNull(listName);
    }
}
