/*
 * Supplies one page of fruit cards to a grid, one cell per list entry. Each cell shows the fruit's
 * post image and its name, and an entry named "NULL" is drawn as an empty cell that pads the page.
 * The list passed in is kept as the same object, not copied.
 */
package com.lordelin.fruitpaipaipai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordelin.fruitpaipaipai.bean.FruitInfo;

import java.util.ArrayList;

/**
 * 用途：一页水果卡片的适配器，"NULL"为补齐的空白格
 */
public class Adapter_MyGridView extends BaseAdapter {

    private ArrayList<FruitInfo> list_data;
    private Context context;

    public Adapter_MyGridView(ArrayList<FruitInfo> list_data, Context context) {
        this.list_data = list_data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a slot on the page rather than to a
        // particular fruit.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid offers one. Inflating with the grid as parent
        // and false gives the cell the grid's layout params without attaching it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
        }
        ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_item_fruitPost);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_item_fruitName);
        FruitInfo fruitInfo = list_data.get(position);
        // The blank case clears both the image and the text, because a recycled cell may still
        // show the fruit it held before.
        if (fruitInfo.getFruitName().equals("NULL")) {
            iv_pic.setImageDrawable(null);
            tv_name.setText("");
        } else {
            iv_pic.setImageResource(fruitInfo.getFruitPost());
            tv_name.setText(fruitInfo.getFruitName());
        }
        return convertView;
    }
}
