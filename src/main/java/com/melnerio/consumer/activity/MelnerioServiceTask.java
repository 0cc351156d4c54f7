/*
 * Runs one of several account and payment server tasks for a MelnerioActivity. taskKind decides
 * both the background work and the callbacks, and owner must be the activity type each kind casts
 * to. Kind 1 sends a PUT to user/ with each map entry as a header, while every other kind passes
 * the first string argument to ServerAgent.updateUserToken. On success, the task either toasts and
 * closes the account update fragment, finishes the card screen, or refreshes the reservation
 * payment views. onFinished hides the progress indicator of the card or reservation screen.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.BaseTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ServerRequest;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Map;
import java.util.Set;

public final class MelnerioServiceTask extends BaseTask {
    public final int taskKind;
    public final MelnerioActivity owner;

    public Object result;

    public MelnerioServiceTask(MelnerioActivity activity, int kind) {
        super();
        taskKind = kind;
        owner = activity;
    }

    /**
     * Every kind does the same thing: the first string goes to ServerAgent.updateUserToken.
     * results must therefore hold at least one element, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public final void showMessage(String... results) {
        switch (taskKind) {
            case 0:
                ServerAgent.updateUserToken(results[0]);
                break;
            case 2:
                ServerAgent.updateUserToken(results[0]);
                break;
            default:
                ServerAgent.updateUserToken(results[0]);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (taskKind) {
            case 0:
                AccountActivity accountActivity = (AccountActivity) owner;
                super.onPreExecute();
                break;
            case 1:
                AccountActivity accountActivity2 = (AccountActivity) owner;
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final void onSuccess() {
        switch (taskKind) {
            case 0:
                ToastUtils.showToastRes(R.string.user_updated);
                FragmentActivity activity = (AccountActivity) owner;
                // The back stack is popped only when the update fragment, looked up by its tag, is
                // still present.
                Fragment updateFragment = activity.getSupportFragmentManager().findFragmentByTag("ACCOUNT_UPDATE_FRAGMENT");
                if(updateFragment != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.popBackStack();
                }

                break;
            case 1:
                ToastUtils.showToastRes(R.string.user_updated);
                activity = (AccountActivity) owner;
                updateFragment = activity.getSupportFragmentManager().findFragmentByTag("ACCOUNT_UPDATE_FRAGMENT");
                if(updateFragment != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.popBackStack();
                }

                break;
            case 2:
                CardInfoActivity cardInfoActivity = (CardInfoActivity)owner;
                // AccountActivity opens only when all three hold: return_to_map is true (the
                // default), RESERVATION_DETAIL is false, and no AccountActivity instance exists. A
                // card added from reservation details therefore returns without opening it.
                if (cardInfoActivity.getIntent().getBooleanExtra("return_to_map", true) && !cardInfoActivity.getIntent().getBooleanExtra("RESERVATION_DETAIL", false) && AccountActivity.instance == null) {
                    cardInfoActivity.startActivity(new Intent(cardInfoActivity, AccountActivity.class));
                }

                ToastUtils.showToastRes(R.string.card_added);
                // Finishing is skipped if the activity is already finishing, so it is not finished
                // twice.
                if (!cardInfoActivity.isFinishing()) {
                    cardInfoActivity.supportFinishAfterTransition();
                }

                break;
            default:
                ReservationDetailsActivity rd = (ReservationDetailsActivity)owner;
                // A fresh User replaces the stored one before the payment views refresh, so the
                // calls below read the new instance.
                rd.user = new User();
                ToastUtils.showToastRes(R.string.card_added);
                rd.selectedFragment.showCardSelected();
                rd.paymentDialog.refreshPaymentState();
                rd.selectedFragment.updateSubmitButton();
                rd.paymentDialog.hideCardHint();
                break;
        }

    }

    @Override
    public final void onError(int outcome) {
        switch (taskKind) {
            case 0:
                // Kinds 0 and 1 map the outcome code to a message resource through
                // Outcome.getResource.
                ToastUtils.showToast(Outcome.getResource(outcome));
                break;
            case 1:
                ToastUtils.showToast(Outcome.getResource(outcome));
                break;
            case 2:
                ToastUtils.showToast(error.toString());
                break;
            default:
                ToastUtils.showToast(error.toString());
                break;
        }

    }

    @Override
    public final void onFinished() {
        switch (taskKind) {
            case 0:
                // the account screen shows no progress to hide
                AccountActivity accountActivity = (AccountActivity) owner;
                break;
            case 1:
                AccountActivity accountActivity2 = (AccountActivity) owner;
                break;
            case 2:
                ((CardInfoActivity)owner).showProgress(false);
                break;
            default:
                ReservationDetailsActivity rd = (ReservationDetailsActivity)owner;
                rd.setProgressVisible(false);
                break;
        }

    }

    @Override
    public final void runInBackground(Object[] arg) {
        switch (taskKind) {
            case 0:
                showMessage((String[]) arg);
                break;
            case 1:
                Map map = ((Map[]) arg)[0];

                final ServerRequest putUser = new ServerRequest(HttpMethod.PUT, "user/");
                // Each value must be a String, and a null or non-String value throws. Newlines are
                // stripped because a header value cannot span lines.
                for (String key : (Set<String>) map.keySet()) {
                    putUser.putHeader(key, ((String) map.get(key)).replaceAll("\n", ""));
                }

                ServerAgent.execute(putUser, new com.google.gson.internal.UserParser());
                break;
            case 2:
                showMessage((String[]) arg);
                break;
            default:
                showMessage((String[]) arg);
                break;
        }

    }

}
