/*
 * Photo preview screen that adds saving to the gallery preview. savePic derives a file name from
 * the current photo's path, writes the image under love/Picture on external storage through
 * KJBitmap unless that file already exists, and reports the result in a toast. getLocalFilePath
 * maps a path into the chat SDK's image directory by the same last-segment rule.
 */
package com.telmetor.circle.common;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.PhotoPreviewActivity;

import com.hyphenate.util.PathUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import java.io.File;

import org.kymjs.kjframe.KJBitmap;

public class PicPreviewActivity extends PhotoPreviewActivity {

    /**
     * 聊天消息的list
     **/
    public static final String MSG_LIST = "msg_list";
    private KJBitmap kjBitmap;
    private static final String PIC_SAVEPATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/love/Picture";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kjBitmap = new KJBitmap();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public String getLocalFilePath(String remoteUrl) {
        String localPath;
        // The name is whatever follows the last slash: "a/b/c.png" gives the image directory plus
        // "/c.png"; a value without a slash is used whole.
        if (remoteUrl.contains("/")) {
            localPath = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/"
                    + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
        } else {
            localPath = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + remoteUrl;
        }
        return localPath;
    }

    private String getSavePath(String remoteUrl) {
        String savePath = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File savedir = new File(PIC_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            // Unlike getLocalFilePath, this always appends .jpg, so "a/b/c.png" becomes
            // PIC_SAVEPATH + "/c.png.jpg". The method returns null, after a toast, when external
            // storage is not mounted.
            if (remoteUrl.contains("/")) {
                savePath = PIC_SAVEPATH + "/"
                        + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1) + ".jpg";
            } else {
                savePath = PIC_SAVEPATH
                        + "/" + remoteUrl
                        + ".jpg";
            }
        }else {
            UIHelper.showSelfToast(this,"无法保存图片，请检查SD卡是否挂载");
        }
        return savePath;
    }

    @Override
    protected void savePic(int pos) {
        super.savePic(pos);
        String savePath = getSavePath(mPhotoList.get(pos).getPhotoPath());
        // A null path means storage was unavailable, and the user then sees a second toast after
        // the one from getSavePath.
        if (!TextUtils.isEmpty(savePath)) {
            File file = new File(savePath);
            // An existing file counts as already saved and is not rewritten, so photos sharing a
            // last path segment map to one file.
            if (file != null && file.exists()) {
                LogUtil.debug("图片路径1=" + savePath);
                UIHelper.showSelfToast(this,"图片已保存在" + savePath);
            } else {
                LogUtil.debug("图片路径2=" + savePath);
                kjBitmap.saveImage(this, mPhotoList.get(pos).getPhotoPath(), savePath);
                UIHelper.showSelfToast(this,"图片已保存在" + savePath);
            }
        } else {
            UIHelper.showSelfToast(this,"图片保存失败,请检查SD卡是否挂载");
        }
    }
}
