/*
 * Builds a typed signature from a name: generate renders the entered text in a script font, and
 * the next and previous buttons step through a table of font assets. The color picker recolors the
 * text, clear empties it, and share sends a JPEG snapshot of the layout. All state lives in
 * fields. The two font counters move independently of each other, and the stepping and clear
 * buttons stay hidden until generate has run. A banner ad loads at creation, and an interstitial
 * requested then is shown on the first back press, which also opens a one-second window in which a
 * second press leaves for the home screen.
 */
package com.calvanex.signature.sign.maker.designer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements the color-picker callback so that a picker opened from getColor can report the chosen
 * color back to this activity.
 */
public class AutoSignature extends Activity implements ColorPicker.OnColorChangedListener {
	EditText nameInput;
	/**
	 * Shows the rendered name; every generate, next or previous press rewrites its text from
	 * nameInput.
	 */
	TextView signature;
	Button next, back, previous, generate, clear, share;
	/**
	 * These are independent cursors into the font table. nextIndex starts at the first case and
	 * counts up. previousIndex starts at 20, past the last numbered case, so the first previous
	 * press falls to the default font. Neither reads the other, so mixing next and previous
	 * presses does not keep them in step.
	 */
	int nextIndex = 0, previousIndex = 20;
	AdRequest adRequest2;
	
	/**
	 * This container is what share turns into the image, so anything placed inside it ends up in
	 * the shared JPEG.
	 */
	LinearLayout ll;
	/**
	 * Holds this activity for getColor, which hands it to the picker.
	 */
	Activity activity;
	InterstitialAd mInterstitialAd;
	/**
	 * Set by the first back press and cleared about one second later by a background thread; a
	 * second press while it is true leaves the app.
	 */
	Boolean isBack=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_signature);
		// The interstitial is requested only once, here, and is shown later from onBackPressed
		// only if it has loaded by then.
		mInterstitialAd = new InterstitialAd(this);
	    // Set the ad unit ID for the interstitial ad
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    // Only this interstitial request marks the emulator as a test device; the banner request
	    // below is built without one.
	    adRequest2 = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
	    mInterstitialAd.loadAd(adRequest2);
	    
	    
	    AdView adView = (AdView) findViewById(R.id.adView4);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
				
		nameInput = (EditText) findViewById(R.id.name);
		signature = (TextView) findViewById(R.id.textView1);
		next = (Button) findViewById(R.id.button2);
		back = (Button) findViewById(R.id.back);
		previous = (Button) findViewById(R.id.button1);
		generate = (Button) findViewById(R.id.generate);
		clear = (Button) findViewById(R.id.clear);
		ll = (LinearLayout) findViewById(R.id.ll);
		share = (Button) findViewById(R.id.share);
		// Stepping and clearing stay hidden until generate has rendered a first signature;
		// previous appears only after the first next press.
		previous.setVisibility(View.INVISIBLE);
		next.setVisibility(View.INVISIBLE);
		clear.setVisibility(View.INVISIBLE);
		activity = this;
		
		generate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			
			// Every press reloads the font from assets and copies the current name field, so an
			// empty field gives an empty signature. The size of 60 is in scaled pixels, the unit
			// setTextSize uses by default.
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Signature Regular.ttf");
			signature.setTypeface(tf);
			signature.setText(nameInput.getText().toString());
			signature.setTextSize(60);
			next.setVisibility(View.VISIBLE);
			clear.setVisibility(View.VISIBLE);
			}
		});
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Finishing after starting the capture screen keeps this activity off the back stack,
			// so pressing back there does not return here.
			Intent intent = new Intent(AutoSignature.this,CaptureSignatureActivity.class);
							startActivity(intent);
							finish();
							
			}
		});
		
		
		clear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the text is emptied. Typeface, size and color stay, and next and clear
				// remain visible, so later next presses render an empty string.
				nameInput.setText("");
				signature.setText("");
			}
		});
		
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareIt();
			}

			// Returns the send intent after the chooser has been launched, or null when the file
			// cannot be written; onClick ignores the value.
			private Intent shareIt() {
				// With the drawing cache enabled, getDrawingCache renders the layout as it
				// currently appears, signature included, into a bitmap.
				ll.setDrawingCacheEnabled(true);
				Bitmap icon  =	ll.getDrawingCache();
				 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				 // The image is compressed into memory first, at JPEG quality 100 (the top of the
				 // 0–100 range), so the file write below is a single call.
				 icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				 // The file name is fixed and sits in the root of external storage, so each share
				 // overwrites the last image. FileOutputStream truncates an existing file, and the
				 // false result createNewFile gives for an existing file is ignored.
				 File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file1.jpg");
				 // On IOException nothing is shared: a toast says so and the chooser stays shut.
				 try {
				   f.createNewFile();
				   FileOutputStream fo = new FileOutputStream(f);
				   try {
				     fo.write(bytes.toByteArray());
				   } finally {
				     // Closing in finally releases the stream even when the write fails; that
				     // IOException then reaches the outer catch.
				     fo.close();
				   }
				 } catch (IOException e) {
				   e.printStackTrace();
				   Toast.makeText(AutoSignature.this, "  Could not save the image  ", Toast.LENGTH_LONG).show();
				   return null;
				 }
				 
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				// The MIME type limits the chooser to apps that accept JPEG images.
				sharingIntent.setType("image/jpeg");
				
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				Uri uri = Uri.fromFile(f);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
				
				// Wrapping the intent in a chooser shows the app list on every share instead of
				// reusing a remembered default.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				return sharingIntent;
			}
		});
		
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Nothing in this activity hides previous again once this first next press has
				// revealed it.
				previous.setVisibility(View.VISIBLE);
				try {
					// Each case loads one font asset and then reapplies the current name text and
					// size 60. Edits to the name field therefore show up on the next step without
					// pressing generate again. Cases 2 and 13 load the same file, so that font
					// appears twice per cycle.
					switch (nextIndex) {
					case 0: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/a Theme for murder.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 1: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/WiegelKurrentMedium.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							
							break;
						}

					case 2: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/PWSignaturetwo.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}

					case 3: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/TagettesPlus.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}

					case 4: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Before_the_Rain.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 5: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Bikham_Cyr_Script.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 6: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/CANDY___.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 7: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/DRAGONFLYsaji.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 8: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Eutemia_I_Italic.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 9: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/fancyPens.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 10: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Jellyka_End_less_Voyage.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 11: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Jellyka_Western_Princess.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 12: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Precious.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 13: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/PWSignaturetwo.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 14: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Respective_Slanted.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 15: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Respective_Swashes.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 16: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/SANTO___.TTF");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 17: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/SCRIPTIN.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 18: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/ShellyAllegroC.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					case 19: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Signature Regular.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							
							break;
						}
					default: {
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Zeferino_Three.ttf");
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
						}
					}

				} catch (Exception e) {
					// A font that fails to load is printed and swallowed, and the index below
					// still advances, so the next press tries the following font.
					e.printStackTrace();
				}
				// This wraps back to 0 after 19. Twenty presses show cases 0 through 19. The
				// twentieth press leaves nextIndex at 20, which resets it to 0, so the
				// twenty-first press shows the first font again.
				nextIndex++;
				if (nextIndex == 20)
					nextIndex = 0;

			}
		});
		
		
		previous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Uses the same font table as the next handler, walked downward from its own
					// counter.
					switch (previousIndex) {
					case 0: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/a Theme for murder.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 1: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/WiegelKurrentMedium.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							
							break;
					}

					case 2: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/PWSignaturetwo.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}

					case 3: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/TagettesPlus.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}

					case 4: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Before_the_Rain.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 5: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Bikham_Cyr_Script.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 6:
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/CANDY___.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 7: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/DRAGONFLYsaji.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 8: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Eutemia_I_Italic.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 9: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/fancyPens.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 10: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Jellyka_End_less_Voyage.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 11: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Jellyka_Western_Princess.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 12:
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Precious.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 13: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/PWSignaturetwo.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 14: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Respective_Slanted.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 15: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Respective_Swashes.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 16:
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/SANTO___.TTF");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					case 17: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/SCRIPTIN.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}

					case 18: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/ShellyAllegroC.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}

					case 19: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Signature Regular.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							
							break;
					}
							

					default: 
					{
							Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/Zeferino_Three.ttf");
						
						signature.setTypeface(tf);
						signature.setText(nameInput.getText().toString());
						signature.setTextSize(60);
							break;
					}
					}

				} catch (Exception e) {
					// Failures here are printed as well, and the counter still moves down.
					e.printStackTrace();
				}
				// Worked sequence: presses show the default font, then cases 19, 18 and so on down
				// to 1. After case 1 the counter reaches 0 and is reset to 20, so the following
				// press shows the default font again.
				previousIndex--;
				if (previousIndex == 0)
					previousIndex = 20;
			}
		});
		
	}
	
	
	   @Override
		public void onBackPressed() {
		    
		    // A second press inside the one-second window launches the home screen as a new task
		    // and finishes this activity.
		    if (isBack) {

		        Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);
		        finish();
		    }
		    
		    else {
		        
		        // On the first press the user is warned, the window opens, and the interstitial is
		        // shown if it is ready.
		        Toast.makeText(this, "  Press back again to exit  ", Toast.LENGTH_LONG).show();
		        isBack = true;
		        if(isInterstitialLoaded()){
		            mInterstitialAd.show();
		        }
		        
		        // Closing the interstitial also sends the user to the home screen, so someone who
		        // saw the ad does not need a second back press. Each first press installs a new
		        // listener, which replaces the previous one.
		        mInterstitialAd.setAdListener(new AdListener() {
		         @Override
		         public void onAdLoaded() {
		            
		          }
		         @Override
		         public void onAdClosed() {
		             
		             Intent intent = new   Intent(Intent.ACTION_MAIN);
		                intent.addCategory(Intent.CATEGORY_HOME);
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		               startActivity(intent);
		               finish();
		          }
		        });
		        
		        
		        // isBack is cleared after 1000 ms on a separate thread, so the UI thread is not
		        // blocked. If the sleep is interrupted, the flag is cleared at once.
		        Thread thread = new Thread(new Runnable() {
		            
		            @Override
		            public void run() {
		                try {
		                    Thread.sleep(1000);
		                } catch (InterruptedException e) {
		                    e.printStackTrace();
		                }
		                isBack = false;
		            }
		        });
		        
		        thread.start();
		    }
		    
		    
		}
	    
		
	 /**
	  * Public with a single View parameter, which is the form the platform needs for a handler
	  * named in a layout's onClick attribute.
	  */
	 public void goToSu(View view){
			goToUrl("https://play.google.com/store/search?q=exampledev&hl=en");
		}
		/**
		 * Opens the URL with ACTION_VIEW so the system picks an app that can show it;
		 * startActivity throws ActivityNotFoundException if no app can.
		 */
		private void goToUrl (String url) {
		    Uri uriUrl = Uri.parse(url);
		    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		    startActivity(launchBrowser);
		   }

		@Override
		public void colorChanged(int color) {
			// Only the signature text color changes, so a later share captures the recolored text.
			signature.setTextColor(color);
			
		}

		public void getColor(View v){
	        // Passing this as the listener routes the picked color back to colorChanged.
	        ColorPicker picker = new ColorPicker(activity, this, Color.WHITE);
	        picker.show();
	    }
		private boolean isInterstitialLoaded() {
		    // True when the interstitial ad has finished loading.
		    if (mInterstitialAd.isLoaded()) {
		        return true;
		    }
		    return false;
		}

}
