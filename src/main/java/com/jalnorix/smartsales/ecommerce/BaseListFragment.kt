/*
 * Declares only a nested Callback interface, for reading the current filter text and for being
 * told of a new one.
 */
package com.jalnorix.smartsales.ecommerce

/**
 * Holds the calls that a tabbed list screen (business partners, back orders) makes on the list
 * fragment of its current page: the search field's text goes to onFilterChanged.
 */
abstract class BaseListFragment {
    interface Callback {
        fun getFilterText(): String

        fun onFilterChanged(filter: String)
    }
}
