/*
 * Shows a list of poses in a dialog as a horizontal pager opened at a chosen index. Left and right
 * buttons step one pose at a time, and a close button dismisses it. newInstance stores the list
 * and index in the arguments, and onCreateDialog reads them back, so the fragment must be built
 * through newInstance.
 */
package com.zaldatra.posepaipai;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldatra.posepaipai.adapter.PoseDetailsAdapter;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

public class PoseDetailsFragment extends DialogFragment {

    @InjectView(R.id.close)
    ImageView mClose;
    @InjectView(R.id.list)
    RecyclerViewPager mList;

    /**
     * The size of poses, taken in onCreateDialog and used as toRight's upper bound.
     */
    private int count;
    private LinearLayoutManager layoutManager;
    private PoseDetailsAdapter adapter;
    private int position;
    private ArrayList<PoseEntity> poses;

    public static PoseDetailsFragment newInstance(ArrayList<PoseEntity> data, int index) {
        PoseDetailsFragment fragment = new PoseDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_OBJ", data);
        args.putInt("ARG_INT", index);
        fragment.setArguments(args);
        return fragment;
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated without a parent because it becomes the AlertDialog's content.
        // ButterKnife binds mList from it before the list is configured.
        View view = View.inflate(getActivity(), R.layout.fragment_pose_details, null);
        ButterKnife.inject(this, view);
        poses = getArguments().getParcelableArrayList("ARG_OBJ");
        position = getArguments().getInt("ARG_INT");
        count = poses.size();
        adapter = new PoseDetailsAdapter(getActivity(), poses);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        mList.scrollToPosition(position);
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        // Taps outside the dialog leave it open, so it closes only through the close button or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width comes from camera_pose_details_width and the height wraps the content, and
        // both are applied again on every resume.
        int width = getResources().getDimensionPixelSize(R.dimen.camera_pose_details_width);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.left)
    void toLeft() {
        // Steps back from the first visible item. If item 3 is first visible, this scrolls to 2.
        // From item 0 the target is -1, so a toast appears instead.
        int pos = layoutManager.findFirstVisibleItemPosition() - 1;
        if (pos >= 0) {
            mList.scrollToPosition(pos);
        } else {
            showToast("已经是第一个了");
        }
    }

    @OnClick(R.id.right)
    void toRight() {
        // With 5 poses and item 4 first visible, the target 5 is not below count, so only a toast
        // appears.
        int pos = layoutManager.findFirstVisibleItemPosition() + 1;
        if (pos < count) {
            mList.scrollToPosition(pos);
        } else {
            showToast("已经是最后一个了");
        }
    }
}
