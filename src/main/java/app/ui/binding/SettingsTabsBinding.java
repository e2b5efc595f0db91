/*
 * Binds a settings screen laid out as a LinearLayout holding a toolbar with title and subtitle
 * labels, a TabLayout, a ViewPager2 for the tab pages and a floating action button. Only bind
 * exists, so the layout must already be inflated by the caller. bind looks up the six ids in a
 * fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException for the first missing one.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SettingsTabsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A ViewPager2 from androidx, not the older ViewPager; the lookup casts to this exact type.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Material components; the views under settings_fab and tab_layout must be these Material
     * types, or assignment fails with a ClassCastException.
     */
    @NonNull
    public final FloatingActionButton settingsFab;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarSubtitleTextView;

    @NonNull
    public final TextView toolbarTitleTextView;

    private SettingsTabsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull FloatingActionButton settingsFab, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarSubtitleTextView, @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.pager = pager;
        this.settingsFab = settingsFab;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarSubtitleTextView = toolbarSubtitleTextView;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The order checked is pager, settings_fab, tab_layout, toolbar, subtitle, title; with pager
     * absent, nothing after it is searched.
     */
    @NonNull
    public static SettingsTabsBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                id = R.id.settings_fab;
                FloatingActionButton settingsFab = ViewBindings.findChildViewById(rootView, id);
                if (settingsFab != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        // The id name toolbar matches the one used in SearchActivityBinding2, but
                        // each binding searches only under its own root.
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.toolbar_subtitle_textView;
                            TextView toolbarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarSubtitleTextView != null) {
                                id = R.id.toolbar_title_textView;
                                TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
                                if (toolbarTitleTextView != null) {
                                    // The root must be a LinearLayout for this cast to succeed.
                                    return new SettingsTabsBinding((LinearLayout) rootView, pager, settingsFab, tabLayout, toolbar, toolbarSubtitleTextView, toolbarTitleTextView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if only toolbar_title_textView is missing, the first five lookups pass and
        // id ends at R.id.toolbar_title_textView, whose full resource name fills the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
