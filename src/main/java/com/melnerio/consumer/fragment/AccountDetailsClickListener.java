/*
 * Handles taps on the account details screen and picks the response from the action code fixed at
 * construction. Codes 0 and 1 swap the edit-profile or change-password fragment into the account
 * holder, and each does so only when a freshly built User allows editing. Every other code asks
 * for confirmation before deleting the account. The host fragment's callback must be an
 * AccountActivity, since both edit paths cast it.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.beans.User;

final public class AccountDetailsClickListener implements View.OnClickListener
{
  /**
   * Fixed per clicked view: 0 opens profile editing, 1 opens password change, and any other value
   * opens the delete-account prompt.
   */
  public final int action;
  public final AccountDetailsFragment host;
  
  public AccountDetailsClickListener(AccountDetailsFragment host, int action)
  {
    this.action = action;
    this.host = host;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (action)
    {
    case 0:
      {
        if (new User().allowedEdit())
        {
          AccountActivity accountActivity = (AccountActivity)host.callback;
          AccountUpdateFragment updateFragment = new AccountUpdateFragment();
          updateFragment.listener = accountActivity;
          FragmentManager fragmentManager = accountActivity.getSupportFragmentManager();
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          transaction.replace(R.id.account_fragment_holder, updateFragment, "ACCOUNT_UPDATE_FRAGMENT");
          // Adding to the back stack lets Back return to the details fragment that the replace
          // removed.
          transaction.addToBackStack(null);
          transaction.commit();
        }
        return;
      }
    case 1:
      {
        if (new User().allowedEdit())
        {
          FragmentActivity fragmentActivity = (AccountActivity)host.callback;
          AccountPasswordFragment passwordFragment = new AccountPasswordFragment();
          FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          transaction.replace(R.id.account_fragment_holder, passwordFragment, "ACCOUNT_PASSWORD_UPDATE_FRAGMENT");
          transaction.addToBackStack(null);
          transaction.commit();
        }
        return;
      }
    default:
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
        builder.setMessage(R.string.delete_account_message);
        builder.setTitle(R.string.delete_account_title);
        // Only an OK button is set, so closing the dialog any other way runs no listener from
        // here; OK hands the host to DialogClickListener with code 0.
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(host, 0));
        builder.create().show();
        return;
      }
    }
  }
}
