/*
 * Binds the sample list: each SampleBean fills one row's two text views, first with getItemOne and
 * second with getItemTwo. The adapter keeps the caller's ArrayList rather than a copy, so the
 * caller must notify it after changing the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.SampleBean;

import java.util.ArrayList;

/** The sample list's rows: each entry's two texts. */
public class SampleAdapter extends RecyclerView.Adapter<SampleAdapter.SampleHolder> {
    private final Context context;
    private final ArrayList<SampleBean> items;

    public SampleAdapter(Context context, ArrayList<SampleBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SampleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SampleHolder(LayoutInflater.from(context).inflate(R.layout.item_sample, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SampleHolder holder, int position) {
        // The position indexes the list directly, so the list must not shrink between a change and
        // its notify call.
        holder.one.setText(items.get(position).getItemOne());
        holder.two.setText(items.get(position).getItemTwo());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The two text views are looked up once per holder and reused on every bind.
     */
    static class SampleHolder extends RecyclerView.ViewHolder {
        final TextView one, two;

        SampleHolder(View itemView) {
            super(itemView);
            one = itemView.findViewById(R.id.text_item_one);
            two = itemView.findViewById(R.id.text_item_two);
        }
    }
}
