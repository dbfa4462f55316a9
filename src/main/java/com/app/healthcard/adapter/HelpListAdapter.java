/*
 * Binds help entries into a RecyclerView list, showing each question and answer numbered by
 * position. Each row's answer layout carries its entry as a tag, and a tap hands that entry to the
 * IRowItemClick callback given at construction.
 */
package com.app.healthcard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.activity.help.HelpActivity;
import com.app.healthcard.bean.HelpDataModel;
import com.app.healthcard.util.IRowItemClick;
import com.app.healthcard.util.Utility;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.MyViewHolder> {

    private Activity context;
    private IRowItemClick rowItemClick;
    private List<HelpDataModel> list;


    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to it appear
     * only after the adapter is notified.
     */
    public HelpListAdapter(HelpActivity helpActivity, List<HelpDataModel> patientList, IRowItemClick rowItemClick) {
        this.context = helpActivity;
        this.list = patientList;
        this.rowItemClick = rowItemClick;

    }

    /**
     * Caches the row's views; txtSNo receives the question text and txtBatchNo the answer text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSNo, txtBatchNo , tvQuestionNumber , tvAnswerNumber ;
        private LinearLayout llAns;

        public MyViewHolder(View view) {
            super(view);
            txtSNo = (TextView) view.findViewById(R.id.tvQuestion);
            txtBatchNo = (TextView) view.findViewById(R.id.tvAnswer);
            tvQuestionNumber = (TextView) view.findViewById(R.id.tvQuestionNumber);
            tvAnswerNumber  = (TextView) view.findViewById(R.id.tvAnswerNumber);
            llAns  = (LinearLayout) view.findViewById(R.id.llans);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_row_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        HelpDataModel helpDataModel  = list.get(position);


        // Numbering starts at 1, so position 0 shows Q.1 and Ans.1.
        holder.txtSNo.setText("Q."+(position+1)+" :- "+helpDataModel.getQuestion());
        holder.txtBatchNo.setText("Ans."+(position+1)+" :- "+helpDataModel.getAnswer());
        // The tag is reset on every bind so a recycled row passes its current entry; the null
        // check skips the callback when the bound entry itself is null.
        holder.llAns.setTag(helpDataModel);
        holder.llAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                if (v.getTag() != null) {
                    rowItemClick.iRowItemClick((HelpDataModel) v.getTag());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the same list that onBindViewHolder indexes, so every bound position is in range.
        return list.size();
    }
}
