/*
 * Shows a titled, vertical list of the screening-camp entries read from a string array resource.
 * onCreateView inflates the layout, sets up the RecyclerView, fills activityList through
 * prepareList and then hands that list to the inner adapter. Each row shows one entry, carries
 * that entry as its tag, and on tap only runs the shared view animation.
 */
package com.app.healthcard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.util.SpacesItemDecoration;
import com.app.healthcard.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActivityFragment extends Fragment {

    /**
     * Filled by prepareList; the adapter keeps this same list object and shows it.
     */
    private List<String> activityList;

    public ActivityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activity, container, false);

        //setTitle
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getString(R.string.forms));

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sets 10 as the spacing between rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));

        // Must run before setAdapter below, or the adapter would get a null list and show no rows.
        prepareList();

        recyclerView.setAdapter(new IndicatorListAdapter(getActivity(), activityList));

        return view;
    }

    private void prepareList() {
        activityList = new ArrayList<>();
        // Replaces the empty ArrayList just made. Arrays.asList gives a fixed-size list, so add or
        // remove on activityList would throw.
        activityList = Arrays.asList(getActivity().getResources().getStringArray(R.array.screening_camp));
    }

    /**
     * Binds each string of itemList to one row made from activity_child_row.
     */
    class IndicatorListAdapter extends RecyclerView.Adapter<IndicatorListAdapter.CustomViewHolder> {
        private final Context context;
        private List<String> itemList;

        IndicatorListAdapter(Context context, List<String> indicatorList) {
            this.context = context;
            itemList = indicatorList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the row is not attached here; the RecyclerView
            // attaches it when it shows the holder.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.activity_child_row, null);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            holder.tvTitle.setText(itemList.get(position));
            // Tags the row with its own text, so a click handler can read the entry from the view.
            holder.relRow.setTag(itemList.get(position));
            holder.relRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only animates the row; no screen or action follows.
                    Utility.animateView(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return (null != itemList ? itemList.size() : 0);
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;
            private RelativeLayout relRow;

            CustomViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                relRow = itemView.findViewById(R.id.relRow);
            }
        }
    }
}
