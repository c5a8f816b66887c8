/*
 * Shows a grid of image thumbnails, loading each ImageData's compressed path as a URI into a
 * SimpleDraweeView. Views are inflated from the parent's context and recycled through a
 * ButterKnife ViewHolder kept in the view tag. An item with a null or empty path shows the bundled
 * default picture.
 */
package com.telmetor.circle.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ImageData;

import java.util.List;

/**
 * 图片缩略图网格：compressImagePath可以是file://、http(s)://或添加按钮的res://包名/资源id
 */
public class ImageDataAdapter extends BaseAdapter {

    private ViewHolder holder;
    private List<ImageData> imageDatas;

    public ImageDataAdapter(List<ImageData> imageDatas) {
        this.imageDatas = imageDatas;
    }

    @Override
    public int getCount() {
        return imageDatas.size();
    }

    @Override
    public ImageData getItem(int position) {
        return imageDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_data, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only compressImagePath is read; unlike the member avatar adapter, there is no fallback
        // to a source path.
        String path = getItem(position).getCompressImagePath();
        if (path != null && !path.isEmpty()) {
            holder.imageDataSdv.setImageURI(Uri.parse(path));
        } else {
            holder.imageDataSdv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.defalut_active_pic)).build());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.imageDataSdv)
        SimpleDraweeView imageDataSdv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
