// Stand-in for Google Play's billing service (the Play Store's in-app billing Binder), which this host lacks: it
// answers the calls the billing library makes for this app. Billing is supported; product details come from its
// catalog (products.json beside this file), leaving out ids it lacks; nothing is owned; a buy opens its purchase
// screen, where the user cancels, so nothing is paid; acknowledge and consume succeed.
package standin.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class BillingServiceStandIn extends Binder {
    /** How the library finds the service: this action in the Play Store's package. */
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    /** The data file, relative to the project directory. */
    private static final String CATALOG = "stubs/standin/billing/products.json";

    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    // The transactions the library sends.
    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_BUY_INTENT = 8;
    private static final int GET_PURCHASES = 11;
    private static final int CONSUME = 12;
    private static final int GET_PRODUCT_DETAILS = 901;
    private static final int ACKNOWLEDGE = 902;
    // Billing response codes.
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private final Context context;
    private final JSONObject catalog;

    public BillingServiceStandIn(Context context) throws IOException, JSONException {
        this.context = context;
        catalog = new JSONObject(new String(Files.readAllBytes(new File(CATALOG).toPath()), StandardCharsets.UTF_8));
    }

    /** The intent of its purchase screen, which the buy answer hands the library. */
    public static Intent purchaseScreen() {
        return new Intent().setComponent(new ComponentName(PACKAGE, PurchaseScreen.class.getName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // the API version
        data.readString(); // the calling package
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        switch (code) {
            case IS_BILLING_SUPPORTED: // (type): every type and version
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case GET_PRODUCT_DETAILS: { // (type, {ITEM_ID_LIST}, extras)
                String type = data.readString();
                ArrayList<String> details = new ArrayList<>();
                for (String id : readBundle(data).getStringArrayList("ITEM_ID_LIST")) {
                    JSONObject product = catalog.optJSONObject(id);
                    if ("inapp".equals(type) && product != null) {
                        details.add(details(id, product));
                    }
                }
                answer.putStringArrayList("DETAILS_LIST", details);
                break;
            }
            case GET_PURCHASES: // (type, continuation token, extras): none owned
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            case GET_BUY_INTENT: // (sku, type, payload, extras): the purchase screen
                answer.putParcelable("BUY_INTENT",
                        PendingIntent.getActivity(context, 0, purchaseScreen(), PendingIntent.FLAG_IMMUTABLE));
                break;
            case ACKNOWLEDGE: // (token, extras)
            case CONSUME: // (token, extras)
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() == 0 ? new Bundle() : Bundle.CREATOR.createFromParcel(data);
    }

    /** A product's details, as the library reads them. */
    private static String details(String id, JSONObject product) {
        try {
            BigDecimal price = new BigDecimal(product.getString("price"));
            Currency currency = Currency.getInstance(product.getString("currency"));
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(currency);
            JSONObject offer = new JSONObject()
                    .put("priceAmountMicros", price.movePointRight(6).longValueExact())
                    .put("priceCurrencyCode", currency.getCurrencyCode())
                    .put("formattedPrice", format.format(price));
            return new JSONObject().put("productId", id).put("type", "inapp")
                    .put("title", product.getString("title")).put("name", product.getString("title"))
                    .put("description", product.getString("description"))
                    .put("oneTimePurchaseOfferDetails", offer).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(CATALOG + ": " + id, e);
        }
    }

    /** The Play Store's purchase screen: the user cancels, so nothing is paid. */
    public static class PurchaseScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", USER_CANCELED)
                    .putExtra("DEBUG_MESSAGE", "The user cancelled the purchase."));
            finish();
        }
    }
}
