/*
 * Binds a ReservationSelectedFragment's reservation screen in one pass. Nineteen view fields are
 * set on the target, from date and time labels to price text, a ViewFlipper and a ScrollView, and
 * six views route clicks to the target's handlers. unbind reverses this: it nulls every target
 * field, then detaches and drops the six retained click views. unbind relies on the constructor
 * having finished, and a second call throws because target is already null.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;
import q2.b_2;
import q2.c_2;

public class ReservationSelectedFragment_ViewBinding implements Unbinder {
    public ReservationSelectedFragment target;

    /**
     * Click views are held here so unbind can clear their listeners. promo, additional_info and
     * both date wrappers have no target field, so these fields are the binding's only hold on
     * them.
     */
    public View cardInfoView;

    public View promoView;

    public View additionalInfoView;

    public View entryDateWrapperView;

    public View outDateWrapperView;

    public View reserveView;

    /**
     * target is final so the six anonymous listeners can capture it. They keep calling that
     * captured reference even after unbind nulls this.target, which is why the listeners are
     * removed explicitly.
     */
    public ReservationSelectedFragment_ViewBinding(final ReservationSelectedFragment target, View source) {
        this.target = target;

        View view;
        // card_info is both a typed field and a click source. The one view from c_2.b goes to
        // c_2.a for the RelativeLayout field, is stored in cardInfoView, and gets the listener.
        view = c_2.b(source, R.id.card_info, "field 'cardInfo' and method 'onCardInfoClick'");
        target.cardInfo = c_2.a(view, R.id.card_info, "field 'cardInfo'", RelativeLayout.class);
        cardInfoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onCardInfoClick(v);
            }
        });
        target.infoArrow = c_2.a(c_2.b(source, R.id.info_arrow, "field 'infoArrow'"), R.id.info_arrow, "field 'infoArrow'", ImageView.class);
        target.androidPayIcon = c_2.a(c_2.b(source, R.id.android_pay_icon, "field 'androidPayIcon'"), R.id.android_pay_icon, "field 'androidPayIcon'", ImageView.class);
        // The date and time labels, prices, fee, card texts, title and duration all pass
        // RobotoTextView, from the app's ui package, as the expected class to c_2.a.
        target.entryDate = c_2.a(c_2.b(source, R.id.entry_date, "field 'entryDate'"), R.id.entry_date, "field 'entryDate'", RobotoTextView.class);
        target.entryTime = c_2.a(c_2.b(source, R.id.entry_time, "field 'entryTime'"), R.id.entry_time, "field 'entryTime'", RobotoTextView.class);
        target.outDate = c_2.a(c_2.b(source, R.id.out_date, "field 'outDate'"), R.id.out_date, "field 'outDate'", RobotoTextView.class);
        target.outTime = c_2.a(c_2.b(source, R.id.out_time, "field 'outTime'"), R.id.out_time, "field 'outTime'", RobotoTextView.class);
        target.promoText = c_2.a(c_2.b(source, R.id.promo_text, "field 'promoText'"), R.id.promo_text, "field 'promoText'", RobotoTextView.class);
        target.feeTxt = c_2.a(c_2.b(source, R.id.fee, "field 'feeTxt'"), R.id.fee, "field 'feeTxt'", RobotoTextView.class);
        target.priceSecondary = c_2.a(c_2.b(source, R.id.price_secondary, "field 'priceSecondary'"), R.id.price_secondary, "field 'priceSecondary'", RobotoTextView.class);
        target.priceMain = c_2.a(c_2.b(source, R.id.price_main, "field 'priceMain'"), R.id.price_main, "field 'priceMain'", RobotoTextView.class);
        target.cardSelector = c_2.a(c_2.b(source, R.id.card_selector, "field 'cardSelector'"), R.id.card_selector, "field 'cardSelector'", RobotoTextView.class);
        target.additionalCardInfo = c_2.a(c_2.b(source, R.id.additional_card_info, "field 'additionalCardInfo'"), R.id.additional_card_info, "field 'additionalCardInfo'", RobotoTextView.class);
        target.useAndroidPay = c_2.a(c_2.b(source, R.id.use_android_pay, "field 'useAndroidPay'"), R.id.use_android_pay, "field 'useAndroidPay'", RobotoTextView.class);
        target.title = c_2.a(c_2.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", RobotoTextView.class);
        target.durationTxt = c_2.a(c_2.b(source, R.id.duration, "field 'durationTxt'"), R.id.duration, "field 'durationTxt'", RobotoTextView.class);
        target.infoFlipper = c_2.a(c_2.b(source, R.id.info_flipper, "field 'infoFlipper'"), R.id.info_flipper, "field 'infoFlipper'", ViewFlipper.class);
        target.detailsScroll = c_2.a(c_2.b(source, R.id.details_scroll, "field 'detailsScroll'"), R.id.details_scroll, "field 'detailsScroll'", ScrollView.class);
        // reserve is bound as the RobotoButton field reserveBtn and also as a click source calling
        // onReserveClick. Its id differs from the field name, and the description string records
        // both.
        view = c_2.b(source, R.id.reserve, "field 'reserveBtn' and method 'onReserveClick'");
        target.reserveBtn = c_2.a(view, R.id.reserve, "field 'reserveBtn'", RobotoButton.class);
        reserveView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onReserveClick(v);
            }
        });
        // From here on only clicks are bound. These four ids pass a description naming just the
        // handler method, and no target field is assigned.
        view = c_2.b(source, R.id.promo, "method 'onPromoClick'");
        promoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onPromoClick(v);
            }
        });
        view = c_2.b(source, R.id.additional_info, "method 'onAdditionalinfoClick'");
        additionalInfoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onAdditionalinfoClick(v);
            }
        });
        view = c_2.b(source, R.id.entry_date_wrapper, "method 'onEntryDateWrapperClick'");
        entryDateWrapperView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onEntryDateWrapperClick(v);
            }
        });
        view = c_2.b(source, R.id.out_date_wrapper, "method 'onOutDateWrapperClick'");
        outDateWrapperView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onOutDateWrapperClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling this.target lets the rest of unbind clear the
        // fragment's fields, while any later unbind call fails the null check.
        ReservationSelectedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nineteen target fields are cleared, including reserveBtn and cardInfo, whose views
        // also lose their listeners below.
        target.cardInfo = null;
        target.infoArrow = null;
        target.androidPayIcon = null;
        target.entryDate = null;
        target.entryTime = null;
        target.outDate = null;
        target.outTime = null;
        target.promoText = null;
        target.feeTxt = null;
        target.priceSecondary = null;
        target.priceMain = null;
        target.cardSelector = null;
        target.additionalCardInfo = null;
        target.useAndroidPay = null;
        target.title = null;
        target.durationTxt = null;
        target.infoFlipper = null;
        target.detailsScroll = null;
        target.reserveBtn = null;

        // Each retained view has its listener removed before its reference is dropped. The order
        // within a pair matters, because once the second line nulls the field, the first would
        // throw.
        cardInfoView.setOnClickListener(null);
        cardInfoView = null;
        reserveView.setOnClickListener(null);
        reserveView = null;
        promoView.setOnClickListener(null);
        promoView = null;
        additionalInfoView.setOnClickListener(null);
        additionalInfoView = null;
        entryDateWrapperView.setOnClickListener(null);
        entryDateWrapperView = null;
        outDateWrapperView.setOnClickListener(null);
        outDateWrapperView = null;
    }
}
