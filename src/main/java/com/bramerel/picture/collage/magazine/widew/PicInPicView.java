/*
 * Draws a square picture-in-picture composite. The single photo is scaled to cover the square and
 * combined with the bottom bitmap by XOR, then the top bitmap is drawn over the result. The three
 * bitmaps arrive through setSingleBitmap and setBitmaps in any order. Every setter call and every
 * measure rebuilds the shader, but only once all three bitmaps are present. The square's side is
 * the screen width, and onDraw fills the whole view with the shader paint after the first measure.
 */
package com.bramerel.picture.collage.magazine.widew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class PicInPicView extends View{

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap singleBitmap, bottomBitmap, topBitmap;
    int width, height;

    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    public PicInPicView(Context context) {
        super(context);
        // Composing two bitmap shaders is not supported by hardware rendering on older Android
        // versions, so the view draws in software. The white colour shows until the shader is set.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public PicInPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public PicInPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    /**
     * Stretches a w by h bitmap to the full square without keeping its shape. A 500 by 250 bitmap
     * on a 1080 square gets scales of 2.16 and 4.32.
     */
    private final Matrix fitXYMatrix(int w, int h){
        Matrix matrix = new Matrix();
        float sx = width*1.0f/w;
        float sy = height*1.0f/h;
        matrix.setScale(sx, sy);
        return matrix;
    }

    private final void updateShader(){
        if(topBitmap!=null && bottomBitmap!=null && singleBitmap!=null){
            BitmapShader b = new BitmapShader(bottomBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            b.setLocalMatrix(fitXYMatrix(bottomBitmap.getWidth(), bottomBitmap.getHeight()));
            BitmapShader s = new BitmapShader(singleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            s.setLocalMatrix(centerCropMatrix(singleBitmap.getWidth(), singleBitmap.getHeight()));
            BitmapShader t = new BitmapShader(topBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            t.setLocalMatrix(fitXYMatrix(topBitmap.getWidth(), topBitmap.getHeight()));
            // the single picture is cut out by the bottom mask, then the top layer is drawn over it
            ComposeShader sb = new ComposeShader(s, b, PorterDuff.Mode.XOR);
            ComposeShader sbt = new ComposeShader(sb, t, PorterDuff.Mode.SRC_OVER);
            paint.setShader(sbt);
            postInvalidate();
        }
    }

    private final Matrix centerCropMatrix(int bitmapWidth, int bitmapHeight){
        float widthRatio, heightRatio;

        Matrix matrix = new Matrix();

        float dx = 0;
        float dy = 0;

        // Cross-multiplied aspect check. When the bitmap is wider than the square, it is scaled to
        // the height and shifted left by half the overflow; a 2000 by 1000 bitmap on a 1080 square
        // scales by 1.08 to 2160 wide, giving dx -540. Otherwise it is scaled to the width and
        // centred vertically.
        if (bitmapWidth * height > width * bitmapHeight) {
            heightRatio = height / (float) bitmapHeight;
            widthRatio = heightRatio;
            dx = (width - bitmapWidth * widthRatio) * 0.5f;
        } else {
            widthRatio = width / (float) bitmapWidth;
            heightRatio = widthRatio;
            dy = (height - bitmapHeight * heightRatio) * 0.5f;
        }

        matrix.setScale(widthRatio, heightRatio);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        return matrix;
    }

    boolean measured;

    /**
     * The view recycles all three bitmaps it was given when it leaves the window, so callers must
     * not draw them afterwards.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if(singleBitmap!=null){
                singleBitmap.recycle();
            }
            if(topBitmap!=null){
                topBitmap.recycle();
            }
            if(bottomBitmap!=null){
                bottomBitmap.recycle();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first measure, while width and height are still zero.
        if(measured){
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = true;
        width = displayMetrics.widthPixels;
        height = width;
        // bitmaps set before the first measure get their shader matrices now that the size is known
        updateShader();
    }

    public final void setSingleBitmap(Bitmap bitmap){
        singleBitmap = bitmap;
        updateShader();
    }

    public final void setBitmaps(Bitmap bottomBitmap, Bitmap topBitmap){
        this.bottomBitmap = bottomBitmap;
        this.topBitmap = topBitmap;
        updateShader();
    }
}
