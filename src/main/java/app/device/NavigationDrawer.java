package app.device;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * The navigation drawer of the drawer screens, set up for AppUtils.setupNavigationDrawer (in Java:
 * the Kotlin compiler of this build does not see the library's nested listener types).
 */
final class NavigationDrawer {
    private NavigationDrawer() {
    }

    /**
     * The toolbar's drawer toggle and the item listener of the activity's navigation view (nav_view).
     */
    static void setup(Activity activity, NavigationView.OnNavigationItemSelectedListener listener, Toolbar toolbar) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout) navigationView.getParent();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(listener);
    }
}
