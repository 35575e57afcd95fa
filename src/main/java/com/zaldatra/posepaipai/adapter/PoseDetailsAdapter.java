/*
 * Feeds a RecyclerView of pose detail cards, each showing a preview image, an author line, the
 * pose name and its description. Tapping a card posts a PoseEvent in POSE_SELECTED mode on the
 * default EventBus, carrying that single pose. The preview comes from the DiskCache when a file is
 * cached for its url. Otherwise it is loaded from the url, and PoseDetailsImageListener writes the
 * bitmap into the cache. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindHolder, which take the concrete ViewHolder type.
 */
package com.zaldatra.posepaipai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldatra.posepaipai.PoseAllActivity;
import com.zaldatra.posepaipai.R;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.tool.AppUtils;
import com.zaldatra.posepaipai.tool.PoseViewMode;
import com.zaldatra.posepaipai.tool.StringUtils;
import com.zaldatra.posepaipai.tool.cache.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoseDetailsAdapter extends RecyclerView.Adapter {

    private List<PoseEntity> poses = new ArrayList<>();
    private LayoutInflater inflater;
    private int itemCount;
    private ImageLoader imageLoader;
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions previewOptions;
    private ImageLoadingListener imageLoadingListener;
    DiskCache cache;

    public PoseDetailsAdapter(Context ctx, List<PoseEntity> poses) {
        this.inflater = LayoutInflater.from(ctx);
        // The adapter holds its own list of the caller's poses, cleared first so it contains only
        // the given items.
        this.poses.clear();
        this.poses.addAll(poses);
        // The count is fixed at construction. The private list is not changed afterwards, so the
        // count stays equal to poses.size().
        this.itemCount = this.poses.size();
        this.imageLoader = AppUtils.getImageLoader(ctx);
        this.imageLoadingListener = new PoseDetailsImageListener(this);

        this.defaultOptions = AppUtils.getDefaultOptions();
        this.previewOptions = AppUtils.getPreviewOptions();

        // A failed cache open leaves cache null, and images then load directly from the url
        // without being cached.
        try {
            this.cache = new DiskCache(ctx, "posepaipai");
        } catch (IOException e) {
            this.cache = null;
        }
    }

    // Uses the locally cached file when there is one, otherwise loads the url and caches the result
    private void loadImage(String url,ImageView view, DisplayImageOptions options){
        if (cache != null) {
            String rawPath = cache.getCachedPath(url);
            if (!StringUtils.isNullOrEmpty(rawPath))
                imageLoader.displayImage(String.format("file://%s", rawPath), view, options);
            else
                imageLoader.displayImage(url, view, options, imageLoadingListener);
        } else {
            imageLoader.displayImage(url, view, options);
        }
    }


    /**
     * Every card inflates the same layout whatever viewType is passed.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.pose_details_item, parent, false);
        return new ViewHolder(view);
    }
    public void bindHolder(ViewHolder holder , int position){
        holder.bind(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Stored on each bind so ok picks the pose this card currently shows after it is recycled.
         */
        int position;
        @InjectView(R.id.img1) ImageView preview;
        @InjectView(R.id.tv1) TextView author;
        @InjectView(R.id.tv2) TextView title;
        @InjectView(R.id.tv3) TextView desc;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        void bind(int position) {
            this.position = position;
            PoseEntity e = poses.get(position);
            // An author value A is shown as "by A".
            author.setText("by " + e.getAuthor());
            title.setText(e.getName());
            desc.setText(e.getDescription());
            // Clearing the bitmap first keeps a recycled card from showing the previous pose's
            // image while the new one loads.
            preview.setImageBitmap(null);
            // Loads the full preview url, where the list adapter loads the small preview.
            loadImage(e.getPreview(),preview,previewOptions);
        }

        @OnClick(R.id.linear1) void ok() {
            // Unlike the list adapter, the event carries just the chosen pose, not the list and
            // position.
            EventBus.getDefault().post(new PoseAllActivity.PoseEvent(PoseViewMode.POSE_SELECTED, poses.get(position)));
        }
    }
    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindHolder((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
