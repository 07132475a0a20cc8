/*
 * Hosts a photo collage editor in which a StickerView shows a frame bitmap with numbered slots,
 * and photos, emoji and text are layered on it as stickers. Tapping a slot's add button or a
 * placed photo records frameIndex, and for taps also the sticker and touch point. The picker
 * result then reaches onActivityResult, which starts an AsyncTask that decodes the photo off the
 * main thread, maps slot coordinates through mapToCanvas and posts the sticker change back to the
 * main thread. Saving draws the view into a bitmap, crops it to its visible pixels and writes it
 * to DCIM before opening ShareActivity. Template, texture, emoji and text panels share the screen,
 * and onClick and onBackPressed show or hide them one at a time.
 */
package com.prinovik.myphotomulticubelivewall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.util.ImageUtils;
import app.common.AppHelper;
import app.collage.ColorSwatchAdapter;
import app.collage.TextColorAdapter;
import app.collage.TextChangeWatcher;
import app.collage.DialogDismissListener;
import app.collage.FilterOpenListener;
import app.collage.FlipAndSaveListener;
import app.collage.GalleryOpenListener;
import app.collage.HidePanelListener;
import app.collage.StickerDeleteListener;
import app.collage.ControlPoint;
import app.collage.TemplateSwitchListener;
import app.collage.KeyboardHideListener;
import app.collage.TextureRefreshListener;
import app.collage.EmojiSelectListener;
import app.collage.FontAdapter;
import app.collage.CubeWallApp;
import app.collage.LoadingDialog;
import app.collage.EmojiItem;
import app.collage.EditorHost;
import app.collage.ImageSticker;
import app.collage.TextSticker;
import app.collage.StickerBounds;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself in onCreate as the StickerView's tap and button listener, and is passed to the
 * adapters and click listeners, which call back into its public fields and methods.
 */
@SuppressLint({ "WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility" })
public class EditActivity extends AppCompatActivity implements View.OnClickListener,
		StickerView.OnTapListener, StickerView.OnButtonClickListener,
		EditorHost {
	public boolean ready = false;
	public Point screenSize;
	// Starts at 1 and is raised once per photo that LoadFrameTask places, so it is always one more
	// than the number of filled slots; the save check in onClick relies on this.
	public int photoCount = 1;
	// Absolute path of the last temp PNG written by SaveBitmapTask, which reads it back in its
	// onPostExecute to start FlipPhotoTask.
	public String savedPath;
	public Bitmap frameBitmap;
	public StickerView stickerView;
	// Supplies the per-frame slot points through getShapePoints; created fresh in onCreate.
	public CubeWallApp frameLayouts;
	// Drawable resource id of the frame from the intent's "frame" extra, or 0 when the extra is
	// absent; decoded into frameBitmap and copied into stickerView.
	public int frameId;
	public int frameType;
	public Context appContext;
	// Static, so every instance shares it; onCreate points it at EmojiItem.rootDir and creates the
	// directory if absent.
	public static File workDir;
	// Created in SaveBitmapTask.onPreExecute and hidden in FlipPhotoTask.onPostExecute, so those
	// two tasks must run in that order for the dialog to close.
	public LoadingDialog flipDialog;
	public View templatesPanel;
	public View photoPanel;
	public View stickersPanel;
	public View texturePanel;
	public RecyclerView stickerList;
	public LinearLayout expandPanel;
	public LinearLayout textureLayout;
	public float density;
	// Set by onTap; applyPhotoToFrame swaps a photo only if this point lies inside the slot
	// outline.
	public StickerBounds.Anchor touchPoint;
	// Written by mapToCanvas as view pixels per frame-bitmap pixel; LoadFrameTask multiplies
	// outline points by scaleX and scaleY, so they hold meaningful values only after a mapToCanvas
	// call.
	public float scaleX;
	public float scaleY;
	public EmojiItem selectedEmoji;
	public EmojiAdapter emojiAdapter;
	public LinearLayout fontPanel;
	public boolean saveSucceeded;
	public ArrayList<String> recentTexts = new ArrayList<String>();
	public TextSticker textSticker;
	public Dialog textDialog;
	public ImageView keyboardButton;
	public ImageView fontButton;
	public ImageView colorButton;
	public ImageView bgColorButton;
	public ImageView alignButton;
	public ImageView doneButton;
	public TextEdittext textInput;
	public EditText editText;
	public SeekBar opacitySeekBar;
	public GridView colorGrid;
	public GridView bgColorGrid;
	public GridView fontGrid;
	public FontAdapter fontAdapter;
	public TextColorAdapter colorAdapter;
	public ColorSwatchAdapter bgAdapter;
	public LinearLayout bgColorLayout;
	// showTextDialog combines its red, green and blue with the opacity seek bar's progress as
	// alpha; onCreate resets it to 0.
	public int textBgColor;
	// The photo sticker last tapped; the load, reload and flip tasks pass it and its clipPath to
	// applyPhotoToFrame.
	public ImageSticker currentSticker;
	// 1-based slot number from onButtonClick or onTap; every use subtracts one to index the shape
	// point, outline and slot lists, so slot 1 reads row 0.
	public int frameIndex;
	public Bitmap backgroundBitmap;
	// 1, 2 and 3 stand for centre, left and right text gravity; the align button in showTextDialog
	// cycles through them in that order.
	public int alignMode = 1;
	// Makes openColorPicker read and write color_2 (text colour) when true, and color_1 (freehand
	// draw colour) when false.
	public boolean pickingTextColor;
	public boolean editMode;
	// Asset paths handed to FontAdapter each time the font grid opens.
	public String[] fontNames = { "fonts/f1.ttf", "fonts/f2.otf", "fonts/f3.TTF", "fonts/f5.ttf", "fonts/f6.otf",
			"fonts/f7.TTF", "fonts/f8.ttf", "fonts/fonts1.ttf", "fonts/fonts2.ttf", "fonts/fonts3.otf",
			"fonts/fonts4.ttf", "fonts/fonts5.ttf", "fonts/fonts6.otf", "fonts/fonts7.ttf", "fonts/fonts8.ttf",
			"fonts/fonts9.ttf", "fonts/fonts10.otf", "fonts/fonts11.ttf", "fonts/fonts14.ttf", "fonts/fonts16.ttf",
			"fonts/fonts17.otf", "fonts/fonts19.ttf", "fonts/fonts22.otf", "fonts/fonts23.ttf", "fonts/fonts24.ttf",
			"fonts/fonts25.otf", "fonts/fonts26.otf", "fonts/fonts27.ttf", "fonts/fonts28.ttf", "fonts/fonts29.ttf",
			"fonts/fonts31.ttf" };
	// Requested in onCreate and shown after a successful save, but only if it has finished loading
	// by then.
	public InterstitialAd interstitialAd;

	// Hides the soft keyboard for the window the given view belongs to; it is static so the dialog
	// listeners can call it with the activity as context.
	public static void hideKeyboard(Context paramContext, View paramView) {
		((InputMethodManager) paramContext.getSystemService("input_method"))
				.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
	}

	// Opens a full-screen text editor dialog and wires its six toolbar buttons. Each button gives
	// itself the highlighted pcpe_lib2 background and resets the other five, and the font, colour
	// and background buttons show their own grid while hiding the others. The keyboard is toggled
	// open last, after every listener is in place. Done renders the typed text into a bitmap
	// sticker, so the sticker holds pixels rather than editable text.
	public final void showTextDialog() {
		this.textDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.textDialog.setContentView(R.layout.activity_text);
		this.textDialog.setCancelable(true);
		this.textDialog.setCanceledOnTouchOutside(true);
		this.textDialog.show();
		this.keyboardButton = (ImageView) this.textDialog
				.findViewById(R.id.img_txt_lib_keyboard);
		this.fontButton = (ImageView) this.textDialog
				.findViewById(R.id.img_txt_lib_font);
		this.colorButton = (ImageView) this.textDialog
				.findViewById(R.id.img_txt_lib_color);
		this.bgColorButton = (ImageView) this.textDialog
				.findViewById(R.id.img_txt_bg_color);
		this.alignButton = (ImageView) this.textDialog
				.findViewById(R.id.img_txt_lib_align);
		this.doneButton = (ImageView) this.textDialog
				.findViewById(R.id.txt_done);
		this.textInput = (TextEdittext) this.textDialog
				.findViewById(R.id.et_txt_lib_edittext);
		// Showing the keyboard is posted to the input's message queue, so it runs after the focus
		// change has been handled rather than inside the callback.
		this.textInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View paramView, boolean paramBoolean) {
				EditActivity.this.textInput.post(new Runnable() {
					public void run() {
						InputMethodManager localInputMethodManager = (InputMethodManager) EditActivity.this
								.getSystemService("input_method");
						localInputMethodManager.showSoftInput(
								EditActivity.this.textInput, 1);
					}
				});
			}
		});
		this.textInput.requestFocus();
		this.fontGrid = ((GridView) this.textDialog
				.findViewById(R.id.grid_front));
		this.colorGrid = ((GridView) this.textDialog
				.findViewById(R.id.grid_color));
		this.bgColorGrid = ((GridView) this.textDialog
				.findViewById(R.id.grid_bg_color));
		this.bgColorLayout = ((LinearLayout) this.textDialog
				.findViewById(R.id.lin_bg_color));
		this.opacitySeekBar = ((SeekBar) this.textDialog
				.findViewById(R.id.sb_opacity_bg_color));
		// Gravity 17 is CENTER, which matches alignMode's starting value of 1.
		this.textInput.setGravity(17);
		// The seek bar's progress is used directly as the alpha channel over textBgColor's red,
		// green and blue, so the bar's range sets the opacities that can be reached; for example,
		// progress 128 over a red background colour gives a half-transparent red.
		this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar paramAnonymousSeekBar,
					int paramAnonymousInt, boolean paramAnonymousBoolean) {
				EditActivity.this.textInput.setBackgroundColor(Color.argb(
						paramAnonymousInt, Color.red(EditActivity.this.textBgColor),
						Color.green(EditActivity.this.textBgColor),
						Color.blue(EditActivity.this.textBgColor)));
			}

			public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar) {
			}

			public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar) {
			}
		});
		this.doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				// Empty input shows a toast and keeps the dialog open, and no sticker is created.
				if (EditActivity.this.textInput.getText().toString().length() == 0) {
					ImageUtils.showToast(
							EditActivity.this.getApplicationContext(),
							"Please Add Text.", 0, 2);
					return;
				}
				EditActivity.this.textInput.setFocusableInTouchMode(false);
				EditActivity.this.textInput.setFocusable(false);
				EditActivity.this.textInput.clearFocus();
				EditActivity.this.keyboardButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.fontButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.colorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.bgColorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.alignButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.doneButton
						.setBackgroundResource(R.color.pcpe_lib2);
				EditActivity.hideKeyboard(EditActivity.this,
						EditActivity.this.textInput);
				EditActivity.this.stickerView.setFreHandDrawMode(false);
				View localView = EditActivity.this.textInput;
				Bitmap localBitmap;
				// A view that has never been laid out reports zero size, and Bitmap.createBitmap
				// throws on a zero width or height. So the view is measured and laid out at its
				// own size first; otherwise its current size and position are reused.
				if (localView.getMeasuredHeight() <= 0) {
					localView.measure(-2, -2);
					localBitmap = Bitmap.createBitmap(
							localView.getMeasuredWidth(),
							localView.getMeasuredHeight(),
							Bitmap.Config.ARGB_8888);
					Canvas localObject = new Canvas(localBitmap);
					localView.layout(0, 0, localView.getMeasuredWidth(),
							localView.getMeasuredHeight());
					localView.draw(localObject);
				} else {
					localBitmap = Bitmap.createBitmap(localView.getWidth(),
							localView.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas localObject = new Canvas(localBitmap);
					localView.layout(localView.getLeft(), localView.getTop(),
							localView.getRight(), localView.getBottom());
					localView.draw(localObject);
				}
				Resources localObject1 = EditActivity.this.getResources();
				// The rendered text becomes an ordinary image sticker, flagged as text and not
				// editable. The dialog is dismissed only after the sticker is centred and the view
				// invalidated.
				ImageSticker localImageSticker = new ImageSticker(localBitmap, localObject1);
				EditActivity.this.stickerView.stickers.add(localImageSticker);
				localImageSticker.editable = false;
				localImageSticker.isTextSticker = true;
				StickerView localStickerView = EditActivity.this.stickerView;
				localStickerView.getBitmap().getWidth();
				localStickerView.getBitmap().getHeight();
				localStickerView.centerLastSticker(EditActivity.this, true);
				EditActivity.this.stickerView.invalidate();
				EditActivity.this.textDialog.dismiss();
			}
		});
		// Shows the background colour grid together with the opacity row; every press builds a new
		// ColorSwatchAdapter over EmojiItem.colors.
		this.bgColorButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				EditActivity.this.keyboardButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.fontButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.colorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.bgColorButton
						.setBackgroundResource(R.color.pcpe_lib2);
				EditActivity.this.alignButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.doneButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.hideKeyboard(EditActivity.this,
						EditActivity.this.textInput);
				EditActivity.this.fontGrid.setVisibility(View.GONE);
				EditActivity.this.colorGrid.setVisibility(View.GONE);
				EditActivity.this.bgColorGrid.setVisibility(View.VISIBLE);
				EditActivity.this.bgColorLayout.setVisibility(View.VISIBLE);
				EditActivity.this.bgAdapter = new ColorSwatchAdapter(
						EditActivity.this,
						R.layout.text_bg_color,
						EmojiItem.colors,
						EditActivity.this);
				EditActivity.this.bgColorGrid.setAdapter(EditActivity.this.bgAdapter);
			}
		});
		// Each press moves alignMode one step, 1 to 2 to 3 and back to 1, and sets gravity to LEFT
		// (3), RIGHT (5) or CENTER (17) with the matching icon. Every branch returns, so a press
		// advances exactly one step.
		this.alignButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				EditActivity.this.keyboardButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.fontButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.colorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.bgColorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.alignButton
						.setBackgroundResource(R.color.pcpe_lib2);
				EditActivity.this.doneButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				if (EditActivity.this.alignMode == 1) {
					EditActivity.this.alignMode = 2;
					EditActivity.this.textInput.setGravity(3);
					EditActivity.this.alignButton
							.setImageResource(R.drawable.ic_text_lib_align_left);
					return;
				}
				if (EditActivity.this.alignMode == 2) {
					EditActivity.this.alignMode = 3;
					EditActivity.this.textInput.setGravity(5);
					EditActivity.this.alignButton
							.setImageResource(R.drawable.ic_text_lib_align_right);
					return;
				}
				if (EditActivity.this.alignMode == 3) {
					EditActivity.this.alignMode = 1;
					EditActivity.this.textInput.setGravity(17);
					EditActivity.this.alignButton
							.setImageResource(R.drawable.ic_text_lib_align_center);
				}
			}
		});
		// Shows only the text colour grid, backed by a new TextColorAdapter over the same
		// EmojiItem.colors list that the background grid uses.
		this.colorButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				EditActivity.this.keyboardButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.fontButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.colorButton
						.setBackgroundResource(R.color.pcpe_lib2);
				EditActivity.this.bgColorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.alignButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.doneButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.hideKeyboard(EditActivity.this,
						EditActivity.this.textInput);
				EditActivity.this.fontGrid.setVisibility(View.GONE);
				EditActivity.this.colorGrid.setVisibility(View.VISIBLE);
				EditActivity.this.bgColorGrid.setVisibility(View.GONE);
				EditActivity.this.bgColorLayout.setVisibility(View.GONE);
				EditActivity.this.colorAdapter = new TextColorAdapter(
						EditActivity.this,
						R.layout.text_bg_color,
						EmojiItem.colors,
						EditActivity.this);
				EditActivity.this.colorGrid.setAdapter(EditActivity.this.colorAdapter);
			}
		});
		// Shows only the font grid, with a fresh FontAdapter over fontNames.
		this.fontButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				EditActivity.this.keyboardButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.fontButton
						.setBackgroundResource(R.color.pcpe_lib2);
				EditActivity.this.colorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.bgColorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.alignButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.doneButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.hideKeyboard(EditActivity.this,
						EditActivity.this.textInput);
				EditActivity.this.fontGrid.setVisibility(View.VISIBLE);
				EditActivity.this.colorGrid.setVisibility(View.GONE);
				EditActivity.this.bgColorGrid.setVisibility(View.GONE);
				EditActivity.this.bgColorLayout.setVisibility(View.GONE);
				EditActivity.this.fontAdapter = new FontAdapter(
						EditActivity.this, R.layout.item_text,
						EditActivity.this.fontNames, EditActivity.this);
				EditActivity.this.fontGrid.setAdapter(EditActivity.this.fontAdapter);
			}
		});
		// Highlights itself, then toggles the keyboard instead of only showing it, so a second
		// press closes the keyboard again.
		this.keyboardButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				EditActivity.this.keyboardButton
						.setBackgroundResource(R.color.pcpe_lib2);
				EditActivity.this.fontButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.colorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.bgColorButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.alignButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				EditActivity.this.doneButton
						.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
				((InputMethodManager) EditActivity.this.getSystemService("input_method"))
						.toggleSoftInput(2, 1);
			}
		});
		((InputMethodManager) getSystemService("input_method")).toggleSoftInput(
				2, 1);
	}

	// Builds a TextSticker from the panel's EditText, using the colour saved under color_2 and a
	// size of 35 times the display density, then fits it into a box near the screen centre. With
	// density 3 on a 1080x1920 screen, textSize is 105 and the box runs from x 330 to 640 and from
	// y 910 to 960.
	public void addText() {
		stickerView.setFreHandDrawMode(false);
		String text = editText.getText().toString();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
			return;
		}
		Point localPoint = this.screenSize;
		int centerX = localPoint.x / 2;
		int centerY = localPoint.y / 2;
		Resources localResources = getResources();
		Context localContext = getBaseContext();
		// -845543 is the shared fallback colour, also used by onCreate and openColorPicker when
		// nothing has been picked yet.
		int color = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"color_2", -845543);
		int textSize = (int) (this.density * 35.0F);
		// %06X only sets a minimum width, so a negative ARGB int prints as eight hex digits with
		// the alpha byte included.
		String colorHex = String.format("#%06X", Integer.valueOf(color));
		this.textSticker = new TextSticker(text, null, textSize, color, colorHex,
				localResources, localContext);
		this.stickerView.stickers.add(this.textSticker);
		// The target box spans from 2*textSize left of center to 100 pixels right of it, and 50
		// pixels above center to center.
		RectF localRectF = new RectF(centerX - 2 * textSize, centerY - 50, centerX + 100, centerY);
		this.stickerView.fitLastSticker(this, localRectF, null);
		this.stickerView.invalidate();
	}

	// Replaces the tapped photo sticker paramObject with the photo at paramString, clipped by
	// paramPath. Decoding and region building run on the calling thread, which is an AsyncTask
	// background thread for every caller shown; only the sticker list change is posted to the main
	// thread. The new sticker receives the old sticker's snapshot, so whatever that snapshot holds
	// carries over.
	public void applyPhotoToFrame(String paramString, Path paramPath, Object paramObject) {
		Bitmap bitmap = null;
		float[][] arrayOfFloat = this.frameLayouts
				.getShapePoints(this.frameId);
		// f3 and f4 are 0, so this is a zero-size rectangle sitting at the slot's shape point;
		// frameIndex 2, for example, reads row 1.
		float f1 = arrayOfFloat[(-1 + this.frameIndex)][0];
		float f2 = arrayOfFloat[(-1 + this.frameIndex)][1];
		float f3 = 0.0F;
		float f4 = 0.0F;
		RectF rectF1 = new RectF(f1 - f3, f2 - f4, f1 + f3, f2 + f4);
		Point point = this.screenSize;
		// Decodes the file sampled against the screen size; the bitmap argument is still null at
		// this point.
		bitmap = ImageUtils.decodeSampledBitmap(this, point.x, point.y, true,
				bitmap, paramString);
		// Besides returning the mapped rectangle, mapToCanvas stores scaleX and scaleY.
		RectF rectF2 = mapToCanvas(this.screenSize, rectF1);
		// Region.setPath needs a clip region, so the path's own bounds are used as the clip; the
		// containment test then follows the exact outline.
		Region region = new Region();
		RectF rectF3 = new RectF();
		paramPath.computeBounds(rectF3, true);
		region.setPath(paramPath, new Region((int) rectF3.left,
				(int) rectF3.top, (int) rectF3.right, (int) rectF3.bottom));
		// the photo replaces the sticker only when the last touch lies inside the slot outline; the
		// sticker list changes on the main thread, where the view draws it
		Bitmap photo = bitmap;
		runOnUiThread(() -> {
		// Each pass repeats the same containment test and returns after the first successful swap.
		// A caught error moves on to the next pass, so a failing swap is retried at most once per
		// shape point. If the touch lies outside the outline, no pass does anything and the old
		// sticker stays.
		for (int i = 0; i < arrayOfFloat.length; i++) {
			StickerBounds.Anchor localAnchor = this.touchPoint;
			if (region.contains((int) localAnchor.x,
					(int) localAnchor.y)) {
				try {
					ImageSticker localImageSticker = new ImageSticker(photo,
							getResources());
					// The old sticker's own snapshot is preferred, and the view is asked for one
					// only when that is null; either way it is read before the old sticker is
					// removed.
					ImageSticker.Snapshot localState = ((ImageSticker) paramObject).snapshot;
					if (localState == null) {
						localState = this.stickerView
								.getSnapshot(paramObject);
					}
					this.stickerView.getImages().remove(paramObject);
					localImageSticker.path = paramString;
					localImageSticker.isTextSticker = false;
					localImageSticker.selected = false;
					this.stickerView.stickers.add(localImageSticker);
					this.stickerView.fitLastSticker(getBaseContext(), rectF2,
							paramPath);
					// Restoring runs after fitLastSticker, so the snapshot is applied last, over
					// the fitted placement.
					localImageSticker.restoreSnapshot(localState);
					return;
				} catch (OutOfMemoryError localOutOfMemoryError1) {
					localOutOfMemoryError1.printStackTrace();
					continue;
				} catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException1) {
					localArrayIndexOutOfBoundsException1.printStackTrace();
					continue;
				} catch (ActivityNotFoundException localActivityNotFoundException1) {
					localActivityNotFoundException1.printStackTrace();
					continue;
				} catch (Resources.NotFoundException localNotFoundException1) {
					localNotFoundException1.printStackTrace();
					continue;
				} catch (NullPointerException localNullPointerException1) {
					localNullPointerException1.printStackTrace();
					continue;
				} catch (StackOverflowError localStackOverflowError1) {
					localStackOverflowError1.printStackTrace();
					continue;
				} catch (IllegalArgumentException localIllegalArgumentException1) {
					localIllegalArgumentException1.printStackTrace();
					continue;
				}
			}
		}
		});
	}

	// Maps a rectangle from frame-bitmap coordinates to view coordinates. Each scale is the screen
	// size minus the frame bounds' offset on both sides, truncated to whole pixels, divided by the
	// bitmap size. For example, a 1080x1920 screen, frameBounds left 40 and top 100, and a
	// 1000x1000 bitmap give scaleX (1080-80)/1000 = 1.0 and scaleY (1920-200)/1000 = 1.72. Left
	// and top are shifted by frameBounds.left and top, right and bottom by frameBounds.right and
	// bottom.
	public RectF mapToCanvas(Point paramPoint, RectF paramRectF) {
		RectF localRectF = new RectF();
		Bitmap localBitmap = this.stickerView.getBitmap();
		int i = localBitmap.getHeight() / 1;
		int j = localBitmap.getWidth() / 1;
		float f1 = (int) (paramPoint.y - 2.0F * this.stickerView
				.frameBounds.top)
				* 1.0F / i * 1.0F;
		float f2 = (int) (paramPoint.x - 2.0F * this.stickerView
				.frameBounds.left)
				* 1.0F / j * 1.0F;
		this.scaleX = f2;
		this.scaleY = f1;
		float f3 = f2 * paramRectF.left
				+ this.stickerView.frameBounds.left;
		float f4 = f1 * paramRectF.top
				+ this.stickerView.frameBounds.top;
		float f5 = f2 * paramRectF.right
				+ this.stickerView.frameBounds.right;
		float f6 = f1 * paramRectF.bottom
				+ this.stickerView.frameBounds.bottom;
		localRectF.set(f3, f4, f5, f6);
		return localRectF;
	}

	// Routes picker results by request code. 100 comes from onButtonClick and fills an empty slot
	// through LoadFrameTask, 105 hands the path to LoadPhotoTask to replace currentSticker, and
	// 101 passes the "savepath" extra to ReloadPhotoTask. Any result other than RESULT_OK (-1)
	// sets this activity's own result to cancelled and returns before the switch.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != -1) {
			setResult(0);
			return;
		}
		switch (requestCode) {
		case 200:
			if (data != null) {
				Bundle localBundle = data.getExtras();
				if (localBundle != null)
					localBundle.getBoolean("bitmapchanged");
			}
			break;

		case 101:
			try {
				// A null intent or missing extras throws here and is caught, so nothing is loaded.
				String text = data.getExtras().getString("savepath");
				if(text!=null){
					new ReloadPhotoTask(text).execute(new String[]{text});
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
			
		case 100:
			if(resultCode==RESULT_OK && data!=null){
				String text = data.getStringExtra("path");
				if(text!=null){
					new LoadFrameTask().execute(new String[]{
						data.getStringExtra("path")		
					});
				}
			}
			break;
			
		case 105:
			if(resultCode==RESULT_OK &&data!=null){
				String text = data.getStringExtra("path");
				if(text!=null){
					new LoadPhotoTask(text).execute(new String[]{text});
				}
			}
			break;

		default:
			break;
		}
		
	}

	// Horizontal emoji strip shown in the sticker panel; each row loads its drawable with Glide
	// and forwards taps to EmojiSelectListener together with the row position.
	public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public List<EmojiItem> items;
		public EditActivity activity = EditActivity.this;

		public EmojiAdapter(List<EmojiItem> paramList) {
			this.items = paramList;
		}

		@Override
		public int getItemCount() {
			return this.items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
			return new EmojiViewHolder(LayoutInflater.from(
					paramViewGroup.getContext()).inflate(
					R.layout.text_bg_color, paramViewGroup, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder paramHolder, int paramInt) {
			EmojiViewHolder emojiHolder = (EmojiViewHolder) paramHolder;
			// selectedEmoji is overwritten on every bind, so it holds the most recently bound
			// item; taps are identified by the position given to EmojiSelectListener.
			EditActivity.this.selectedEmoji = this.items.get(paramInt);
			Glide.with(EditActivity.this).load(EditActivity.this.selectedEmoji.drawableId).into(emojiHolder.image);
			emojiHolder.image.setOnClickListener(new EmojiSelectListener(this, paramInt));
		}

		public class EmojiViewHolder extends RecyclerView.ViewHolder {
			public ImageView image;

			public EmojiViewHolder(View paramView) {
				super(paramView);
				this.image = ((ImageView) paramView
						.findViewById(R.id.pcpe_img_letstart));
			}
		}
	}



	// Fills the slot chosen in onButtonClick with a picked photo; onActivityResult starts it with
	// the path as its only parameter.
	public class LoadFrameTask extends AsyncTask<String, String, Bitmap> {
		public LoadingDialog dialog;

		public LoadFrameTask() {
		}

		/**
		 * Builds the slot outline path, decodes the picked photo and adds it as a sticker clipped
		 * to that path, the adding on the main thread; invalidate is deferred to onPostExecute.
		 */
		protected Bitmap doInBackground(String[] paramArrayOfString) {
			String str = paramArrayOfString[0];
			float[][] arrayOfFloat = EditActivity.this.frameLayouts
					.getShapePoints(EditActivity.this.frameId);
			// For each slot, getShapeOutline gives a list of x,y points in frame-bitmap
			// coordinates; the row for frameIndex is walked below.
			float[][][] arrayOfFloat1 = CubeWallApp.getShapeOutline(EditActivity.this.frameId);
			Path localPath1 = new Path();
			float f1 = arrayOfFloat[(-1 + EditActivity.this.frameIndex)][0];
			float f2 = arrayOfFloat[(-1 + EditActivity.this.frameIndex)][1];
			float f3 = 0.0F;
			float f4 = 0.0F;
			RectF localRectF1 = new RectF(f1 - f3, f2 - f4, f1 + f3, f2 + f4);
			Point localPoint = EditActivity.this.screenSize;
			Bitmap localBitmap = ImageUtils.decodeSampledBitmap(EditActivity.this,
					localPoint.x, localPoint.y, true, null, str);
			// This call must come before the outline loop, because it sets the scaleX and scaleY
			// that every path point is multiplied by.
			RectF localRectF2 = EditActivity.this
					.mapToCanvas(EditActivity.this.screenSize, localRectF1);
			float[][] arrayOfFloat2 = arrayOfFloat1[(-1 + EditActivity.this.frameIndex)];
			// the first point starts the slot outline, the others extend it
			boolean bool = true;
			for (int i = 0; i < arrayOfFloat2.length; i++) {
				if (bool) {
					bool = false;
					// For example, outline point (100, 50) with scaleX 1.0, scaleY 1.72 and
					// frameBounds at (40, 100) lands at (140, 186).
					localPath1.moveTo(arrayOfFloat2[i][0] * EditActivity.this.scaleX
							+ EditActivity.this.stickerView.frameBounds.left,
							arrayOfFloat2[i][1] * EditActivity.this.scaleY
									+ EditActivity.this.stickerView.frameBounds.top);
				} else {
					localPath1.lineTo(arrayOfFloat2[i][0] * EditActivity.this.scaleX
							+ EditActivity.this.stickerView.frameBounds.left,
							arrayOfFloat2[i][1] * EditActivity.this.scaleY
									+ EditActivity.this.stickerView.frameBounds.top);
				}
			}
			ImageSticker localImageSticker = new ImageSticker(localBitmap,
					EditActivity.this.getResources());
			localImageSticker.isTextSticker = false;
			localImageSticker.path = str;
			localImageSticker.selected = false;
			// The sticker list and the slots change on the main thread, where the view draws them.
			EditActivity.this.runOnUiThread(() -> {
			EditActivity.this.stickerView.stickers.add(localImageSticker);
			EditActivity.this.stickerView.fitLastSticker(
					EditActivity.this.getBaseContext(), localRectF2,
					localPath1);
			// The slot is marked filled and photoCount raised only here, so replacing a photo
			// through applyPhotoToFrame leaves the count unchanged.
			EditActivity.this.stickerView.frameSlots.get(-1 + EditActivity.this.frameIndex).filled = true;
			EditActivity.this.photoCount=EditActivity.this.photoCount+1;
			});
			return null;
		}

		/**
		 * The runnable posted from doInBackground reached the main thread's queue before this
		 * callback did, so this invalidate draws the added sticker.
		 */
		protected void onPostExecute(Bitmap paramBitmap) {
			this.dialog.hide();
			EditActivity.this.stickerView.invalidate();
		}

		/**
		 * Runs on the main thread before the background work, so the dialog is visible while
		 * decoding.
		 */
		protected void onPreExecute() {
			this.dialog = new LoadingDialog(EditActivity.this);
			if (this.dialog.messageView != null) {
				this.dialog.messageView.setVisibility(View.VISIBLE);
				this.dialog.messageView.setText("Loading picture in frame");
			}
			this.dialog.show();
		}
	}

	// Replaces currentSticker with the photo at photoPath through applyPhotoToFrame; the path
	// comes from the constructor, and the execute parameter is not read.
	public class LoadPhotoTask extends AsyncTask<String, String, Bitmap> {
		public LoadingDialog dialog;

		public final String photoPath;

		public LoadPhotoTask(String paramString) {
			this.photoPath = paramString;
		}

		/**
		 * currentSticker and its clipPath are read on the background thread; both come from the
		 * last onTap.
		 */
		protected Bitmap doInBackground(String[] paramArrayOfString) {
			applyPhotoToFrame(this.photoPath,
					EditActivity.this.currentSticker.clipPath,
					EditActivity.this.currentSticker);
			return null;
		}

		protected void onPostExecute(Bitmap paramBitmap) {
			this.dialog.hide();
			EditActivity.this.stickerView.invalidate();
		}

		protected void onPreExecute() {
			this.dialog = new LoadingDialog(EditActivity.this);
			if (this.dialog.messageView != null) {
				this.dialog.messageView.setVisibility(View.VISIBLE);
				this.dialog.messageView.setText("Loading picture in frame");
			}
			this.dialog.show();
		}
	}

	// Performs the same replacement as LoadPhotoTask, but its loading dialog is shown without any
	// message text.
	public class ReloadPhotoTask extends AsyncTask<String, String, Bitmap> {
		public LoadingDialog dialog;
		public final String photoPath;

		public ReloadPhotoTask(String paramString) {
			this.photoPath = paramString;
		}

		protected Bitmap doInBackground(String[] paramArrayOfString) {
			EditActivity.this.applyPhotoToFrame(this.photoPath,
					EditActivity.this.currentSticker.clipPath,
					EditActivity.this.currentSticker);
			return null;
		}

		protected void onPostExecute(Bitmap bitmap) {
			this.dialog.hide();
			EditActivity.this.stickerView.invalidate();
		}

		protected void onPreExecute() {
			this.dialog = new LoadingDialog(EditActivity.this);
			this.dialog.show();
		}
	}

	// Last step of the chain SaveBitmapTask starts: it applies the PNG that task wrote to
	// currentSticker, then hides the flipDialog that task created and shows a toast.
	public class FlipPhotoTask extends AsyncTask<String, String, Bitmap> {
		public final String photoPath;

		public FlipPhotoTask(String paramString) {
			this.photoPath = paramString;
		}

		protected Bitmap doInBackground(String[] paramArrayOfString) {
			applyPhotoToFrame(this.photoPath,
					EditActivity.this.currentSticker.clipPath,
					EditActivity.this.currentSticker);
			return null;
		}

		protected void onPostExecute(Bitmap paramBitmap) {
			EditActivity.this.flipDialog.hide();
			Toast.makeText(EditActivity.this, "Flip Photo Successfully", 0)
					.show();
			EditActivity.this.stickerView.invalidate();
		}

		/**
		 * Shows no dialog of its own, because flipDialog is already showing from
		 * SaveBitmapTask.onPreExecute.
		 */
		protected void onPreExecute() {
		}
	}

	// Crops a captured collage to its visible content and writes it through saveToGallery; on
	// success it opens ShareActivity and shows the interstitial if one is loaded.
	public class SaveCollageTask extends AsyncTask<Void, Void, Void> {
		public Context cntx;
		public int width;
		public int height;
		public Bitmap collage;
		public boolean saved;
		public LoadingDialog progressDialog;

		/**
		 * Width and height are taken from the bitmap up front; a zero in either skips the crop and
		 * the write, and saved stays false, so a failure toast appears.
		 */
		public SaveCollageTask(Context context, Bitmap bitmap) {
			this.cntx = context;
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
			this.collage = bitmap;
		}

		protected Void doInBackground(Void[] paramArrayOfVoid) {
			if ((this.width != 0) && (this.height != 0)) {
				Bitmap localBitmap1 = this.collage;
				int bitmapWidth = localBitmap1.getWidth();
				int bitmapHeight = localBitmap1.getHeight();
				int minX = bitmapWidth;
				int maxY = 0;
				int minY = bitmapHeight;
				int maxX = 0;
				// Scans every pixel for the bounding box of non-transparent content; minX/maxX track
				// min/max x, minY/maxY track min/max y. Cost is width*height getPixel calls, e.g.
				// 1080x1920 is about two million.
				for (int x = 0; x < localBitmap1.getWidth(); x++)
					for (int y = 0; y < localBitmap1.getHeight(); y++)
						if (localBitmap1.getPixel(x, y) != 0) {
							if (minY > y)
								minY = y;
							if (maxY < y)
								maxY = y;
							if (minX > x)
								minX = x;
							if (maxX < x)
								maxX = x;
						}
				// Width and height run from min to max inclusive; a box from x=10 to x=50 crops
				// 41 pixels wide. A fully transparent bitmap leaves minX at the width and maxX=0, giving a
				// negative width and keeping the uncropped bitmap.
				int cropWidth = maxX - minX + 1;
				int cropHeight = maxY - minY + 1;
				if ((cropWidth > 0) && (cropHeight > 0))
					this.collage = Bitmap.createBitmap(localBitmap1, minX, minY,
							cropWidth, cropHeight);
				else
					this.collage = localBitmap1;
				// Set here on the background thread; saveToGallery reads it for the file name,
				// which takes the form of the app name, an underscore and the current
				// milliseconds, plus .png.
				CubeWallApp.defaultLabel = cntx.getString(R.string.app_name)
						+ "_"
						+ Calendar.getInstance().getTimeInMillis();
				this.saved = saveToGallery(this.collage);
			}
			return null;
		}

		/**
		 * The dialog is dismissed whether or not the save succeeded, with its animation stopped
		 * first.
		 */
		protected void onPostExecute(Void paramVoid) {
			LoadingDialog localDialog = this.progressDialog;
			if (localDialog != null) {
				AnimationDrawable localAnimation = localDialog.animation;
				if (localAnimation != null) {
					localAnimation.stop();
				}
				localDialog.dialog.dismiss();
			}
			if (this.saved) {
				ImageUtils.showToast(
						EditActivity.this.getApplicationContext(),
						"Saving photo in your Creations.", 0, 1);
				EmojiItem.shareMode = 2;
				Intent localIntent = new Intent(
						this.cntx,
						ShareActivity.class);
				this.cntx.startActivity(localIntent);
				// The ad appears only if it had finished loading; otherwise the share screen opens
				// alone.
				if ((EditActivity.this.interstitialAd != null)
						&& (EditActivity.this.interstitialAd.isLoaded())) {
					EditActivity.this.interstitialAd.show();
				}
			} else {
				ImageUtils.showToast(
						EditActivity.this.getApplicationContext(),
						"Saving Failed.", 0, 3);
			}
			super.onPostExecute(paramVoid);
		}

		protected void onPreExecute() {
			this.progressDialog = new LoadingDialog(EditActivity.this);
			if (this.progressDialog.messageView != null) {
				this.progressDialog.messageView.setVisibility(View.VISIBLE);
				this.progressDialog.messageView.setText("Saving Photo...");
			}
			// The dialog and its animation start only when an animation exists and the dialog is
			// not already showing; otherwise the save runs without a visible dialog.
			if (this.progressDialog.animation != null && !this.progressDialog.dialog.isShowing()) {
				this.progressDialog.animation.start();
				this.progressDialog.dialog.show();
			}
			super.onPreExecute();
		}
	}

	// Writes a bitmap to a timestamped PNG in the temp folder under external storage, stores its
	// path in savedPath, and then chains into FlipPhotoTask with that path.
	public class SaveBitmapTask extends AsyncTask<String, String, Bitmap> {
		public final Bitmap bitmap;

		public SaveBitmapTask(Bitmap paramBitmap) {
			this.bitmap = paramBitmap;
		}

		protected Bitmap doInBackground(String[] paramArrayOfString) {
			File file1 = new File(
					Environment.getExternalStorageDirectory()
							+ "/dcim/"
							+ EmojiItem.appName + "/temp");
			String str = "temp_"
					+ Calendar.getInstance().getTimeInMillis();
			// The file name is "temp_<millis>.png".
			if (!file1.exists())
				file1.mkdirs();
			File file2 = new File(file1, str + ".png");
			try {
				// savedPath and saveSucceeded are activity fields, so each run overwrites the
				// previous run's values.
				savedPath = file2.getAbsolutePath();
				FileOutputStream localFileOutputStream = new FileOutputStream(
						file2);
				this.bitmap.compress(Bitmap.CompressFormat.PNG, 100,
						localFileOutputStream);
				localFileOutputStream.flush();
				localFileOutputStream.close();
				saveSucceeded = true;
			} catch (FileNotFoundException localFileNotFoundException) {
				localFileNotFoundException.printStackTrace();
				saveSucceeded = false;
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
				saveSucceeded = false;
			} catch (Exception e) {
				e.printStackTrace();
				saveSucceeded = false;
			}
			// backgroundBitmap is recycled and cleared on this background thread after the write
			// attempt, whatever its outcome.
			if (backgroundBitmap != null) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
			return null;
		}

		/**
		 * Runs on the main thread after the write has finished, so FlipPhotoTask always starts
		 * after the PNG exists or the write has failed.
		 */
		protected void onPostExecute(Bitmap paramBitmap) {
			try {
				if (EditActivity.this.savedPath != null)
					new FlipPhotoTask(EditActivity.this.savedPath)
							.execute(new String[] { EditActivity.this.savedPath });
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}

		/**
		 * flipDialog is stored on the activity rather than on the task, because FlipPhotoTask is
		 * the one that hides it.
		 */
		protected void onPreExecute() {
			flipDialog = new LoadingDialog(EditActivity.this);
			if (flipDialog.messageView != null) {
				flipDialog.messageView.setVisibility(View.VISIBLE);
				flipDialog.messageView.setText("Fliping Photo...");
			}
			flipDialog.show();
		}
	}

	// Writes bm as a PNG named after CubeWallApp.defaultLabel into the app's DCIM folder on
	// external storage, then asks the media scanner to index it. The image is compressed into
	// memory first and written in one call. Returns true only after the file is written and the
	// broadcast sent; a missing file or an IOException returns false.
	public boolean saveToGallery(Bitmap bm) {
		File localFile1 = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + this.getApplicationContext().getResources().getString(R.string.app_name) + "/");
		if (!localFile1.exists()) {
			localFile1.mkdirs();
		}
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		File localFile2 = new File(localFile1, CubeWallApp.defaultLabel + ".png");

		// The scan broadcast is sent once the file is written.
		try {
			localFile2.createNewFile();
			// A file with the same label is overwritten, not appended to.
			FileOutputStream localFileOutputStream = new FileOutputStream(localFile2);
			bm.compress(Bitmap.CompressFormat.PNG, 100,localByteArrayOutputStream);
			localFileOutputStream.write(localByteArrayOutputStream.toByteArray());
			localFileOutputStream.close();
			localIntent.setData(Uri.fromFile(localFile2));
			sendBroadcast(localIntent);
			return true;
		} catch (FileNotFoundException localFileNotFoundException) {
			localFileNotFoundException.printStackTrace();
			return false;
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
		return false;
	}

	// Opens the AmbilWarna colour dialog with alpha enabled, starting at the stored colour. OK
	// stores the new colour under the same key it was read from. Only the draw colour goes to
	// stickerView at once; the text colour takes effect the next time addText reads color_2.
	// Cancel changes nothing.
	public void openColorPicker() {
		final SharedPreferences localSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The picker opens at the color stored for what is being picked.
		int storedColor = localSharedPreferences.getInt(
				pickingTextColor ? "color_2" : "color_1", -845543);
		AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(
				this, storedColor, true,
						new AmbilWarnaDialog.OnAmbilWarnaListener() {
							@Override
							public void onOk(AmbilWarnaDialog dialog, int color) {
								if (pickingTextColor) {
									SharedPreferences.Editor localEditor = localSharedPreferences
											.edit();
									localEditor.putInt("color_2", color);
									localEditor.commit();
								} else {
									SharedPreferences.Editor localEditor = localSharedPreferences
											.edit();
									localEditor.putInt("color_1", color);
									localEditor.commit();
									stickerView.setDrawColor(color);
								}
							}
							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
								
							}
						});
		colorPicker.show();
	}

	// Closes at most one panel per press, checking the expand, texture, sticker, font, template
	// and photo panels in that order. isShown is false for INVISIBLE views, so the expand panel's
	// initial state counts as closed.
	@Override
	public void onBackPressed() {
		stickerView.setFreHandDrawMode(false);
		stickerView.setFreHandDrawMode(false);
		if (expandPanel.isShown()) {
			expandPanel.setVisibility(View.GONE);
		} else if (texturePanel.isShown()) {
			texturePanel.setVisibility(View.GONE);
		} else if (stickersPanel.isShown()) {
			stickersPanel.setVisibility(View.GONE);
		} else if (fontPanel.isShown()) {
			fontPanel.setVisibility(View.GONE);
		} else if (templatesPanel.isShown()) {
			templatesPanel.setVisibility(View.GONE);
		} else if (photoPanel.isShown()) {
			photoPanel.setVisibility(View.GONE);
		} else {
			// no panel open: default back handling
			super.onBackPressed();
		}
	}

	// Builds the editor: it reads the frame id from the intent, measures the screen, gives the
	// StickerView its frame, placeholder, screen size and texture, fills the texture and template
	// strips, sets up the toolbar and starts loading the interstitial. screenSize and density are
	// set before the texture is built, and frameId is read before the frame is decoded.
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_3d_collage);
		this.textBgColor = 0;
		this.appContext = this;
		this.frameLayouts = new CubeWallApp();
		workDir = new File(EmojiItem.rootDir);
		if (!workDir.exists())
			workDir.mkdirs();
		File localFile1 = new File(EmojiItem.cachePath);
		if (!localFile1.exists()) {
			localFile1.mkdirs();
		}
		this.templatesPanel = findViewById(R.id.pcpe_include_img_style);
		this.photoPanel = findViewById(R.id.doubleclickphoto);
		this.frameId = 0;
		Bundle localBundle = getIntent().getExtras();
		// Without a "frame" extra, frameId stays 0 and no frame bitmap is decoded.
		if ((localBundle != null) && (localBundle.containsKey("frame"))) {
			this.frameType = localBundle.getInt("pcpe_stickers_str_type");
			this.frameId = localBundle.getInt("frame");
		}
		this.stickerView = ((StickerView) findViewById(R.id.pcpe_sticker));
		this.stickerView.setOnTapListener(this);
		this.stickerView.setOnButtonClickListener(this);
		// The freehand draw colour comes from color_1, the key openColorPicker writes when
		// pickingTextColor is false.
		this.stickerView.setDrawColor(PreferenceManager.getDefaultSharedPreferences(this).getInt(
						"color_1", -845543));
		this.stickerList = ((RecyclerView) findViewById(R.id.pcpe_grid_wsticker));
		this.texturePanel = findViewById(R.id.pcpe_include_texture);

		this.stickersPanel = findViewById(R.id.pcpe_include_sticker);
		this.fontPanel = ((LinearLayout) findViewById(R.id.lin_font));
		this.textureLayout = ((LinearLayout) findViewById(R.id.lin_texture));
		if (this.textureLayout != null) {
			this.textureLayout.removeAllViews();
		}

		LayoutInflater localLayoutInflater = ((LayoutInflater) getSystemService("layout_inflater"));
		// Adds one texture tile per overlay id; the view id set to the loop index tells the tiles
		// apart for the shared TextureRefreshListener.
		for (int i = 0; i < CubeWallApp.overlayIds.length; i++) {
			RelativeLayout localRelativeLayout = (RelativeLayout) localLayoutInflater
					.inflate(R.layout.item_frame, null);
			localRelativeLayout.setId(i);
			localRelativeLayout
					.setOnClickListener(new TextureRefreshListener(this));
			ImageView localImageView = (ImageView) localRelativeLayout
					.findViewById(R.id.img_category);
			localImageView.setImageResource(R.drawable.transtext);
			this.textureLayout.addView(localRelativeLayout);
		}
		this.texturePanel.setVisibility(View.GONE);
		Display localDisplay = ((WindowManager) getSystemService("window"))
				.getDefaultDisplay();
		Point localPoint = new Point();
		// If getSize is missing on the running platform, the older width and height getters are
		// used instead.
		try {
			localDisplay.getSize(localPoint);
		} catch (NoSuchMethodError localNoSuchMethodError) {
			localPoint.x = localDisplay.getWidth();
			localPoint.y = localDisplay.getHeight();
		}
		this.screenSize = localPoint;
		// Decoded without density scaling, unlike the frame below, and handed to stickerView later
		// as placeholderBitmap.
		Bitmap placeholderBitmap = decodeBitmap(R.drawable.pcpe_add_img, false);
		if (this.frameId != 0)
			try {
				// Decoded with density scaling; a failure is logged and the view keeps no frame
				// bitmap.
				this.frameBitmap = decodeBitmap(this.frameId, true);
				this.stickerView.frameBitmap = this.frameBitmap;
				this.stickerView.invalidate();
				this.stickerView.invalidate();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		this.editText = ((EditText) findViewById(R.id.ed_edit_txt));
		editText.addTextChangedListener(new TextChangeWatcher(this));
		this.editText.setOnFocusChangeListener(new KeyboardHideListener(this));
		this.recentTexts.clear();
		this.expandPanel = ((LinearLayout) findViewById(R.id.pcpe_include_expande));
		// INVISIBLE keeps the panel's space in the layout while hiding it.
		this.expandPanel.setVisibility(View.INVISIBLE);
		this.stickerView.frameId = this.frameId;
		this.stickerView.placeholderBitmap = placeholderBitmap;
		this.stickerView.screenSize = this.screenSize;
		// Clearing frameSlots makes this frame start with no slot marked filled.
		this.stickerView.frameSlots.clear();
		this.density = getResources().getDisplayMetrics().density;
		// The texture is first masked to stickerView's bitmap, then given a blurred edge by
		// createShadow.
		this.stickerView.setTexture(createShadow(createTexturedBitmap()));

		this.stickerView.invalidate();

		findViewById(R.id.img_templates_done).setOnClickListener(new HidePanelListener(this));
		LinearLayout stlinear = findViewById(R.id.pcpe_lin_frame_style);
        int margin = (int) getResources()
                .getDimension(R.dimen.texture_view_size);
		if (stlinear != null) {
			stlinear.removeAllViewsInLayout();
		}
		// An EmojiItem.frameStyle that matches none of the seven names leaves this array empty, so
		// no template icons are added.
		int iconSet[] = new int[] {};
		if (EmojiItem.frameStyle.equals("frame1")) {
			iconSet = CubeWallApp.iconSetFirst;
		} else if (EmojiItem.frameStyle.equals("frame2")) {
			iconSet = CubeWallApp.iconSetSecond;
		} else if (EmojiItem.frameStyle.equals("frame3")) {
			iconSet = CubeWallApp.iconSetThird;
		} else if (EmojiItem.frameStyle.equals("frame4")) {
			iconSet = CubeWallApp.iconSetFourth;
		} else if (EmojiItem.frameStyle.equals("frame5")) {
			iconSet = CubeWallApp.iconSetFifth;
		} else if (EmojiItem.frameStyle.equals("frame6")) {
			iconSet = CubeWallApp.iconSetSixth;
		}else if (EmojiItem.frameStyle.equals("frame7")) {
			iconSet = CubeWallApp.iconSetSeventh;
		}
		for (int i1 = 0; i1 < iconSet.length; i1++) {
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
					margin, margin);
			localLayoutParams.setMargins(5, 5, 5, 5);
			ImageView localImageView = new ImageView(EditActivity.this);
			localImageView.setLayoutParams(localLayoutParams);
			localImageView.setImageResource(iconSet[i1]);
			// The icon's drawable id doubles as its view id, so TemplateSwitchListener receives an
			// ImageView whose id names its template.
			localImageView.setId(iconSet[i1]);
			localImageView
					.setOnClickListener(new TemplateSwitchListener(EditActivity.this, localImageView));
			stlinear.addView(localImageView);
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.app_name);
		((TextView) toolbar.findViewById(R.id.toolbar_title))
				.setText("3D Photo Collage Editor");
		setSupportActionBar(toolbar);
		// The action bar title is cleared, so only the custom toolbar_title text shows.
		getSupportActionBar().setTitle(null);
		ActionBar localActionBar = getSupportActionBar();
		localActionBar.setDisplayHomeAsUpEnabled(true);
		if (Build.VERSION.SDK_INT >= 21)
			localActionBar.setElevation(25.0F);
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd
				.setAdUnitId(getString(R.string.ad_id_interstitial));
		this.interstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				EditActivity.clearActivityRef(EditActivity.this);
			}
		});
		// A new load is requested only when no ad is already loading or loaded.
		if (!(this.interstitialAd.isLoading()) && !(this.interstitialAd.isLoaded())){
			AdRequest localAdRequest = AppHelper.buildAdRequest();
			this.interstitialAd.loadAd(localAdRequest);
		}
	}

	public static void clearActivityRef(EditActivity editActivity) {
			if (editActivity == null)
				throw null;
	}

	// A slot "+" was tapped: remember the slot (1-based) and pick a photo for it.
	public void onButtonClick(ControlPoint point) {
		this.frameIndex = point.index;
		startActivityForResult(new Intent(this, GalleryActivity.class), 100);
	}

	// A placed photo was tapped: remember it, the touch and its slot, and offer the photo options.
	public void onTap(Object sticker, StickerBounds.Anchor touch, int slotIndex) {
		this.currentSticker = (ImageSticker) sticker;
		this.touchPoint = touch;
		this.frameIndex = slotIndex;
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_photo_options);
		dialog.findViewById(R.id.btn_photo_replace).setOnClickListener(closing(dialog, new GalleryOpenListener(this)));
		dialog.findViewById(R.id.btn_photo_filter).setOnClickListener(closing(dialog, new FilterOpenListener(this, sticker)));
		dialog.findViewById(R.id.btn_photo_flip).setOnClickListener(closing(dialog, new FlipAndSaveListener(this, sticker)));
		dialog.findViewById(R.id.btn_photo_delete).setOnClickListener(new StickerDeleteListener(this, sticker, dialog));
		dialog.findViewById(R.id.btn_photo_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	// Wraps an action so the dialog is dismissed before the action runs; the delete and cancel
	// listeners receive the dialog itself instead.
	private static View.OnClickListener closing(final Dialog dialog, final View.OnClickListener action) {
		return new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
				action.onClick(view);
			}
		};
	}

	// Dispatches toolbar and panel clicks by view id. Opening a panel hides the others first, and
	// pressing a panel's button while it is visible closes it. The branches after the text button
	// run inside a try that logs the listed errors, so one failing action does not end the
	// activity.
	public void onClick(View paramView) {
		if (paramView.getId() == R.id.img_done_color) {
			this.texturePanel.setVisibility(View.GONE);
			this.photoPanel.setVisibility(View.GONE);
			this.stickerList.setVisibility(View.GONE);
			return;
		}
		// While the expand panel is visible, this press only hides it; otherwise every other panel
		// is hidden and the text dialog opens.
		if (paramView.getId() == R.id.add_txt_templates) {
			stickerView.setFreHandDrawMode(false);
			if (this.expandPanel.getVisibility() == View.VISIBLE) {
				this.expandPanel.setVisibility(View.GONE);
				return;
			}
			this.fontPanel.setVisibility(View.GONE);
			this.texturePanel.setVisibility(View.GONE);
			this.stickersPanel.setVisibility(View.GONE);
			this.templatesPanel.setVisibility(View.GONE);
			this.photoPanel.setVisibility(View.GONE);
			showTextDialog();
			return;
		}
		try {
			if (paramView.getId() == R.id.img_emojis) {
				stickerView.setFreHandDrawMode(false);
				if (stickersPanel.getVisibility() == View.VISIBLE) {
					stickersPanel.setVisibility(View.GONE);
					return;
				}
				expandPanel.setVisibility(View.GONE);
				fontPanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.GONE);
				templatesPanel.setVisibility(View.GONE);
				photoPanel.setVisibility(View.GONE);
					stickersPanel.setVisibility(View.VISIBLE);
					stickerList.setVisibility(View.VISIBLE);
					// The emoji list and its adapter are rebuilt each time the panel opens.
					ArrayList<EmojiItem> arrayList = new ArrayList<EmojiItem>();
					arrayList.add(new EmojiItem(R.drawable.emojis14));
				    arrayList.add(new EmojiItem(R.drawable.emojis15));
				    arrayList.add(new EmojiItem(R.drawable.emojis16));
				    arrayList.add(new EmojiItem(R.drawable.emojis42));
				    arrayList.add(new EmojiItem(R.drawable.emojis43));
				    arrayList.add(new EmojiItem(R.drawable.emojis46));
				    arrayList.add(new EmojiItem(R.drawable.emojis47));
				    arrayList.add(new EmojiItem(R.drawable.emojis48));
				    arrayList.add(new EmojiItem(R.drawable.emojis49));
				    arrayList.add(new EmojiItem(R.drawable.emojis50));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew20));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew21));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew22));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew23));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew26));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew27));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew28));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew29));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew30));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew31));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew32));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew33));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew36));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew37));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew38));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew39));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew40));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew41));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew42));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew43));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew46));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew47));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew48));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew49));
				    arrayList.add(new EmojiItem(R.drawable.emojisnew50));
				    this.emojiAdapter = new EmojiAdapter(arrayList);
				    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
				    this.stickerList.setLayoutManager(linearLayoutManager);
					this.stickerList.setAdapter(this.emojiAdapter);
			} else if (paramView.getId() == R.id.pcpe_stickers_img_done) {
				this.stickersPanel.setVisibility(View.GONE);
				this.photoPanel.setVisibility(View.GONE);
					this.stickerList.setVisibility(View.GONE);
			} else if (paramView.getId() == R.id.add_templates) {
				stickerView.setFreHandDrawMode(false);
				if (this.templatesPanel.getVisibility() == View.VISIBLE) {
					this.templatesPanel.setVisibility(View.GONE);
					return;
				}
				this.expandPanel.setVisibility(View.GONE);
				this.fontPanel.setVisibility(View.GONE);
				this.texturePanel.setVisibility(View.GONE);
				this.stickersPanel.setVisibility(View.GONE);
				this.photoPanel.setVisibility(View.GONE);
				this.templatesPanel.setVisibility(View.VISIBLE);
				Animation localAnimation = AnimationUtils.loadAnimation(
						getApplicationContext(),
						R.anim.bottom_to_up_anim);
				this.templatesPanel.startAnimation(localAnimation);
			} else {
				// Adds the typed text as a sticker, then swaps the expand panel for the font
				// panel.
				if (paramView.getId() == R.id.ed_img_done) {
					addText();
					this.expandPanel.setVisibility(View.INVISIBLE);
					Animation localAnimation2 = AnimationUtils.loadAnimation(
							getApplicationContext(),
							R.anim.top_to_bottom_anim);
					this.expandPanel.startAnimation(localAnimation2);
					this.fontPanel.setVisibility(View.VISIBLE);
					this.photoPanel.setVisibility(View.GONE);
					this.stickerList.setVisibility(View.GONE);
					return;
				}
				// The flag is set before the picker opens, so the picker reads and writes the text
				// colour.
				if (paramView.getId() == R.id.ed_img_color) {
					stickerView.setFreHandDrawMode(false);
					this.pickingTextColor = true;
					openColorPicker();
					return;
				}
				if (paramView.getId() == R.id.pcpe__img_front_done) {
					this.fontPanel.setVisibility(View.GONE);
					return;
				}
				if (paramView.getId() == R.id.img_save) {
					this.photoPanel.setVisibility(View.GONE);
					this.stickerList.setVisibility(View.GONE);
					Bitmap localBitmap2 = null;
					// photoCount is one more than the number of filled slots, so saving needs
					// every slot filled. With 3 slots and 3 photos, 4 > 3 and the collage is
					// captured; with 2 photos, 3 > 3 fails and a toast asks for more photos.
					if (photoCount > this.stickerView.getNumberOfRectInFrame()) {
						localBitmap2 = captureCollage();
						if (localBitmap2 != null){
							saveCollage(localBitmap2);
						}else{
							Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(this, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
					}
				}
			}

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (StackOverflowError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		getMenuInflater().inflate(R.menu.menu_main, paramMenu);
		return true;
	}

	// Deletes the temp folder SaveBitmapTask writes to; any failure is ignored, so destruction
	// always reaches super.
	public void onDestroy() {
		try {
			ImageUtils.deleteDirectory(Environment.getExternalStorageDirectory() + "/dcim/" + EmojiItem.appName
					+ "/temp");
		} catch (Exception localException) {
		}
		super.onDestroy();
	}

	// Home acts like back, closing one panel per press, and returns true directly. Share sends
	// plain text through a SEND intent without a chooser. The store items open with ACTION_VIEW,
	// and a missing handler shows a toast. Every item other than home falls through to super.
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		int i = paramMenuItem.getItemId();
		if (i == android.R.id.home) {
			try {
				onBackPressed();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			return true;
		}
		Intent localIntent;
		if (paramMenuItem.getItemId() == R.id.share_app) {
			String str1 = "Hey! Check Out 3D Multi Cube Live Wallpaper;3D Cube live wallpaper provides the different 3D cube live wallpaper. .!";
			String str2 = AppHelper.joinText(str1,"https://play.google.com/store/apps/details?id=com.example.cubewallpaper");
			localIntent = new Intent();
			localIntent.setAction("android.intent.action.SEND");
			localIntent.setType("text/plain");
			localIntent.putExtra("android.intent.extra.TEXT", str2);
			startActivity(localIntent);
		} else if (paramMenuItem.getItemId() == R.id.moreapp) {
			Uri localUri2 = Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
			localIntent = new Intent(Intent.ACTION_VIEW, localUri2);
			try {
				startActivity(localIntent);
			} catch (ActivityNotFoundException localActivityNotFoundException) {
				Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
			}
		} else if (paramMenuItem.getItemId() == R.id.rate_us) {
			Uri localUri1 = Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.cubewallpaper");
			localIntent = new Intent(Intent.ACTION_VIEW, localUri1);
			try {
				startActivity(localIntent);
			} catch (ActivityNotFoundException localActivityNotFoundException) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	// Runs the crop and the write on a background thread through SaveCollageTask; the caller
	// returns at once.
	public final void saveCollage(Bitmap paramBitmap) {
		SaveCollageTask localSaveCollageTask = new SaveCollageTask(
				EditActivity.this, paramBitmap);
		localSaveCollageTask.execute(new Void[0]);
	}

	// Returns a same-size copy of the bitmap drawn over a halo made from its own alpha.
	// extractAlpha with a 15-pixel SOLID blur yields a mask larger than the source, and the
	// offsets it writes into arrayOfInt position that mask relative to the original. Any part of
	// the halo outside the original size is cut off, and the mask is recycled once drawn.
	public Bitmap createShadow(Bitmap paramBitmap) {
		  Bitmap localBitmap1 = Bitmap.createBitmap(paramBitmap.getWidth(), paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		  Canvas localCanvas = new Canvas(localBitmap1);
		  localCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		  Paint localPaint1 = new Paint();
		  localPaint1.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.SOLID));
		  int[] arrayOfInt = new int[2];
		  Bitmap localBitmap2 = paramBitmap.extractAlpha(localPaint1, arrayOfInt);
		  Paint localPaint2 = new Paint();
		  localPaint2.setColor(-16777216);
		  localCanvas.drawBitmap(localBitmap2, arrayOfInt[0], arrayOfInt[1], localPaint2);
		  localBitmap2.recycle();
		  localCanvas.drawBitmap(paramBitmap, 0.0F, 0.0F, null);
		  return localBitmap1;
		}

	// Tiles the transtext drawable across a bitmap the size of stickerView's bitmap, then clears
	// each pixel where that bitmap's pixel is 0, so the texture covers only the rest. It allocates
	// two int arrays of width*height; a 1080x1920 bitmap needs about 8 MB for each.
	public Bitmap createTexturedBitmap() {
		Bitmap stickerBitmap = this.stickerView.getBitmap();
		Rect localRect = new Rect(0, 0, stickerBitmap.getWidth(),
				stickerBitmap.getHeight());
		BitmapDrawable localDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.transtext);
		Shader.TileMode localTileMode = Shader.TileMode.REPEAT;
		localDrawable.setTileModeXY(localTileMode, localTileMode);
		Bitmap tempBitmap = Bitmap.createBitmap(localRect.width(),
				localRect.height(), Bitmap.Config.ARGB_8888);
		Canvas localCanvas = new Canvas(tempBitmap);
		localDrawable.setBounds(localRect);
		localDrawable.draw(localCanvas);
		int[] arrayOfInt1 = new int[localRect.width() * localRect.height()];
		int[] arrayOfInt2 = new int[localRect.width() * localRect.height()];
		stickerBitmap.getPixels(arrayOfInt1, 0, localRect.width(), 0, 0,
				localRect.width(), localRect.height());
		tempBitmap.getPixels(arrayOfInt2, 0, localRect.width(), 0, 0,
				localRect.width(), localRect.height());
		for (int i = 0; i < arrayOfInt1.length; i++)
			if (arrayOfInt1[i] == 0)
				arrayOfInt2[i] = 0;
		tempBitmap.setPixels(arrayOfInt2, 0, localRect.width(), 0, 0,
				localRect.width(), localRect.height());
		return tempBitmap;
	}

	// Draws the whole StickerView into a new bitmap of the view's size. A view not yet laid out
	// has size 0, so createBitmap throws IllegalArgumentException, which onClick catches.
	public final Bitmap captureCollage() {
		Bitmap collageBitmap = Bitmap.createBitmap(this.stickerView.getWidth(),
				this.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas localCanvas = new Canvas(collageBitmap);
		this.stickerView.draw(localCanvas);
		return collageBitmap;
	}

	// Decodes a drawable resource as RGB_565, a format with no alpha channel, with dithering on.
	// paramBoolean chooses whether the decode is scaled to the screen density; the frame uses
	// scaling and the placeholder does not.
	public final Bitmap decodeBitmap(int paramInt, boolean paramBoolean) {
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inDither = true;
        localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        if (paramBoolean) {
            localOptions.inScaled = true;
        } else {
            localOptions.inScaled = false;
        }
        return BitmapFactory.decodeResource(this.getResources(), paramInt,
                localOptions);
    }

}
