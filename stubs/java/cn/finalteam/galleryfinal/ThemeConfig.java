// Stands in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal): colours of the picker screens.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    int titleBarBgColor;
    int checkSelectedColor;
    int fabNornalColor;
    int fabPressedColor;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setTitleBarBgColor(int color) {
            config.titleBarBgColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            config.checkSelectedColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            config.fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            config.fabPressedColor = color;
            return this;
        }

        /**
         * Returns the config the setters keep filling; GalleryFinal's build() makes a new
         * ThemeConfig each call.
         */
        public ThemeConfig build() {
            return config;
        }
    }
}
