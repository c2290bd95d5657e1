/*
 * Makes rounded-rectangle backgrounds from a color string, with a 10-unit corner radius scaled for
 * the screen by ScreenFit; the default shape has a translucent black fill and a 1-unit white
 * border.
 */
package com.brivelia.dev.common.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.brivelia.dev.common.logging.ScreenFit;

public class ShapeUtils {

    public static GradientDrawable createDefaultShape(Context context) {
        GradientDrawable target = createShape(context, "#90000000");
        target.setStroke(ScreenFit.scaleIntAuto(context, 1), Color.parseColor("#ffffffff"));
        return target;
    }

    /**
     * 创建指定颜色的圆角背景
     */
    public static GradientDrawable createShape(Context context, String color) {
        final GradientDrawable target = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        target.setColor(Color.parseColor(color));
        int round = ScreenFit.scaleIntAuto(context, 10);
        // The eight values are the x and y radius of each of the four corners, so every corner
        // gets the same radius.
        target.setCornerRadii(new float[]{round, round, round, round, round, round, round, round,});
        return target;
    }
}
