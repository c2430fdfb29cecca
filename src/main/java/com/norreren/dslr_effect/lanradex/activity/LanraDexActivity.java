/*
 * Runs the photo editor. onCreate builds the shape, colour, font, sticker and app lists and then
 * asks the gallery for an image. onActivityResult closes the screen if no image comes back;
 * otherwise it makes a blurred copy and hands both images, as bitmaps and shaders, to the shared
 * TouchImageView. Most editor state sits in public static fields that the shape strip, the view
 * and the tests read and write directly, so each new activity resets them. Caption colour and font
 * arrive through the two picker callbacks, and Back opens a more-apps dialog instead of leaving.
 */
package com.norreren.dslr_effect.lanradex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import app.branding.AppItem;

import appstore.AppStoreAdapter;
import appstore.AppStoreBackAdapter;

import com.norreren.dslr_effect.R;

import images.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import lanradex.ShapeAdapter;

import pickers.ColorAdapter;
import pickers.FontAdapter;
import pickers.StickerAdapter;

import promo.AppFeed;

import wrapper.ModelHolder;

/**
 * The editor. It asks the gallery for a photo, shows it blurred, and keeps the chosen shape of it
 * sharp. The shape state is held statically here, for ShapeAdapter and TouchImageView.
 */
public class LanraDexActivity extends Activity implements ColorAdapter.ColorSelectListener, FontAdapter.FontSelectListener {

    /**
     * Being static, these fields outlive one activity instance in the same process, so each value
     * is assigned again when a new editor is created or receives a photo.
     */
    public static TouchImageView touchImageView;
    public static View shapeOptionsView;
    public static int shapeCategory = 0;
    /**
     * Indexed [category][shape]. onCreate fills one category of seven shapes, and the three tables
     * keep the same order, so one index names the same shape in each.
     */
    public static int[][] shapeThumbResIds;
    public static int[][] shapeMaskResIds;
    public static int[][] shapeSvgResIds;
    /**
     * Once a photo loads, tileBitmap is the sharp photo and overlayBitmap is the blurred copy.
     */
    public static Bitmap tileBitmap;
    public static Bitmap overlayBitmap;
    /** The blurred photo. */
    public static Bitmap blurredBitmap;
    /** The photo; null until one is loaded. */
    public static Bitmap photoBitmap;
    /** The photo's width. */
    public static int photoWidth;
    /** The photo's height. */
    public static int photoHeight;
    /** Shows the shape's outline. */
    public static CompoundButton outlineBox;

    static final int PICK_PHOTO = 1;
    // The photo is scaled down by this much and back up to blur it.
    static final int BLUR = 16;

    private final ModelHolder photos = new ModelHolder(new ImageLoader());
    private String[] colors;
    private String[] fonts;
    private EditText caption;
    private ImageView stickerView;
    private ArrayList<AppItem> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanradex);
        // Cleared so that a photo left by an earlier editor in the same process cannot feed the
        // layout listener below before this editor's pick returns.
        blurredBitmap = null;
        photoBitmap = null;

        touchImageView = (TouchImageView) findViewById(R.id.touchImageView);
        touchImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (photoBitmap != null) {
                    // Takes the larger of the two photo-to-view ratios, so the side that fits
                    // worst decides. For example, a 400 x 300 photo in an 800 x 400 view gives
                    // max(0.5, 0.75) = 0.75. This is skipped until a photo exists, because
                    // photoWidth and photoHeight are set only together with it.
                    touchImageView.fitScale = Math.max(photoWidth / (float) v.getWidth(), photoHeight / (float) v.getHeight());
                }
            }
        });
        shapeOptionsView = findViewById(R.id.shapeOptions);
        outlineBox = (CompoundButton) findViewById(R.id.outline);
        outlineBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Toggling only requests a redraw; the outline appears when the view next draws,
                // as the outline test checks.
                touchImageView.invalidate();
            }
        });

        // Reset as well, since an earlier editor may have left another category selected.
        shapeCategory = 0;
        shapeMaskResIds = new int[][]{{R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4,
                R.drawable.shape_5, R.drawable.shape_6, R.drawable.shape_7}};
        // The strip's thumbnails are the mask drawables themselves, so both names refer to one
        // array.
        shapeThumbResIds = shapeMaskResIds;
        // Raw SVG files, one per mask and in the same order.
        shapeSvgResIds = new int[][]{{R.raw.b_1, R.raw.b_2, R.raw.b_3, R.raw.b_4, R.raw.b_5, R.raw.b_6, R.raw.b_7}};
        RecyclerView shapes = strip(R.id.shapeStrip);
        // ShapeAdapter also receives the strip. The editor test shows that a tap in it makes
        // shapeOptionsView visible.
        shapes.setAdapter(new ShapeAdapter(this, shapes));

        caption = (EditText) findViewById(R.id.caption);
        // Colour strings and font asset paths come from resources, and a picker position indexes
        // straight into these arrays in the callbacks below.
        colors = getResources().getStringArray(R.array.text_colors);
        strip(R.id.colorStrip).setAdapter(new ColorAdapter(this, this, colors));
        fonts = getResources().getStringArray(R.array.text_fonts);
        strip(R.id.fontStrip).setAdapter(new FontAdapter(this, this, fonts));

        stickerView = (ImageView) findViewById(R.id.sticker);
        // The same list feeds both the adapter and the click listener, so a grid position picks
        // the drawable the grid showed there.
        final ArrayList<Integer> stickers = new ArrayList<>(Arrays.asList(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3));
        GridView stickerGrid = (GridView) findViewById(R.id.stickerGrid);
        stickerGrid.setAdapter(new StickerAdapter(this, stickers));
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerView.setImageResource(stickers.get(position));
                stickerView.setVisibility(View.VISIBLE);
            }
        });

        // Kept in a field because Back builds its own list from the same items.
        apps = AppFeed.apps();
        ((ListView) findViewById(R.id.appList)).setAdapter(new AppStoreAdapter(this, apps));

        // Every creation of the editor starts with a gallery pick, and the answer arrives in
        // onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
    }

    /**
     * Gives the RecyclerView with this id a horizontal, non-reversed layout manager and returns it
     * so the caller can set its adapter.
     */
    private RecyclerView strip(int id) {
        RecyclerView strip = (RecyclerView) findViewById(id);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return strip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = null;
        // A cancelled pick or a result without data leaves photo null. A failed read is only
        // logged and ends the same way.
        if (resultCode == RESULT_OK && data != null) {
            try {
                photo = photos.loader.load(getContentResolver(), data.getData());
            } catch (IOException e) {
                Log.w("LanraDexActivity", "Photo not loaded", e);
            }
        }
        // With no photo there is nothing to edit, so the editor closes instead of showing an empty
        // view.
        if (photo == null) {
            finish();
            return;
        }

        photoBitmap = photo;
        photoWidth = photoBitmap.getWidth();
        photoHeight = photoBitmap.getHeight();
        // Blurs by two filtered rescales: a 400 x 300 photo goes down to 25 x 18 and back up to
        // 400 x 300, which smears the detail. Math.max(1, ...) stops a side under 16 pixels from
        // becoming 0, which createScaledBitmap rejects.
        blurredBitmap = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(photoBitmap, Math.max(1, photoWidth / BLUR), Math.max(1, photoHeight / BLUR), true), photoWidth, photoHeight, true);
        tileBitmap = photoBitmap;
        overlayBitmap = blurredBitmap;
        // CLAMP repeats the edge pixels wherever a shader is sampled outside its bitmap.
        touchImageView.tileShader = new BitmapShader(photoBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        touchImageView.overlayShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        touchImageView.paint = new Paint();
        // The paint starts out drawing with the sharp photo's shader.
        touchImageView.paint.setShader(touchImageView.tileShader);
        touchImageView.displayCanvas = new Canvas();
        touchImageView.maskCanvas = new Canvas();

        // The first shape, as ShapeAdapter loads a new pick; it stays off screen until moved.
        int mask = shapeMaskResIds[touchImageView.selectedCategory][touchImageView.selectedShape];
        TouchImageView.scaledBitmap = BitmapFactory.decodeResource(getResources(), mask);
        // A mutable ALPHA_8 copy keeps only the shape's alpha, which is all a mask needs, and can
        // be drawn on.
        touchImageView.sourceBitmap = TouchImageView.scaledBitmap.copy(Bitmap.Config.ALPHA_8, true);
        // zoom starts at the mask's width in pixels. The pinch test shows zoom and scaledBitmap's
        // width kept equal and clamped to the range 100 to 1200.
        touchImageView.zoom = TouchImageView.scaledBitmap.getWidth();
        touchImageView.setImageBitmap(photoBitmap);
    }

    @Override
    public void onBackPressed() {
        ListView list = new ListView(this);
        list.setAdapter(new AppStoreBackAdapter(this, apps));
        new AlertDialog.Builder(this)
                .setTitle(R.string.more_apps)
                .setView(list)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onColorPicked(int pos) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // text_colors entry must be a form it accepts, such as #F44336.
        caption.setTextColor(Color.parseColor(colors[pos]));
    }

    @Override
    public void onFontPicked(int pos) {
        // Each fonts entry is an asset path, and a new Typeface is created from the assets on
        // every pick.
        caption.setTypeface(Typeface.createFromAsset(getAssets(), fonts[pos]));
    }
}
