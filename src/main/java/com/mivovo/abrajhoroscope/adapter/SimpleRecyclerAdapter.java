/*
 * Binds each string of a caller-owned list to an inflated list_row text view and passes row taps
 * to one optional listener. Each holder registers itself as its row's click listener when it is
 * created. It reads the adapter's listener only at tap time, so the listener can be set after the
 * rows already exist.
 */
package com.mivovo.abrajhoroscope.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovo.abrajhoroscope.R;

import java.util.List;

/**
 * One text row for each string of the list it is given; a tapped row is reported with its view
 * and position.
 */
public class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.VersionViewHolder> {
	/**
	 * Held as given, so changes made outside show once the adapter is notified.
	 */
	List<String> rows;
	OnItemClickListener clickListener;

	public SimpleRecyclerAdapter(List<String> rows) {
		this.rows = rows;
	}

	@Override
	public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false);
		return new VersionViewHolder(view);
	}

	@Override
	public void onBindViewHolder(VersionViewHolder holder, int position) {
		holder.title.setText(rows.get(position));
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView title;

		VersionViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.list_item);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				// getAdapterPosition() gives the row's current place, or RecyclerView.NO_POSITION
				// (-1) while the row is being removed; the listener receives either value.
				clickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}
}
