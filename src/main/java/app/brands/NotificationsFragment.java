/*
 * Shows notification history records of one type as a list that can be filtered by text, swiped
 * away with an undo, or cleared from the menu. Records are read and written through
 * NotificationHistoryRepository on SmartApplication.executor, and every view change is posted back
 * through SmartApplication.mainHandler. The type and filter text come from arguments or saved
 * state in onCreate, which also builds the adapter before onViewCreated attaches it. onResume
 * reloads each time the screen returns, and applyEmptyView settles which of list, empty layout and
 * progress bar is visible. Taps on rows come back through the adapter's listener callbacks and
 * open order or product details.
 */
package app.brands;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalnorix.smartsales.ecommerce.OrderDetailActivity;
import com.jalnorix.smartsales.ecommerce.ProductDetailActivity;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.device.AppUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.adapter.NotificationsAdapter;

import app.repository.NotificationHistoryRepository;
import app.repository.OrderRepository2;

import app.ui.binding.NotificationsListBinding;

import app.model.Invoice;
import app.model.FormattedRecord;

public final class NotificationsFragment extends Fragment implements NotificationsAdapter.NotificationClickListener {
    @Nullable
    private ProgressDialog pd;
    private NotificationsAdapter adapter;
    /**
     * Adapter index to scroll back to after recreation; 0 means no scroll is done.
     */
    private int firstVisiblePosition;
    /**
     * Current filter text, or null when none has been typed; it is passed to the adapter and saved
     * across recreation.
     */
    private String filterText;
    /**
     * Selects which records are loaded and cleared; 1 and 2 also pick the empty-list message.
     */
    private int notificationType;
    // Declare the binding
    private NotificationsListBinding binding;

    @Override
    public void onDefaultAction() {
        Toast.makeText(requireContext(), R.string.no_order_tracking_details, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so a recreated fragment keeps the type, filter and
        // scroll it had. A missing int key reads as 0.
        if (savedInstanceState != null) {
            this.firstVisiblePosition = savedInstanceState.getInt("STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION");
            this.notificationType = savedInstanceState.getInt("STATE_NOTIFICATION_TYPE");
            this.filterText = savedInstanceState.getString("STATE_CURRENT_FILTER_TEXT");
        } else if (getArguments() != null) {
            this.notificationType = requireArguments().getInt("KEY_NOTIFICATION_TYPE");
        }
        // Built here, before any view exists, so onViewCreated can attach it and onResume can fill
        // it.
        this.adapter = new NotificationsAdapter(this, this.filterText);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notifications_list_fragment, menu);
    }

    @NonNull
    @SuppressWarnings("DataFlowIssue")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout using ViewBinding
        this.binding = NotificationsListBinding.inflate(inflater, container, false);
        return binding.getRoot(); // Return the root view of the binding
    }

    @SuppressLint("NonConstantResourceId")
    @SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.clear_notifications_list) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.clear_notifications_list_question)
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        // Orientation stays locked while the delete runs so a rotation cannot
                        // recreate the activity mid-operation; it is unlocked in the main-thread
                        // callback whether or not the delete failed.
                        AppUtils.lockScreenOrientation(getActivity());

                        // A new progress dialog is shown only when none is currently showing, so
                        // repeated confirmations never stack dialogs.
                        if (this.pd != null) {
                            if (!this.pd.isShowing()) {
                                this.pd = ProgressDialog.show(getContext(), null, getString(R.string.clearing_notifications_list_wait_please), true, false);
                            }
                        } else {
                            this.pd = ProgressDialog.show(getContext(), null, getString(R.string.clearing_notifications_list_wait_please), true, false);
                        }

                        SmartApplication.executor.execute(() -> {
                            // An empty builder after the try means success. Any exception,
                            // including requireContext failing if the fragment has detached, adds
                            // its message and is reported as a toast instead.
                            StringBuilder errorMessage = new StringBuilder();
                            try {
                                NotificationHistoryRepository.deleteByType(requireContext(), this.notificationType);
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorMessage.append(e.getMessage());
                            }
                            SmartApplication.mainHandler.post(() -> {
                                try {
                                    if (this.pd != null && this.pd.isShowing()) {
                                        this.pd.cancel();
                                        this.pd = null;
                                    }
                                    AppUtils.unlockScreenOrientation(getActivity());
                                    if (TextUtils.isEmpty(errorMessage)) {
                                        //noinspection ConstantConditions
                                        adapter.setItems(new ArrayList<>());
                                        this.loadNotifications(false);
                                    } else {
                                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        });
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPayloadClick(int orderId) {
        // A null lookup means no order can be shown, so a toast is given instead of opening the
        // detail screen.
        Invoice order = OrderRepository2.findOrderById(orderId);
        if (order == null) {
            Toast.makeText(requireContext(), R.string.no_order_details, Toast.LENGTH_SHORT).show();
        } else {
            // The order and the order-tracking tab id travel as extras so the detail screen can
            // show it under that tab.
            startActivity(new Intent(requireContext(), OrderDetailActivity.class)
                    .putExtra("KEY_ORDER", order)
                    .putExtra("KEY_NAVIGATION_TAB_ID", R.id.navigation_order_tracking));
        }
    }

    @Override
    public void onNotificationOpen(int productId) {
        startActivity(new Intent(requireContext(), ProductDetailActivity.class)
                .putExtra("KEY_PRODUCT_ID", productId));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // If reading the layout manager throws, the catch saves the position restored in
            // onCreate instead, so the scroll survives another recreation.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.productAvailabilityVariationRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                outState.putInt("STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION", layoutManager.findFirstVisibleItemPosition());
            }
        } catch (Exception e) {
            outState.putInt("STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION", this.firstVisiblePosition);
        }
        outState.putInt("STATE_NOTIFICATION_TYPE", notificationType);
        outState.putString("STATE_CURRENT_FILTER_TEXT", this.filterText);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full reload on every resume picks up records that changed while the screen was hidden.
        this.loadNotifications(true);
    }

    @SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Access views through the binding object
        this.binding.emptyLayout.actionButton.setVisibility(View.GONE);
        this.binding.productAvailabilityVariationRecyclerView.setHasFixedSize(true);

        // No drag flags and swipe in both directions: a row can only be swiped away, never
        // reordered.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // A holder whose row is already being removed has NO_POSITION; acting on it would
                // read the wrong item.
                if (viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION)
                    return;

                final int position = viewHolder.getBindingAdapterPosition();
                final FormattedRecord notificationHistory = adapter.getItem(position);
                try {
                    // The record is only deactivated, not deleted, which lets the Snackbar undo
                    // restore it with activateById. The adapter is changed only after the
                    // repository call succeeds.
                    NotificationHistoryRepository.deactivateById(requireContext(), notificationHistory.getId());

                    adapter.removeItem(position);
                    // With false this just re-checks visibility, so removing the last row shows
                    // the empty layout.
                    loadNotifications(false);
                    Snackbar.make(binding.productAvailabilityVariationRecyclerView, R.string.notification_removed, Snackbar.LENGTH_LONG)
                            .setAction(R.string.undo, view -> {
                                try {
                                    NotificationHistoryRepository.activateById(requireContext(), notificationHistory.getId());
                                    // The row goes back at its old index, captured before removal.
                                    adapter.insertItem(position, notificationHistory);
                                    loadNotifications(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // En caso de error, se resetea el adapter.
                    Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    // Redraws the swiped row so it slides back into place when deactivation
                    // failed.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Returning false keeps rows in place, matching the zero drag flags.
                return false;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // display delete icon and background
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    final View itemView = viewHolder.itemView;
                    final Paint p = new Paint();
                    p.setColor(AppUtils.getColor(getResources(), R.color.on_swipe_bg_color));
                    Bitmap deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white_36dp);
                    float x;
                    // Positive dX is a swipe to the right: the coloured band is drawn from the
                    // left edge and the icon sits 16 dp in from the left. Otherwise the band fills
                    // from right + dX to the right edge and the icon sits 16 dp in from the right.
                    if (dX > 0) {
                        x = itemView.getLeft() + AppUtils.dpToPx(16, getResources());
                        c.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), p);
                    } else {
                        x = itemView.getRight() - AppUtils.dpToPx(16, getResources()) - deleteIcon.getWidth();
                        c.drawRect((float) itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), p);
                    }
                    // Centres the icon vertically: for a row from top 100 to bottom 300 and an
                    // icon 108 px high, y = 100 + (200 - 108) / 2 = 146.
                    c.drawBitmap(deleteIcon, x, itemView.getTop() + ((float) itemView.getBottom() - itemView.getTop() - deleteIcon.getHeight()) / 2, p);
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(this.binding.productAvailabilityVariationRecyclerView);

        // Any other type leaves the message that the layout defines.
        switch (this.notificationType) {
            case 1:
                this.binding.emptyLayout.messageText.setText(R.string.empty_product_availability_variation_list);
                break;
            case 2:
                this.binding.emptyLayout.messageText.setText(R.string.empty_order_tracking_notifications_list);
                break;
        }

        // Establecer filterText
        this.binding.filterEditText.setText(this.filterText);

        this.binding.filterEditText.addTextChangedListener(new TextWatcher() {
            // Recreated after each cancel because a cancelled Timer cannot schedule new tasks.
            private Timer debounceTimer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.filterImageView.setImageResource(R.drawable.ic_clear_grey_48dp);
                    // The clear icon sets the text to null, which comes back through onTextChanged
                    // as empty text and resets the filter.
                    binding.filterImageView.setOnClickListener(view -> binding.filterEditText.setText(null));
                } else {
                    binding.filterImageView.setImageResource(R.drawable.ic_search_grey_48dp);
                    binding.filterImageView.setOnClickListener(null);
                }
                // A null filter counts as empty text, so an unchanged value never schedules a new
                // filter run.
                if (!s.toString().equals(filterText != null ? filterText : "")) {
                    filterText = s.toString();
                    // Debounce: each change cancels the pending run and starts a fresh 800 ms
                    // wait. Typing "abc" quickly therefore filters once, using the text as it is
                    // when the task runs.
                    debounceTimer.cancel();
                    debounceTimer = new Timer();
                    debounceTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer's own thread, so view and adapter
                            // work is posted to the main thread.
                            SmartApplication.mainHandler.post(() -> {
                                binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
                                binding.productAvailabilityVariationRecyclerView.setVisibility(View.GONE);
                                adapter.setFilter(s.toString());
                                applyEmptyView(adapter.getItemCount() > 0);
                            });
                        }
                    }, 800L);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.binding.productAvailabilityVariationRecyclerView.setAdapter(this.adapter);

        // Position 0 needs no scroll; any other saved position is restored once the adapter is
        // attached.
        if (this.firstVisiblePosition != 0) {
            this.binding.productAvailabilityVariationRecyclerView.scrollToPosition(this.firstVisiblePosition);
        }
        // Without this, onCreateOptionsMenu is not called and the clear action never appears.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Integer division by the 160 dpi baseline: 480 dpi gives 3, so landscape padding is 240
        // px left and right and 3 px top and bottom. Any density under 160 gives 0.
        final int heightPixels = getResources().getDisplayMetrics().densityDpi / 160;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.binding.productAvailabilityVariationRecyclerView.setPadding(heightPixels * 80, heightPixels, heightPixels * 80, heightPixels);
        } else {
            this.binding.productAvailabilityVariationRecyclerView.setPadding(heightPixels, heightPixels, heightPixels, heightPixels * 80);
        }
    }

    /**
     * Recargar la lista desde la fuente de datos.
     *
     * @param reload Define si se debe recargar o no la información.
     */
    @SuppressLint("NotifyDataSetChanged")
    @SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
    public void loadNotifications(final boolean reload) {
        // Only a full reload hides the list behind the progress bar; with false the current
        // adapter contents are kept and only visibility is rechecked.
        if (reload) {
            this.binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
            this.binding.productAvailabilityVariationRecyclerView.setVisibility(View.GONE);
        }
        SmartApplication.executor.execute(() -> {
            if (reload) {
                // The data is read on the executor thread, while setItems and the notify both run
                // together on the main thread.
                final ArrayList<FormattedRecord> items = NotificationHistoryRepository.getNotificationsByType(this.notificationType);
                SmartApplication.mainHandler.post(() -> {
                    adapter.setItems(items);
                    // A whole new list replaces the old one, so the full data-set notify is used
                    // rather than per-item notifications.
                    adapter.notifyDataSetChanged();
                    applyEmptyView(adapter.getItemCount() > 0);
                });
            } else {
                SmartApplication.mainHandler.post(() -> applyEmptyView(adapter.getItemCount() > 0));
            }
        });
    }

    /**
     * Each branch makes exactly one of the list or the empty layout visible. The progress bar is
     * hidden in both cases, which ends the loading state started by loadNotifications or the
     * filter.
     */
    private void applyEmptyView(boolean listHasItems) {
        if (listHasItems) {
            this.binding.emptyLayout.container.setVisibility(View.GONE);
            this.binding.productAvailabilityVariationRecyclerView.setVisibility(View.VISIBLE);
        } else {
            this.binding.productAvailabilityVariationRecyclerView.setVisibility(View.GONE);
            this.binding.emptyLayout.container.setVisibility(View.VISIBLE);
        }
        this.binding.progressContainer.progressBar.setVisibility(View.GONE);
    }

}
