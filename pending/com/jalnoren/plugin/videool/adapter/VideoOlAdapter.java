/*
 * Binds video list items into rows of R.layout.adapter_video, showing a cover, a name, a hot or
 * new tag and a downloaded marker. One row can be highlighted as selected. The selection is a
 * single layout position held in the adapter, and changing it redraws the whole list.
 */
package com.jalnoren.plugin.videool.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.base.BaseAdapter;
import com.jalnoren.base.BaseViewHolder;
import com.jalnoren.managers.ImageManager;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.bean.VideoOlItemBean;
import com.jalnoren.plugin.videool.manager.VideoManager;
import com.jalnoren.utils.PathUtils;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import java.util.List;

public class VideoOlAdapter extends BaseAdapter<VideoOlItemBean> {



    /**
     * Layout position of the highlighted row; -1 highlights nothing because no layout position is
     * negative.
     */
    private int selectedPosition = -1;

    public VideoOlAdapter() {
        super(R.layout.adapter_video, null);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Setting the same position again does nothing and avoids a full list refresh.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void setDataWithSelection(List<VideoOlItemBean> data, int selectedPosition) {
        // The field is assigned directly, with no notify of its own, so the selection is already
        // in place before the new data is set.
        this.selectedPosition = selectedPosition;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOlItemBean value) {
        ImageView status = (ImageView) helper.getView(R.id.iv_tv);
        ImageView icon = (ImageView) helper.getView(R.id.iv_icon);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        ImageView tag = (ImageView) helper.getView(R.id.iv_tag);
        ImageView ivDown = (ImageView) helper.getView(R.id.iv_down);

        String coverUrl = value.getCoverUrl();

        // Relative cover paths get the resource host in front, e.g. "cover/a.png" becomes host +
        // "cover/a.png". Values starting with "http", which includes https, and empty or null
        // values pass through unchanged.
        if (!TextUtils.isEmpty(coverUrl) && !coverUrl.startsWith("http")) {
            coverUrl = PathUtils.getResourceHost() + coverUrl;
        }

        ImageLoadConfig config = new ImageLoadConfig.Builder().setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.ic_default_circle).setErrorResId(R.mipmap.ic_default_circle).build();
        ImageManager.loadImage(icon, coverUrl, config);
        name.setText(value.getName());


        // Compared with the holder's layout position, so the highlight follows an index, not an
        // item. Replacing the data keeps the same index highlighted unless setDataWithSelection
        // supplies a new one.
        if (this.selectedPosition == helper.getLayoutPosition()) {
            status.setImageResource(R.mipmap.icon_video_list_tv_selected);
            name.setTextColor(name.getResources().getColor(R.color.color_video_list_tv_selecte));
        } else {
            status.setImageResource(R.mipmap.icon_video_list_tv);
            name.setTextColor(name.getResources().getColor(R.color.color_video_list_tv));

        }
        // Hot takes precedence over new: an item flagged as both shows only the hot tag. With
        // neither flag the tag is removed from layout.
        if (value.isHot()) {
            tag.setImageResource(R.mipmap.icon_video_tag_hot);
            tag.setVisibility(View.VISIBLE);
        } else if (value.isNew()) {
            tag.setImageResource(R.mipmap.icon_video_tag_new);
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        // Downloaded state is asked of VideoManager on every bind instead of being stored in the
        // item.
        ivDown.setVisibility(VideoManager.getInstance().isDownloaded(value)
                ? View.VISIBLE : View.GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(VideoOlItemBean item);
    }
}
