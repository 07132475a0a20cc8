/*
 * The settings screen for the cube wallpaper reads three string preferences (background_rotated,
 * cube_rotated, cube_size) through PrefsHelper and checks the matching radio buttons. It also
 * sizes a cube preview tinted with the theme color. Each radio click writes its value and commits
 * it at once, and the size buttons also resize the preview. The Save and back actions go to
 * listener objects that are given this activity. A banner ad and an interstitial ad are loaded,
 * and the interstitial is shown on some rotation choices only if it has already finished loading.
 */
package com.prinovik.myphotomulticubelivewall.photomulticubelivewall;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.common.AppHelper;
import app.cubewall.BackButtonListener;
import app.cubewall.BaseCubeActivity;
import app.cubewall.PrefsHelper;
import app.cubewall.SaveButtonListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;
import com.prinovik.myphotomulticubelivewall.R;

public class Cube_SettingActivity extends BaseCubeActivity implements View.OnClickListener{
    public RadioButton mediumSizeButton;
    public RadioButton smallSizeButton;
    public RadioButton noneRotateButton;
    public RadioButton bounceRotateButton;
    public RadioButton spinRotateButton;
    public RadioButton yesBackgroundRotateButton;
    public RadioButton noBackgroundRotateButton;
	public TextView saveTextView;
	public ImageView backButton;
    public ImageView cubeImageView;
    public PrefsHelper prefs;
    /**
     * Raw stored values read in onCreate; each is the empty string when its key was never written.
     */
    public String cubeSize, backgroundRotated, cubeRotated;
    public AdView adView;
    public InterstitialAd interstitialAd;


    @SuppressWarnings("ResourceType")
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        saveTextView = (TextView) findViewById(R.id.tvsave_setting);
        cubeImageView = (ImageView) findViewById(R.id.ivcube);
        
        smallSizeButton = (RadioButton) findViewById(R.id.rbtnsmall);
        mediumSizeButton = (RadioButton) findViewById(R.id.rbtnmedium);
        
        noneRotateButton = (RadioButton) findViewById(R.id.rbtnnone);
        spinRotateButton = (RadioButton) findViewById(R.id.rbtnspin);
        bounceRotateButton = (RadioButton) findViewById(R.id.rbtnbounce);
        
	    yesBackgroundRotateButton = (RadioButton) findViewById(R.id.rbtnyes);
	    noBackgroundRotateButton = (RadioButton) findViewById(R.id.rbtnno);
	    
	    backButton = (ImageView) findViewById(R.id.back);
	    backButton.setOnClickListener(new BackButtonListener(this));

        // The empty-string defaults below make a missing key fall through to the else branches.
        prefs = new PrefsHelper(this);
        backgroundRotated = prefs.preferences.getString("background_rotated", "");
        cubeRotated = prefs.preferences.getString("cube_rotated", "");
        cubeSize = prefs.preferences.getString("cube_size", "");

        // an unknown stored value falls back to "yes", "bounce" and "medium"
        try{
            if(backgroundRotated.equals("yes")){
                yesBackgroundRotateButton.setChecked(true);
            }else if(backgroundRotated.equals("no")){
                noBackgroundRotateButton.setChecked(true);
            }else{
                yesBackgroundRotateButton.setChecked(true);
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
        }
        
        try{
	        if(cubeRotated.equals("none")){
	            noneRotateButton.setChecked(true);
	        }else if(cubeRotated.equals("bounce")){
	            bounceRotateButton.setChecked(true);
	        }else if(cubeRotated.equals("spin")){
	            spinRotateButton.setChecked(true);
	        }else{
	            bounceRotateButton.setChecked(true);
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
        }
        
        // Any value other than "small", including empty, selects medium. The size is applied here
        // so the preview matches the stored choice before any click.
        try{
	        if(cubeSize.equals("small")){
	            smallSizeButton.setChecked(true);
	            applyCubeSize("S");            
	        }else{
	            mediumSizeButton.setChecked(true);	            
	            applyCubeSize("M");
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
        }
        // The theme color tints the preview cube; if resolving the colorPrimary attribute throws,
        // a mid grey of 155,155,155 is used instead.
        int themeColor;
        try {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            themeColor = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            themeColor = Color.rgb(155, 155, 155);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.cubecolor);
        // With SRC_ATOP the solid color is drawn only where the drawable already has pixels, so
        // the cube keeps its shape and alpha and takes on the theme color.
        drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        cubeImageView.setImageDrawable(drawable);
		
	    yesBackgroundRotateButton.setOnClickListener(this);
	    noBackgroundRotateButton.setOnClickListener(this);
	    noneRotateButton.setOnClickListener(this);
	    spinRotateButton.setOnClickListener(this);
	    bounceRotateButton.setOnClickListener(this);
	    smallSizeButton.setOnClickListener(this);
	    mediumSizeButton.setOnClickListener(this);
	    
		// Save is handled by a separate listener class that receives this activity.
		saveTextView.setOnClickListener(new SaveButtonListener(this));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = AppHelper.buildAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            // banner loaded
            @Override
            public void onAdLoaded() {
                // The banner is set visible only once an ad has loaded; a failed load leaves its
                // visibility as it was.
                adView.setVisibility(View.VISIBLE);
            }

            // banner failed to load
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            // interstitial closed
            @Override
            public void onAdClosed() {
                // Closing the interstitial calls a static hook that does nothing, so the user
                // stays on this screen.
                onInterstitialDismissed(Cube_SettingActivity.this);
            }
        });

        // load the interstitial unless it is already loading or loaded
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest2 = AppHelper.buildAdRequest();
            interstitialAd.loadAd(adRequest2);
        }
	    
	}
    
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
	public void onBackPressed() {		
		super.onBackPressed();		
	}

    public static void onInterstitialDismissed(Cube_SettingActivity cubeSettingActivity) {
        // nothing happens when the interstitial is closed
    }

    /**
     * A static entry point so code holding the activity can request the interstitial; it still
     * appears only if it has loaded.
     */
    public static void triggerInterstitial(Cube_SettingActivity cubeSettingActivity) {
        cubeSettingActivity.showInterstitial();
    }

    /**
     * Sizes the preview as a square that is a percentage of the screen width: 42 for "S", 45 for
     * "M", 50 for "L". Integer division truncates first; for example, a width of 1080 gives 10 per
     * percent, so the side is 420, 450 or 500 pixels. A width of 1079 also gives 10. Any other
     * code, or a width under 100, leaves the side at 0.
     */
    public void applyCubeSize(String size){

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenwidth = dm.widthPixels;

        int one_percent_of_screen = screenwidth/100;

        int size_of_cube = 0;

        if(size.equals("S")){
            size_of_cube = one_percent_of_screen * 42;
        }

        if(size.equals("M")){
            size_of_cube = one_percent_of_screen * 45;
        }

        if(size.equals("L")){
            size_of_cube = one_percent_of_screen * 50;
        }

        cubeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The same value is used for width and height, and for the minimum width and height, so
        // the preview stays square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_of_cube, size_of_cube);

        cubeImageView.setLayoutParams(params);

        cubeImageView.setMinimumWidth(size_of_cube);
        cubeImageView.setMinimumHeight(size_of_cube);
    }

    @Override
	public void onClick(View v) {
		// Each choice is committed immediately, so it persists even if Save is never pressed.
		// Bounce and none first try the interstitial, but the preference write does not depend on
		// whether an ad was shown.
		switch (v.getId()) {
	    case R.id.rbtnyes:
                prefs.editor.putString("background_rotated", "yes");
                prefs.editor.commit();
	    	break;
	    	
	    case R.id.rbtnno:
                prefs.editor.putString("background_rotated", "no");
                prefs.editor.commit();
	    	break;
	    	
	    case R.id.rbtnspin:
                prefs.editor.putString("cube_rotated", "spin");
                prefs.editor.commit();
	    	break;
	    	
	    case R.id.rbtnbounce:
            showInterstitial();
                prefs.editor.putString("cube_rotated", "bounce");
                prefs.editor.commit();
	    	break;
	    	
	    case R.id.rbtnnone:
            showInterstitial();
                prefs.editor.putString("cube_rotated", "none");
                prefs.editor.commit();
	    	break;
	    	
	    // The size buttons resize the preview the same way onCreate does, keeping the preview in
	    // line with the stored size.
	    case R.id.rbtnsmall:
                prefs.editor.putString("cube_size", "small");
                prefs.editor.commit();
	            applyCubeSize("S");	    		
	    	break;
	    	
	    case R.id.rbtnmedium:
                prefs.editor.putString("cube_size", "medium");
                prefs.editor.commit();            
	            applyCubeSize("M");
	    	break;
		
		default:
			break;
		}
		
	}

    // shows the interstitial only once it has loaded
    public final void showInterstitial() {
        // If the ad is null or not yet loaded, the call does nothing and no load is retried here.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
