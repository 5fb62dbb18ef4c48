/*
 * Draws a row of rating stars configured by XML attributes and lets touches set a score. An empty
 * drawable is painted in every slot. The fill drawable, turned into a bitmap starSize square, is
 * then painted through a BitmapShader as rectangles over the scored part, with the last one cut to
 * a fraction. setStarMark rounds any score to whole stars or to tenths, notifies the listener and
 * redraws. Touch handling maps the x position to a score through it.
 */
package com.pm.hsd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pm.hsd.R;

public class SWStarBar extends View {

    /**
     * The current score after rounding by setStarMark; scores set by touch stay between 0 and
     * starCount.
     */
    private float starMark = 0;
    private int starSize;//单个星星大小
    private int starCount = 5;//星级总数
    private boolean integerMark = true;
    private boolean isCanBeChose;//是否可以点击
    private int starDistance = 0;//星星之间的距离
    private Drawable starEmptyDrawable;
    private Bitmap starFillBitmap;
    private Paint paint;
    private int defaultCount;

    public SWStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SWStarBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RatingBar);
        starDistance = (int) a.getDimension(R.styleable.RatingBar_starDistance, 0);
        // starSize must be read before drawableToBitmap below, which sizes the fill bitmap from
        // it. The default of 20 is in pixels.
        starSize = (int) a.getDimension(R.styleable.RatingBar_starSize, 20);
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillBitmap = drawableToBitmap(a.getDrawable(R.styleable.RatingBar_starFill));
        defaultCount = a.getInteger(R.styleable.RatingBar_default_count,0);
        isCanBeChose = a.getBoolean(R.styleable.RatingBar_isCanBeChose, true);
        setClickable(isCanBeChose);
        a.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        // With CLAMP and a bitmap exactly starSize square, each starSize rect drawn at the canvas
        // origin shows one full filled star.
        paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A positive default_count goes through setStarMark, so it is rounded like any other
        // score; no listener can be set yet at this point.
        if (defaultCount>0){
            setStarMark(defaultCount);
        }
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        if (integerMark) {
            // Whole-star mode rounds up, so 2.1 becomes 3.
            starMark = (int) Math.ceil(mark);
        } else {
            // Tenths mode: 2.34 * 10 = 23.4, which rounds to 23 and gives 2.3.
            starMark = Math.round(mark * 10) * 1.0f / 10;
        }
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
    }

    public float getStarMark(){
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are not consulted. For example, starSize 20, five stars and a gap of 4
        // give 5*20 + 4*4 = 116 wide by 20 high.
        setMeasuredDimension(starSize * starCount + starDistance * (starCount - 1), starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starFillBitmap == null || starEmptyDrawable == null) {
            return;
        }
        for (int i = 0; i < starCount; i++) {
            starEmptyDrawable.setBounds((starDistance + starSize) * i, 0, (starDistance + starSize)
                    * i + starSize, starSize);
            starEmptyDrawable.draw(canvas);
        }
        // Filled stars are drawn by shifting the canvas one slot (starSize + gap) at a time.
        // Because the shader follows the canvas matrix, the rect at the origin always lines up
        // with the current slot.
        if (starMark > 1) {
            canvas.drawRect(0, 0, starSize, starSize, paint);
            if (starMark - (int) starMark == 0) {
                // For a whole score such as 3, the first rect plus i = 1 and i = 2 give three
                // filled stars.
                for (int i = 1; i < starMark; i++) {
                    canvas.translate(starDistance + starSize,
                            0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            } else {
                // For 2.5 the loop runs once (1 < 1.5), giving two full stars. One more shift then
                // draws a rect 0.5 * starSize wide.
                for (int i = 1; i < starMark - 1; i++) {
                    canvas.translate(starDistance + starSize,
                            0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                canvas.translate(starDistance + starSize,
                        0);
                canvas.drawRect(0, 0, starSize * (Math.round((starMark - (int) starMark) * 10) * 1.0f / 10), starSize, paint);
            }
        } else {
            // Scores up to 1 draw a single rect starSize * starMark wide, so 0 draws nothing and
            // 0.4 fills the left 40% of the first star.
            canvas.drawRect(0, 0, starSize * starMark, starSize, paint);
        }
    }

    public boolean isCanBeChose() {
        return isCanBeChose;
    }

    public void setCanBeChose(boolean canBeChose) {
        isCanBeChose = canBeChose;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanBeChose) {
            int x = (int) event.getX();
            if (x < 0) {
                x = 0;
            }
            // Clamping x keeps the touch score between 0 and starCount.
            if (x > getMeasuredWidth()) {
                x = getMeasuredWidth();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Each slot is taken as width / starCount. With width 116 and five stars that
                    // is 23.2, so x = 50 gives about 2.16, which whole-star mode turns into 3.
                    setStarMark((x * 1.0f / (getMeasuredWidth() * 1.0f / starCount)));
                    break;
                case MotionEvent.ACTION_DOWN:
                    setStarMark((x * 1.0f / (getMeasuredWidth() * 1.0f / starCount)));
                    break;
            }
            invalidate();
            // Delegating to super lets the view, made clickable in init, claim the gesture so that
            // later MOVE events arrive.
            return super.onTouchEvent(event);
        } else {
            // Returning false when selection is off leaves the touch to the views underneath.
            return false;
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable is rendered into an ARGB_8888 bitmap starSize square. A missing drawable
        // returns null, and onDraw checks for that and draws nothing.
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Receives the rounded score after every setStarMark call, including repeated values during a
     * drag.
     */
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private OnStarChangeListener onStarChangeListener;
}
