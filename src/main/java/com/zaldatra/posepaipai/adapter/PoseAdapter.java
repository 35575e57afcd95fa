/*
 * Backs a list of poses in which each row shows a small preview image and the pose name. Tapping a
 * row posts a PoseEvent on the default EventBus with the whole list and the tapped position.
 * Images come from a DiskCache when a file exists for the url. Otherwise they are loaded from the
 * url, and PoseImageListener stores the loaded bitmap in the cache. Rows are recycled through a
 * ViewHolder kept in each row view's tag, and ButterKnife fills the holder's view fields.
 */
package com.zaldatra.posepaipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class PoseAdapter extends BaseAdapter {

    private ArrayList<PoseEntity> entities;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions previewOptions;
    private ImageLoadingListener imageLoadingListener;


    DiskCache cache;

    public PoseAdapter(Context ctx, ArrayList<PoseEntity> entities) {
        // The entities go into a list owned by the adapter, so later adds or removes on the
        // caller's list are not seen here.
        this.entities = new ArrayList<>();
        this.imageLoadingListener = new PoseImageListener(this);

        this.inflater = LayoutInflater.from(ctx);
        this.entities.addAll(entities);

        imageLoader = AppUtils.getImageLoader(ctx);
        defaultOptions = AppUtils.getDefaultOptions();
        previewOptions = AppUtils.getPreviewOptions();

        // If the disk cache cannot be opened, cache stays null and loadImage loads straight from
        // the url without caching.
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

    public PoseEntity getEntity(int position){
        return entities.get(position);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored in the tag. Otherwise the holder saved earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pose_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // bind runs on every call, for new and recycled rows alike, so the holder's position,
        // image and name always match the row now shown.
        viewHolder.bind(position);
        return convertView;
    }

    class ViewHolder {
        /**
         * Set on each bind so select reports the row this holder currently shows, not the one it
         * was created for.
         */
        private int position;
        @InjectView(R.id.img1) ImageView img;
        @InjectView(R.id.tv1) TextView name;

        public ViewHolder(View root) {
          ButterKnife.inject(this, root);
        }

        void bind(int position) {
            this.position = position;
            PoseEntity entity = getEntity(position);
            // The tag records which small-preview url this ImageView was last asked to show.
            img.setTag(entity.getPreViewSmall());
            loadImage(entity.getPreViewSmall(),img,previewOptions);
            name.setText(entity.getName());
        }

        @OnClick(R.id.content) void select() {
            // The event carries the POSE_PREVIEW mode, the adapter's full list and this row's
            // position.
            EventBus.getDefault().post(new PoseAllActivity.PoseEvent(PoseViewMode.POSE_PREVIEW, entities, position));
        }
    }
}
