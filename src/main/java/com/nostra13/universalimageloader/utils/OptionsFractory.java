/*
 * Builds Universal Image Loader options that cache in memory and on disk, using the three given
 * drawable ids for empty-URI, failure and loading states.
 */
package com.nostra13.universalimageloader.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class OptionsFractory {

	public static DisplayImageOptions getDisplayImageOptions(int showImageForEmptyUri,
															 int onErrorImage,
															 int showImageOnLoading) {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(onErrorImage)
				.showImageForEmptyUri(showImageForEmptyUri)
				.showImageOnLoading(showImageOnLoading).build();
	}
}
