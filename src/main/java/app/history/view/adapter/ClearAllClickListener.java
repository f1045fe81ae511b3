/*
 * Handles a click by asking the user, in an alert dialog, to confirm removing all history. OK
 * hands control to ClearConfirmListener for the same activity; Cancel has a null listener, so it
 * only closes the dialog.
 */
package app.history.view.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;

public final class ClearAllClickListener implements View.OnClickListener {
  public final HistoryActivity activity;

  public ClearAllClickListener(HistoryActivity historyActivity) {
    this.activity = historyActivity;
  }

  public final void onClick(View it) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.history_remove_all_dialog_title);
    builder.setMessage(R.string.history_remove_all_dialog_msg);
    DialogInterface.OnClickListener listener = new ClearConfirmListener(activity);
    builder.setPositiveButton(android.R.string.ok, listener);
    builder.setNegativeButton(android.R.string.cancel, null);
    builder.create().show();
  }
}
