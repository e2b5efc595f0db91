/*
 * Backs a two-tab ViewPager2 whose tabs are both the same notifications fragment, told apart only
 * by an integer type in its arguments: 1 for the first tab and 2 for the second, matching the
 * TITLE_IDS order.
 */
package app.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.brands.NotificationsFragment;

public final class NotificationPagerAdapter extends FragmentStateAdapter {
    public static final Companion Companion = new Companion();
    public static final int[] TITLE_IDS = new int[]{R.string.availability_variation, R.string.order_tracking};

    public NotificationPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return TITLE_IDS.length;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        Bundle notificationType;

        if (position == 0) {
            notificationType = new Bundle();
            // Passing the type through setArguments rather than a constructor keeps it in the
            // Bundle the fragment manager restores when it recreates the fragment.
            notificationType.putInt("KEY_NOTIFICATION_TYPE", 1);
            fragment = new NotificationsFragment();
            fragment.setArguments(notificationType);
            return fragment;
        }
        // Every position other than 0 gets type 2.
        notificationType = new Bundle();
        notificationType.putInt("KEY_NOTIFICATION_TYPE", 2);
        fragment = new NotificationsFragment();
        fragment.setArguments(notificationType);

        return fragment;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
