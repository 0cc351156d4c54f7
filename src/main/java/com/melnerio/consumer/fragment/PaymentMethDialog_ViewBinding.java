/*
 * Connects a PaymentMethDialog to its layout. Six view fields are assigned on the target, and five
 * views get click listeners that forward to handler methods on the target. Each clickable view is
 * also kept in a field of this object so that unbind can detach its listener later. unbind nulls
 * this.target first, so a repeated unbind throws instead of clearing twice.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import q2.b_2;
import q2.c_2;

public class PaymentMethDialog_ViewBinding implements Unbinder {
    public PaymentMethDialog target;

    /**
     * These views are kept only so unbind can remove their listeners. cancelSelectView and
     * cardLayoutView are never assigned to target fields, so these fields are the binding's only
     * hold on them.
     */
    public View selectPaymentMethodView;

    public View walletCardView;

    public View editWalletCardView;

    public View cancelSelectView;

    public View cardLayoutView;

    /**
     * target is final because the anonymous listeners capture it. They call that captured
     * reference, not this.target, so nulling this.target in unbind does not stop them; that is why
     * each listener is also set to null there.
     */
    public PaymentMethDialog_ViewBinding(final PaymentMethDialog target, View source) {
        this.target = target;

        View view;
        // When a view is both a field and a click source, the one result held in view serves three
        // uses: the typed field, the retained listener field and the listener itself.
        view = c_2.b(source, R.id.select_payment_method, "field 'selectPaymentMethod' and method 'onSelectPaymentMethodClick'");
        target.selectPaymentMethod = c_2.a(view, R.id.select_payment_method, "field 'selectPaymentMethod'", RelativeLayout.class);
        selectPaymentMethodView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onSelectPaymentMethodClick(v);
            }
        });
        target.walletFragmentContainer = c_2.a(c_2.b(source, R.id.wallet_fragment_container, "field 'walletFragmentContainer'"), R.id.wallet_fragment_container, "field 'walletFragmentContainer'", RelativeLayout.class);
        view = c_2.b(source, R.id.wallet_card, "field 'walletCard' and method 'onWalletCardClick'");
        target.walletCard = c_2.a(view, R.id.wallet_card, "field 'walletCard'", TextView.class);
        walletCardView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onWalletCardClick(v);
            }
        });
        target.addCard = c_2.a(c_2.b(source, R.id.add_card, "field 'addCard'"), R.id.add_card, "field 'addCard'", TextView.class);
        target.walletLayoutTitle = c_2.a(c_2.b(source, R.id.wallet_layout_title, "field 'walletLayoutTitle'"), R.id.wallet_layout_title, "field 'walletLayoutTitle'", TextView.class);
        view = c_2.b(source, R.id.edit_wallet_card, "field 'editWalletCard' and method 'onEditWalletCardClick'");
        target.editWalletCard = c_2.a(view, R.id.edit_wallet_card, "field 'editWalletCard'", Button.class);
        editWalletCardView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onEditWalletCardClick(v);
            }
        });
        // cancel_select and ccard_layout are bound only for clicks, so only c_2.b is called and no
        // typed field is set on target.
        view = c_2.b(source, R.id.cancel_select, "method 'onCancelSelectionClick'");
        cancelSelectView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onCancelSelectionClick(v);
            }
        });
        view = c_2.b(source, R.id.ccard_layout, "method 'onCardLayoutClick'");
        cardLayoutView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onCardLayoutClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentMethDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectPaymentMethod = null;
        target.walletFragmentContainer = null;
        target.walletCard = null;
        target.addCard = null;
        target.walletLayoutTitle = null;
        target.editWalletCard = null;

        // Each listener is detached before its view field is nulled. Swapping a pair would call
        // setOnClickListener on null and throw.
        selectPaymentMethodView.setOnClickListener(null);
        selectPaymentMethodView = null;
        walletCardView.setOnClickListener(null);
        walletCardView = null;
        editWalletCardView.setOnClickListener(null);
        editWalletCardView = null;
        cancelSelectView.setOnClickListener(null);
        cancelSelectView = null;
        cardLayoutView.setOnClickListener(null);
        cardLayoutView = null;
    }
}
