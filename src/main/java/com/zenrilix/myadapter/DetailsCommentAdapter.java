/*
 * Binds comment rows from maps with the keys "image", "name", "score", "date" and "introduce" into
 * an avatar and four text fields, reusing inflated views through the holder tag.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.myview.RoundImageView;

import java.util.List;
import java.util.Map;

public class DetailsCommentAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> list;

    public DetailsCommentAdapter(Context context, List<Map<String, Object>> list) {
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
        // A new holder is created only when a row view is inflated; recycled views return the
        // holder stored in their tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_details_pinglun_list, null);
            viewHolder = new ViewHolder();
            viewHolder.image_headpictrue_details = (RoundImageView) convertView.findViewById(R.id.image_headpictrue_details);
            viewHolder.tv_details_user_name = (TextView) convertView.findViewById(R.id.tv_details_user_name);
            viewHolder.tv_details_list_score = (TextView) convertView.findViewById(R.id.tv_details_list_score);
            viewHolder.tv_details_list_date = (TextView) convertView.findViewById(R.id.tv_details_list_date);
            viewHolder.tv_details_list_introduce = (TextView) convertView.findViewById(R.id.tv_details_list_introduce);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // "image" must hold an Integer drawable resource id; a missing value or a value of another
        // type throws at this cast.
        viewHolder.image_headpictrue_details.setImageResource((int)list.get(position).get("image"));
        // Each text field calls toString on its value, so every row map needs all four text keys
        // or binding throws a NullPointerException.
        viewHolder.tv_details_user_name.setText(list.get(position).get("name").toString());
        viewHolder.tv_details_list_score.setText(list.get(position).get("score").toString());
        viewHolder.tv_details_list_date.setText(list.get(position).get("date").toString());
        viewHolder.tv_details_list_introduce.setText(list.get(position).get("introduce").toString());
        return convertView;
    }

    private class ViewHolder {
        public RoundImageView image_headpictrue_details;
        public TextView tv_details_user_name, tv_details_list_score, tv_details_list_date, tv_details_list_introduce;
    }
}
