/*
 * Builds each row of a category list: the category name on top and a grid of its subcategory names
 * below. The subcategories for row n come from the static AllKindsFragment.map_kinds keyed by row
 * position, so that map must be filled in the same order as list. Tapping a grid cell stores the
 * chosen gc_id and the value 2 in static CCActivity fields and then starts TeaShopsActivity.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cc.frame.CCActivity;
import com.cc.frame.TeaShopsActivity;
import com.zenrilix.myclass.ProductKindsClassList;
import com.zenrilix.myfragment.AllKindsFragment;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类右侧的适配器：二级分类名称和它的三级分类
 */
public class AllKindsNameAdapter extends BaseAdapter {
	private Context context;
	private List<ProductKindsClassList> list;

	public AllKindsNameAdapter(Context context, List<ProductKindsClassList> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout params of the XML root are not applied to the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_kinds_list, null);
			holder = new ViewHolder();
			holder.tv_kinds_name = (TextView) convertView.findViewById(R.id.tv_kinds_name);
			holder.mygrid_kinds = (MyGridView) convertView.findViewById(R.id.mygrid_kinds);
			// The holder is kept as the tag, so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_kinds_name.setText(list.get(position).getGc_name());
		// The lookup is by row position, not by category id, and a missing entry leaves names
		// empty, giving a grid with no cells.
		final List<ProductKindsClassList> kinds = AllKindsFragment.map_kinds.get(position);
		List<String> names = new ArrayList<String>();
		if (kinds != null) {
			for (ProductKindsClassList kind : kinds) {
				names.add(kind.getGc_name());
			}
		}
		// A new ArrayAdapter and listener are set on every bind because a recycled row may now
		// show a different category.
		holder.mygrid_kinds.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		// 选中三级分类后打开该分类的商品列表
		holder.mygrid_kinds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// kinds cannot be null here, because a null entry gives an empty grid with nothing
				// to tap; pos indexes the same list that built the names.
				CCActivity.kinds_id = kinds.get(pos).getGc_id();
				// Both static fields are written before the activity is started.
				CCActivity.state_all_product = 2;
				Intent intent = new Intent(context, TeaShopsActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_kinds_name;
		public MyGridView mygrid_kinds;
	}
}
