/*
 * Draws jagged, glowing crack lines by recursive midpoint displacement. drawCrack and
 * drawThickCrack each move a segment's midpoint by a random amount scaled by depth, then recurse
 * on the two halves with depth halved. A piece is drawn only once depth falls below a random value
 * from 0 to 6. The four Paint fields are set up once in the constructor and shared by every call,
 * so changing one changes all later cracks.
 */
package app.draw;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CrackRenderer {

    // 绘制细线
    public Paint thinPaint = new Paint();
    // 绘制粗线
    public Paint thickPaint = new Paint();

    // 绘制细线光晕
    public Paint thinGlowPaint = new Paint();
    // 绘制粗线光晕
    public Paint thickGlowPaint = new Paint();


    public CrackRenderer() {
        // 当画笔绘制图形时，是否使用抗锯齿功能
        thinPaint.setAntiAlias(true);
        //防抖动
        thinPaint.setDither(true);
        // 绘制颜色
        int lineColor = Color.argb(248, 255, 255, 255);
        thinPaint.setColor(lineColor);
        //线宽度
        thinPaint.setStrokeWidth(1.0f);
        //描边方式
        thinPaint.setStyle(Paint.Style.STROKE);
        //转弯处弧线
        thinPaint.setStrokeJoin(Paint.Join.ROUND);
        //线头圆角
        thinPaint.setStrokeCap(Paint.Cap.ROUND);

        // set copies every setting, so the glow keeps anti-aliasing, stroke style and round joins
        // and caps, and only color, alpha, width and blur change.
        thinGlowPaint.set(thinPaint);
        thinGlowPaint.setColor(Color.parseColor("#6669FD"));
        // setAlpha after setColor replaces the alpha that parseColor produced, giving 235 out of
        // 255.
        thinGlowPaint.setAlpha(235);
        thinGlowPaint.setStrokeWidth(7.0f);
        //模糊 实现发光效果
        thinGlowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));

        thickPaint.setAntiAlias(true);
        //防抖动
        thickPaint.setDither(true);
        // 绘制颜色
        thickPaint.setColor(Color.argb(248, 255, 255, 255));
        thickPaint.setStrokeWidth(3.0f);
        //描边方式
        thickPaint.setStyle(Paint.Style.STROKE);
        //圆角
        thickPaint.setStrokeJoin(Paint.Join.ROUND);
        //线头圆角
        thickPaint.setStrokeCap(Paint.Cap.ROUND);

        //复用给粗线光晕
        thickGlowPaint.set(thickPaint);
        thickGlowPaint.setColor(Color.parseColor("#6669FD"));
        //半透明效果
        thickGlowPaint.setAlpha(235);

        thickGlowPaint.setStrokeWidth(10.0f);
        //模糊 实现发光效果
        thickGlowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
    }


    /**
     * Each call either draws the segment or splits it in two. Any depth of 6 or more always
     * splits, because nextInt(7) never exceeds 6. Starting from 40, depth goes 40, 20, 10, 5, 2,
     * 1, 0; a piece ends with odds 1/7 at 5, 4/7 at 2, 5/7 at 1 and 6/7 at 0.
     */
    public void drawCrack(float x1, float y1, float x2, float y2, int depth, Canvas c) {
        Random random = new Random();


        if (depth < random.nextInt(7)) {
            //绘制细线
            c.drawLine(x1, y1, x2, y2, thinPaint);
            c.drawLine(x1, y1, x2, y2, thinPaint);

            //绘制光晕
            c.drawLine(x1, y1, x2, y2, thinGlowPaint);
        } else {
            // 计算一个X轴偏移值
            float offsetX;
            // The midpoint moves by (nextInt(8) - 0.5) * depth, between -0.5 and 6.5 depth either
            // way. With x1 = 0, x2 = 100, depth 40 and nextInt = 3, the plus branch gives 50 + 2.5
            // * 40 = 150.
            if (random.nextBoolean())
                offsetX = (float) ((x1 + x2) / 2.0d + (random.nextInt(8) - 0.5d) * depth);
            else
                offsetX = (float) ((x1 + x2) / 2.0d - (random.nextInt(8) - 0.5d) * depth);

            //计算一个Y轴偏移值
            float offsetY;
            // Same as x with nextInt(5), so y moves at most 4.5 depth, less than x.
            if (random.nextBoolean())
                offsetY = (float) ((y1 + y2) / 2.0d + (random.nextInt(5) - 0.5d) * depth);
            else
                offsetY = (float) ((y1 + y2) / 2.0d - (random.nextInt(5) - 0.5d) * depth);

            //递归画线
            drawCrack(x1, y1, offsetX, offsetY, depth / 2, c);
            // The second half starts at x2, so both halves end at the displaced point and the
            // crack stays one connected line.
            drawCrack(x2, y2, offsetX, offsetY, depth / 2, c);
        }
    }

    //粗线
    public void drawThickCrack(float x1, float y1, float x2, float y2, int depth, Canvas c) {
        // Same recursion as drawCrack; only the ending draw differs: a 3-pixel white line, the
        // 1-pixel thin line on it, then the 10-pixel blurred glow over both.
        Random random = new Random();

        //判断粗线绘制完成
        if (depth < random.nextInt(7)) {

            // 绘制粗线。
            c.drawLine(x1, y1, x2, y2, thickPaint);

            //绘制细线
            c.drawLine(x1, y1, x2, y2, thinPaint);

            // 绘制粗线光晕
            c.drawLine(x1, y1, x2, y2, thickGlowPaint);
        } else {

            // 计算一个X轴偏移值
            float mx;
            // Same displacement rule as drawCrack: up to 6.5 depth on x and 4.5 depth on y.
            if (random.nextBoolean())
                mx = (float) ((x1 + x2) / 2.0d + (random.nextInt(8) - 0.5d) * depth);
            else
                mx = (float) ((x1 + x2) / 2.0d - (random.nextInt(8) - 0.5d) * depth);

            //计算一个Y轴偏移值
            float my;
            if (random.nextBoolean())
                my = (float) ((y1 + y2) / 2.0d + (random.nextInt(5) - 0.5d) * depth);
            else
                my = (float) ((y1 + y2) / 2.0d - (random.nextInt(5) - 0.5d) * depth);

            //递归 粗线
            drawThickCrack(x1, y1, mx, my, depth / 2, c);
            drawThickCrack(x2, y2, mx, my, depth / 2, c);
        }
    }

}
