/*
 * Tab-bar item view that inflates an icon, title and red-dot layout into itself and drives them
 * through the ITabItemUi setters. Every constructor runs init, which looks up the three child
 * views once, and each setter writes to its view only if that lookup found it. The title follows
 * the selected state through a ColorStateList. The icon follows it only after a normal/selected
 * pair has been stored, because setSelected re-applies that pair on each change.
 */
package com.calverex.smart.appshell.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.content.res.AppCompatResources;

import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.R;

public class TabItemView extends FrameLayout implements ITabItemUi {
    public ImageView iconView;
    public TextView titleView;
    public View redPointView;
    public int normalColor;
    public int selectedColor;
    public Drawable normalDrawable;
    public Drawable selectedDrawable;
    /**
     * Set once a drawable pair is given and never cleared; while true, setSelected swaps the icon
     * drawable.
     */
    public boolean splitColorSet = false;
    public boolean splitDrawableSet = false;

    public TabItemView(Context context) {
        super(context);
        init(context);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi
    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * init calls this during construction, so the id it returns decides which layout is inflated
     * and which child views are found.
     */
    public int getLayoutId() {
        return R.layout.thing_tab_item_mixed;
    }

    @Override
    public void setContext(Context context) {

    }

    public void init(Context context) {
        // Inflating with this as root attaches the layout as a child of the FrameLayout. The
        // lookups below return null for any id the layout lacks, which is why every setter checks
        // for null.
        inflate(context, getLayoutId(), this);
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        redPointView = findViewById(R.id.red_point);
    }

    @Override
    public void setIconImageResource(int id) {
        if (iconView != null) {
            iconView.setImageResource(id);
        }
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int id) {
        if (titleView != null) {
            titleView.setText(id);
        }
    }

    @Override
    public void setTitleColor(ColorStateList color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setTitleColor(int normalColor, int selectedColor) {
        if (titleView == null) return;
        // Index order pairs states with colors: the negated state_selected entry (not selected)
        // maps to normalColor and state_selected maps to selectedColor.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                new int[]{normalColor, selectedColor}
        );

        titleView.setTextColor(colors);
    }

    @Override
    public void setIconColorFilter(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        if (iconView != null) {
            // Applies the color for the current state at once; later state changes reach the icon
            // through setSelected.
            iconView.setColorFilter(isSelected() ? selectedColor : normalColor);
        }
        splitColorSet = true;
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setIconDrawable(Drawable normalDrawable, Drawable selectedDrawable) {
        this.normalDrawable = normalDrawable;
        this.selectedDrawable =selectedDrawable;
        if (iconView != null) {
            iconView.setImageDrawable(isSelected() ? selectedDrawable : normalDrawable);
        }
        splitDrawableSet = true;
    }

    @Override
    public void setIconDrawable(int normalId, int selectedId) {
        // Resolves both ids through AppCompatResources, then follows the same path as the Drawable
        // pair overload.
        this.normalDrawable = AppCompatResources.getDrawable(getContext(), normalId);
        this.selectedDrawable =AppCompatResources.getDrawable(getContext(), selectedId);
        if (iconView != null) {
            iconView.setImageDrawable(isSelected() ? selectedDrawable : normalDrawable);
        }
        splitDrawableSet = true;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public void setRedPointViewVisible(boolean visibility) {
        if (redPointView != null) {
            // Uses GONE rather than INVISIBLE, so a hidden badge takes no layout space.
            redPointView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public View getRedPointView() {
        return redPointView;
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass call updates the selected flag first; after that, the stored icon pair
        // and color filter are re-applied only if they were set.
        super.setSelected(selected);
        if (iconView != null) {
            if (splitDrawableSet) iconView.setImageDrawable(selected ? selectedDrawable : normalDrawable);
            if (splitColorSet) iconView.setColorFilter(selected ? selectedColor : normalColor);
        }
    }

    @Override
    public View getContentView() {
        return this;
    }
}
