/*
 * Full-width popup that lists SelectRankBean items. A tap writes the choice into the CheckBox
 * given to the constructor: it unchecks the box, stores the bean as its tag and shows the bean's
 * title. It then closes and calls RankChangeLisenter, if one is set. changeRank takes no argument,
 * so listeners read the chosen bean back from the CheckBox tag.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.teahouse.TeaHouseSelectRankAdapter;
import com.zenrilix.zenrilix.bean.TeaHouse.SelectRankBean;

import java.util.List;

/**
 * 描述:发现 选择排名弹框
 */
public class SelectRankPopwindow  extends PopupWindow {
	private Context context;
	private View currentView;
	private ListView listview;
 
	private TeaHouseSelectRankAdapter adapter;
	private RankChangeLisenter lisenter;

	public SelectRankPopwindow(Context context,final List<SelectRankBean> datas,final CheckBox checkBox) {
		this.context=context;
		
		currentView = LayoutInflater.from(context).inflate(R.layout.dialog_selectrank, null);  
        this.setContentView(currentView);  
        
         listview=(ListView) currentView.findViewById(R.id.listview);
         
         
         adapter=new TeaHouseSelectRankAdapter(context, datas); 
         listview.setAdapter(adapter);
         listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Callers get the selection with checkBox.getTag() cast to SelectRankBean. The tag
				// is set before changeRank fires, so it is already current inside the callback.
				checkBox.setChecked(false);
				checkBox.setTag(datas.get(position));
				checkBox.setText(datas.get(position).getTitle());
				dismiss();
				if (lisenter!=null) {
					lisenter.changeRank();
				}
			}
		});
        // Unlike the refund popup, this one spans the full width; the height still wraps the list.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);  
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);  
        // Focus and the transparent background serve the same purpose as in RefundReasonPopWindow.
        this.setFocusable(true);  
        ColorDrawable dw = new ColorDrawable(0x00000000);  
        this.setBackgroundDrawable(dw);  
        currentView.setFocusableInTouchMode(true);
	}

	public void setLisenter(RankChangeLisenter lisenter) {
		this.lisenter = lisenter;
	}

	public interface RankChangeLisenter{
		public void changeRank();
	}
	
	
}
