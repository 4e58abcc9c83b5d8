/*
 * Banner item: url feeds ImageCycleView's page loading, and content is stored alongside it through
 * its setter.
 */
package com.zenrilix.tool;

/**
 * 轮播图片信息
 */
public class ADInfo {
	private String url;
	private String content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
