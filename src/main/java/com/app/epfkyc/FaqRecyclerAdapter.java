/*
 * Shows a fixed list of FAQ questions as cards and, when a card is tapped, opens a dialog with
 * that question as its title and the answer from a string-array resource at the same index. The
 * adapter supplies the questions, and each view holder wires its own click handler, which reads
 * the holder's current adapter position at tap time.
 */
package com.app.epfkyc;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FaqRecyclerAdapter extends RecyclerView.Adapter<FaqRecyclerAdapter.MyViewHolder> {
    /**
     * Entry i here pairs with entry i of the answer string array, so both must keep the same order
     * and the answers need at least five entries.
     */
    private String[] questions = {"How we can update KYC on EPF?","Is it Mandatory to update KYC details?","Can I upload the document related KYC online?","How much time it will take to update the status?","How do I know that the submitted KYC is approved by employer?"};
    private Context context;

    FaqRecyclerAdapter(Context context){
        this.context = context;
    }

    @Override
    public FaqRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_layout,parent,false);
        return new FaqRecyclerAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(FaqRecyclerAdapter.MyViewHolder holder, final int position) {
        // Only the question text is bound; the click handler looks up its question by position
        // when tapped, so nothing else needs rebinding.
        holder.textView.setText(questions[position]);
    }

    @Override
    public int getItemCount() {
        return questions.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textView,txtAnswer;
        public CardView cardView;
        public AlertDialog.Builder dialogBuilder;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.recycler_txtview);
            cardView = itemView.findViewById(R.id.cardview);
            // One builder per holder is reused for every tap; each tap gives it a freshly inflated
            // view and then creates a new dialog.
            dialogBuilder = new AlertDialog.Builder(context);

            // onclick listener for card itemview

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_view,null);

                    txtAnswer = view.findViewById(R.id.txt_dialog);
                    TextView txtTitle = view.findViewById(R.id.txt_title);
                    dialogBuilder.setView(view);
                    // The position is read at click time rather than at bind time, so a recycled
                    // holder shows the item it currently displays.
                    txtTitle.setText(questions[getAdapterPosition()]);

                    txtAnswer.setText(context.getResources().getStringArray(R.array.content_ppf_scheme)[getAdapterPosition()]);
                    dialogBuilder.create().show();
                }
            });
        }
    }
}
