/*
 * Shows the validation-code sign-up screen from its binding layout and reports RESULT_CANCELED
 * when the user backs out.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityAuthSignUpValidationCodeBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthSignUpValidationCodeActivity extends AppCompatActivity {

  public static final Companion Companion = new Companion(null);

  @Override
  public void onBackPressed() {
    // setResult must run before super.onBackPressed finishes the activity; 0 is RESULT_CANCELED.
    this.setResult(0);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setContentView(ActivityAuthSignUpValidationCodeBinding.inflate(this.getLayoutInflater()).getRoot());
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

  }
}
