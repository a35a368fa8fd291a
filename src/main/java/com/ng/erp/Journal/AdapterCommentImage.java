/*
 * Backs a grid of picked images followed by one "add" cell. getCount shows that extra cell while
 * fewer than maxImgCount images are held. getView draws either the add button or an image with its
 * delete icon. Add and delete clicks go to FreshImgCallBack, and image clicks open
 * ImagePagerActivity with the urls list. The image list is shared with the caller, so after
 * changing it the caller runs queryData, which rebuilds urls and refreshes the grid.
 */
package com.ng.erp.Journal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ng.erp.R;
import com.ng.erp.dao.Timages;
import com.ng.erp.showimage.ImagePagerActivity;
import com.ng.erp.util.YnetImg;

import java.io.File;
import java.util.ArrayList;

public class AdapterCommentImage extends BaseAdapter {
	private Context context;
	ArrayList<Timages> imgList = new ArrayList<>();

	private FreshImgCallBack freshImgCallBack;
	private int maxImgCount;
	private YnetImg ynetImg;
	private ArrayList<String> urls;

	public AdapterCommentImage(Context context, ArrayList<Timages> list, int maxSize) {
		this.context = context;
		// The caller's list is kept by reference, so the caller's additions and removals are what
		// this adapter shows after the next refresh.
		this.imgList = list;
		this.maxImgCount = maxSize;
		ynetImg = new YnetImg(context);
		urls = new ArrayList<>();
	}


	public void setImgShowFresh(FreshImgCallBack imgShowFresh) {
		this.freshImgCallBack = imgShowFresh;

	}


	@Override
	public int getCount() {

		// With maxImgCount 9: 3 images give 4 cells, the last being the add cell; 9 or more images
		// give exactly 9 cells and no add cell.
		return imgList.size() < maxImgCount ? (imgList.size() + 1) : maxImgCount;
	}

  public void queryData() {
		urls.clear();
		for (int i = 0; i < imgList.size(); i++) {
			// urls keeps the same order as imgList, so a grid position indexes both lists and can
			// be handed to the viewer as its start index.
			urls.add(imgList.get(i).getCompressPath());
		}
		notifyDataSetChanged();
  }

  @Override
	public Object getItem(int position) {
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 每次都重新加载布局，不复用convertView
		ViewHolder vh=new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_image, null);
		vh.sdvItemShowImg= (ImageView) convertView.findViewById(R.id.sdvItemShowImg);
		vh.ivDeleteImg= (ImageView) convertView.findViewById(R.id.ivDeleteImg);
		vh.ivItemAdd=convertView.findViewById(R.id.ivItemAdd);
		vh.rlItemShow=convertView.findViewById(R.id.rlItemShow);
			// Both areas start hidden so that each cell shows only what the branch below turns on.
			vh.ivItemAdd.setVisibility(View.GONE);
			vh.rlItemShow.setVisibility(View.GONE);
			if (imgList.size() < maxImgCount){
				// While below the limit, the last cell is always the add button, and every earlier
				// position maps to an image in imgList.
				if(position == getCount() - 1) {
					vh.ivItemAdd.setVisibility(View.VISIBLE);
				}else if(getCount() > 1) {
					showImg(position, vh);
				}
			}else {
				showImg(position, vh);
			}
			vh.sdvItemShowImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//查看原图
					imageBrower(position,urls);
				}
			});
			vh.ivDeleteImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The grid position equals the image's index in imgList, so the callback can
					// remove that entry directly.
					freshImgCallBack.updateGvImgShow(position);
				}
			});
			vh.ivItemAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//打开图库
					freshImgCallBack.openGallery();
				}
			});
		return convertView;
	}
	/**
	 * 显示图片
	 * @param position
	 * @param vh
	 */
	private void showImg(int position, ViewHolder vh) {
		vh.ivItemAdd.setVisibility(View.GONE);
		vh.rlItemShow.setVisibility(View.VISIBLE);
		String showpath=imgList.get(position).getCompressPath();
		// Images marked as coming over HTTP load through YnetImg with R.drawable.again as its
		// drawable argument; all others are read from the local file at the compressed path with
		// Glide.
		if (imgList.get(position).getFromType().equals(Timages.FromType.HTTP)){
			ynetImg.set(showpath, vh.sdvItemShowImg, R.drawable.again, 11);

		}else {
			Glide.with(context).load(new File(showpath)).into(vh.sdvItemShowImg);
		}
	}

	class ViewHolder {
		ImageView sdvItemShowImg;//显示要打卡的照片
		ImageView ivDeleteImg;//删除
		RelativeLayout ivItemAdd;//添加图片按钮
		RelativeLayout rlItemShow;
	}

	/**
	 * 打开图片查看器
	 *
	 */
	protected void imageBrower(int position, ArrayList<String> imageUrls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		intent.putExtra("image_type", 1);
		context.startActivity(intent);
	}
}
