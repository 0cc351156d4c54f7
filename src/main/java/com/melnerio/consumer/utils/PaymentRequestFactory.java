package com.melnerio.consumer.utils;

import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.facility.Facility;

import app.internal.ParcelReader;

public abstract class PaymentRequestFactory {
    public static MaskedWalletRequest buildMaskedWalletRequest(Facility facility, ReservationProduct.SelectedPricePoint pricePoint) {
        // Rate plus service fee, converted through String.valueOf.
        String pricePointString = String.valueOf(pricePoint.rate + pricePoint.productServiceFee);
        StringBuilder sb = new StringBuilder();
        // Keeps only the whole-number part and appends ".00", so 12.75 becomes "12.00". Cents are
        // dropped, not rounded.
        sb.append(pricePointString.split("\\.")[0]);
        sb.append(".00");
        String totalPrice = sb.toString();
        MaskedWalletRequest walletRequest = new MaskedWalletRequest();
        walletRequest.l = "EXAMPLEPARK";
        walletRequest.g = true;
        walletRequest.h = false;
        walletRequest.k = "USD";
        PaymentMethodTokenizationParameters parameters = new PaymentMethodTokenizationParameters();
        parameters.b = 1;
        ParcelReader.checkNotEmpty("Tokenization parameter name must not be empty", "gateway");
        ParcelReader.checkNotEmpty("Tokenization parameter value must not be empty", "stripe");
        parameters.g.putString("gateway", "stripe");
        // The publishable key comes from the stripe_key string resource and is stored alongside
        // gateway "stripe" and version "1.5".
        String publishableKey = MelnerioApplication.instance.getString(R.string.stripe_key);
        ParcelReader.checkNotEmpty("Tokenization parameter name must not be empty", "stripe:publishableKey");
        ParcelReader.checkNotEmpty("Tokenization parameter value must not be empty", publishableKey);
        parameters.g.putString("stripe:publishableKey", publishableKey);
        ParcelReader.checkNotEmpty("Tokenization parameter name must not be empty", "stripe:version");
        ParcelReader.checkNotEmpty("Tokenization parameter value must not be empty", "1.5");
        parameters.g.putString("stripe:version", "1.5");
        walletRequest.t = parameters;
        Cart cart = new Cart();
        cart.g = "USD";
        // The same totalPrice string is used for the cart total, the line item and the request, so
        // all three always agree.
        cart.b = totalPrice;
        LineItem lineItem = new LineItem();
        String str = "USD";
        lineItem.k = str;
        // The facility address is used as the line item text.
        lineItem.b = facility.address;
        lineItem.j = 0;
        lineItem.i = totalPrice;
        cart.h.add(lineItem);
        walletRequest.m = cart;
        walletRequest.j = totalPrice;
        return walletRequest;
    }
}
