/*
 * Stores a source image path, a compressed image path, a theme string and an Integer check flag,
 * and overrides equals so two images with the same source path match.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;
import com.zenvitec.utils.StringUtils;

public class ImageData extends BaseBean {
    private String sourceImagePath;
    private String compressImagePath;
    private String theme;
    private Integer isChecked;

    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getCompressImagePath() {
        return compressImagePath;
    }

    public void setCompressImagePath(String compressImagePath) {
        this.compressImagePath = compressImagePath;
    }

    public String getSourceImagePath() {
        return sourceImagePath;
    }

    public void setSourceImagePath(String sourceImagePath) {
        this.sourceImagePath = sourceImagePath;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on source path alone: if the argument's path is not empty by StringUtils.isEmpty
        // and equals this object's path, the result is true whatever the other fields hold, e.g.
        // two images with path a.jpg but different themes are equal. Only the argument's path is
        // tested for emptiness. In every other case, including a non-ImageData argument or an
        // empty path, the answer comes from BaseBean's equals.
        if (o != null && o instanceof ImageData) {
            ImageData imageData = (ImageData) o;
            if (!StringUtils.isEmpty(imageData.getSourceImagePath())&&imageData.getSourceImagePath().equals(getSourceImagePath())) {
                return true;
            }
        }
        return super.equals(o);
    }
}
