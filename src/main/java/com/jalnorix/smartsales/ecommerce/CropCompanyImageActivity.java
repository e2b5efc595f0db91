/*
 * Lets the user pick an image, fit it to a fixed 230:80 crop frame and store it as the company
 * logo. Picking goes through a chooser whose result comes back to pickImageLauncher, which loads
 * the chosen image into the crop view. Crop replaces the shown image with the cropped one. Accept
 * caches the crop and finishes with RESULT_OK, while Cancel finishes with RESULT_CANCELED. Images
 * are kept through AppUtils caching, and any bitmap already cached there is shown when the screen
 * opens.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.device.AppUtils;
import app.ui.binding.CropCompanyImageBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class CropCompanyImageActivity extends AppCompatActivity {

    private CropCompanyImageBinding binding;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Only an OK result that carries a data URI is loaded.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    final Intent intent = result.getData();
                    if (intent != null && intent.getData() != null) {
                        loadImageFromIntent(intent);
                    }
                }
            }
    );

    /**
     * Points at pickImageResult.jpeg in the external cache directory, and returns null when that
     * directory is unavailable.
     */
    private Uri getTempImageUri() {
        final File dir = getExternalCacheDir();
        return dir == null ? null : Uri.fromFile(new File(dir.getPath(), "pickImageResult.jpeg"));
    }

    /**
     * A missing data URI or an IMAGE_CAPTURE action selects the temporary cache file; otherwise
     * the intent's own URI is used.
     */
    private Uri resolveImageUri(final Intent dataIntent) {
        Uri imageUri;
        if (dataIntent.getData() == null ||
                (dataIntent.getAction() != null && dataIntent.getAction().equals("android.media.action.IMAGE_CAPTURE"))) {
            imageUri = getTempImageUri();
        } else {
            imageUri = dataIntent.getData();
        }
        return imageUri;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CropCompanyImageBinding binding = CropCompanyImageBinding.inflate(getLayoutInflater());
        this.binding = binding;

        setContentView(binding.getRoot());
        final Toolbar toolbar = binding.toolbar;
        AppUtils.setupToolbar(this, toolbar, false);
        setSupportActionBar(binding.toolbar);
        //getActionBar some times could be null
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        final Bitmap bitmap = AppUtils.getCachedBitmap();
        if (bitmap != null) {
            binding.companyLogoImage.setImageBitmap(bitmap);
        }

        // Locks the crop frame to 230 wide by 80 high, so a crop 2300 pixels wide comes out 800
        // pixels high.
        binding.companyLogoImage.setFixedAspectRatio(true);
        binding.companyLogoImage.setAspectRatio(230, 80);

        findViewById(R.id.choose_company_logo_image_button).setOnClickListener(v -> launchImagePicker(this, v));
        findViewById(R.id.crop_image_button).setOnClickListener(v -> cropImage(this, v));
        findViewById(R.id.cancel_button).setOnClickListener(v -> onCancel(this, v));
        findViewById(R.id.accept_button).setOnClickListener(v -> onAccept(this, v));
    }

    private static void launchImagePicker(final CropCompanyImageActivity activity, final View v) {
        final Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("image/*");

        final Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        // GET_CONTENT is the main choice, and the MediaStore pick intent is offered beside it
        // through EXTRA_INITIAL_INTENTS; both are limited to image types.
        final Intent chooserIntent = Intent.createChooser(getIntent, activity.getString(R.string.choose_image));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
        activity.pickImageLauncher.launch(chooserIntent);
    }

    private static void cropImage(final CropCompanyImageActivity activity, final View v) {
        // An IllegalArgumentException from cropping is printed and ignored, leaving the shown
        // image and the cache unchanged.
        try {
            final Bitmap cropped = activity.binding.companyLogoImage.getCroppedImage();
            if (cropped != null) {
                activity.binding.companyLogoImage.setImageBitmap(cropped);
                AppUtils.cacheBitmap(cropped, activity);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static void onCancel(CropCompanyImageActivity activity, final View v) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    private static void onAccept(CropCompanyImageActivity activity, final View v) {
        // Accept caches the shown image at the logo's aspect ratio, so an uncropped image is
        // saved as it would be cropped.
        AppUtils.cacheBitmap(activity.binding.companyLogoImage.getCroppedImage(), activity);
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    private void loadImageFromIntent(final Intent dataIntent) {
        try {
            // The stream is cached before the crop view loads the URI. An IOException from opening
            // or caching is printed, and the view keeps its current image.
            AppUtils.cacheImage(getContentResolver().openInputStream(dataIntent.getData()));
            Uri imageUri = resolveImageUri(dataIntent);
            binding.companyLogoImage.setImageUriAsync(imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
