/*
 * Binds the fragment_sql_console layout, a LinearLayout holding an execute button, a header row, a
 * result list, a result count text and a text input for the statement. bind walks the required ids
 * in order and throws a NullPointerException naming the first one it cannot find. inflate builds
 * the tree and hands it to bind. The root view fills two fields, rootLayout and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSqlConsoleBinding implements ViewBinding {
    public final ImageButton executeQueryButton;

    public final LinearLayout headerLayout;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    public final LinearLayout contentLayout;

    public final ListView queryResultList;

    public final TextView resultsCountText;

    public final TextInputEditText sqlSentenceEditText;

    private final LinearLayout rootLayout;

    private FragmentSqlConsoleBinding(LinearLayout rootLayout, ImageButton executeQueryButton, LinearLayout headerLayout, LinearLayout contentLayout, ListView queryResultList, TextView resultsCountText, TextInputEditText sqlSentenceEditText) {
        this.rootLayout = rootLayout;
        this.executeQueryButton = executeQueryButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.queryResultList = queryResultList;
        this.resultsCountText = resultsCountText;
        this.sqlSentenceEditText = sqlSentenceEditText;
    }

    public static FragmentSqlConsoleBinding bind(View view) {
        // id of the view currently looked up, reported when it is missing
        int id = R.id.executeQueryButton;
        ImageButton executeQueryButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.executeQueryButton);
        if (executeQueryButton != null) {
            id = R.id.headerLinearLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerLinearLayout);
            if (headerLayout != null) {
                // The root itself is taken as the content layout with no lookup, so it can never
                // be reported missing. The cast happens here, after the first two lookups; a root
                // that is not a LinearLayout throws ClassCastException at this point.
                LinearLayout contentLayout = (LinearLayout) view;
                id = R.id.queryResultListView;
                ListView queryResultList = (ListView) ViewBindings.findChildViewById(view, R.id.queryResultListView);
                if (queryResultList != null) {
                    id = R.id.results_count_textView;
                    TextView resultsCountText = (TextView) ViewBindings.findChildViewById(view, R.id.results_count_textView);
                    if (resultsCountText != null) {
                        id = R.id.sqlSentenceEditText;
                        TextInputEditText sqlSentenceEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.sqlSentenceEditText);
                        if (sqlSentenceEditText != null) {
                            // contentLayout is passed twice, once as the root and once as the
                            // public field, so both refer to the same view.
                            return new FragmentSqlConsoleBinding(contentLayout, executeQueryButton, headerLayout, contentLayout, queryResultList, resultsCountText, sqlSentenceEditText);
                        }
                    }
                }
            }
        }
        // For example, if queryResultListView is absent, id was already moved to it, so its
        // resource name appears in the message and the last two views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentSqlConsoleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_sql_console, viewGroup, false);
        // A null viewGroup with attachToParent true makes addView throw.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
