// Stand-in for Google Play Billing's BillingClient: no store is reached here; it answers unpaid
// unless a test adds products or purchases through the static test hooks below.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    private static final Map<String, String> products = new HashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            clients.add(client);
            return client;
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Sets ready and posts OK at once without binding to any store service, unlike the real
        // client, which reports only after connecting.
        new Handler(Looper.getMainLooper()).post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String price = products.get(product.productId);
            if (price != null) {
                found.add(new ProductDetails(product.productId, price));
            }
        }
        // Answers synchronously, before returning, with prices from addTestProduct, whereas the
        // real client looks up the store asynchronously.
        responseListener.onProductDetailsResponse(ok(), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        if (ProductType.INAPP.equals(params.productType)) {
            found.addAll(purchases);
        }
        responseListener.onQueryPurchasesResponse(ok(), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Never shows a purchase screen: unlike the real client, which opens the store's flow, it
        // always posts USER_CANCELED with null purchases.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "no store here"), null));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(ok());
    }

    /** Test hook: makes the product known to queryProductDetailsAsync. */
    public static void addTestProduct(String productId, String formattedPrice) {
        products.put(productId, formattedPrice);
    }

    /** Test hook: records an unacknowledged purchase and tells every client built so far. */
    public static void makeTestPurchase(String productId) {
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
        purchases.add(purchase);
        for (BillingClient client : clients) {
            client.listener.onPurchasesUpdated(ok(), Collections.singletonList(purchase));
        }
    }

    /** Test hook: forgets products, purchases and clients. */
    public static void resetTestState() {
        products.clear();
        purchases.clear();
        clients.clear();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }
}
