/*
 * Binds an existing LinearLayout tree holding a toolbar with a title text view, a TabLayout and a
 * ViewPager2. There is no inflate, so the caller supplies an already built root to bind. bind
 * resolves the pager, tab layout, toolbar and title in that order and throws naming the first ID
 * it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * androidx ViewPager2, which is driven by a RecyclerView adapter; this class does not pair it
     * with tabLayout.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * The Material TabLayout; this binding only holds it and does not link it to pager.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitleTextView;

    private TabbedPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // toolbar uses the same ID name as in ProductsFilterActivityBinding; each binding
            // searches only its own root.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title_textView;
            TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root and fails with ClassCastException only after
            // all four lookups have succeeded.
            return new TabbedPagerBinding((LinearLayout) rootView, pager, tabLayout, toolbar,
                    toolbarTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
