/*
 * One tab page that shows a single category's poses in a grid. newInstance puts the category into
 * the arguments, onCreateView reads it back while inflating, and onViewCreated binds the grid and
 * attaches a PoseAdapter.
 */
package com.zaldatra.posepaipai;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaldatra.posepaipai.adapter.PoseAdapter;
import com.zaldatra.posepaipai.entity.PoseCategoryEntity;
import com.zaldatra.posepaipai.widget.ExpandableHeightGridView;

public class PoseFragment extends Fragment {

    @InjectView(R.id.grid)
    ExpandableHeightGridView mList;
    private PoseCategoryEntity category;
    private PoseAdapter adapter;

    public static PoseFragment newInstance(PoseCategoryEntity category) {
        PoseFragment fragment = new PoseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_OBJ", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pose, container, false);
        // Reading the category here sets it before onViewCreated, which runs after this method
        // returns.
        category = getArguments().getParcelable("ARG_OBJ");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // A null category, a null pose list or an empty list leaves the grid with no adapter, so
        // the page stays empty.
        if (category != null && category.getPoses() != null && category.getPoses().size() > 0) {
            adapter = new PoseAdapter(getActivity(), category.getPoses());
            mList.setAdapter(adapter);
        }
    }
}
