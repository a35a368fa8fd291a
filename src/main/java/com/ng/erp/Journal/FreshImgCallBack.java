package com.ng.erp.Journal;

/**
 * Callbacks for a picture grid: refresh one slot, preview, pick from gallery.
 */
public interface FreshImgCallBack {
	/**
	 * 更新图片显示
	 * @param imgNo 对应刷新图片编号
	 */
	void updateGvImgShow(int imgNo);

	
	/**
	 * 预览图片
	 * @param pos 图片集合中的位置
	 */
	void previewImg(int pos);
	/**
	 * 添加图片
	 */
	void openGallery();
}
