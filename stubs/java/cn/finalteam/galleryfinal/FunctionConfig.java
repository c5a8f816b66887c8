// Stands in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal): what the picker does with a choice.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    boolean enableCrop;
    boolean cropSquare;
    boolean forceCrop;

    /** Camera, edit, rotate and preview are not offered by this picker; their switches are taken and left. */
    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            config.cropSquare = square;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            config.forceCrop = force;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
