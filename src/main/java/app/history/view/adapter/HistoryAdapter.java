/*
 * Shows a list of History entries in a RecyclerView, one row per entry, each drawn through a
 * HistoryItemBinding. The adapter keeps the list object it was given rather than a copy, so
 * outside changes such as ClearConfirmListener's clear() appear after notifyDataSetChanged. A row
 * click runs onItemClick with that row's History.
 */
package app.history.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.history.databinding.HistoryItemBinding;
import app.history.model.History;

import br.com.pelnelio.fakegpslocation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final ArrayList<History> histories;
    public final Function1<History, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return this.histories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView adds the row itself; bind then
        // returns the binding for the new row view.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        HistoryItemBinding binding = DataBindingUtil.bind(
            layoutInflater.inflate(R.layout.item_history, parent, false));
        return new HistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        HistoryItemBinding binding = viewHolder.binding;
        History history = this.histories.get(position);
        // setHistory only schedules the view update. The click listener is replaced on every bind,
        // so a recycled row reports its current History, not one from an earlier position.
        binding.setHistory(history);
        binding.rootLayout.setOnClickListener(new HistoryItemClickListener(this, history));
    }

    public HistoryAdapter(ArrayList<History> historyList, Function1<? super History, Unit> onClick) {
        super();
        this.histories = historyList;
        this.onItemClick = (Function1<History, Unit>) onClick;
    }

    /**
     * Keeps the row's binding, so onBindViewHolder can set a new History without looking up the
     * views again.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final HistoryItemBinding binding;

        public HistoryViewHolder(HistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
