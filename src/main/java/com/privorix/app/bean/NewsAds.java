/*
 * Plain holder for one carousel ad: image path, open type, link and related product, with getters
 * and setters and no logic.
 */
package com.privorix.app.bean;

/**
 * 轮播广告
 */
public class NewsAds {
	public String image_filename; // 图片路径
	public int open_type; // 打开方式
	public String url;
	public String relatedBid; // 关联产品

	public String getImage_filename() {
		return image_filename;
	}

	public void setImage_filename(String image_filename) {
		this.image_filename = image_filename;
	}

	public int getOpen_type() {
		return open_type;
	}

	public void setOpen_type(int open_type) {
		this.open_type = open_type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRelatedBid() {
		return relatedBid;
	}

	public void setRelatedBid(String relatedBid) {
		this.relatedBid = relatedBid;
	}
}
