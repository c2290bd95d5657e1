/*
 * A horizontal strip of selectable title items with a sliding focus frame, driven by keys, focus
 * and swipes. setTitles or setDefaultTitle first adds two indicator images, once only, and then
 * one EnlargeTextView per title at a left margin of startMargin plus 140 pixels per index. Each
 * margin is recorded for later animation. D-pad left and right move focusedIndex and slide the
 * frame; Enter or center commits it as checkedIndex and notifies the checked listener. Losing
 * focus or swiping left collapses every item onto the first slot, while regaining focus or swiping
 * right spreads them back out.
 */
package com.brivelia.sport.browse.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.util.SportLog;

import java.util.ArrayList;
import java.util.List;

public class SecondMenuTitleRG extends FrameLayout {


    /** 一级菜单指示器展开时的宽度 */
    private static int expandWidth = 0;
    /** 一级菜单内部每个子菜单的宽度 */
    private static int itemWidth = 0;
    /** 一级菜单内部每个子菜单的高度 */
    private static int itemHeight = 0;
    /**
     * Pixel offset of the first item and of both indicators; item i sits at 70 + 140 * i, so item
     * 2 starts at 350.
     */
    private int startMargin = 70; //起始位置 距离父菜单
    private List titles;
    private OnItemChangeListener checkedChangeListener;
    private OnStateChangeListener focusChangeListener;
    private OnToggleListener expandListener;
    /**
     * Items in insertion order; an index here matches the same index in itemLeftMargins and in the
     * title list.
     */
    ArrayList menuItems;
    ImageView expandView, focusView;
    /**
     * focusedIndex is where the focus frame sits and checkedIndex is the committed selection; the
     * two differ until Enter or center is pressed.
     */
    int focusedIndex = 0;
    int checkedIndex = 0;
    /**
     * Stays null until setTitles or setDefaultTitle creates it, so addMenuItem and applyChecked
     * depend on one of those being called first.
     */
    private List itemLeftMargins = null;
    private float touchDownX,checkedX = 0;
    /**
     * expanded records the current layout for focus-driven toggling. animateEnabled is cleared at
     * the start of every key dispatch and set again only when a key-down falls through to the
     * parent, so focus changes during handled keys do not expand or collapse the strip.
     */
    private boolean expanded = true, animateEnabled = true;
    /**
     * Set once items exist: expandMenu and collapseMenu do nothing before that, and the wrapping
     * view reads it to decide between a first load and a reselect.
     */
    protected boolean dataLoaded= false;

    public SecondMenuTitleRG(Context context) {
        super(context);
        initDimensions(context);
    }

    public SecondMenuTitleRG(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    /**
     * 标记选中状态
     *
     * @param pos
     *            选中项
     */
    private void applyChecked(int pos) {
        // An index past the last item is logged and ignored, leaving every checked state
        // unchanged.
        if(pos >= menuItems.size()){
            SportLog.error("SecondMenuTitleRG", "SecondTitleRG : makeSingleChecked :OutofIndex="+pos);
            return ;
        }
        // After this loop exactly one item is checked and all the others are cleared.
        for (int i = 0; i < menuItems.size(); i++) {
            if(i == pos){
            	((EnlargeTextView)menuItems.get(i)).setChecked(true);
            }else{
            	((EnlargeTextView)menuItems.get(i)).setChecked(false);
            }
        }
        // The listener receives checkedIndex and that item's view, not the pos argument; the two
        // are equal for both callers here.
        if (checkedChangeListener != null) {
        	checkedChangeListener.onItemChanged(checkedIndex,((View)menuItems.get(checkedIndex)), true);
        }
        // checkedX is where the frame returns on expand. An x of 0, as before layout, or any x
        // left of the first slot is clamped to the first margin, so before layout checkedX becomes
        // 70.
        checkedX = ((EnlargeTextView)menuItems.get(checkedIndex)).getX();
        if(checkedX == 0 || checkedX < (Float) itemLeftMargins.get(0)){
        	checkedX = (Float) itemLeftMargins.get(0);
        }
    }

    /**
     * 刷新尺寸
     */
    private void initDimensions(Context context) {
    	// The list is created here so the size checks in setTitles and setDefaultTitle work before
    	// any item exists.
    	menuItems = new ArrayList();
        expandWidth = getResources().getDimensionPixelSize(
                R.dimen.width_179);
        itemWidth = getResources().getDimensionPixelSize(
                R.dimen.width_162);
        itemHeight = getResources().getDimensionPixelSize(
                R.dimen.height_52);
    }

    /**
     * 向一级菜单中插入子菜单
     * @param text
     *            子菜单显示文本
     * @param index 菜单排序位置 ,自左向右
     */
    private void addMenuItem(String text, int index) {
    	EnlargeTextView item = new EnlargeTextView(getContext());
    	item.setBackgroundResource(R.drawable.ic_sp_box);
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        item.setTextColor(getResources().getColorStateList(R.color.text_color_sel));
        item.setText(text);
        item.setTextSizeEnlargeAble(false);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                itemWidth, itemHeight);
        params.leftMargin = startMargin + index * 140;
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(item, params);
        menuItems.add(item);
        // The margin is stored as a Float so expandMenu and collapseMenu can use it directly as a
        // moveToX target.
        itemLeftMargins.add(Float.valueOf(params.leftMargin));
    }
 
    /**
     * Both indicators are added before any item, so in this FrameLayout the items draw over them;
     * the expand image starts invisible.
     */
    private void addIndicators() {
        expandView = new ImageView(getContext());
        expandView.setBackgroundResource(R.drawable.second_title_expand);
        expandView.setVisibility(View.INVISIBLE);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(expandWidth, itemHeight);
        params.leftMargin = startMargin;
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(expandView, params);
        focusView = new ImageView(getContext());
        focusView.setBackgroundResource(R.drawable.ic_sp_box_focus);
        android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
                itemWidth, itemHeight);
        params1.leftMargin = startMargin;
        params1.gravity = Gravity.CENTER_VERTICAL;
        addView(focusView, params1);
    }

    /**
     * Gives Android focus to the item, then slides the frame over 150 ms to that item's current x.
     */
    private void focusItem() {
    	((EnlargeTextView)menuItems.get(focusedIndex)).requestFocus();
    	ViewAnimations.moveToX(focusView, ((EnlargeTextView)menuItems.get(focusedIndex)).getX(), 150);
    }

    /**
     * Fallback with a single localized item at slot 0; indicators are added only when no item
     * exists yet, so a repeated call does not add a second pair.
     */
    protected void setDefaultTitle(){
    	if(menuItems.size() == 0){
            addIndicators();
        }
        itemLeftMargins = new ArrayList();
    	addMenuItem(getResources().getString(R.string.match_round), 0);
    	dataLoaded = true;
    	setCheckedAt(0);
        // The frame stays hidden until the strip gains focus.
        focusView.setVisibility(View.INVISIBLE);
    }
    
    protected void setTitles(List mTitles) {
        // Only the first non-empty list is used; once titles are set, later calls return
        // immediately.
        if (mTitles == null || mTitles.isEmpty() || this.titles != null) {
            return;
        }
        this.titles = mTitles;
        itemLeftMargins = new ArrayList();
        if(menuItems.size() == 0){
            addIndicators();
        }
        for (int num = 0; num < titles.size(); num++) {
        	// Every element must be a MenuBaseBean.
        	addMenuItem(((MenuBaseBean)mTitles.get(num)).getTitle(), num);
        }
        dataLoaded = true;
        setCheckedAt(0);
        focusView.setVisibility(View.INVISIBLE);
        // Reports expanded because the new items start at their spread-out positions.
        if (expandListener != null) {
        	expandListener.onToggled(true);
        }
    }

    /**
     * 展开一级菜单显示
     */
    protected void expandMenu() {
    	if(!dataLoaded){
        	return;
        }
        // Items other than the checked one fade in from transparent; every item slides back to its
        // recorded margin, and the frame fades in and moves to checkedX.
        expandView.setVisibility(View.INVISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(150);
        alpha.setFillAfter(true);
        for(int i=0;i<menuItems.size();i++)
        {
        	if(i != checkedIndex){
            	((EnlargeTextView)menuItems.get(i)).startAnimation(alpha);
            }
        	ViewAnimations.moveToX((View)menuItems.get(i), ((Float) itemLeftMargins.get(i)).floatValue(), 150);
        }
        // The listener is attached to the same animation object the items already started, and it
        // receives this view.
        alpha.setAnimationListener(new ExpandAnimationListener(this));
        focusView.startAnimation(alpha);
        ViewAnimations.moveToX(focusView, checkedX, 150);
        if (expandListener != null) {
        	expandListener.onToggled(true);
        }
    }

    /**
     * 收缩一级菜单显示
     */
    protected void collapseMenu() {
    	if(!dataLoaded){
        	return;
        }
        // The checked item is brought to the front so it stays visible while the other items and
        // the frame fade out and every one slides onto the first margin beneath it.
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(150);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new SecondMenuAnimationListener(this));
        for(int i=0;i<menuItems.size();i++)
        {
        	if(i == checkedIndex){
        		((EnlargeTextView)menuItems.get(i)).bringToFront();
            }else{
            	((EnlargeTextView)menuItems.get(i)).startAnimation(alpha);
            }
        	ViewAnimations.moveToX((View)menuItems.get(i), ((Float) itemLeftMargins.get(0)).floatValue(), 150);
        }
        focusView.startAnimation(alpha);
        ViewAnimations.moveToX(focusView, ((Float) itemLeftMargins.get(0)).floatValue(), 150);
        if (expandListener != null) {
        	expandListener.onToggled(false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        animateEnabled = false;
        /** 如果不是按键的按下事件,则直接交予父方法处理 */
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return super.dispatchKeyEvent(event);
        /** OK键切换选择子菜单项 */
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Commits the focused item even if it is already checked, so the listener fires again.
            checkedIndex = focusedIndex;
            applyChecked(checkedIndex);
            return true;
        }
        /** 焦点左移 */
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left at index 0 is not consumed and falls through to the parent, which may move
            // focus out of the strip.
            if ((focusedIndex > 0) && (focusedIndex < menuItems.size())) {
                focusedIndex--;
                focusItem();
                return true;
            }
        }
        /** 焦点右移 */
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right on the last item likewise falls through to the parent.
            if (focusedIndex < menuItems.size() - 1) {
                focusedIndex++;
                focusItem();
                return true;
            }
        }
        animateEnabled = true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SportLog.warn("SecondMenuTitleRG", "dispatchTouchEvent:x=" + ev.getX()
                + ",y=" +ev.getY());
        // A horizontal move of more than 100 pixels between down and up toggles the strip: down at
        // 200 and up at 350 gives 150 and expands it, while -150 collapses it. The event is always
        // passed on as well.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            touchDownX = ev.getX();
        }else if(ev.getAction() == MotionEvent.ACTION_UP){
            float moveX = ev.getX();
            if( moveX - touchDownX  >100){
                expandMenu();
            }else if(moveX - touchDownX  < -100){
                collapseMenu();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected int getCheckedIndex() {
        return checkedIndex;
    }

    protected int getFocusedPosition() {
        return focusedIndex;
    }

    protected OnItemChangeListener getOnMenuCheckedChangeListener() {
        return checkedChangeListener;
    }

    protected OnToggleListener getOnSecondMenuExpandListener() {
        return expandListener;
    }

    protected OnStateChangeListener getOnSecondMenuFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focusability and unclipped children are set only outside touch mode; with clipping off,
        // children can draw beyond their own bounds.
        if (!isInTouchMode()) {
            setFocusable(true);
            setClipChildren(false);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (focusChangeListener != null) {
        	focusChangeListener.onStateChanged(gainFocus);
        }
        // Gaining focus shows the frame and expands if collapsed; losing it hides the frame and
        // collapses if expanded. expanded flips only when the animation is allowed to run.
        if (gainFocus) {
            if (focusView != null) {
            	focusView.setVisibility(View.VISIBLE);
            }
            if (!expanded && animateEnabled) {
                expandMenu();
                expanded = true;
            }
        } else {
            if (focusView != null) {
            	focusView.setVisibility(View.INVISIBLE);
            }
            if (expanded && animateEnabled) {
                collapseMenu();
                expanded = false;
            }
        }
    }

    /**
     * checkedIndex is assigned before applyChecked because applyChecked reads that field for the
     * listener call and for checkedX.
     */
    protected void setCheckedAt(int pos){
    	SportLog.error("SecondMenuTitleRG","setCheckedAt:"+pos);
    	checkedIndex = pos;
    	applyChecked(checkedIndex);
    }

    protected void setOnCheckedChangListener(OnItemChangeListener listener) {
    	checkedChangeListener = listener;
    }

    protected void setOnSecondMenuExpandListener(OnToggleListener listener) {
    	expandListener = listener;
    }

    protected void setOnSecondMenuFocusChangeListener(OnStateChangeListener listener) {
    	focusChangeListener = listener;
    }

}
