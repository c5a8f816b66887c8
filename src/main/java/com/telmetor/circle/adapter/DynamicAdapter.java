/*
 * Fills list rows of DynamicInfo items taken from mDatas, which ListBaseAdapter holds, and keeps
 * each row's ViewHolder in the row's tag for reuse. For every row, getRealView picks one of three
 * picture areas by image count and fills in text, the comment count and the like count. It also
 * wires a like button that sends a request through SimpleHttp, marks the item liked locally and
 * redraws the list. The avatar and name on every row come from compressHeadPortrait and hostName,
 * which the caller sets, not from each item. Tapping a picture opens PicPreviewActivity with all
 * of the item's source images and the tapped index.
 */
package com.telmetor.circle.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.DynamicInfo;
import com.telmetor.circle.bean.ImageData;
import com.telmetor.circle.common.PicPreviewActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends ListBaseAdapter<DynamicInfo>{

    /**
     * Overwritten with each row's id as rows are filled, so after a pass it holds the id of the
     * row filled last; the click handler reads the item's own id from mDatas.
     */
    private String dynamicId ;//动态id

    /**
     * Scratch copies of the current row's like count and like flag, overwritten for each row.
     */
    private Integer fabulousCount = 0;
    private Integer isFabulous ;
    /**
     * Set by getRealView to the row being filled and then read by showDynamicPics, so that method
     * must only run after the holder is assigned in the same pass.
     */
    private ViewHolder holder ;

    /**
     * Avatar URI string shared by all rows, not taken from each item.
     */
    private String compressHeadPortrait ;
    /**
     * Name shown on every row; when it is null, rows leave the name view unchanged.
     */
    private String hostName ;


    public void setCompressHeadPortrait(String compressHeadPortrait) {
        this.compressHeadPortrait = compressHeadPortrait;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }


    @Override
    protected View getRealView(final int position, View convertView, final ViewGroup parent) {
        // A recycled view without a tag is treated as new, so a holder always exists before any
        // field is touched. Inflating with a null parent means the layout parameters of the row's
        // root are not applied.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.list_item_dynamic, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder) ;

        }else {
            holder = (ViewHolder)convertView.getTag() ;
        }
        /** 单个数据*/
        final DynamicInfo dynamicInfo = mDatas.get(position) ;
        dynamicId = dynamicInfo.getDynamicId() ;
        /** 动态图片*/
        List<ImageData> imageDatas = dynamicInfo.getImageList() ;
        // Three mutually exclusive picture areas: 1 image shows onePicRl, 2 images show twoPicRl,
        // 3 or more show the grid, and a null or empty list hides all three. Each branch sets all
        // three visibilities because a recycled row may come from a different case.
        if(imageDatas != null && !imageDatas.isEmpty()){

            if(imageDatas.size() == 1){
                holder.onePicRl.setVisibility(View.VISIBLE);
                holder.twoPicRl.setVisibility(View.GONE);
                holder.moreThanThreePicsGv.setVisibility(View.GONE);
            }else {
                if(imageDatas.size() == 2){
                    holder.onePicRl.setVisibility(View.GONE);
                    holder.twoPicRl.setVisibility(View.VISIBLE);
                    holder.moreThanThreePicsGv.setVisibility(View.GONE);
                }else {
                    if(imageDatas.size() > 2){
                        holder.onePicRl.setVisibility(View.GONE);
                        holder.twoPicRl.setVisibility(View.GONE);
                        holder.moreThanThreePicsGv.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Runs after the visibilities are set and relies on the holder field assigned above.
            showDynamicPics(imageDatas);
        }else {
            holder.onePicRl.setVisibility(View.GONE);
            holder.twoPicRl.setVisibility(View.GONE);
            holder.moreThanThreePicsGv.setVisibility(View.GONE);
        }

        /** 动态描述*/
        LogUtil.debug("dynamicInfo.getContent()=" + dynamicInfo.getContent());
        // Null or empty content hides the view rather than blanking it, so the row collapses.
        if(dynamicInfo.getContent() == null || dynamicInfo.getContent().isEmpty()){
            holder.dynamicContentTv.setVisibility(View.GONE);
        }else {
            holder.dynamicContentTv.setVisibility(View.VISIBLE);
            holder.dynamicContentTv.setText(dynamicInfo.getContent());
        }

        /** 评论数量*/
        Integer commentCount = dynamicInfo.getCommentNum() ;
        // Null and 0 both show "0"; any other count is shown as its decimal text, e.g. 12 gives
        // "12".
        if(commentCount == null || commentCount == 0){
            holder.dynamicCommentNumTv.setText("0");
        }else {
            holder.dynamicCommentNumTv.setText("" + commentCount);
        }

        /** 是否点赞*/
        fabulousCount = dynamicInfo.getFabulousNum() ;
        isFabulous = dynamicInfo.getIsFabulous() ;
        // Both branches show the same count; only the icon depends on the flag, and null is
        // treated like 0, meaning not liked.
        if(isFabulous == null || isFabulous == 0){
            holder.fabulousNumTv.setText(""+ fabulousCount);
            holder.fabulousIv.setImageResource(R.drawable.icon_unfabulous);
        }else{
            holder.fabulousNumTv.setText(""+ fabulousCount);
            holder.fabulousIv.setImageResource(R.drawable.icon_fabulous);
        }

        // Copied into a final local because the holder field is overwritten by the next row
        // filled, while the listener must update this row's views.
        final ViewHolder rowHolder = holder;
        // The listener is replaced each time the row is filled, so a recycled view always acts on
        // its current position.
        holder.fabulousIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.debug("dynamicId=" +dynamicId);
                LogUtil.debug("dynamicId=" +mDatas.get(position).getDynamicId());
                LogUtil.debug("mDatas.get(position).getIsFabulous()="+mDatas.get(position).getIsFabulous());

                // The liked flag is read from mDatas rather than the scratch field, so it reflects
                // earlier taps. When the item is not liked, the icon changes, the request is sent,
                // and the item is marked liked with its count raised by one (4 becomes 5) before
                // notifyDataSetChanged redraws from the updated data. When it is already liked, a
                // toast says so and nothing is sent.
                if(mDatas.get(position).getIsFabulous() == null || mDatas.get(position).getIsFabulous() == 0){
                    rowHolder.fabulousIv.setImageResource(R.drawable.icon_fabulous);
                    // Local state is updated right after sending, without waiting for the response
                    // that goes to doFabulousHandler.
                    SimpleHttp.Activity.doFabulous(mDatas.get(position).getDynamicId(), doFabulousHandler);
                    mDatas.get(position).setIsFabulous(1);
                    mDatas.get(position).setFabulousNum(mDatas.get(position).getFabulousNum()+1);
                    rowHolder.fabulousNumTv.setText("" + mDatas.get(position).getFabulousNum()) ;
                    notifyDataSetChanged();
                }else{
                    UIHelper.showSelfToast(parent.getContext(),"亲，您已经赞过了哦");
                }

        }
        });

        /** 用户头像*/
        if(compressHeadPortrait != null && !compressHeadPortrait.isEmpty()){
            // Only a non-empty string is parsed; otherwise the avatar view keeps whatever image it
            // already shows.
            holder.userHeadSdv.setImageURI(Uri.parse(compressHeadPortrait));
        }

        /** 用户昵称*/
        if(hostName != null){
            holder.hostUserNameTv.setText(hostName);
        }

        /** 动态发布时间*/
        holder.dynamicPublishTimeTv.setText("" + dynamicInfo.getPublishDateDescn());
        // Returns the same view that was inflated or recycled, now carrying its holder in the tag.
        return convertView ;

    }

    /**
     显示动态图片
     */
    private void showDynamicPics(final List<ImageData> imageDatas){
        // Built from source image paths while the thumbnails use compressed paths; both follow the
        // order of imageDatas, so an index into one matches the other.
        final ArrayList<PhotoInfo> mSelectPhotoList = new ArrayList<PhotoInfo>();
        for (ImageData imageData : imageDatas) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(imageData.getSourceImagePath());
            mSelectPhotoList.add(photoInfo);
        }
        // The same thresholds as getRealView, exactly 1, exactly 2 and more than 2, so only the
        // visible area gets images and listeners.
        if(imageDatas.size() == 1){
            holder.onePicSdv.setImageURI(Uri.parse(imageDatas.get(0).getCompressImagePath()));

            holder.onePicSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent scanIntent = new Intent(v.getContext(), PicPreviewActivity.class);
                    scanIntent.putExtra("photo_list",mSelectPhotoList);
                    // init_pos is the index within photo_list where the preview opens, here 0 for
                    // the single picture.
                    scanIntent.putExtra("init_pos",0);
                    v.getContext().startActivity(scanIntent);
                }
            });
        }
        if( imageDatas.size() == 2) {
            holder.twoOnePicSdv.setImageURI(Uri.parse(imageDatas.get(0).getCompressImagePath()));
            holder.twoTwoPicSdv.setImageURI(Uri.parse(imageDatas.get(1).getCompressImagePath()));

            holder.twoOnePicSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent scanIntent = new Intent(v.getContext(), PicPreviewActivity.class);
                    scanIntent.putExtra("photo_list",mSelectPhotoList);
                    scanIntent.putExtra("init_pos",0);
                    v.getContext().startActivity(scanIntent);
                }
            });
            holder.twoTwoPicSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent scanIntent = new Intent(v.getContext(), PicPreviewActivity.class);
                    scanIntent.putExtra("photo_list",mSelectPhotoList);
                    // The second picture opens the preview at index 1.
                    scanIntent.putExtra("init_pos",1);
                    v.getContext().startActivity(scanIntent);
                }
            });
        }
        if( imageDatas.size() > 2){
            // A new ImageDataAdapter is set on each fill, so a recycled grid shows this row's
            // images.
            holder.moreThanThreePicsGv.setAdapter(new ImageDataAdapter(imageDatas));
            holder.moreThanThreePicsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent scanIntent = new Intent(parent.getContext(), PicPreviewActivity.class);
                    scanIntent.putExtra("photo_list",mSelectPhotoList);
                    // The grid position is used directly as the photo_list index, since both lists
                    // follow imageDatas.
                    scanIntent.putExtra("init_pos",position);
                    parent.getContext().startActivity(scanIntent);
                }
            });
        }

    }


    /**
     * One handler receives the response of every like request sent from any row of this adapter.
     */
    private AsyncHttpResponseHandler doFabulousHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            Result<Object> result = FastJsonUtil.parseObject(resultString,
                    new TypeReference<Result<Object>>() {});
               }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {

        }
    };

    /**
     * The fields are package-visible so the binding can assign them; ButterKnife.bind in the
     * constructor needs every one of these ids in the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.onePicSdv) SimpleDraweeView onePicSdv ;
        @BindView(value=R.id.onePicRl) RelativeLayout onePicRl ;
        @BindView(value=R.id.twoOnePicSdv) SimpleDraweeView twoOnePicSdv;
        @BindView(value= R.id.twoTwoPicSdv)  SimpleDraweeView twoTwoPicSdv ;
        @BindView(value=R.id.twoPicRl) LinearLayout twoPicRl ;
        @BindView(value=R.id.moreThanThreePicsGv) MyGridView moreThanThreePicsGv ;

        @BindView(value=R.id.dynamicPublishTimeTv) TextView dynamicPublishTimeTv ;
        @BindView(value=R.id.dynamicCommentNumTv) TextView dynamicCommentNumTv ;
        @BindView(value=R.id.fabulousLl) LinearLayout fabulousLl;
        @BindView(value=R.id.fabulousIv) ImageView fabulousIv ;
        @BindView(value=R.id.fabulousNumTv) TextView fabulousNumTv ;

        @BindView(value=R.id.userHeadSdv) SimpleDraweeView userHeadSdv;
        @BindView(value=R.id.hostUserNameTv) TextView hostUserNameTv ;
        @BindView(value=R.id.dynamicContentTv) TextView dynamicContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
