/*
 * Serves as the row-click function for HistoryAdapter, handing the chosen History back to
 * whichever screen started HistoryActivity. Because History is Parcelable, putExtra accepts it
 * directly.
 */
package app.history.view.adapter;

import android.app.Activity;
import android.content.Intent;

import app.history.model.History;

import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectHistoryAction extends Lambda implements Function1 {
  public final HistoryActivity activity;

  public SelectHistoryAction(HistoryActivity historyActivity) {
    // The 1 passed to Lambda is the function's arity, matching the single argument of Function1.
    super(1);
    this.activity = historyActivity;
  }

  public final Object invoke(Object obj) {
    History it = (History) obj;
    Intent data = new Intent();
    // Returns the chosen entry under "historyArg" with result code Activity.RESULT_OK, and
    // then closes the screen.
    data.putExtra("historyArg", it);
    this.activity.setResult(Activity.RESULT_OK, data);
    this.activity.finish();
    return Unit.INSTANCE;
  }
}
