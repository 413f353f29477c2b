/*
 * Keeps its own copy of the question texts and shows each in one inflated row, whose single
 * TextView is looked up once per holder. Until setItems is called the list is empty and no rows
 * show.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;

import java.util.ArrayList;
import java.util.List;

/** The questions of a quiz attempt that were answered wrongly, one row each. */
public class WrongQuestionsAdapter extends RecyclerView.Adapter<WrongQuestionsAdapter.QuestionHolder> {
    private final LayoutInflater inflater;
    private final List<String> questions = new ArrayList<>();

    public WrongQuestionsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter; a null list throws at addAll after the old rows are already gone.
        questions.clear();
        questions.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(inflater.inflate(R.layout.item_wrong_question, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        holder.question.setText(questions.get(position));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView question;

        QuestionHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.wrongQuestionText);
        }
    }
}
