/*
 * Shows help entries in a RecyclerView using two row layouts: a help row bound to its item and a
 * click callback, and an about row bound to about info. getItemViewType returns 1 for
 * AboutHelpItem entries and 0 for all others. onCreateViewHolder inflates the layout for that
 * type, and onBindViewHolder picks the binding by holder class. setItems replaces the whole list
 * and refreshes every row.
 */
package com.weldedor.fitxt.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.databinding.FragmentHelpitemAboutBinding;
import com.weldedor.droid90lib.databinding.FragmentHelpitemBinding;
import com.weldedor.fitxt.service.HelpItemsService;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HelpItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Action1<HelpItemsService.HelpItem> clickListener;
    /**
     * Starts empty, so the count is 0 before setItems. The list passed to setItems is kept as that
     * same object, so later changes to it are not reported unless setItems is called again.
     */
    private List<HelpItemsService.HelpItem>          items = new ArrayList<>();

    public HelpItemsAdapter(Action1<HelpItemsService.HelpItem> clickListener) {
        this.clickListener = clickListener;

    }

    public void setItems(List<HelpItemsService.HelpItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [help, about, help] gives types 0, 1, 0. These numbers must match the viewType
        // == 0 check in onCreateViewHolder.
        return items.get(position) instanceof HelpItemsService.AboutHelpItem ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HelpItemViewHolder){
            FragmentHelpitemBinding binding = ((HelpItemViewHolder) holder).binding;
            binding.setItem(items.get(position));
            // One listener instance is shared by all help rows. The layout decides when to call it
            // with the row's item.
            binding.setCallback(clickListener);
        }else if(holder instanceof HelpAboutViewHolder){
            FragmentHelpitemAboutBinding binding = ((HelpAboutViewHolder) holder).binding;
            // This cast holds because a HelpAboutViewHolder is only created for type 1, and
            // getItemViewType gives 1 only to AboutHelpItem entries.
            binding.setAboutInfo((HelpItemsService.AboutHelpItem)items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(viewType == 0) {
            // attachToParent is false because the RecyclerView adds the row view itself.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_helpitem,parent,false);
            vh = new HelpItemViewHolder(binding.getRoot());
        }
        else{
            ViewDataBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_helpitem_about,parent,false);
            vh = new HelpAboutViewHolder(binding.getRoot());
        }

        return vh;
    }

    /**
     * Holder for type 0 rows, keeping the binding for the fragment_helpitem layout.
     */
    public class HelpItemViewHolder extends RecyclerView.ViewHolder {

        private final FragmentHelpitemBinding binding;
        private View view;

        public HelpItemViewHolder(View view) {
            super(view);
            this.view = view;
            binding           = DataBindingUtil.bind(view);
        }
    }

    /**
     * Holder for type 1 rows. Its binding is set only through setAboutInfo.
     */
    public class HelpAboutViewHolder extends RecyclerView.ViewHolder {

        private View view;
        FragmentHelpitemAboutBinding binding;

        public HelpAboutViewHolder(View view) {
            super(view);
            this.view = view;
            binding           = DataBindingUtil.bind(view);
        }
    }
}
