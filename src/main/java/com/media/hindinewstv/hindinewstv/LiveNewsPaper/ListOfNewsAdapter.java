package com.media.hindinewstv.hindinewstv.LiveNewsPaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.media.hindinewstv.hindinewstv.R;

import java.util.List;

/**
 * Rows of one news category. The list is the caller's own list, not a copy, so rows the caller
 * appends show after a notify. Binding the last row asks the caller for the next page.
 */
public class ListOfNewsAdapter extends RecyclerView.Adapter<ListOfNewsAdapter.MyViewHolder> {

    private final Context context;
    private final List<CatFragment_Model> arrayList;
    private final loadMore listener;

    public interface loadMore {
        void loadMore();

        void onclickNewsPaper(CatFragment_Model catFragment_model);
    }

    public ListOfNewsAdapter(Context context, List<CatFragment_Model> arrayList, loadMore loadMore) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = loadMore;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_fragemnet_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final CatFragment_Model model = arrayList.get(position);
        holder.title.setText(model.getNewsTitle());
        holder.date.setText(model.getNewsDate());
        // The waterfall drawable stays when the item has no image or it fails to load.
        Glide.with(context).load(model.getNewsImg()).placeholder(R.drawable.waterfall)
                .error(R.drawable.waterfall).into(holder.image);
        holder.relative.setOnClickListener(v -> listener.onclickNewsPaper(model));
        // Every bind of the last row asks again; the caller keeps its own offset.
        if (position == arrayList.size() - 1) {
            listener.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date;
        ImageView image;
        RelativeLayout relative;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_news);
            date = view.findViewById(R.id.date_text);
            image = view.findViewById(R.id.image);
            relative = view.findViewById(R.id.relative);
        }
    }
}
