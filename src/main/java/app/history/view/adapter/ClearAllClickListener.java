package app.history.view.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;

import e.b.c.g_2;

/**
 * Asks for confirmation first. Deletion happens only in ClearConfirmListener when OK is pressed.
 */
public final class ClearAllClickListener implements View.OnClickListener {
  public final HistoryActivity activity;

  public ClearAllClickListener(HistoryActivity historyActivity) {
    this.activity = historyActivity;
  }

  public final void onClick(View it) {
    HistoryActivity activity = this.activity;
    int i = HistoryActivity.INITIAL_STATE;
    g_2.a builder = new g_2.a(activity);
    AlertController.b_2 params = builder.a;
    params.d = params.a.getText(R.string.history_remove_all_dialog_title);
    params = builder.a;
    params.f = params.a.getText(R.string.history_remove_all_dialog_msg);
    DialogInterface.OnClickListener listener = new ClearConfirmListener(activity);
    params = builder.a;
    params.g = params.a.getText(android.R.string.ok);
    params.h = listener;
    params = builder.a;
    params.i = params.a.getText(android.R.string.cancel);
    // Cancel has no listener, so dismissing the dialog leaves the history unchanged.
    params.j = null;
    builder.a().show();
  }
}
