/*
 * Routes a click to CardInfoActivity based on the type fixed at construction: type 0 calls
 * onTakePhotoClick, and any other value calls onSaveBtnClick.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class CardInfoClickListener implements View.OnClickListener {

    public final int type;
    public final CardInfoActivity activity;


    public CardInfoClickListener(CardInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.onTakePhotoClick(view);
                break;
            default:
                activity.onSaveBtnClick(view);
                break;
        }
    }
}
