/*
 * Shows a photo and lets the user place a bitmap over it. One-finger drags move the point stored
 * in translation, pinches resize a square copy of sourceBitmap to between 100 and 1200 pixels, and
 * rotationDetector's callback changes rotation. onMeasure fits the drawable into the view with
 * baseMatrix and copies its values into matrixValues. onDraw uses those values to turn the
 * view-space translation into photo pixels. Each onDraw copies a photo from LanraDexActivity,
 * stamps the scaled bitmap into an alpha mask, paints the mask onto the copy through paint and,
 * when the activity's outline box is checked, draws renderSvg's output at the same spot.
 */
package com.norreren.dslr_effect.lanradex.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import bn.f_2;
import bn.g_2;
import bn.h_2;
import bn.i_2;

import cn.b_2;

import com.norreren.dslr_effect.R;

import java.util.Stack;

public class TouchImageView extends ImageView implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    /**
     * The constants run from 1 to 5; ZOOM is the only one this file assigns, in
     * ScaleListener.onScaleBegin.
     */
    public static final class Mode {
        public static final int NONE = 1;
        public static final int DRAG = 2;
        public static final int ZOOM = 3;
        public static final int ROTATE = 4;
        public static final int SCROLL = 5;

        private static final int[] ALL_MODES = {NONE, DRAG, ZOOM, ROTATE, SCROLL};

        protected Mode() {
        }
    }

    private class RotationListener extends b_2.b_3 {

        /**
         * Each update subtracts detector.b() from rotation, which renderSvg and onDraw pass as
         * degrees to Canvas.rotate and Matrix.postRotate.
         */
        @Override
        public final boolean a(b_2 detector) {
            rotation -= detector.b();
            return true;
        }

    }

    private class TouchListener implements OnTouchListener {
        private TouchListener() {
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Every event goes to both detectors first, so pinch and rotation handling run
            // alongside the drag logic below.
            int pointerCount = motionEvent.getPointerCount();
            scaleDetector.onTouchEvent(motionEvent);
            rotationDetector.a(motionEvent);
            PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
            // Only one-finger moves pan: the movement since the previous event is added to
            // translation, e.g. lastTouch (100,200) and point (130,190) add (30,-10). With two or
            // more fingers lastTouch is cleared, so returning to one finger starts a fresh delta
            // instead of jumping.
            if (pointerCount == 1) {
                if (lastTouch != null) {
                    translation.x += point.x - lastTouch.x;
                    translation.y += point.y - lastTouch.y;
                }
                lastTouch = new PointF(point.x, point.y);
            } else {
                lastTouch = null;
            }
            // Clearing lastTouch on ACTION_UP keeps the next touch from being measured against
            // the end of the previous gesture.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                lastTouch = null;
            }
            // invalidate() schedules onDraw, which recomposes with the new translation, zoom or
            // rotation.
            invalidate();
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            // The product is truncated to int and then clamped to 100..1200; e.g. 400 × 1.1 gives
            // 440. While zoom is still 0, its initial value, a pinch step yields 100.
            zoom = (int) (zoom * scaleFactor);
            if (zoom < 100) {
                zoom = 100;
            } else if (zoom > 1200) {
                zoom = 1200;
            }
            // The zoom-by-zoom square is rebuilt from sourceBitmap on every scale step, so
            // sourceBitmap must be non-null once pinching starts; a non-square source is stretched
            // to a square.
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, zoom, zoom, true);
            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            mode = Mode.ZOOM;
            return true;
        }
    }

    /**
     * Static, so these are shared by every TouchImageView; onDraw reads scaledBitmap and replaces
     * maskBitmap on each draw.
     */
    public static Bitmap scaledBitmap = null;
    public static Bitmap maskBitmap = null;

    public Bitmap displayBitmap;
    public Bitmap sourceBitmap;
    public Bitmap renderedBitmap;

    public Canvas bitmapCanvas;
    public Canvas maskCanvas;
    public Canvas displayCanvas;

    public Shader tileShader;
    public Shader overlayShader;

    public Paint paint;
    /**
     * Side length in pixels of scaledBitmap after a pinch; it is 0 until ScaleListener sets it.
     */
    public int zoom;
    public int pendingFlags;

    public boolean useDefaultImage = true;
    public boolean locked = false;
    public PointF center = new PointF(-5000.0f, -5000.0f);
    /**
     * View coordinates, moved by one-finger drags; onDraw centers the scaled bitmap and the
     * outline on this point.
     */
    public PointF translation = new PointF(-5000.0f, -5000.0f);
    public int selectedCategory = 0;
    public int selectedShape = 6;
    public float rotation = 0.0f;
    public int svgResId = R.raw.b_7;

    Context context;
    float density;
    float fitScale;
    float currentZoom = 1.0f;
    ScaleGestureDetector scaleDetector;
    b_2 rotationDetector;
    Matrix baseMatrix;
    Matrix drawMatrix;
    /**
     * Holds the 3x3 values of baseMatrix, refreshed in onMeasure. onDraw reads indices 0 and 4
     * (scale) and 2 and 5 (translation). All values are zero until the first fit.
     */
    float matrixValues[];

    protected float imageWidth;
    protected float imageHeight;
    int viewWidth;
    int viewHeight;
    int lastHeight;
    int lastWidth;
    PointF lastTouch;
    private int mode;
    Rect imageBounds;

    public TouchImageView(Context context) {
        super(context);
        init(context);
        setDrawingCacheEnabled(true);
    }

    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
        setDrawingCacheEnabled(true);
    }

    // Returns the shift needed to keep content of the given size within the view bounds.
    private static float clampOffset(float offset, float viewSize, float contentSize) {
        float maxOffset;
        float minOffset;
        // If the content fits, the allowed offset range is [0, viewSize-contentSize]; if not, it
        // is [viewSize-contentSize, 0]. The result is the shift back into that range. Example:
        // view 1000, content 800, offset 250 returns -50. View 1000, content 1200, offset 50
        // returns -50. Any offset inside the range returns 0.
        if (contentSize <= viewSize) {
            maxOffset = viewSize - contentSize;
            minOffset = 0.0f;
        } else {
            minOffset = viewSize - contentSize;
            maxOffset = 0.0f;
        }
        if (offset < minOffset) {
            return -offset + minOffset;
        }
        return offset > maxOffset ? -offset + maxOffset : 0.0f;
    }

    /**
     * Setup shared by both constructors. ScaleType.MATRIX makes ImageView place the drawable with
     * baseMatrix, which onMeasure fills. onDraw reads paint, displayCanvas, maskCanvas and
     * fitScale, none of which is set here.
     */
    private void init(Context context) {
        super.setClickable(true);
        this.context = context;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        density = displayMetrics.density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        rotationDetector = new b_2(context, new RotationListener());
        baseMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(baseMatrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener());
    }

    /**
     * Draws resource resId into a new square ARGB_8888 bitmap of size × density pixels, rotated by
     * rotation, and returns it. Any Exception or OutOfMemoryError gives null instead. When nothing
     * gets drawn, such as an empty root or a failed element lookup, the transparent bitmap is
     * still returned.
     */
    public final Bitmap renderSvg(Resources resources, int resId, int size) {
        try {
            int pixelSize = (int) (size * density);
            h_2 svg = h_2.a(resources, resId);
            Bitmap bitmap = Bitmap.createBitmap(pixelSize, pixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            canvas.rotate(rotation, pixelSize / 2.0f / density, pixelSize / 2.0f / density);
            // Density cancels out, so one drawing unit becomes size / 370 pixels; e.g. size 740
            // gives a scale of 2.0.
            float scale = pixelSize / (density * 370.0f);
            canvas.scale(scale, scale);
            g_2 renderOptions = new g_2();
            // When renderOptions.f is null, the viewport becomes the whole pixelSize-square
            // canvas.
            if (renderOptions.f == null) {
                renderOptions.f = new h_2.a_2(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
            }

            i_2 renderer = new i_2(canvas, svg.d);
            renderer.b = svg;
            h_2.ae_2 rootElement = svg.a;
            if (rootElement == null) {
                i_2.a("Nothing to render. Document is empty.");
            } else {
                h_2.a_2 viewBox;
                f_2 preserveAspectRatio;
                // When renderOptions.e is set, it must resolve to an h_2.be_2 with a non-null x;
                // otherwise a warning is logged, the canvas is restored and the blank bitmap is
                // returned. Without e, viewBox and preserveAspectRatio come from renderOptions.d
                // and .b, falling back to rootElement.x and .w.
                if (renderOptions.e != null) {
                    h_2.ak_2 viewObject = renderer.b.b(renderOptions.e);
                    if (viewObject == null || !(viewObject instanceof h_2.be_2)) {
                        Log.w("SVGAndroidRenderer", String.format("View element with id \"%s\" not found.", renderOptions.e));
                        canvas.restore();
                        return bitmap;
                    }
                    h_2.be_2 viewElement = (h_2.be_2) viewObject;
                    if (viewElement.x == null) {
                        Log.w("SVGAndroidRenderer", String.format("View element with id \"%s\" is missing a viewBox attribute.", renderOptions.e));
                        canvas.restore();
                        return bitmap;
                    }
                    viewBox = viewElement.x;
                    preserveAspectRatio = viewElement.w;
                } else {
                    viewBox = renderOptions.d != null ? renderOptions.d : rootElement.x;
                    preserveAspectRatio = renderOptions.b != null ? renderOptions.b : rootElement.w;
                }
                if (renderOptions.a()) {
                    svg.a(renderOptions.a);
                }
                if (renderOptions.c != null) {
                    renderer.g = new bn.b_2.p_2();
                    renderer.g.a = svg.b(renderOptions.c);
                }
                renderer.c = renderer.new g_2();
                renderer.d = new Stack<>();
                renderer.a(renderer.c, h_2.ad_2.a());
                renderer.c.f = null;
                renderer.c.h = false;
                renderer.d.push(renderer.new g_2(renderer.c));
                renderer.f = new Stack<>();
                renderer.e = new Stack<>();
                renderer.a(rootElement);
                renderer.c();
                // The viewport starts as a copy of renderOptions.f. When rootElement.c or .d is
                // present, its a(...) result, computed with the renderer, replaces the viewport's
                // c or d.
                h_2.a_2 viewport = new h_2.a_2(renderOptions.f);
                if (rootElement.c != null) {
                    viewport.c = rootElement.c.a(renderer, viewport.c);
                }
                if (rootElement.d != null) {
                    viewport.d = rootElement.d.a(renderer, viewport.d);
                }
                renderer.a(rootElement, viewport, viewBox, preserveAspectRatio);
                renderer.d();
                if (renderOptions.a()) {
                    svg.e.a(bn.b_2.t_2.RenderOptions);
                }
            }
            canvas.restore();
            return bitmap;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The gesture callbacks return false or do nothing, leaving those events unconsumed; movement
     * is handled by TouchListener.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without LanraDexActivity.photoBitmap, only super.onDraw and the outline step below run.
        if (LanraDexActivity.photoBitmap != null) {
            try {
                // A fresh mutable copy is made each draw, so compositing never alters
                // LanraDexActivity.blurredBitmap or LanraDexActivity.photoBitmap.
                displayBitmap = useDefaultImage ? LanraDexActivity.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true) : LanraDexActivity.photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
                displayCanvas.setBitmap(displayBitmap);
                // ALPHA_8 stores only coverage, sized photoWidth by photoHeight.
                maskBitmap = Bitmap.createBitmap(LanraDexActivity.photoWidth, LanraDexActivity.photoHeight, Bitmap.Config.ALPHA_8);
                maskCanvas.setBitmap(maskBitmap);
            } catch (Exception ignored) {}

            // drawMatrix scales scaledBitmap by fitScale, rotates it about its center (half of
            // zoom × fitScale) and moves that center onto translation, mapped into photo pixels by
            // undoing baseMatrix. E.g. translation.x 500, matrixValues[2] 40, matrixValues[0] 0.5,
            // zoom 400 and fitScale 1 give (500 − 40) / 0.5 − 200 = 720 for the left edge,
            // centering the square at 920.
            drawMatrix = new Matrix();
            drawMatrix.setScale(fitScale, fitScale);
            drawMatrix.postRotate(rotation, (zoom * fitScale) / 2.0f, (zoom * fitScale) / 2.0f);
            drawMatrix.postTranslate(((translation.x - matrixValues[2]) / matrixValues[0]) - ((zoom * fitScale) / 2.0f), ((translation.y - matrixValues[5]) / matrixValues[4]) - ((zoom * fitScale) / 2.0f));
            // scaledBitmap must be non-null here; the ALPHA_8 mask keeps only its alpha.
            maskCanvas.drawBitmap(scaledBitmap, drawMatrix, null);
            // An alpha-only bitmap is filled with paint's color or shader, so the mask decides
            // where paint lands on the photo copy.
            displayCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
            if (displayBitmap != null)
                setImageBitmap(displayBitmap);
        }

        // The outline uses size zoom × fitScale and the same offset as the mask, so the two line
        // up. It is not rotated here because renderSvg already rotated its canvas.
        if (LanraDexActivity.outlineBox.isChecked()) {
            try {
                renderedBitmap = renderSvg(context.getResources(), svgResId, (int) (zoom * fitScale));

                // A failed render ends onDraw here. The outline goes onto the bitmap just
                // composed, so the next frame shows it.
                if (renderedBitmap == null)
                    return;

                drawMatrix = new Matrix();
                drawMatrix.postTranslate(((translation.x - matrixValues[2]) / matrixValues[0]) - ((zoom * fitScale) / 2.0f), ((translation.y - matrixValues[5]) / matrixValues[4]) - ((zoom * fitScale) / 2.0f));
                displayCanvas.drawBitmap(renderedBitmap, drawMatrix, null);
            } catch (OutOfMemoryError e) {
                return;
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A zero width or height skips the whole block, which keeps the fit ratios below finite.
        if ((lastHeight != viewWidth || lastHeight != viewHeight) && viewWidth != 0 && viewHeight != 0) {
            lastHeight = viewHeight;
            lastWidth = viewWidth;
            // The fit only runs while currentZoom is 1, its starting value.
            if (currentZoom == 1.0f) {
                Drawable drawable = getDrawable();
                // A missing drawable or a zero intrinsic size returns early, leaving baseMatrix
                // and matrixValues unchanged.
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                    return;
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // The smaller ratio keeps the whole drawable visible. E.g. view 1080×1920 and
                // drawable 2000×1500 give 0.54 versus 1.28, so 0.54, then offsetX 0 and offsetY
                // (1920 − 810) / 2 = 555.
                float scale = (float) viewWidth / intrinsicWidth < (float) viewHeight / intrinsicHeight ? (float) viewWidth / intrinsicWidth : (float) viewHeight / intrinsicHeight;
                baseMatrix.setScale(scale, scale);
                float offsetY = (viewHeight - intrinsicHeight * scale) / 2.0f;
                float offsetX = (viewWidth - intrinsicWidth * scale) / 2.0f;
                baseMatrix.postTranslate(offsetX, offsetY);
                // This is the drawn size, 1080×810 in the example, which gives imageBounds (0,
                // 555, 1080, 1365).
                imageWidth = viewWidth - 2.0f * offsetX;
                imageHeight = viewHeight - 2.0f * offsetY;
                center = new PointF(viewWidth / 2, viewHeight / 2);
                imageBounds = new Rect((int) offsetX, (int) offsetY, (int) imageWidth + (int) offsetX, (int) imageHeight + (int) offsetY);
                setImageMatrix(baseMatrix);
            }
            baseMatrix.getValues(matrixValues);
            // A freshly centered fit is already inside clampOffset's range, so both shifts are 0
            // in that case.
            float shiftX = clampOffset(matrixValues[2], viewWidth, imageWidth * currentZoom);
            float shiftY = clampOffset(matrixValues[5], viewHeight, imageHeight * currentZoom);
            if (shiftX != 0.0f || shiftY != 0.0f) {
                baseMatrix.postTranslate(shiftX, shiftY);
            }
            // Read again so that matrixValues matches baseMatrix after any shift.
            baseMatrix.getValues(matrixValues);
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
