/*
 * Runs SQL typed by the user against one of two content providers and shows the result as a
 * console-style table. The button handler trims the text and calls executeQuery. executeQuery
 * reads the cursor on SmartApplication.executor into local lists of column names, rows and
 * per-column character widths. A post to the main handler then swaps those lists into the fields,
 * draws the header strip with renderTable and hands the rows to SqlResultAdapter. The same three
 * fields go into the saved-instance Bundle and come back through restoreState, which redraws
 * without querying again. The binding is inflated in onCreateView, and onActivityCreated,
 * restoreState and the result post all depend on it.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.adapter.SqlResultAdapter;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.ui.binding.FragmentSqlConsoleBinding;

import java.util.ArrayList;
import java.util.List;

import app.model.ColumnList;

import app.device.AppUtils;

public final class SQLConsoleFragment extends Fragment {
    /**
     * Bundle keys written by onSaveInstanceState and read by restoreState, which rebuilds the
     * table only when the results, header and widths keys are all present.
     */
    private static final String STATE_IS_USER_DB = "STATE_IS_USER_DB";

    private static final String STATE_SQL_SENTENCE_EDIT_TEXT = "STATE_SQL_SENTENCE_EDIT_TEXT";
    private static final String STATE_QUERY_RESULTS = "STATE_QUERY_RESULTS";
    private static final String STATE_HEADER_QUERY_RESULTS = "STATE_HEADER_QUERY_RESULTS";

    private static final String STATE_COLUMNS_WIDTHS = "STATE_COLUMNS_WIDTHS";

    /**
     * Used both as the text size in sp and as the pixel unit per character when renderTable turns
     * character widths into pixel widths.
     */
    private static final int CHAR_HEIGHT_PIXELS = 24;
    private static final int CHAR_V_SPACING_PIXELS = 2;
    private static final int CHAR_H_SPACING_PIXELS = 8;

    /**
     * Chooses the provider: true queries UserInternalDBContentProvider, and false queries
     * SyncInternalDBContentProvider. False is the default when neither saved state nor the launch
     * extra sets it.
     */
    private boolean isUserDb;
    private Typeface typeface;
    /**
     * Latest query result, replaced together on the main thread. columnWidths holds one character
     * count per column, at least 8, in the same order as the header's columns and each row's
     * values.
     */
    private ArrayList<Integer> columnWidths;
    private ArrayList<ColumnList> rows;
    private ColumnList header;

    private FragmentSqlConsoleBinding binding;

    /**
     * Non-cancelable dialog shown while a query runs; it is dismissed when the result is posted or
     * when the view is destroyed.
     */
    private ProgressDialog progressDialog;

    /**
     * Implemented by the host activity to receive a toolbar title naming the database being
     * queried.
     */
    public interface OutputListener {
        void showToolbarText(final String title);
    }

    public SQLConsoleFragment() { }

    /**
     * The query runs on SmartApplication.executor and all view work is posted back to the main
     * handler. The fields are replaced on the main thread inside that post.
     */
    private void executeQuery(final String sql) {
        AppUtils.showProgress(getActivity());
        progressDialog = ProgressDialog.show(getContext(),
                getString(R.string.executing_query),
                getString(R.string.wait_please), true, false);

        // Filled on the worker thread and read inside the main-thread post; any text here means
        // the error dialog is shown instead of the table.
        final StringBuilder errorMessage = new StringBuilder();

        SmartApplication.executor.execute(() -> {
            // Built locally on the worker so the fields backing the screen change only when the
            // post swaps them in.
            final ArrayList<Integer> columnWidths = new ArrayList<>();
            final ArrayList<ColumnList> rows = new ArrayList<>();
            final ColumnList header = new ColumnList();
            try {

                if (sql == null || sql.isEmpty()) {
                    errorMessage.append(getString(R.string.sql_sentence_empty));
                } else {
                    // The trimmed text is passed as the selection argument, with no projection,
                    // selection arguments or sort order. Try-with-resources closes the cursor
                    // after every row is copied.
                    try (final Cursor cursor = SmartApplication.globals.getContentResolver().query((isUserDb ?
                            UserInternalDBContentProvider.contentUri :
                            SyncInternalDBContentProvider.contentUri), null, sql, null, null)) {
                        if (cursor != null) {
                            final int columnsCount = cursor.getColumnCount();

                            for (int i = 0; i < columnsCount; i++) {
                                // Each width starts at the column name's length with a floor of 8,
                                // e.g. "id" gives 8 and "customer_name" gives 13.
                                columnWidths.add(Math.max(cursor.getColumnName(i).length(), 8));
                                header.addColumn(cursor.getColumnName(i));
                            }

                            while (cursor.moveToNext()) {
                                final ColumnList row = new ColumnList();
                                for (int i = 0; i < columnsCount; i++) {
                                    // A longer value widens its column, e.g. a 20-character value
                                    // in a column at 13 sets it to 20. Null values leave the width
                                    // unchanged but are still stored.
                                    if (cursor.getString(i) != null && columnWidths.get(i) < cursor.getString(i).length()) {
                                        columnWidths.set(i, Math.max(cursor.getString(i).length(), 8));
                                    }
                                    row.addColumn(cursor.getString(i));
                                }
                                rows.add(row);
                            }
                        }
                    } catch (final Exception exception) {
                        exception.printStackTrace();
                        // The exception message becomes the dialog text, which routes the post to
                        // the error branch.
                        errorMessage.append(exception.getMessage());
                    }
                }
            } catch (final Exception exception) {
                exception.printStackTrace();
            }

            SmartApplication.mainHandler.post(() -> {
                // The fields are replaced even when an error occurred, so a later
                // onSaveInstanceState stores this latest result.
                this.columnWidths = columnWidths;
                this.rows = rows;
                this.header = header;
                try {
                    if (errorMessage.length() > 0) {
                        new AlertDialog.Builder(requireContext())
                                .setMessage(errorMessage)
                                .setPositiveButton(R.string.accept, null).show();

                        // hide results count
                        binding.resultsCountText.setVisibility(View.GONE);
                    } else {
                        renderTable(rows, columnWidths, header);

                        // show list view
                        binding.queryResultList.setAdapter(new SqlResultAdapter(requireContext(), rows, columnWidths));
                        // The count shown is taken from the adapter just installed.
                        binding.resultsCountText.setText(getString(R.string.query_results_count,
                                binding.queryResultList.getCount()));
                        binding.resultsCountText.setVisibility(View.VISIBLE);
                    }
                } catch (final Exception exception) {
                    exception.printStackTrace();
                }

                // Sits outside the try so the dialog closes even if rendering throws.
                if ((progressDialog != null) && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AppUtils.hideProgress(getActivity());
            });
        });
    }

    /**
     * Rebuilds only the header strip: a blank leading cell sized for the row-number column, then
     * one TextView per header column. The rows themselves are drawn by SqlResultAdapter.
     */
    private void renderTable(final List<ColumnList> rows, final List<Integer> columnWidths,
                             final ColumnList header) {
        binding.headerLayout.removeAllViews();

        final int rowsCount = rows.size();
        int rowControlLength = 0;
        // Counts the decimal digits of the row count, e.g. 150 rows gives 3. Zero rows gives 0,
        // which yields a zero-width leading cell.
        int tempRowNumber = rowsCount;
        while (tempRowNumber != 0) {
            tempRowNumber /= 10;
            rowControlLength ++;
        }

        TextView textView = new TextView(getContext());
        // Leading cell width is digits × 24 × 1.52, e.g. 3 digits gives 109 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (rowControlLength * CHAR_HEIGHT_PIXELS * 1.52), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(CHAR_H_SPACING_PIXELS,
                CHAR_V_SPACING_PIXELS, CHAR_H_SPACING_PIXELS, 4 * CHAR_V_SPACING_PIXELS);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, CHAR_HEIGHT_PIXELS);
        textView.setTypeface(typeface);
        textView.setText("");
        binding.headerLayout.addView(textView);

        final int headerColumnsCount = header.getColumnCount();
        for (int i = 0; i < headerColumnsCount; i++) {
            textView = new TextView(getContext());
            // Width is characters × 24 × 1.39, e.g. 8 characters gives 266 pixels. A column with
            // no matching width entry falls back to WRAP_CONTENT.
            layoutParams = new LinearLayout.LayoutParams(
                    columnWidths != null && columnWidths.size() > i ?
                            (int) (CHAR_HEIGHT_PIXELS * columnWidths.get(i) * 1.39) :
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(CHAR_H_SPACING_PIXELS,
                    CHAR_V_SPACING_PIXELS, CHAR_H_SPACING_PIXELS, 4 * CHAR_V_SPACING_PIXELS);
            textView.setLayoutParams(layoutParams);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, CHAR_HEIGHT_PIXELS);
            textView.setTypeface(typeface);
            textView.setText(header.getColumn(i));
            binding.headerLayout.addView(textView);
        }
    }

    /**
     * Accepts null. The database flag and typed SQL are each restored when present; the table and
     * list are redrawn only when all three result keys exist.
     */
    private void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_IS_USER_DB)) {
                isUserDb = savedInstanceState.getBoolean(STATE_IS_USER_DB);
            }
            if (savedInstanceState.containsKey(STATE_SQL_SENTENCE_EDIT_TEXT)) {
                binding.sqlSentenceEditText.setText(savedInstanceState.getString(STATE_SQL_SENTENCE_EDIT_TEXT));
            }
            if (savedInstanceState.containsKey(STATE_QUERY_RESULTS)
                    && savedInstanceState.containsKey(STATE_COLUMNS_WIDTHS)
                    && savedInstanceState.containsKey(STATE_HEADER_QUERY_RESULTS)) {
                header = savedInstanceState.getParcelable(STATE_HEADER_QUERY_RESULTS);
                rows = savedInstanceState.getParcelableArrayList(STATE_QUERY_RESULTS);
                columnWidths = savedInstanceState.getIntegerArrayList(STATE_COLUMNS_WIDTHS);
                renderTable(rows, columnWidths, header);

                // show list view
                binding.queryResultList.setAdapter(new SqlResultAdapter(requireContext(), rows, columnWidths));
                binding.resultsCountText.setText(getString(R.string.query_results_count,
                        binding.queryResultList.getCount()));
                binding.resultsCountText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/console.ttf");
        }

        binding.resultsCountText.setTypeface(typeface);
        binding.resultsCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, CHAR_HEIGHT_PIXELS);

        binding.executeQueryButton.setOnClickListener(view -> {
            // The loop strips characters at or below the space character from both ends. For
            // example, "  select 1 " ends with begin 2 and end 9, so "select 1" is run. Blank or
            // empty input leaves begin past end and sends an empty string, which executeQuery
            // reports as an empty sentence.
            String sql = String.valueOf(binding.sqlSentenceEditText.getText());
            int beginIndex = 0;
            int endIndex = sql.length() - 1;
            boolean prosecute = false;
            while (beginIndex <= endIndex) {
                boolean checkSpaceChar;
                char value = sql.charAt((!prosecute ? beginIndex : endIndex));
                checkSpaceChar = value <= ' ';
                if (!prosecute) {
                    if (!checkSpaceChar) {
                        prosecute = true;
                    } else {
                        beginIndex++;
                    }
                } else {
                    if (!checkSpaceChar) {
                        break;
                    } else {
                        endIndex--;
                    }
                }
            }

            executeQuery(sql.subSequence(beginIndex, endIndex + 1).toString());
        });

        // Fresh empty results come first, so the fields hold lists for a later save even when
        // nothing is restored.
        rows = new ArrayList<>();
        columnWidths = new ArrayList<>();
        header = new ColumnList();

        // Restore state
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // Recover arguments from the intent that launched the activity
        else if (getActivity() != null && requireActivity().getIntent() != null &&
                requireActivity().getIntent().getExtras() != null &&
                requireActivity().getIntent().getExtras().containsKey("KEY_IS_USER_DB")) {
            // The launch extra chooses the database only when there is no saved state; after
            // recreation the saved flag is used.
            isUserDb = requireActivity().getIntent().getExtras().getBoolean("KEY_IS_USER_DB");

            // show list view
            binding.queryResultList.setAdapter(new SqlResultAdapter(requireContext()));

            if (binding.queryResultList.getCount() > 0) {
                binding.resultsCountText.setText(getString(R.string.query_results_count,
                        binding.queryResultList.getCount()));
                binding.resultsCountText.setVisibility(View.VISIBLE);
            } else {
                binding.resultsCountText.setVisibility(View.GONE);
            }
        }

        // The title is chosen after isUserDb has been settled by saved state or the launch extra.
        if (getActivity() instanceof OutputListener) {
            ((OutputListener)getActivity()).showToolbarText(getString(
                    isUserDb ? R.string.user_db : R.string.catalog_db));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // binding must exist before onActivityCreated, restoreState and the query post use it.
        binding = FragmentSqlConsoleBinding.inflate(inflater, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // All five keys are written on every save, so restoreState finds the result keys after any
        // save.
        outState.putBoolean(STATE_IS_USER_DB, isUserDb);
        outState.putString(STATE_SQL_SENTENCE_EDIT_TEXT,
                String.valueOf(binding.sqlSentenceEditText.getText()));
        outState.putParcelable(STATE_HEADER_QUERY_RESULTS, header);
        outState.putParcelableArrayList(STATE_QUERY_RESULTS, rows);
        outState.putIntegerArrayList(STATE_COLUMNS_WIDTHS, columnWidths);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Called after onActivityCreated with the same Bundle, so restoreState runs again and
        // reapplies the text and table.
        restoreState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not outlive the view.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroyView();
    }
}
