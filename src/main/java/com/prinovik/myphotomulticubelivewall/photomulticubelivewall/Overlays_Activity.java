/*
 * Lets the user put one of thirty overlay images over a cube-face photo, set its opacity, and
 * write the composed picture back to that face's file. onCreate loads the photo chosen by
 * FilterState.selectedCube and builds a blended thumbnail for each overlay button. It then wires
 * the listeners, which share photoBitmap, overlayBitmap, resultBitmap and overlayAlpha and go
 * through blendOverlay for every preview. Done captures imageContainer as drawn, writes it to the
 * slot's file and asks the media scanner to index it. It may then show an interstitial ad before
 * opening CubeImageActivity. A new interstitial is requested at startup and again after each one
 * closes.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prinovik.myphotomulticubelivewall.R;
import app.cubewall.CubeImagePaths;
import app.cubewall.FilterState;
import app.common.AppHelper;
import app.util.ImageUtils;
import common.shared.support.helpers.AppUtils;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Lets the user lay one of 30 overlay images over the photo chosen through FilterState.selectedCube
 * and set the overlay opacity. Done saves the composed view to the file for that slot.
 */
public class Overlays_Activity extends Activity {

    /**
     * scaledPhoto is a 200x200 copy of the photo used only for thumbnails, and photoBitmap is the
     * full-size base every preview is blended from. overlayBitmap holds the last chosen overlay so
     * opacity changes can re-blend it, and resultBitmap is the latest full-size blend.
     * thumbnailBitmap and thumbOverlay are scratch values while the buttons are built.
     */
    public Bitmap scaledPhoto, overlayBitmap, resultBitmap, photoBitmap, thumbnailBitmap, thumbOverlay;
    public ImageView imageView;
    public SeekBar opacitySeekBar;
    /**
     * imageContainer is the view captured on Done, so its drawn content, not any bitmap field,
     * decides what is saved. footerLayout is the panel that slides in when the screen opens.
     */
    public RelativeLayout footerLayout, headerLayout, imageContainer;
    /**
     * Opacity of the overlay layer, from 0 (invisible) to 255 (opaque). The value 80 draws it at
     * about 80/255, or 31 percent, and is also the alpha used for every thumbnail.
     */
    public int overlayAlpha = 80;
    /**
     * Loaded once in onCreate and played on the footer as the screen appears.
     */
    public Animation bottomUpAnimation;
    public TextView headerText;
    /**
     * Button N is bound to view id oN; its click decodes overlay resource osN and its background
     * shows a thumbnail of the photo under an overlay.
     */
    public Button compareButton, doneButton, overlayButton1, overlayButton10, overlayButton11, overlayButton12,
            overlayButton13, overlayButton14, overlayButton15, overlayButton16, overlayButton17, overlayButton18,
            overlayButton19, overlayButton2, overlayButton20, overlayButton3, overlayButton4, overlayButton5,
            overlayButton6, overlayButton7, overlayButton8,
            overlayButton9, overlayButton21, overlayButton22, overlayButton23, overlayButton24, overlayButton25,
            overlayButton26, overlayButton27, overlayButton28, overlayButton29, overlayButton30;
    /**
     * Banner shown in the layout; it becomes visible only once an ad has loaded.
     */
    public AdView adView;
    /**
     * Shared by loadInterstitialAd and showInterstitialAd; it is created in onCreate, so those
     * methods rely on onCreate having run.
     */
    public InterstitialAd interstitialAd;

    /**
     * Binds the views, loads the photo, builds thumbnails and listeners, then starts ad loading.
     * Each step depends on the one before it: thumbnails need photoBitmap, and the listeners read
     * the fields set above them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_overlays);

        headerLayout = findViewById(R.id.header);
        imageContainer = findViewById(R.id.rel);
        footerLayout = findViewById(R.id.footer);
        // The footer starts hidden and is shown again a few lines below together with its slide-in
        // animation.
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = findViewById(R.id.image);
        doneButton = findViewById(R.id.done);
        opacitySeekBar = findViewById(R.id.seek);
        headerText = findViewById(R.id.headertext);
        compareButton = findViewById(R.id.compare);
        // Each field is bound to the matching numbered id, o1 to o30. The numbering must line up
        // with the os1 to os30 drawables used further down.
        overlayButton1 = findViewById(R.id.o1);
        overlayButton2 = findViewById(R.id.o2);
        overlayButton3 = findViewById(R.id.o3);
        overlayButton4 = findViewById(R.id.o4);
        overlayButton5 = findViewById(R.id.o5);
        overlayButton6 = findViewById(R.id.o6);
        overlayButton7 = findViewById(R.id.o7);
        overlayButton8 = findViewById(R.id.o8);
        overlayButton9 = findViewById(R.id.o9);
        overlayButton10 = findViewById(R.id.o10);
        overlayButton11 = findViewById(R.id.o11);
        overlayButton12 = findViewById(R.id.o12);
        overlayButton13 = findViewById(R.id.o13);
        overlayButton14 = findViewById(R.id.o14);
        overlayButton15 = findViewById(R.id.o15);
        overlayButton16 = findViewById(R.id.o16);
        overlayButton17 = findViewById(R.id.o17);
        overlayButton18 = findViewById(R.id.o18);
        overlayButton19 = findViewById(R.id.o19);
        overlayButton20 = findViewById(R.id.o20);
        overlayButton21 = findViewById(R.id.o21);
        overlayButton22 = findViewById(R.id.o22);
        overlayButton23 = findViewById(R.id.o23);
        overlayButton24 = findViewById(R.id.o24);
        overlayButton25 = findViewById(R.id.o25);
        overlayButton26 = findViewById(R.id.o26);
        overlayButton27 = findViewById(R.id.o27);
        overlayButton28 = findViewById(R.id.o28);
        overlayButton29 = findViewById(R.id.o29);
        overlayButton30 = findViewById(R.id.o30);

        // Uses the application context because the animation only reads resources and keeps no tie
        // to this screen.
        bottomUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_up);
        AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_down);
        // Making the footer visible just before the animation starts lets it be seen sliding in
        // rather than appearing at once.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);

        // FilterState.selectedCube picks which of the six stored photos is edited.
        if (FilterState.selectedCube == 1) {
            // decodeFile returns null when the path is unreadable or not an image; that null is
            // handled after the chain.
            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath1);
            imageView.setImageBitmap(photoBitmap);
        } else if (FilterState.selectedCube == 2) {
            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath2);
            imageView.setImageBitmap(photoBitmap);
        } else if (FilterState.selectedCube == 3) {
            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath3);
            imageView.setImageBitmap(photoBitmap);
        } else if (FilterState.selectedCube == 4) {
            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath4);
            imageView.setImageBitmap(photoBitmap);
        } else if (FilterState.selectedCube == 5) {
            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath5);
            imageView.setImageBitmap(photoBitmap);
        } else if (FilterState.selectedCube == 6) {
            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath6);
            imageView.setImageBitmap(photoBitmap);
        }
        // A face file that is missing or does not decode gives the face's default image.
        if (photoBitmap == null) {
            photoBitmap = ImageUtils.loadFaceImage(FilterState.selectedCube, this);
            imageView.setImageBitmap(photoBitmap);
        }

        // The range 0 to 255 matches the alpha scale of Drawable.setAlpha, so the progress can be
        // passed to blendOverlay unchanged.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(overlayAlpha);
        // The first overlay source; from here on each round's source comes from the return value
        // of the previous AppUtils.overlayButtonImage call.
        thumbOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.os1);
        // Squashes the photo into a 200x200 square without keeping its aspect ratio. For example,
        // a 4000x3000 photo is shrunk 20 times across and 15 times down. The false argument skips
        // filtering, which is cheaper for these small previews.
        scaledPhoto = Bitmap.createScaledBitmap(photoBitmap, 200, 200, false);
        // Scaling the overlay to the same 200x200 keeps the thumbnail size independent of each
        // overlay resource's own size.
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        // Thumbnails use the initial overlayAlpha of 80 and are built only here, so later seek bar
        // moves do not change them.
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        // A 3 pixel white frame on every side turns the 200x200 blend into 206x206, since the
        // width and height each grow by 2 times 3.
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        // Receives the framed thumbnail for button 1 and the id of the next overlay, os2. The
        // bitmap it returns becomes thumbOverlay and is scaled on the next line for button 2. This
        // hand-off repeats down to button 29.
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton1, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os2);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        // The same round for button 2; the os3 id passed here feeds the thumbnail of button 3.
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton2, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os3);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton3, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os4);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton4, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os5);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton5, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os6);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton6, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os7);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton7, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os8);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        // Button 8 is given its thumbnail and os9 is handed on; the photo half of every blend
        // stays the same scaledPhoto.
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton8, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os9);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton9, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os10);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton10, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os11);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton11, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os12);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton12, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os13);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton13, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os14);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton14, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os15);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        // Button 15 is handled halfway through the chain; each round allocates a new 200x200 blend
        // and a 206x206 framed copy.
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton15, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os16);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton16, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os17);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton17, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os18);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton18, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os19);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton19, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os20);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton20, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os21);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton21, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os22);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        // Button 22 gets its thumbnail, and os23 becomes the source for the next round.
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton22, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os23);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton23, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os24);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton24, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os25);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton25, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os26);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton26, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os27);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton27, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os28);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton28, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os29);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        // The last hand-off: os30 goes in, and its result is used for the thumbnail of button 30.
        thumbOverlay = AppUtils.overlayButtonImage(overlayButton29, new BitmapDrawable(getResources(), thumbnailBitmap), this, R.drawable.os30);
        thumbOverlay = Bitmap.createScaledBitmap(thumbOverlay, 200, 200, false);
        thumbnailBitmap = blendOverlay(scaledPhoto, thumbOverlay, overlayAlpha);
        thumbnailBitmap = addBorder(thumbnailBitmap, 3, Color.WHITE);
        // Button 30 is the end of the chain, so its framed thumbnail is set as the background
        // directly, and no further overlay id is needed.
        overlayButton30.setBackground(new BitmapDrawable(getResources(), thumbnailBitmap));

        // The back arrow leaves through the normal back handling, so nothing is written and the
        // stored photo stays as it was.
        ImageView imgBack = findViewById(R.id.back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each overlay button follows the same steps: decode its overlay, blend it over the photo
        // at the current opacity, show the result and reveal the seek bar.
        overlayButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decodes the overlay at its full resource size on every click. It is kept in
                // overlayBitmap so the seek bar can re-blend without decoding again.
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os1);
                // The blend always starts from photoBitmap, not resultBitmap, so picking a new
                // overlay replaces the previous one instead of stacking on top of it.
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                // The seek bar is revealed once an overlay is on screen, when changing its opacity
                // has an effect.
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        // The same steps as button 1, with overlay os2.
        overlayButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os2);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os3);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os4);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os5);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os6);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os7);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os8);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os9);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        // Button 10 uses os10; an overlay of any size is stretched to the photo's dimensions by
        // blendOverlay.
        overlayButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os10);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os11);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os12);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os13);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os14);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os15);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os16);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os17);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os18);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os19);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os20);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        // Button 21 uses os21 and keeps the current overlayAlpha, so an opacity set earlier
        // carries over to a newly chosen overlay.
        overlayButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os21);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os22);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os23);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os24);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os25);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os26);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os27);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os28);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os29);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        overlayButton29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os29);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        // Button 30 uses os30, the last of the overlay resources.
        overlayButton30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayBitmap = BitmapFactory.decodeResource(Overlays_Activity.this.getResources(), R.drawable.os30);
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });
        // Re-blends the current overlay whenever the opacity changes, so the preview follows the
        // thumb as it moves.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int seekProgress, boolean fromTouch) {
                // The new progress, from 0 to 255, is stored so later overlay clicks use the same
                // opacity.
                overlayAlpha = seekProgress;
                // A new full-size bitmap is created for each progress step, from the full photo
                // and the kept overlayBitmap.
                resultBitmap = blendOverlay(photoBitmap, overlayBitmap, overlayAlpha);
                imageView.setImageBitmap(resultBitmap);
            }

            // Only progress changes matter here; starting a drag needs no work.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Releasing the thumb needs no work either, since each step was already drawn.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The image is saved by capturing what imageContainer currently draws, not by saving
        // resultBitmap. Whatever the view shows at that moment is what gets written. The target
        // file and folder depend on FilterState.selectedCube.
        doneButton.setOnClickListener(new View.OnClickListener() {
            // Picks the target by FilterState.selectedCube. Slot 1 goes through saveFirstImage,
            // and slots 2 to 6 repeat those steps inline with their own folder and file name.
            @Override
            public void onClick(View view) {
                if (FilterState.selectedCube == 1) {
                    // saveFirstImage also shows the interstitial if one is loaded.
                    saveFirstImage(Overlays_Activity.this);
                } else if (FilterState.selectedCube == 2) {
                    // The drawing cache has to be enabled and built before getDrawingCache returns
                    // the container's rendered pixels.
                    imageContainer.setDrawingCacheEnabled(true);
                    imageContainer.buildDrawingCache(true);
                    // The capture has the container's on-screen pixel size, not the photo's
                    // resolution, and includes anything the container draws around the image.
                    Bitmap tBmp = Bitmap.createBitmap(imageContainer.getDrawingCache());
                    Environment.getExternalStorageDirectory().toString();
                    // The folder is the path from AppUtils.storagePath("/") followed by
                    // CubeImagePaths.imagePath2; each slot uses its own imagePath field.
                    final File faceDir = new File(AppUtils.storagePath("/").append(CubeImagePaths.imagePath2).toString());
                    // Each slot has a fixed name, mypic2.jpg for slot 2, so a new save replaces
                    // the face's earlier file.
                    final File file = AppUtils.getOrCreateFile(faceDir, faceDir, "mypic2.jpg");
                    // The path is kept for the media scan broadcast below.
                    final String savePath = file.getPath();
                    // The toast appears before the file is written and does not depend on whether
                    // the write succeeds.
                    Toast.makeText(getApplicationContext(), "Set Successfully", Toast.LENGTH_SHORT).show();
                    // An old file is removed first so the new image is written to a fresh, empty
                    // file.
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        // Recreates the file just deleted; the FileOutputStream below would also
                        // create it if it were missing.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Opening the stream truncates the file, so only the new image ends up in
                        // it.
                        final FileOutputStream fos = new FileOutputStream(file);
                        // Encodes the capture as PNG into the open stream.
                        tBmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
                        fos.close();
                        // The cache is turned off only after a successful write, because this line
                        // sits inside the try block.
                        imageContainer.setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tells the media scanner to index the file at savePath so gallery apps can
                    // see the new image.
                    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final Uri contentUri = Uri.fromFile(new File(savePath));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                } else if (FilterState.selectedCube == 3) {
                    // Slot 3 repeats the save steps with CubeImagePaths.imagePath3 and mypic3.jpg.
                    imageContainer.setDrawingCacheEnabled(true);
                    imageContainer.buildDrawingCache(true);
                    Bitmap tBmp = Bitmap.createBitmap(imageContainer.getDrawingCache());
                    Environment.getExternalStorageDirectory().toString();
                    final File faceDir = new File(AppUtils.storagePath("/").append(CubeImagePaths.imagePath3).toString());
                    final File file = AppUtils.getOrCreateFile(faceDir, faceDir, "mypic3.jpg");
                    final String savePath = file.getPath();
                    Toast.makeText(getApplicationContext(), "Set Successfully", Toast.LENGTH_SHORT).show();
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        final FileOutputStream fos = new FileOutputStream(file);
                        tBmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
                        fos.close();
                        imageContainer.setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final Uri contentUri = Uri.fromFile(new File(savePath));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);

                    // Slot 3 shows the interstitial after saving, if one is loaded.
                    showInterstitialAd();
                } else if (FilterState.selectedCube == 4) {
                    // Slot 4 repeats the save with imagePath4 and mypic4.jpg and shows no
                    // interstitial.
                    imageContainer.setDrawingCacheEnabled(true);
                    imageContainer.buildDrawingCache(true);
                    Bitmap tBmp = Bitmap.createBitmap(imageContainer.getDrawingCache());
                    Environment.getExternalStorageDirectory().toString();
                    final File faceDir = new File(AppUtils.storagePath("/").append(CubeImagePaths.imagePath4).toString());
                    final File file = AppUtils.getOrCreateFile(faceDir, faceDir, "mypic4.jpg");
                    final String savePath = file.getPath();
                    Toast.makeText(getApplicationContext(), "Set Successfully", Toast.LENGTH_SHORT).show();
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        final FileOutputStream fos = new FileOutputStream(file);
                        tBmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
                        fos.close();
                        imageContainer.setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final Uri contentUri = Uri.fromFile(new File(savePath));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);

                } else if (FilterState.selectedCube == 5) {
                    // Slot 5 repeats the save with imagePath5 and mypic5.jpg and shows no
                    // interstitial.
                    imageContainer.setDrawingCacheEnabled(true);
                    imageContainer.buildDrawingCache(true);
                    Bitmap tBmp = Bitmap.createBitmap(imageContainer.getDrawingCache());
                    Environment.getExternalStorageDirectory().toString();
                    final File faceDir = new File(AppUtils.storagePath("/").append(CubeImagePaths.imagePath5).toString());
                    final File file = AppUtils.getOrCreateFile(faceDir, faceDir, "mypic5.jpg");
                    final String savePath = file.getPath();
                    Toast.makeText(getApplicationContext(), "Set Successfully", Toast.LENGTH_SHORT).show();
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        final FileOutputStream fos = new FileOutputStream(file);
                        tBmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
                        fos.close();
                        imageContainer.setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final Uri contentUri = Uri.fromFile(new File(savePath));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                } else if (FilterState.selectedCube == 6) {
                    // Slot 6 repeats the save with imagePath6 and mypic6.jpg.
                    imageContainer.setDrawingCacheEnabled(true);
                    imageContainer.buildDrawingCache(true);
                    Bitmap tBmp = Bitmap.createBitmap(imageContainer.getDrawingCache());
                    Environment.getExternalStorageDirectory().toString();
                    final File faceDir = new File(AppUtils.storagePath("/").append(CubeImagePaths.imagePath6).toString());
                    final File file = AppUtils.getOrCreateFile(faceDir, faceDir, "mypic6.jpg");
                    final String savePath = file.getPath();
                    Toast.makeText(getApplicationContext(), "Set Successfully", Toast.LENGTH_SHORT).show();
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        final FileOutputStream fos = new FileOutputStream(file);
                        tBmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
                        fos.close();
                        imageContainer.setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final Uri contentUri = Uri.fromFile(new File(savePath));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);

                    // Slot 6 also shows the interstitial, so only slots 1, 3 and 6 reach
                    // showInterstitialAd.
                    showInterstitialAd();
                }

                // Runs for every value of selectedCube, including one that matched no branch
                // above, and opens the cube screen without finishing this one.
                Intent intent = new Intent(getApplicationContext(), CubeImageActivity.class);
                startActivity(intent);
            }
        });
        // Pressing shows the plain photo and releasing shows the blended result again, for a
        // before and after comparison.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only press and release are handled; other actions, such as moves while held,
                // leave the shown image unchanged.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (FilterState.selectedCube == 1) {
                            // Reloads the photo from the slot's file on each press and stores it
                            // in photoBitmap, so later blends start from this new decode.
                            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath1);
                            imageView.setImageBitmap(photoBitmap);
                        } else if (FilterState.selectedCube == 2) {
                            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath2);
                            imageView.setImageBitmap(photoBitmap);
                        } else if (FilterState.selectedCube == 3) {
                            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath3);
                            imageView.setImageBitmap(photoBitmap);
                        } else if (FilterState.selectedCube == 4) {
                            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath4);
                            imageView.setImageBitmap(photoBitmap);
                        } else if (FilterState.selectedCube == 5) {
                            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath5);
                            imageView.setImageBitmap(photoBitmap);
                        } else if (FilterState.selectedCube == 6) {
                            photoBitmap = BitmapFactory.decodeFile(FilterState.filePath6);
                            imageView.setImageBitmap(photoBitmap);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Before any overlay is chosen there is no result, and the photo stays.
                        imageView.setImageBitmap(resultBitmap != null ? resultBitmap : photoBitmap);
                        break;
                }
                // Returning true consumes the press, which keeps the release event coming to this
                // listener so the result can be restored.
                return true;
            }
        });


        // ads
        adView = findViewById(R.id.ad_view);
        // AppHelper.buildAdRequest supplies the request, the same way the interstitial requests
        // are built.
        AdRequest adRequest = AppHelper.buildAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only after an ad has loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });

        // Created once per screen with the ad unit id from the string resources.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // The listener is set before the first load so a close is handled however early the ad is
        // shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onInterstitialCallback(Overlays_Activity.this);
                // Asks for a replacement ad once the current one closes, so another may be ready
                // for the next Done.
                loadInterstitialAd();
            }
        });
        // The first request, made at startup so an ad may be loaded by the time Done is pressed.
        loadInterstitialAd();


    }

    // This method loads a new interstitial ad if there is no ad currently loading or available.
    public final void loadInterstitialAd() {
        // Skips the request while one is in flight or an ad is already waiting, which keeps
        // startup and close callbacks from stacking duplicate loads.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = AppHelper.buildAdRequest();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Returns a new bitmap with bmp framed by a solid border of size pixels on every side; bmp
     * itself is not changed.
     */
    public final Bitmap addBorder(Bitmap bmp, int size, int color) {
        // Each dimension grows by twice the border, for example 200x200 with size 3 gives 206x206,
        // and the pixel format of bmp is kept.
        Bitmap bordered = Bitmap.createBitmap(bmp.getWidth() + (size * 2), bmp.getHeight() + (size * 2), bmp.getConfig());
        Canvas canvas = new Canvas(bordered);
        // Fills the whole canvas with the border color first. The picture drawn next covers the
        // middle, leaving only a size-wide frame.
        canvas.drawColor(color);
        // Drawing at (size, size) centers the picture so the frame is equally thick on all four
        // sides.
        canvas.drawBitmap(bmp, size, size, null);
        return bordered;
    }

    /**
     * Draws bmp2 over bmp1 with bmp2 at the given alpha and returns the result as a new bitmap;
     * neither input is changed. alpha runs from 0 (only bmp1 shows) to 255 (bmp2 fully covers
     * bmp1).
     */
    public final Bitmap blendOverlay(Bitmap bmp1, Bitmap bmp2, int alpha) {
        // The result takes the size of bmp1, the base, in ARGB_8888 so the blended pixels keep
        // full color and transparency.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable[] layers = new Drawable[2];
        // Layer 0 is the base and layer 1 the overlay; LayerDrawable draws them in array order, so
        // the overlay lands on top.
        layers[0] = new BitmapDrawable(bmp1);
        layers[1] = new BitmapDrawable(bmp2);
        // Only the overlay layer gets the alpha, and the base stays fully opaque. At alpha 80 each
        // pixel is about 31 percent overlay and 69 percent base where the overlay itself is
        // opaque.
        layers[1].setAlpha(alpha);
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Canvas canvas = new Canvas(bmOverlay);
        // Both layers are stretched to the full canvas. An overlay of any size or shape therefore
        // covers the whole photo, and a photo-sized base maps onto itself unchanged.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        layerDrawable.draw(canvas);
        return bmOverlay;
    }

    /**
     * Saves slot 1 the same way the Done handler saves slots 2 to 6, using
     * CubeImagePaths.imagePath1 and mypic1.jpg. It then shows the interstitial if one is loaded.
     * It takes the activity because it is static and needs its container, context and ad.
     */
    public static void saveFirstImage(Overlays_Activity overlaysActivity) {
        overlaysActivity.imageContainer.setDrawingCacheEnabled(true);
        overlaysActivity.imageContainer.buildDrawingCache(true);
        // Captures the container at its on-screen size after its cache has been built.
        Bitmap tBmp = Bitmap.createBitmap(overlaysActivity.imageContainer.getDrawingCache());
        Environment.getExternalStorageDirectory().toString();
        final File faceDir = new File(AppUtils.storagePath("/").append(CubeImagePaths.imagePath1).toString());
        final File file = AppUtils.getOrCreateFile(faceDir, faceDir, "mypic1.jpg");
        final String savePath = file.getPath();
        Toast.makeText(overlaysActivity.getApplicationContext(), "Set Successfully", Toast.LENGTH_SHORT).show();
        // Deleting and recreating gives a fresh, empty file, as in the other slots.
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            final FileOutputStream fos = new FileOutputStream(file);
            tBmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
            // Closing the stream finishes the write before the cache is released.
            fos.close();
            overlaysActivity.imageContainer.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index mypic1.jpg so other apps see the updated image.
        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri contentUri = Uri.fromFile(new File(savePath));
        mediaScanIntent.setData(contentUri);
        overlaysActivity.sendBroadcast(mediaScanIntent);

        // Shows the ad only if one is already loaded; otherwise the save finishes without an ad.
        overlaysActivity.showInterstitialAd();
    }

    /**
     * Shows the interstitial only when one has finished loading. Otherwise it does nothing, and
     * the Done flow goes on to the cube screen either way.
     */
    public final void showInterstitialAd() {
        // Show the ad if it's ready.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Called from the interstitial listener after an ad closes, before loadInterstitialAd requests
     * the next one.
     */
    public static void onInterstitialCallback(Overlays_Activity overlaysActivity) {

    }

    /**
     * Does nothing beyond the framework's default resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
