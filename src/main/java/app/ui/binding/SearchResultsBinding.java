/*
 * Binds a LinearLayout root holding a search bar (container, image and text field), a progress
 * section and a result list. inflate creates the tree and passes its root to bind. bind looks up
 * the five children in ascending id-name order, wraps the progress section via
 * ProgressContainerBinding.bind, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

@SuppressWarnings("all")
public final class SearchResultsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView searchBarImage;

  /**
   * Holds the object returned by ProgressContainerBinding.bind rather than the progress view
   * itself.
   */
  @NonNull public final ProgressContainerBinding progressContainer;

  @NonNull public final LinearLayout searchBarContainer;

  @NonNull public final EditText searchEditText;

  @NonNull public final ListView resultList;

  private SearchResultsBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchBarImage,
      @NonNull ProgressContainerBinding progressContainer,
      @NonNull LinearLayout searchBarContainer, @NonNull EditText searchEditText,
      @NonNull ListView resultList) {
    this.rootView = rootView;
    this.searchBarImage = searchBarImage;
    this.progressContainer = progressContainer;
    this.searchBarContainer = searchBarContainer;
    this.searchEditText = searchEditText;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached by the inflater. Attachment, when
    // requested, happens via addView so the view passed to bind is this layout's root; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_search_bar_layout;
      ImageView searchBarImage = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImage == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // Fetched as a plain View because it is handed to ProgressContainerBinding.bind rather than
      // stored directly.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_product_editText;
      // The result is cast to EditText on assignment, so a view of another type under this id
      // throws ClassCastException instead of taking the error path.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      ListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      return new SearchResultsBinding((LinearLayout) rootView, searchBarImage,
          binding_progressContainer, searchBarContainer, searchEditText, resultList);
    }
    // If only search_result_list is missing, all earlier lookups and the nested bind have already
    // run before this exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
