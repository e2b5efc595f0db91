/*
 * Shows one page of a paged welcome flow, choosing which layout to inflate from an integer page
 * number. Factory.create stores the number in the argument bundle under "page", onCreate reads it
 * back into pageIndex, and onCreateView switches on it. The arguments must therefore be set before
 * the fragment is created. Only page 7 adds behaviour: its goToAppTextView closes the host
 * activity.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.PageFourBinding;
import app.ui.binding.PageOneBinding;
import app.ui.binding.WelcomeLayoutBusinessPartnersBinding;
import app.ui.binding.WelcomeLayoutShareBinding;
import app.ui.binding.WelcomeLayoutWelcomeBinding;
import app.ui.binding.WelcomeOrderTrackingBinding;
import app.ui.binding.WelcomeSalesOrderBinding;
import app.ui.binding.WelcomeWishListBinding;
import app.ui.binding.EmptyLayoutBinding;

public final class PageFragment extends Fragment {

    /**
     * Callers reach this through the static companion instance, and the private constructor keeps
     * that the only instance.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The number goes into the arguments rather than a field so it survives recreation,
         * because the framework restores a fragment's arguments. For example, create(3) later
         * inflates the wish list layout.
         */
        public final @NonNull PageFragment create(int pageNumber) {
            final PageFragment fragment = new PageFragment();
            final Bundle args = new Bundle();
            args.putInt("page", pageNumber);
            fragment.setArguments(args);
            return fragment;
        }

    }

    public static final @NonNull Factory companion = new Factory();

    private int pageIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, for example on
        // a PageFragment built with new instead of through the factory.
        pageIndex = requireArguments().getInt("page");
    }

    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        switch (pageIndex) {
            case 0:
                rootView = WelcomeLayoutWelcomeBinding.inflate(inflater, container, false).getRoot();
                break;
            case 1:
                rootView = PageOneBinding.inflate(inflater, container, false).getRoot();
                break;
            case 2:
                rootView = WelcomeSalesOrderBinding.inflate(inflater, container, false).getRoot();
                break;
            case 3:
                rootView = WelcomeWishListBinding.inflate(inflater, container, false).getRoot();
                break;
            case 4:
                rootView = PageFourBinding.inflate(inflater, container, false).getRoot();
                break;
            case 5:
                rootView = WelcomeLayoutBusinessPartnersBinding.inflate(inflater, container, false).getRoot();
                break;
            case 6:
                rootView = WelcomeOrderTrackingBinding.inflate(inflater, container, false).getRoot();
                break;
            case 7:
                final WelcomeLayoutShareBinding shareBinding = WelcomeLayoutShareBinding.inflate(inflater, container, false);
                shareBinding.goToAppTextView.setOnClickListener(this::onCloseClick);
                rootView = shareBinding.getRoot();
                break;
            // A page outside 0 to 7, negatives included, falls back to the empty layout instead of
            // failing. For example, create(8) shows it.
            default:
                rootView = EmptyLayoutBinding.inflate(inflater, container, false).getRoot();
                break;
        }
        return rootView;
    }

    /**
     * Finishing the activity ends the whole flow, not just this page.
     */
    private void onCloseClick(View v) {
        requireActivity().finish();
    }

}
