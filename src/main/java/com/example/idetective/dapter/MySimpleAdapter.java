package com.example.idetective.dapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.idetective.R;
import com.example.idetective.thread.ImageThread;
import com.umeng.socialize.bean.UMComment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows one UMComment per row: avatar, user name, formatted time and text.
 */
public class MySimpleAdapter extends BaseAdapter{

	private Context context;
	private List<UMComment> commentsListViewList;
	
	public MySimpleAdapter(Context context,List<UMComment> commentsListViewList){
		this.commentsListViewList=commentsListViewList;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return commentsListViewList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentsListViewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UMComment umc=commentsListViewList.get(position);
		// New rows inflate the layout and keep a ViewHolder in the tag. Recycled rows reuse that
		// holder, so both branches must rebind every field, or a row keeps the previous comment's
		// data.
		if (convertView==null){
			final ViewHolder viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.comments_item, null);
			viewHolder.imgView=(ImageView)convertView.findViewById(R.id.user_icon);
			viewHolder.username=(TextView)convertView.findViewById(R.id.username);
			
			viewHolder.createTime=(TextView)convertView.findViewById(R.id.createTime);
			viewHolder.content=(TextView)convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
			
			getImage(umc.mUserIcon, viewHolder.imgView);
			viewHolder.username.setText(umc.mUname);
			// mDt is used as epoch milliseconds and shown with a two-digit year in the device time
			// zone.
			SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
			Date date = new Date(umc.mDt);
			String time = format.format(date);
			viewHolder.createTime.setText(time);
			viewHolder.content.setText(umc.mText);
		}else{
			ViewHolder viewHolder=(ViewHolder)convertView.getTag();
			getImage(umc.mUserIcon, viewHolder.imgView);
			viewHolder.username.setText(umc.mUname);
			SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
			Date date = new Date(umc.mDt);
			String time = format.format(date);
			viewHolder.createTime.setText(time);
			viewHolder.content.setText(umc.mText);
		}
		
	
		
		return convertView;
	}
	
	/**
	 * Sets the rounded default icon (radius 10) at once. A real URL is then downloaded on a new
	 * thread, and the result is posted to h so that only the handler's thread touches the view. The
	 * view's tag holds the icon it shows now, so a download for a recycled row's old icon is dropped.
	 */
	public void getImage(final String imageUrl,final ImageView imgView){
		Bitmap bitmap= ImageThread.getRoundCornerBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.def_icon),10);
		imgView.setImageBitmap(bitmap);
		imgView.setTag(imageUrl);
		// placeholder icons are not downloaded; the default icon stays
		if(imageUrl!=null && !imageUrl.equals("http://fake_icon") && !imageUrl.equals("/100")){
			new Thread(){          
				public void run() {
					
									
					Bitmap bit=ImageThread.getHttpBitmap(imageUrl);
					Message m=new Message();
					m.obj=new ImageBitmap(imgView,bit,imageUrl);
					h.sendMessage(m);
				}
			}.start();
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
	 * adapter must be created on the UI thread.
	 */
	final Handler h=new Handler(){
		public void handleMessage(Message m){
			ImageBitmap ib=(ImageBitmap)m.obj;
			if(ib.url.equals(ib.imgView.getTag()))
				ib.imgView.setImageBitmap(ib.bitmap);
			
		}
	};
	
	/**
	 * Carries the target view, its downloaded bitmap and the icon's URL in one message.
	 */
	class ImageBitmap{
		public ImageView imgView;
		public Bitmap bitmap;
		public String url;
		ImageBitmap(ImageView imgView,Bitmap bitmap,String url){
			this.imgView=imgView;
			this.bitmap=bitmap;
			this.url=url;
		}
	}
	
	private static class ViewHolder{
		public ImageView imgView;
		public TextView username;
		public TextView createTime;
		public TextView content;
	}
	
}
