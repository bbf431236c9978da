/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide;

import org.mym.guide.background.DrawableBackground;
import org.mym.guide.decoration.image.ImageDecoration;
import org.mym.guide.target.TargetPadding;
import org.mym.guide.target.ViewTarget;

public final class GuideConfig {
    int maskColor;
    DrawableBackground background;
    TargetPadding targetPadding = new TargetPadding(0, 0);
    boolean cancelable = true;
    ViewTarget target;
    ImageDecoration decoration;
    GuideListener listener;

    private GuideConfig() {
    }

    public static final class Builder {
        private final GuideConfig config = new GuideConfig();

        public Builder setMaskColor(int color) {
            config.maskColor = color;
            return this;
        }

        public Builder setBackground(DrawableBackground background) {
            config.background = background;
            return this;
        }

        public Builder setTargetPadding(TargetPadding padding) {
            config.targetPadding = padding;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder setTarget(ViewTarget target) {
            config.target = target;
            return this;
        }

        public Builder setDecoration(ImageDecoration decoration) {
            config.decoration = decoration;
            return this;
        }

        public Builder setListener(GuideListener listener) {
            config.listener = listener;
            return this;
        }

        public GuideConfig build() {
            return config;
        }
    }
}
