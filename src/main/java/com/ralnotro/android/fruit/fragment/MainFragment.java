/*
 * Drives the game's main menu screen. It connects to Play Billing for one in-app product and, on
 * first creation only, schedules a daily repeating broadcast alarm. Three difficulty buttons
 * launch PlayActivity with a board size of 3, 4 or 5. On view creation it runs start-up prompts in
 * a fixed order: the privacy dialog, then the notification dialog on Android 13 and later, then
 * the UMP consent check, and only the consent path calls showAds to build the banner. Dialog-open
 * flags live in MainFragmentViewModel, and every path that sets premium in Preferences also hides
 * the banner and destroys the AdView.
 */
package com.ralnotro.android.fruit.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ralnotro.android.fruit.R;
import com.ralnotro.android.fruit.activity.PlayActivity;
import com.ralnotro.android.fruit.dialog.AllowNotificationDialog;
import com.ralnotro.android.fruit.dialog.AllowNotificationDialogListener;
import com.ralnotro.android.fruit.dialog.MoreDialog;
import com.ralnotro.android.fruit.dialog.MoreDialogListener;
import com.ralnotro.android.fruit.dialog.PremiumDialog;
import com.ralnotro.android.fruit.dialog.PremiumDialogListener;
import com.ralnotro.android.fruit.dialog.PrivacyDialog;
import com.ralnotro.android.fruit.dialog.PrivacyDialogListener;
import com.ralnotro.android.fruit.dialog.RateDialog;
import com.ralnotro.android.fruit.dialog.RateDialogListener;
import com.ralnotro.android.fruit.dialog.ScoreDialog;
import com.ralnotro.android.fruit.dialog.ScoreDialogListener;
import com.ralnotro.android.fruit.dialog.SettingsDialog;
import com.ralnotro.android.fruit.dialog.SettingsDialogListener;
import com.ralnotro.android.fruit.firebase.FirebaseRemoteConfig;
import com.ralnotro.android.fruit.service.NotificationBroadcastReceiver;
import com.ralnotro.android.fruit.task.TaskFragment;
import com.ralnotro.android.fruit.utility.Preferences;
import com.ralnotro.android.fruit.utility.Utility;
import com.ralnotro.android.fruit.viewmodel.MainFragmentViewModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing results are applied through runTaskCallback, which this class inherits from
 * TaskFragment.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class MainFragment extends TaskFragment {

	// Holds the restored-instance flag and the per-dialog open flags; because it outlives a
	// configuration change, onCreate can tell a rotation from a real launch.
	private MainFragmentViewModel viewModel;
	private Preferences mPreferences;
	// ads
	private AdView mAdView;
	// Container that hosts mAdView; it stays null until showAds runs, so every visibility toggle
	// null-checks it.
	private FrameLayout mAdBannerView;

	// Formatted price of the premium product, filled by querySkuDetails; it stays null until that
	// query succeeds, and PremiumDialog gets whatever value is current when it opens.
	private String mPremiumPrice = null;
	// Product id used for the detail query, the billing flow and matching owned purchases, the
	// last case-insensitively.
	private String SKU_DETAIL = "premium_1";
	// Product id to details, replaced as a whole on each successful detail query; while it is
	// null, buyAction does nothing.
	public Map<String, ProductDetails> productWithSkuDetails = null;

	// Inflated layout; onViewCreated, onResume and showAds look views up through it.
	private View mRootView;

	// Set by checkAdsContestDialog and read later by the consent callbacks and showForm.
	private ConsentInformation consentInformation;
	private ConsentForm fragmentConsentForm;

	// rate
	private ReviewManager reviewManager;

	// Receives the outcome of billing flows. A non-OK result or a null list is ignored, and
	// purchases not yet in PURCHASED state, such as pending ones, are skipped. Each purchased item
	// is handled through runTaskCallback: acknowledged if needed, premium stored, a toast shown
	// and the banner removed.
	private final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, list) -> {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
			for (Purchase purchase : list) {
				if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
					continue;
				}
				runTaskCallback(new Runnable() {
					@Override
					public void run() {
						// An already acknowledged purchase is not acknowledged a second time.
						if (!purchase.isAcknowledged()) {
							acknowledgePurchase(purchase.getPurchaseToken());
						}
						if (mPreferences != null) {
							mPreferences.setPremium(true);
						}
						// getString throws once the fragment is detached; the try keeps that from
						// escaping, and premium has already been saved by then.
						try {
							Toast.makeText(getActivity(), getString(R.string.main_purchase_completed), Toast.LENGTH_LONG).show();
							// The check is on mAdView, but mAdBannerView is assigned in showAds
							// before mAdView, so it is non-null here too.
							if (mAdView != null) {
								mAdBannerView.setVisibility(View.GONE);
								mAdView.destroy();
							}
						} catch (Exception ex) {
							Log.e("error", "error: " + ex.toString());
						}
					}
				});
			}
		}
	};

	// Once setup succeeds, both the price lookup and the owned-purchase query run, so a premium
	// bought earlier is picked up from the store on start. A disconnect is left alone; buyAction
	// reconnects when the user tries to buy.
	private final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
		@Override
		public void onBillingSetupFinished(BillingResult billingResult) {
			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				querySkuDetails();
				queryPurchases();
			}
		}
		@Override
		public void onBillingServiceDisconnected() {
			// Do nothing. Don't notify the user
		}
	};

	// Built in onCreate only when a Context is available; querySkuDetails, queryPurchases,
	// buyAction and acknowledgePurchase all assume it exists, so they must run after onCreate.
	private BillingClient billingClient = null;

	// Asks the store for the single INAPP product SKU_DETAIL. On OK, the returned list is indexed
	// by product id into a new map and the one-time offer's formatted price is copied into
	// mPremiumPrice when present. The listed error codes are dropped silently; any other code is
	// logged with its debug message.
	public void querySkuDetails() {
		List<QueryProductDetailsParams.Product> productList =
				Collections.singletonList(
						QueryProductDetailsParams.Product.newBuilder()
								.setProductId(SKU_DETAIL)
								.setProductType(BillingClient.ProductType.INAPP)
								.build());
		QueryProductDetailsParams queryProductDetailsParams =
				QueryProductDetailsParams.newBuilder()
						.setProductList(productList)
						.build();
		billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
			int responseCode = billingResult.getResponseCode();
			String debugMessage = billingResult.getDebugMessage();
			switch (responseCode) {
				case BillingClient.BillingResponseCode.OK:
					Map<String, ProductDetails> newSkuInfo = new HashMap<>();
					for (ProductDetails skuDetails : productDetailsList) {
						newSkuInfo.put(skuDetails.getProductId(), skuDetails);
					}
					// The map is swapped in only once it is complete, so buyAction never reads a
					// half-filled map.
					productWithSkuDetails = newSkuInfo;
					ProductDetails result = productWithSkuDetails.get(SKU_DETAIL);
					if (result != null && result.getOneTimePurchaseOfferDetails() != null) {
						mPremiumPrice = result.getOneTimePurchaseOfferDetails().getFormattedPrice();
					}
					break;
				// These codes fall through to a plain break, so the map and mPremiumPrice keep
				// their previous values.
				case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
				case BillingClient.BillingResponseCode.USER_CANCELED:
				case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
				case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
				case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
				case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
				case BillingClient.BillingResponseCode.ERROR:
					break;
				default:
					Log.e("billing", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
			}
		});
	}


	// Fetches INAPP purchases the account already owns; the list is passed on whatever the billing
	// result, and processPurchases does nothing for a null or empty list.
	public void queryPurchases() {
		billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult, purchases) -> processPurchases(purchases));
	}

	// Every product id of every purchase is compared with SKU_DETAIL ignoring case; a PURCHASED
	// match stores premium and removes the banner. Unlike purchasesUpdatedListener, this path
	// neither acknowledges nor shows a toast.
	private void processPurchases(List<Purchase> purchasesResult) {
		if (purchasesResult != null && purchasesResult.size() > 0) {
			for (Purchase purchase : purchasesResult) {
				List<String> skus = purchase.getProducts();
				for (String sku : skus) {
					if (sku.equalsIgnoreCase(SKU_DETAIL)) {
						if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
							runTaskCallback(() -> {
								mPreferences.setPremium(true);
								try {
									if (mAdView != null) {
										mAdBannerView.setVisibility(View.GONE);
										mAdView.destroy();
									}
								} catch (Exception ex) {
									Log.e("error", "error: " + ex.toString());
								}
							});
						}
					}
				}
			}
		}
	}

	// Builds the review manager and the billing client, then, only when the ViewModel does not
	// report a restored instance, seeds the random colour, schedules the alarm and increments the
	// launch count. Setting mRestoredInstance at the end makes a recreated fragment skip that
	// block, so a rotation is not counted as a launch.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Scoped to this fragment, so its flags survive configuration changes.
		viewModel = new ViewModelProvider(this).get(MainFragmentViewModel.class);

		if (getContext() != null) {
			reviewManager = ReviewManagerFactory.create(getContext());
		}
		// start
		if (getContext() != null) {
			// The billing library requires enablePendingPurchases before build; pending purchases
			// then reach purchasesUpdatedListener and are skipped there until they become
			// PURCHASED.
			billingClient = BillingClient.newBuilder(getContext()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
			// Start the setup. This is asynchronous and the specified listener will be called once setup completes.
			// It also starts to report all the new purchases through PurchasesUpdatedListener callback.
			billingClient.startConnection(billingClientStateListener);
		}
		mPreferences = new Preferences(getActivity());

		try {
			if (getActivity() != null) {
				// Makes the hardware volume keys adjust the music stream while this activity is in
				// front.
				getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
			}
		} catch (NullPointerException e) {
			Log.e("error", e.toString());
		}

		if (!viewModel.mRestoredInstance) {

			// Not re-run after a rotation, because it sits inside the first-creation block.
			Utility.generateRandomColor();

			// Alarm
			try {
				// Targets today at 17:45 local time, or the next day if that moment has passed.
				// Example: at 18:00 the first trigger is tomorrow at 17:45; at 09:00 it is today
				// at 17:45.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				calendar.set(Calendar.HOUR_OF_DAY, 17);
				calendar.set(Calendar.MINUTE, 45);
				if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
					calendar.add(Calendar.DAY_OF_YEAR, 1);
				}

				// With the fixed request code 0 and FLAG_UPDATE_CURRENT the same PendingIntent is
				// reused, and setRepeating with it replaces the earlier alarm instead of adding
				// one. Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
				int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
				Intent notificationIntent = new Intent(getActivity(), NotificationBroadcastReceiver.class);
				PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(getContext(), 0, notificationIntent, intentFlags);
				if (getActivity() != null) {
					AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Activity.ALARM_SERVICE);
					// RTC_WAKEUP fires at the wall-clock time even if the device sleeps;
					// INTERVAL_DAY repeats daily, and the system may deliver repeating alarms
					// inexactly.
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingAlarmIntent);
				}
			} catch (Exception ex) {
				Log.e("Error", ex.toString());
			}

			// count how many times the program is launched
			mPreferences.setLaunch(mPreferences.getLaunch() + 1);
		}

		viewModel.mRestoredInstance = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.fragment_main, container, false);

		return mRootView;

	}

	// Sets up the menu buttons, then runs the start-up prompt chain and the launch-count rating
	// prompts; all of it is skipped if no activity is attached at this point.
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getActivity() != null) {
			// Loads the custom font from assets once; the same Typeface is applied to all three
			// difficulty buttons.
			Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/blownormal.ttf");

			// EASY
			final Button easyButton = mRootView.findViewById(R.id.main_easy_button);
			easyButton.setTypeface(face);
			// Each difficulty starts a new game at level 0 with score 0; only INTENT_ACTUAL_SIZE
			// differs: 3 for easy, 4 for normal, 5 for hard. Launching through
			// playActivityResultLauncher lets a return from the game be counted for rating
			// prompts.
			easyButton.setOnClickListener(v -> {
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(), PlayActivity.class);
					intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
					intent.putExtra("INTENT_ACTUAL_SCORE", 0);
					intent.putExtra("INTENT_ACTUAL_SIZE", 3);
					playActivityResultLauncher.launch(intent);
					// Called right after the launch so the zoom animation applies to that activity
					// start.
					getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
				}
			});

			// NORMAL
			final Button normalButton = mRootView.findViewById(R.id.main_normal_button);
			normalButton.setTypeface(face);
			normalButton.setOnClickListener(v -> {
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(), PlayActivity.class);
					intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
					intent.putExtra("INTENT_ACTUAL_SCORE", 0);
					intent.putExtra("INTENT_ACTUAL_SIZE", 4);
					playActivityResultLauncher.launch(intent);
					getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
				}
			});

			// HARD
			final Button hardButton = mRootView.findViewById(R.id.main_hard_button);
			hardButton.setTypeface(face);
			hardButton.setOnClickListener(v -> {
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(), PlayActivity.class);
					intent.putExtra("INTENT_ACTUAL_LEVEL", 0);
					intent.putExtra("INTENT_ACTUAL_SCORE", 0);
					intent.putExtra("INTENT_ACTUAL_SIZE", 5);
					playActivityResultLauncher.launch(intent);
					getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_exit);
				}
			});

			// + button
			final ImageView plusButton = mRootView.findViewById(R.id.main_plus_icon_button);
			plusButton.setOnClickListener(v -> showMoreDialog());

			// The plus button follows the remote-config isCross value; onResume applies it again
			// so a change is picked up when the screen returns.
			if (FirebaseRemoteConfig.getInstance().isCross()) {
				plusButton.setVisibility(View.VISIBLE);
			} else {
				plusButton.setVisibility(View.GONE);
			}

			// MENU
			final ImageView menuButton = mRootView.findViewById(R.id.main_menu_icon_button);
			menuButton.setOnClickListener(v -> showSettingsDialog());

			// SCORE BUTTON
			final ImageView scoreButton = mRootView.findViewById(R.id.main_score_icon_button);
			scoreButton.setOnClickListener(v -> {
				// The score screen is reserved for premium users; others get the premium offer
				// instead.
				if (mPreferences.getPremium()) {
					showScoreDialog();
				} else {
					showPremiumDialog();
				}
			});

			// RATE BUTTON
			final ImageView rateButton = mRootView.findViewById(R.id.main_rate_icon_button);
			rateButton.setOnClickListener(v -> showRateDialog());
			// On the first launch (count 1) the rate button is invisible but keeps its layout
			// space; from the second launch on it shows.
			if (mPreferences.getLaunch() == 1) {
				rateButton.setVisibility(View.INVISIBLE);
			} else {
				rateButton.setVisibility(View.VISIBLE);
			}

			// The privacy dialog comes first until accepted; after that, on Android 13 and later,
			// the notification dialog appears once; otherwise the consent check runs at once. The
			// dismiss actions of the first two dialogs continue this chain, so the banner is only
			// built after the earlier steps finish.
			if (!mPreferences.isPrivacy()) {
				showPrivacyDialog();
			} else {
				if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !mPreferences.isNotificationDialog()) {
					showNotificationDialog();
				} else {
					checkAdsContestDialog();
				}
			}

			// ask for a rating at certain launch counts
			int launch = mPreferences.getLaunch();
			// Rating prompts fire only on exact launch counts and only while not rated: launches 3
			// and 10 use the in-app review flow, 6, 15 and 19 the app's RateDialog. A count of 4,
			// for example, shows nothing.
			boolean rated = mPreferences.isRated();
			if (launch == 3 && !rated) {
				showRateNative();
			}
			if (launch == 6 && !rated) {
				showRateDialog();
			}
			if (launch == 10 && !rated) {
				showRateNative();
			}
			if (launch == 15 && !rated) {
				showRateDialog();
			}
			if (launch == 19 && !rated) {
				showRateDialog();
			}
		}
	}

	// Releases the banner's AdView before the fragment goes; any exception is logged and
	// destruction continues.
	@Override
	public void onDestroy() {
		// Destroy an AdView before the app terminates
		if (mAdView != null) {
			try {
				mAdView.destroy();
			} catch (Exception ex) {
				Log.e("error", "errro: "+ex.toString());
			}
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// A non-premium user with the remote isReklamyOn switch set gets a fresh banner request
		// and a resumed AdView. Both branches need mAdView, which exists only after showAds has
		// run.
		super.onResume();
		// Called to resume an AdView after pausing the app
		super.onResume();
		if (mAdView != null) {
			if (FirebaseRemoteConfig.getInstance().isReklamyOn() && !mPreferences.getPremium()) {
				try {
					mAdView.setAdListener(mAdListener);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					mAdView.resume();
				} catch (Exception ex) {
					Log.e("iab_helper_destroy", ex.toString());
				}
			}
		}
		// The reload branch above excludes premium users; for them the banner is removed here
		// instead.
		if (mPreferences.getPremium() && mAdView != null) {
			mAdBannerView.setVisibility(View.GONE);
			mAdView.destroy();
		}
		// + button
		final ImageView plusButton = mRootView.findViewById(R.id.main_plus_icon_button);
		// The plus button's listener and visibility are set again on every resume, the same way as
		// in onViewCreated.
		plusButton.setOnClickListener(v -> showMoreDialog());

		if (FirebaseRemoteConfig.getInstance().isCross()) {
			plusButton.setVisibility(View.VISIBLE);
		} else {
			plusButton.setVisibility(View.GONE);
		}
	}

	// Pauses the banner first, then calls viewModel.saveState after the base onPause.
	@Override
	public void onPause() {
		if (mAdView != null) {
			try {
				mAdView.pause();
			} catch (Exception ex) {
				Log.e("error", "errro: "+ex.toString());
			}
		}
		super.onPause();
		viewModel.saveState();
	}

	// Registered as a field initializer, so it exists before the fragment is created, as
	// registerForActivityResult requires. Each RESULT_OK return from PlayActivity increments the
	// stored game-returned count, and the 2nd and 5th such returns request the in-app review flow.
	// Other result codes are not counted.
	ActivityResultLauncher<Intent> playActivityResultLauncher = registerForActivityResult(
		new ActivityResultContracts.StartActivityForResult(),
		new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				if (result.getResultCode() == Activity.RESULT_OK) {
					mPreferences.setGameReturned(mPreferences.getGameReturned() + 1);
					int gameReturned = mPreferences.getGameReturned();
					if (gameReturned == 2) {
						showRateNative();
					} else if (gameReturned == 5) {
						showRateNative();
					}
				}
			}
		});

	// Requests a ReviewInfo and, on success, launches the Play in-app review flow; on failure the
	// app's own RateDialog is shown as a fallback. reviewManager is set in onCreate only when a
	// Context existed.
	private void showRateNative() {
		Task<ReviewInfo> request = reviewManager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				// We can get the ReviewInfo object
				ReviewInfo reviewInfo = task.getResult();
				if (getActivity() != null) {
					Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
					flow.addOnCompleteListener(task1 -> {
						// The flow has finished. The API does not indicate whether the user
						// reviewed or not, or even whether the review dialog was shown. Thus, no
						// matter the result, we continue our app flow.
					});
				}
			} else {
				// There was some problem, log or handle the error code.
				showRateDialog();
			}
		});
	}

	// Reached only from the consent flow. The banner is built when the user is not premium, the
	// remote isReklamyOn switch is set and the string resource ads equals "true"; if the resource
	// says otherwise the container is hidden. With premium or the switch off, nothing changes and
	// mAdBannerView stays null.
	private void showAds() {
		if (!mPreferences.getPremium() && FirebaseRemoteConfig.getInstance().isReklamyOn() && getActivity() != null) {
			String ads = getActivity().getString(R.string.ads);
			if (ads.compareTo("true") == 0) {
				mAdBannerView = mRootView.findViewById(R.id.adMobViewMain);
				mAdBannerView.setVisibility(View.VISIBLE);

				mAdView = new AdView(getActivity());
				mAdView.setVisibility(View.VISIBLE);
				// A software layer renders the ad view without hardware acceleration.
				mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				mAdView.setAdUnitId("YOUR_AD_UNIT_ID");

				// Width comes from getAdSize, so the adaptive banner spans the screen width in dp.
				AdSize adSize = getAdSize(getActivity());
				mAdView.setAdSize(adSize);
				mAdView.setAdListener(mAdListener);
				mAdBannerView.addView(mAdView);

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			} else {
				mAdBannerView = mRootView.findViewById(R.id.adMobViewMain);
				mAdBannerView.setVisibility(View.GONE);
			}
		}
	}

	// The ViewModel flag blocks a second ScoreDialog while one is open, also across a rotation,
	// and only onDismissAction clears it. The banner is hidden while the dialog shows and returns
	// on dismiss for non-premium users. commitAllowingStateLoss lets the add proceed after state
	// was saved, at the cost of losing it if the activity is then recreated.
	private void showScoreDialog() {
		if (getActivity() != null && !viewModel.mIsScoreDialogOpened) {
			viewModel.mIsScoreDialogOpened = true;

			if (mAdBannerView != null) {
				mAdBannerView.setVisibility(View.GONE);
			}

			ScoreDialogListener listener = new ScoreDialogListener() {
				@Override
				public void onLoadAction() {}

				@Override
				public void onDismissAction() {
					if (!mPreferences.getPremium()) {
						if (mAdBannerView != null) {
							mAdBannerView.setVisibility(View.VISIBLE);
						}
					}
					viewModel.mIsScoreDialogOpened = false;
				}
			};

			ScoreDialog scoreDialog = ScoreDialog.newInstance();
			scoreDialog.setListener(listener);

			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(scoreDialog, null);
				ft.commitAllowingStateLoss();
			}
		}
	}

	// Same open-flag and banner handling as showScoreDialog; the dialog gets the current
	// mPremiumPrice, which is null until the detail query has succeeded.
	private void showPremiumDialog() {
		if (getActivity() != null && !viewModel.mIsPremiumDialogOpened) {
			viewModel.mIsPremiumDialogOpened = true;

			if (mAdBannerView != null) {
				mAdBannerView.setVisibility(View.GONE);
			}

			PremiumDialogListener listener = new PremiumDialogListener() {
				@Override
				public void onLoadAction() {}

				@Override
				public void onDismissAction() {
					if (!mPreferences.getPremium()) {
						if (mAdBannerView != null) {
							mAdBannerView.setVisibility(View.VISIBLE);
						}
					}
					viewModel.mIsPremiumDialogOpened = false;
				}

				@Override
				public void buyAction() {
					// When billing is not connected it restarts the connection and returns, so the
					// user must tap buy again once setup has finished. With no details map, or no
					// entry for SKU_DETAIL, the tap does nothing. The outcome of launchBillingFlow
					// arrives in purchasesUpdatedListener.
					if (!billingClient.isReady()) {
						Log.e("billing", "launchBillingFlow: BillingClient is not ready");
						billingClient.startConnection(billingClientStateListener);
						return;
					}
					if (getActivity() != null && productWithSkuDetails != null) {
						ProductDetails details = productWithSkuDetails.get(SKU_DETAIL);
						if (details != null) {
							List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
									Collections.singletonList(
											BillingFlowParams.ProductDetailsParams.newBuilder()
													.setProductDetails(details)
													.build()
									);

							BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
									.setProductDetailsParamsList(productDetailsParamsList)
									.build();
							billingClient.launchBillingFlow(getActivity(), billingFlowParams);
						}
					}
				}
			};

			PremiumDialog premiumDialog = PremiumDialog.newInstance(mPremiumPrice);
			premiumDialog.setListener(listener);

			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(premiumDialog, null);
				ft.commitAllowingStateLoss();
			}
		}
	}

	// No ViewModel flag guards this dialog, so each call adds a new RateDialog, whether from the
	// rate button, a launch count or the review fallback.
	private void showRateDialog() {
		if (getActivity() != null) {

			if (mAdBannerView != null) {
				mAdBannerView.setVisibility(View.GONE);
			}

			RateDialogListener listener = new RateDialogListener() {
				@Override
				public void onLoadAction() {}

				@Override
				public void onDismissAction() {
					if (!mPreferences.getPremium()) {
						if (mAdBannerView != null) {
							mAdBannerView.setVisibility(View.VISIBLE);
						}
					}
				}
			};

			RateDialog rateDialog = RateDialog.newInstance();
			rateDialog.setListener(listener);

			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(rateDialog, null);
				ft.commitAllowingStateLoss();
			}
		}
	}

	// Guarded by mIsSettingsDialogOpened, with the same banner handling as the other dialogs.
	private void showSettingsDialog() {
		if (getActivity() != null && !viewModel.mIsSettingsDialogOpened) {
			viewModel.mIsSettingsDialogOpened = true;

			if (mAdBannerView != null) {
				mAdBannerView.setVisibility(View.GONE);
			}

			SettingsDialogListener listener = new SettingsDialogListener() {
				@Override
				public void onLoadAction() {}

				@Override
				public void onDismissAction() {
					if (!mPreferences.getPremium()) {
						if (mAdBannerView != null) {
							mAdBannerView.setVisibility(View.VISIBLE);
						}
					}
					viewModel.mIsSettingsDialogOpened = false;
				}
			};

			SettingsDialog settingsDialog = SettingsDialog.newInstance();
			settingsDialog.setListener(listener);

			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(settingsDialog, null);
				ft.commitAllowingStateLoss();
			}
		}
	}

	// Shared by showAds and onResume; its callbacks take no action.
	private final AdListener mAdListener = new AdListener() {

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdOpened() {

		}
		@Override
		public void onAdClosed() {

		}
	};

	// Guarded by mIsPrivacyDialogOpened. Its dismiss action marks privacy as set in Preferences,
	// so onViewCreated will not show it again, and then continues the chain to the notification
	// dialog or the consent check.
	public void showPrivacyDialog() {
		if (getActivity() != null && !viewModel.mIsPrivacyDialogOpened) {
			viewModel.mIsPrivacyDialogOpened = true;

			if (mAdBannerView != null) {
				mAdBannerView.setVisibility(View.GONE);
			}

			PrivacyDialogListener listener = new PrivacyDialogListener() {
				@Override
				public void onLoadAction() {}

				@Override
				public void onDismissAction() {
					if (!mPreferences.getPremium()) {
						if (mAdBannerView != null) {
							mAdBannerView.setVisibility(View.VISIBLE);
						}
					}
					viewModel.mIsPrivacyDialogOpened = false;

					mPreferences.setPrivacy(true);

					if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !mPreferences.isNotificationDialog()) {
						showNotificationDialog();
					} else {
						checkAdsContestDialog();
					}
				}
			};

			PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
			privacyDialog.setListener(listener);

			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(privacyDialog, null);
				ft.commitAllowingStateLoss();
			}
		}
	}

	// The dialog is added under the tag allow_notification_dialog so
	// onCustomRequestPermissionsResult can find and dismiss it; its listener is the shared
	// allowNotificationDialogListener field.
	public void showNotificationDialog() {
		if (getActivity() != null && !viewModel.mIsNotificationDialogOpened) {
			viewModel.mIsNotificationDialogOpened = true;

			if (mAdBannerView != null) {
				mAdBannerView.setVisibility(View.GONE);
			}

			AllowNotificationDialog notificationDialog = AllowNotificationDialog.newInstance();
			notificationDialog.setListener(allowNotificationDialogListener);

			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(notificationDialog, "allow_notification_dialog");
				ft.commitAllowingStateLoss();
			}
		}
	}

	// Guarded by mIsMoreDialogOpened, with the same banner handling as the other dialogs.
	private void showMoreDialog() {
		if (getActivity() != null && !viewModel.mIsMoreDialogOpened) {
			viewModel.mIsMoreDialogOpened = true;

			if (mAdBannerView != null) {
				mAdBannerView.setVisibility(View.GONE);
			}

			MoreDialogListener listener = new MoreDialogListener() {
				@Override
				public void onLoadAction() {}

				@Override
				public void onDismissAction() {
					if (!mPreferences.getPremium()) {
						if (mAdBannerView != null) {
							mAdBannerView.setVisibility(View.VISIBLE);
						}
					}
					viewModel.mIsMoreDialogOpened = false;
				}
			};

			MoreDialog moreDialog = MoreDialog.newInstance();
			moreDialog.setListener(listener);

			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.add(moreDialog, null);
				ft.commitAllowingStateLoss();
			}
		}
	}

	// Converts the display width from pixels to dp for the adaptive banner. Example: 1080 px at
	// density 2.75 gives 392.7, which the int cast truncates to 392 dp.
	private AdSize getAdSize(Activity activity) {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
	}

	// Acknowledges a purchase by its token; Play refunds purchases that stay unacknowledged for
	// three days.
	public void acknowledgePurchase(String purchaseToken) {
		AcknowledgePurchaseParams acknowledgePurchaseParams =
				AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
		billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {});
	}

	// Only request code 889 is handled. Whether the permission was granted or refused, the dialog
	// tagged allow_notification_dialog is looked up and dismissed if present; any other code is
	// ignored.
	public void onCustomRequestPermissionsResult(int requestCode,
												 @NonNull String[] permissions,
												 @NonNull int[] grantResults) {
		switch (requestCode) {
			case 889:
				// An empty grantResults counts the same as a denied permission.
				if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					if (getActivity() != null) {
						ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.POST_NOTIFICATIONS);
					}
				}

				if (getActivity() != null) {
					try {
						Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("allow_notification_dialog");
						if(prev instanceof  AllowNotificationDialog) {
							((AllowNotificationDialog) prev).dismiss();
						}
					} catch (Exception ex) {
						Log.e("error", ex.toString());
					}
				}
				break;
			default:
				// noop
				break;
		}
	}

	// Returns false for every request.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	// On dismissal it restores the banner for non-premium users, clears the open flag, records
	// that the notification dialog was shown so onViewCreated skips it later, and moves on to the
	// consent check.
	private final AllowNotificationDialogListener allowNotificationDialogListener = new AllowNotificationDialogListener() {
		@Override
		public void onLoadAction() {
		}

		@Override
		public void onDismissAction() {
			if (!mPreferences.getPremium()) {
				if (mAdBannerView != null) {
					mAdBannerView.setVisibility(View.VISIBLE);
				}
			}
			viewModel.mIsNotificationDialogOpened = false;

			mPreferences.setNotificationDialog(true);
			checkAdsContestDialog();
		}
	};

	// Refreshes UMP consent information with the under-age-of-consent tag set. If a consent form
	// is available it is loaded; otherwise, and also when the update fails, showAds runs directly,
	// so a consent error still reaches the banner setup.
	private void checkAdsContestDialog() {
		if (getActivity() != null) {
			ConsentRequestParameters params = new ConsentRequestParameters
					.Builder()
					.setTagForUnderAgeOfConsent(true)
					.build();

			consentInformation = UserMessagingPlatform.getConsentInformation(getActivity());
			consentInformation.requestConsentInfoUpdate(
					getActivity(),
					params,
					new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
						@Override
						public void onConsentInfoUpdateSuccess() {
							if(consentInformation.isConsentFormAvailable()) {
								loadForm();
							} else {
								showAds();
							}
						}
					},
					new ConsentInformation.OnConsentInfoUpdateFailureListener() {
						@Override
						public void onConsentInfoUpdateFailure(FormError formError) {
							showAds();
						}
					});
		}
	}

	// Loads the form and hands it to showForm, falling back to showAds on a load failure. showForm
	// calls this again when a dismissed form leaves the status other than OBTAINED; while the
	// status stays REQUIRED, the form is shown again.
	private void loadForm() {
		if (getActivity() != null) {
			UserMessagingPlatform.loadConsentForm(
					getActivity(),
					new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
						@Override
						public void onConsentFormLoadSuccess(ConsentForm consentForm) {
							fragmentConsentForm = consentForm;
							showForm();
						}
					},
					new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
						@Override
						public void onConsentFormLoadFailure(FormError formError) {
							showAds();
						}
					}
			);
		}
	}

	// Acts on the current consent status: OBTAINED or NOT_REQUIRED sets up the banner at once,
	// REQUIRED shows the form, and any other status does nothing. After the form is dismissed,
	// OBTAINED leads to showAds and any other status reloads the form.
	private void showForm() {
		if(fragmentConsentForm != null && consentInformation != null && getActivity() != null) {
			if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED ||
					consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
				showAds();
			}
			if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
				fragmentConsentForm.show(
						getActivity(),
						new ConsentForm.OnConsentFormDismissedListener() {
							@Override
							public void onConsentFormDismissed(FormError formError) {
								if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
									showAds();
								} else {
									loadForm();
								}
							}
						}
				);
			}
		}
	}

}
