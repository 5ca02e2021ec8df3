/*
 * Screen that shows one seller's profile. start() packs a SellerInfo into the launching Intent
 * under "seller_info", and the injector fills the field from that extra. onCreate then hands the
 * model to a SellerProfileFragment placed in the toolbar layout's content holder.
 */
package com.evrovex.ui.sellerprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.evrovex.R;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.ui.mvp.PresenterActivity;
import com.f2prateek.dart.InjectExtra;

import org.parceler.Parcels;

public class SellerProfileActivity extends PresenterActivity {

    @InjectExtra("seller_info")
    SellerInfo sellerInfo;

    public static void start(Context context, SellerInfo sellerInfo) {
        Intent intent = new Intent(context, SellerProfileActivity.class);
        // Parcels.wrap makes the model Parcelable. The key must match the @InjectExtra key, or
        // injection throws.
        intent.putExtra("seller_info", Parcels.wrap(sellerInfo));
        context.startActivity(intent);
    }

    @LayoutRes
    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolbarWithoutBack();
        showBackButton();

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, which a second replace would discard and rebuild.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_holder, SellerProfileFragment
                    .newInstance(sellerInfo)).commit();
        }
    }
}
