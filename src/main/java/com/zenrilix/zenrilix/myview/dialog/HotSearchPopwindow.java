/*
 * Shows a popup listing hot search terms as radio buttons in a FlowRadioGroup. Tapping a term
 * writes it into the given EditText and closes the popup. The list is built once in the
 * constructor from datas, which must not be null.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FlowRadioGroup;

import java.util.List;

public class HotSearchPopwindow extends PopupWindow {

    private Context context;
    private View currentView;

    /**
     * 热门搜索popwindow
     *
     * @param context
     */
    public HotSearchPopwindow(final Context context, List<String> datas, final EditText editText) {
        this.context = context;
        currentView = LayoutInflater.from(context).inflate(R.layout.dialog_hotsearch, null);
        // 导入布局
        setContentView(currentView);
        FlowRadioGroup group = (FlowRadioGroup) currentView.findViewById(R.id.radiogroup);
        // Clears any children the layout defines, then adds one button per term in list order; an
        // empty list leaves the group empty.
        group.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // Each loop pass captures its own final term, so every click handler writes the text
            // of its own button.
            final String model = datas.get(i);
            RadioButton radio = (RadioButton) LayoutInflater.from(context).inflate(R.layout.layout_hotsearch_radiobtn, null);
            radio.setText(model);
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText(model);
                    dismiss();
                }
            });
            group.addView(radio);
        }

        // 这里给它设置了宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置可以获取焦点
        setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // With the popup focusable and a background set, PopupWindow closes on outside touches and
        // the back key.
        currentView.setFocusableInTouchMode(true);

    }
}
