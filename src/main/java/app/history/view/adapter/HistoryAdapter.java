package app.history.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.history.databinding.HistoryItemBinding;
import app.history.model.History;

import br.com.pelnelio.fakegpslocation.R;

import g.q.b.l;

import java.util.ArrayList;

public final class HistoryAdapter extends RecyclerView.d {
    /**
     * Stored as passed, not copied, so clearing it elsewhere also empties this adapter.
     */
    public final ArrayList<History> histories;
    public final l<History, g.l> onItemClick;

    @Override
    public int a() {
        // The item count follows the shared list and is 0 after a clear.
        return this.histories.size();
    }

    @Override
    public RecyclerView.z d(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        e.k.b_2 mapper = e.k.d.a;
        // The parent supplies layout params, but the view is not attached because RecyclerView
        // adds item views itself.
        HistoryItemBinding binding = (HistoryItemBinding) e.k.d.a(null,
            layoutInflater.inflate(R.layout.item_history, parent, false), R.layout.item_history);
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(binding);
    }

    @Override
    public void c(RecyclerView.z holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        HistoryItemBinding binding = viewHolder.binding;
        History history = this.histories.get(position);
        binding.setHistory(history);
        // Makes a new listener on every bind, so a recycled holder reports the entry at its
        // current position.
        binding.rootLayout.setOnClickListener(new HistoryItemClickListener(this, history));
    }

    public HistoryAdapter(ArrayList<History> historyList, l<? super History, g.l> onClick) {
        super();
        this.histories = historyList;
        this.onItemClick = (l<History, g.l>) onClick;
    }

    public static final class HistoryViewHolder extends RecyclerView.z {
        public final HistoryItemBinding binding;

        public HistoryViewHolder(HistoryItemBinding binding) {
            super(binding.g);
            this.binding = binding;
        }
    }
}
