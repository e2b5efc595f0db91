/*
 * Binds a screen that crops a company logo. Its root is a drawer layout holding a toolbar with a
 * title, a crop image view, and four buttons for choosing, cropping, accepting and cancelling. The
 * two inflate overloads create the layout and pass the root to bind. bind checks seven required
 * children in a set order before building the binding. Callers reach the crop view and the buttons
 * through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.utils.image.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropCompanyImageBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button chooseLogoButton;

  /**
   * Typed as the app's own CropImageView rather than a plain ImageView, so the view found under
   * company_logo_imageView must be that class or a subclass.
   */
  @NonNull
  public final CropImageView companyLogoImage;

  @NonNull
  public final Button cropImageButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private CropCompanyImageBinding(@NonNull DrawerLayout rootView, @NonNull Button acceptButton,
      @NonNull Button cancelButton, @NonNull Button chooseLogoButton,
      @NonNull CropImageView companyLogoImage, @NonNull Button cropImageButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.chooseLogoButton = chooseLogoButton;
    this.companyLogoImage = companyLogoImage;
    this.cropImageButton = cropImageButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * parent. This suits a view that is later set as a whole screen's content.
   */
  @NonNull
  public static CropCompanyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropCompanyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new DrawerLayout root instead of parent. attachToParent set
    // to true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_crop_company_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropCompanyImageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break sends the id of the first absent child to the
    // throw at the end.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.choose_company_logo_image_button;
      Button chooseLogoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (chooseLogoButton == null) {
        break missingId;
      }

      id = R.id.company_logo_imageView;
      // A view with this id that is not a CropImageView causes ClassCastException here instead of
      // the missing-view exception.
      CropImageView companyLogoImage = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (companyLogoImage == null) {
        break missingId;
      }

      id = R.id.crop_image_button;
      Button cropImageButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cropImageButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a DrawerLayout; a layout whose root is another type fails this cast after
      // all seven lookups have succeeded.
      return new CropCompanyImageBinding((DrawerLayout) rootView, acceptButton, cancelButton,
          chooseLogoButton, companyLogoImage, cropImageButton, toolbar, toolbarTitle);
    }
    // For example, with only the toolbar title absent, id is R.id.toolbar_title_textView and the
    // message ends in id/toolbar_title_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
