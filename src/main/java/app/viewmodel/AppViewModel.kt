/*
 * Defines an application-scoped view model with no state of its own, and a factory that builds it
 * from the Application held in the creation extras.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

@Suppress("UNCHECKED_CAST")
internal class AppViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val factory = viewModelFactory {
            initializer {
                // The cast throws if the creation extras carry no Application under
                // APPLICATION_KEY.
                AppViewModel(get(APPLICATION_KEY) as Application)
            }
        }
    }
}
