/*
 * Builds the Google Pay masked-wallet request for one parking reservation. The price point's rate
 * plus its service fee becomes a whole-dollar total. That total is used three times: as the cart
 * total, as the single line item's total and as the estimated total. Payment tokenization is set
 * up for a gateway, with the publishable key read from the app's string resources.
 */
package com.melnerio.consumer.utils;

import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.facility.Facility;


public abstract class PaymentRequestFactory {
    public static MaskedWalletRequest buildMaskedWalletRequest(Facility facility, ReservationProduct.SelectedPricePoint pricePoint) {
        // The fractional part is cut off, not rounded: a rate of 12.5 plus a fee of 1.75 gives
        // "14.25", which becomes "14.00".
        String pricePointString = String.valueOf(pricePoint.rate + pricePoint.productServiceFee);
        StringBuilder sb = new StringBuilder();
        sb.append(pricePointString.split("\\.")[0]);
        sb.append(".00");
        String totalPrice = sb.toString();
        MaskedWalletRequest.Builder walletRequest = MaskedWalletRequest.newBuilder();
        walletRequest.setMerchantName("EXAMPLEPARK");
        walletRequest.setPhoneNumberRequired(true);
        walletRequest.setShippingAddressRequired(false);
        walletRequest.setCurrencyCode("USD");
        PaymentMethodTokenizationParameters.Builder parameters = PaymentMethodTokenizationParameters.newBuilder();
        parameters.setPaymentMethodTokenizationType(1);
        parameters.addParameter("gateway", "stripe");
        // The key is read through MelnerioApplication.instance, so the application instance must
        // exist before this is called.
        String publishableKey = MelnerioApplication.instance.getString(R.string.stripe_key);
        parameters.addParameter("stripe:publishableKey", publishableKey);
        parameters.addParameter("stripe:version", "1.5");
        walletRequest.setPaymentMethodTokenizationParameters(parameters.build());
        Cart.Builder cart = Cart.newBuilder();
        cart.setCurrencyCode("USD");
        cart.setTotalPrice(totalPrice);
        LineItem.Builder lineItem = LineItem.newBuilder();
        String str = "USD";
        lineItem.setCurrencyCode(str);
        // The one line item is labelled with the facility address and carries the full total, so
        // the cart and item totals always agree.
        lineItem.setDescription(facility.address);
        lineItem.setRole(0);
        lineItem.setTotalPrice(totalPrice);
        cart.addLineItem(lineItem.build());
        walletRequest.setCart(cart.build());
        walletRequest.setEstimatedTotalPrice(totalPrice);
        return walletRequest.build();
    }
}
