/*
 * Draws a horizontal progress bar: a filled rounded background, a progress fill laid over it, a
 * stroked rounded border and centred text, painted in that order by onDraw so the border and text
 * sit on top of the fill. initAttrs reads the XML attributes into fields, and initPaints then
 * copies those fields into the four paints. After construction the setters change the paints
 * directly and call invalidate only when the value differs, while the geometry keeps using the
 * borderWidth and cornerRadius fields from the attributes. The constructor picks a hardware layer
 * on two Lenovo models and a software layer on every other device.
 */
package com.example.edcationcloud.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.hzsoft.rwt.R;

import app.core.AppLog;
import app.core.ViewStyleables;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadProgressView extends View {
    private final Paint borderPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint backgroundPaint =  new Paint();
    private final Paint textPaint   = new Paint();
    private  RectF borderRect;
    private  RectF backgroundRect;
    private boolean isBorderShow = true;

    /**
     * 圆角
     */
    private float cornerRadius ;

    /**
     * View的背景色
     */
    private int bgBackgroundColor;

    /**
     * 进度条颜色
     */
    private int progressColor;

    /**
     * 进度
     */
    private int progress;

    /**
     * 文字
     */
    private String text = "0";

    /**
     * 文字大小值
     */
    private float textSize;

    private int borderColor;
    private float borderWidth;
    private int textColor;
    /**
     * SRC_ATOP keeps the source only where the destination already has pixels, so the progress
     * rectangle is painted only over the rounded background and follows its corners instead of
     * showing square ends.
     */
    private final PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttrs must run first: initPaints reads the colours and sizes that initAttrs fills
        // in, and in the other order every paint would get 0.
        initAttrs(attrs);
        initPaints();
        String BRAND = android.os.Build.BRAND;
        String DEVICE = android.os.Build.DEVICE;
        boolean isHardwareAccelerated = this.isHardwareAccelerated();
        AppLog.info("DownloadProgressView...BRAND:" + BRAND + "...DEVICE:"+DEVICE +"...isHardwareAccelerated:"+isHardwareAccelerated);
        // Both checks compare the brand ignoring case and the device name exactly, so any other
        // Lenovo model falls through to the software branch.
        if (isLenovoX616FDevice()||isLenovoX606FDevice()){
            // 联想机子上面专门使用硬件加速
            AppLog.info("DownloadProgressView...setLayerType to LAYER_TYPE_HARDWARE");
            setLayerType(LAYER_TYPE_HARDWARE,null);
        }else{
            AppLog.info("DownloadProgressView...setLayerType to LAYER_TYPE_SOFTWARE");
            setLayerType(LAYER_TYPE_SOFTWARE,null);
        }
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        // 绘制背景
        float start = borderWidth;

        // The background is inset by borderWidth on every side, the same rectangle that drawBorder
        // strokes.
        canvas.drawRoundRect(start, start, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth,
                cornerRadius, cornerRadius, backgroundPaint);

        if (progress > 0) {
            //绘制进度条
            float left = borderWidth;
            // Only the right edge moves with progress. With a width of 200, a borderWidth of 2 and
            // progress 50, this gives 198 × 0.5 = 99, and at 100 it reaches 198, the right edge of
            // the background.
            float right = ((getMeasuredWidth() - this.borderWidth) * (progress / 100.f));
            float bottom = getMeasuredHeight()-borderWidth;
            progressPaint.setXfermode(porterDuffXfermode);
            canvas.drawRect(left, start, right, bottom, progressPaint);
        }
        // The transfer mode is cleared after every call, including when progress is 0, so
        // progressPaint never carries it into any later drawing.
        progressPaint.setXfermode(null);
    }


    /**
     * 绘制边框
     *
     * @param canvas 画布
     */
    private void drawBorder(Canvas canvas) {
        // 绘制边框
        float borderOffset = borderWidth ;
        // A STROKE paint centres its stroke on this rectangle, so half of the stroke width falls
        // inside the background edge and half falls outside it.
        canvas.drawRoundRect(borderOffset, borderOffset, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth,
                cornerRadius, cornerRadius, borderPaint);
    }

    /**
     * 给文字定位
     *
     * @param canvas 画布
     */
    private void drawText(Canvas canvas) {
            //求出文字的宽度 高度
        float textWidth = textPaint.measureText(text);

        // top and bottom give the font's full extent around the baseline, and the y below places
        // the baseline so that this extent is centred. With top −40, bottom 10 and a height of
        // 100, y = 25 − 10 + 50 = 65, so the text spans 25 to 75 around the middle at 50.
        float ascent = textPaint.getFontMetrics().ascent;
        float descent = textPaint.getFontMetrics().descent;
        float top = textPaint.getFontMetrics().top;
        float bottom = textPaint.getFontMetrics().bottom;
        float leading = textPaint.getFontMetrics().leading;


        // 文字的X定位点
        float x = (getMeasuredWidth() - textWidth) / 2;

        // 文字的Y定位点
        float y = (bottom - top)/2 - bottom + getMeasuredHeight()/2;

        // 绘制文字
        canvas.drawText(text, x, y, textPaint);

    }

    public final String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawBorder(canvas);

        drawText(canvas);
    }

    /**
     * A null argument is ignored, as in every setter below, and a redraw is requested only when
     * the paint's colour actually changes.
     */
    public final void setBorderColor(Integer borderColor) {
        if (borderColor != null) {
            int color = borderColor.intValue();
            if (borderPaint.getColor() != color) {
                borderPaint.setColor(color);
                invalidate();
            }
        }
    }

    public final void setBorderWidth(Float borderWidth) {
        if (borderWidth != null) {
            float width = borderWidth.floatValue();
            // Only the paint's stroke width changes here; the inset used by drawBackground and
            // drawBorder keeps the borderWidth read from the attributes.
            if (borderPaint.getStrokeWidth() == width) {
            } else {
                borderPaint.setStrokeWidth(width);
                invalidate();
            }
        }
    }

    public final void setDpvBackgroundColor(Integer color) {
        if (color != null) {
            int newColor = color.intValue();
            if (backgroundPaint.getColor() != newColor) {
                backgroundPaint.setColor(newColor);
                invalidate();
            }
        }
    }

    /**
     * The value is clamped into 0..100, so 150 stores 100 and −5 stores 0. The change test
     * compares the unclamped argument, so with 100 stored, a call with 150 still redraws.
     */
    public final void setProgress(int newProgress) {
        int progress;
        if (this.progress != newProgress) {
            if (newProgress > 100) {
                progress = 100;
            } else if (newProgress >= 0) {
                progress = newProgress;
            } else {
                progress = 0;
            }
            this.progress = progress;
            invalidate();
        }
    }

    public final void setProgressColor(Integer color) {
        if (color != null) {
            int newColor = color.intValue();
            if (progressPaint.getColor() != newColor) {
                progressPaint.setColor(newColor);
                invalidate();
            }
        }
    }

    public final void setText(String newText) {
        if (newText != null) {
            // Intrinsics.areEqual is a null-safe equals, so passing the same text again does not
            // trigger a redraw.
            if (!Intrinsics.areEqual(this.text, newText)) {
                this.text = newText;
                invalidate();
            }
        }
    }

    public final void setTextColor(Integer newColor) {
        if (newColor != null) {
            int color = newColor.intValue();
            if (textPaint.getColor() != color) {
                textPaint.setColor(color);
                invalidate();
            }
        }
    }

    public final void setTextSize(Float newSize) {
        if (null != newSize) {
            float size = newSize.floatValue();
            if (textPaint.getTextSize() == size) {
            } else {
                textPaint.setTextSize(size);
                invalidate();
            }
        }
    }

    /**
     * 初始化属性
     *
     * @param attrs 属性
     */
    private void initAttrs(AttributeSet attrs) {
        // Without attributes, as with the one-argument constructor, the fields keep their
        // defaults: text "0" and every colour and size 0. With attributes but no dpvText, the text
        // becomes an empty string instead.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ViewStyleables.downloadProgressView);
            borderColor = ta.getColor(R.styleable.DownloadProgressView_dpvBorderColor, 0);
            borderWidth = ta.getDimension(R.styleable.DownloadProgressView_dpvBorderWidth, 0);
            cornerRadius = ta.getDimension(R.styleable.DownloadProgressView_dpvCornerRadius, 0);
            bgBackgroundColor = ta.getColor(R.styleable.DownloadProgressView_dpvBackgroundColor, 0);
            progressColor = ta.getColor(R.styleable.DownloadProgressView_dpvProgressColor, 0);
            progress = ta.getInteger(R.styleable.DownloadProgressView_dpvProgress, 0);
            String attrText = ta.getString(R.styleable.DownloadProgressView_dpvText);
            if (attrText == null) {
                attrText = "";
            }
            text = attrText;
            textSize = ta.getDimension(R.styleable.DownloadProgressView_dpvTextSize, 0);
            textColor = ta.getColor(R.styleable.DownloadProgressView_dpvTextColor, 0);

            AppLog.debug("borderColor:" + borderColor
                    + "...borderWidth:" + borderWidth
                    + "...cornerRadius:" + cornerRadius
                    + "...isBorderShow:" + isBorderShow
                    + "...bgBackgroundColor:" + bgBackgroundColor);
            // The TypedArray must be recycled after reading, and nothing reads it afterwards.
            ta.recycle();
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(bgBackgroundColor);

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);

        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }
    private boolean isLenovoX616FDevice(){
    return StringsKt.equals(android.os.Build.BRAND, "Lenovo", true) && Intrinsics.areEqual(android.os.Build.DEVICE, "X616F");
}

    private boolean isLenovoX606FDevice(){
    return StringsKt.equals(android.os.Build.BRAND, "Lenovo", true) && Intrinsics.areEqual(android.os.Build.DEVICE, "X606F");
}
}
