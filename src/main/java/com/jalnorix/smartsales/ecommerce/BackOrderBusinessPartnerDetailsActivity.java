/*
 * Shows a business partner's back-order details under a toolbar with an up arrow. It closes itself
 * when the hosted fragment reports, through BackOrderEmptyListener, that the list is empty.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import app.device.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackOrderBusinessPartnerDetailsActivity extends AppCompatActivity
    implements BackOrderBusinessPartnerDetailsFragment.BackOrderEmptyListener {

  public static final Companion Companion = new Companion(null);

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Its own layout: the product details layout hosts the product fragment, not the partner's.
    this.setContentView(R.layout.activity_back_order_business_partner_details);
    Toolbar toolbar = this.findViewById(R.id.toolbar);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    AppUtils.setupToolbar(this, toolbar, false);
    this.setSupportActionBar(toolbar);
    // The action bar is checked before use; only then is the up arrow turned on.
    if (this.getSupportActionBar() != null) {
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

  }

  /** The partner's last back-ordered product was served: nothing is left to show here. */
  @Override
  public void onListEmpty() {
    this.finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The toolbar's up arrow is routed to onBackPressed, so it behaves exactly like the system
    // back button; any other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
      this.onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

  }
}
