/*
 * Supplies a list widget with one newly built EnlargeTextView per entry, each showing a
 * LeftMenuBean's menu text at a fixed size taken from dimension resources and carrying that bean
 * as its tag. The adapter holds the caller's list by reference, so its size and item lookups
 * follow whatever that list currently contains.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.LeftMenuBean;

import java.util.ArrayList;
import java.util.List;

public class BrowseMenuAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public BrowseMenuAdapter(Context context,List items) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        if(items!=null){
            this.items = items;
        }else {
            this.items=new ArrayList();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every entry must be a LeftMenuBean; any other type throws ClassCastException here.
        LeftMenuBean bean =(LeftMenuBean) items.get(position);
        AbsListView.LayoutParams itemLp = new AbsListView.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.width_237), context.getResources().getDimensionPixelSize(R.dimen.height_82));

        EnlargeTextView textView = new EnlargeTextView(context);
        textView.setLayoutParams(itemLp);
    	textView.setText(bean.getMenu());
        textView.setTextColor(context.getResources().getColorStateList(R.color.text_color_menu_sel));
        textView.setGravity(Gravity.CENTER);
        // With the bean as the tag, click or focus handlers can get the entry back from the view
        // alone.
        textView.setTag(bean);

        return textView;
    }
}
