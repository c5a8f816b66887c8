/*
 * Lets GalleryFinal pause and resume Universal-Image-Loader's shared loader while its picker
 * scrolls. The two flags go to the base class, which decides when pause and resume are called.
 */
package com.zenvitec.ui.common;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 图片选择器滚动时暂停 Universal-Image-Loader 加载
 */
public class UILPauseOnScrollListener extends PauseOnScrollListener {

	public UILPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
		super(pauseOnScroll, pauseOnFling);
	}

	@Override
	public void resume() {
		ImageLoader.getInstance().resume();
	}

	@Override
	public void pause() {
		ImageLoader.getInstance().pause();
	}
}
