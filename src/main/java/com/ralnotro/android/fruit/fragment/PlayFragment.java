/*
 * Runs one level of a card-matching memory game: it deals face-down card pairs into a grid, flips
 * cards on tap, compares each opened pair after a delay and keeps score and a countdown in a
 * shared view model. onCreate picks the grid dimensions from the stored size and computes the time
 * budget from size and level. On a fresh view model it also deals shuffled pairs into the flat
 * mNewCards array. onViewCreated themes the views and waits for the first layout where the table
 * has a real size, then sizes the cards and builds the grid. ButtonListener opens up to two cards
 * and schedules checkCards on a Timer, which either hides a matched pair or flips both back. Two
 * main-thread Handlers drive the per-second countdown and, after a timed win, a fast transfer of
 * the remaining seconds into the score before a result dialog is added.
 */
package com.ralnotro.android.fruit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ralnotro.android.fruit.R;
import com.ralnotro.android.fruit.dialog.PlayDialog;
import com.ralnotro.android.fruit.firebase.FirebaseRemoteConfig;
import com.ralnotro.android.fruit.game.MemoryCard;
import com.ralnotro.android.fruit.game.OpenedCard;
import com.ralnotro.android.fruit.task.TaskFragment;
import com.ralnotro.android.fruit.utility.MySoundManager;
import com.ralnotro.android.fruit.utility.Preferences;
import com.ralnotro.android.fruit.utility.Utility;
import com.ralnotro.android.fruit.view.FlipAnimation;
import com.ralnotro.android.fruit.viewmodel.PlayFragmentViewModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlayFragment extends TaskFragment {

    /**
     * Message codes for mHandler, which runs the countdown.
     */
    private static final int MSG_START_TIMER = 0;
    private static final int MSG_STOP_TIMER = 1;
    private static final int MSG_UPDATE_TIMER = 2;
    /**
     * Message codes for mScoreHandler; they reuse the timer values, but each Handler only receives
     * its own messages, so they never collide.
     */
    private static final int MSG_START_SCORE_TIMER = 0;
    private static final int MSG_STOP_SCORE_TIMER = 1;
    private static final int MSG_UPDATE_SCORE_TIMER = 2;
    /**
     * Grid dimensions, overwritten in onCreate from viewModel.mSize: 3 gives 3x2, 4 gives 4x3 and
     * 5 gives 5x4. Each of these products (6, 12, 20) is even, which the pair dealing in
     * loadResourcesImages relies on.
     */
    private int COUNT_ROW = 5;
    private int COUNT_COL = 4;
    private TextView mTextViewTime,mTextViewScoreRight;
    private ProgressBar mProgress;
    /**
     * Delay in milliseconds between opening the second card and comparing the pair.
     */
    private static final int CARD_TIME = 1400;
    /**
     * Milliseconds between countdown ticks, so mProgressStatus counts down in seconds.
     */
    private static final int REFRESH_RATE = 1000;
    /**
     * Milliseconds between steps of the post-win transfer of remaining time into score.
     */
    private static final int REFRESH_RATE_SCORE = 10;
    private Preferences mPreferences;
    private MySoundManager mMySoundManager;
    /**
     * Points added for each matched pair.
     */
    private static final int PEXESO_RIGHT_ANSWER_POINT = 10;
    /**
     * Card-back drawable, chosen by the theme color in onViewCreated and reused whenever a card is
     * shown face down.
     */
    private Drawable mCardImage;
    /**
     * Cards currently face up. When both are non-null a comparison is pending and clicks are
     * ignored; checkCards clears both.
     */
    private OpenedCard mFirstCard,mSecondCard;
    /**
     * Guards the opened-card pair between click handling and the delayed comparison task.
     */
    private final Object mLock = new Object();
    private ButtonListener mButtonListener;
    /**
     * Read once from preferences in onCreate. When false, no countdown runs, the timer views are
     * hidden and a win goes straight to the dialog.
     */
    private boolean mIsTimeOn;
    private View mRootView;
    private Context mRootViewContext;
    private RelativeLayout mRootMemoryLayout;
    private PlayFragmentViewModel viewModel;
    /**
     * Set by the layout listener so the grid is built only once per view; it is reset in
     * onViewCreated so a recreated view builds its own grid.
     */
    private boolean mIsGameInitializated;
    /**
     * Side length in pixels of each square card, computed by calculatePexesoWidthAndHeigh before
     * the grid is sized.
     */
    private int mPexesoHeight = 0;
    private int mPexesoWidth = 0;
    private FrameLayout mAdBannerView;
    private AdView mAdView;

    /**
     * Countdown on the main looper. START arms the first tick only when the game is not already
     * started, so repeated starts never create two ticking chains. Each UPDATE lowers the time by
     * one and reschedules itself, and STOP drops any queued tick.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_START_TIMER:
                    if (!viewModel.mIsGameStarted) {
                        viewModel.mIsGameStarted = true;
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE);
                    }

                    break;
                case MSG_STOP_TIMER:
                    viewModel.mIsGameStarted = false;
                    // Removing the queued tick ends the self-rescheduling chain at once instead of
                    // leaving a stale message in the queue.
                    mHandler.removeMessages(MSG_UPDATE_TIMER);

                    runTaskCallback(() -> {
                                mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                            }
                    );
                    break;
                case MSG_UPDATE_TIMER:
                    if (viewModel.mIsGameStarted) {
                        // Clamps at zero so the progress bar and text never show negative time.
                        if (viewModel.mProgressStatus > 0) {
                            viewModel.mProgressStatus--;
                        }
                        runTaskCallback(() -> {
                            mProgress.setProgress(viewModel.mProgressStatus);
                            mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                        });

                        // timer over and you didn't win
                        if (viewModel.mProgressStatus <= 0 && !viewModel.mIsGameWon) {
                            // No further tick is queued on this path, so the chain stops here. For
                            // example, a value of 1 becomes 0 on a tick and, if the game is not
                            // won, the game ends as lost.
                            endMemoryGame(false);
                        } else {
                            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE);
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Transfers leftover time into score after a timed win. START schedules the first step after
     * 10 ms. Each step moves two seconds, or one when only one is left, until the time reaches
     * zero and then shows a dialog. For example, 5 seconds left goes 5→3 (+2), 3→1 (+2), 1→0 (+1),
     * and the next step shows the dialog, so each second is worth one point.
     */
    private final Handler mScoreHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_START_SCORE_TIMER:
                    mScoreHandler.sendEmptyMessageDelayed(MSG_STOP_SCORE_TIMER, REFRESH_RATE_SCORE);

                    break;
                case MSG_STOP_SCORE_TIMER:
                    if (viewModel.mProgressStatus > 0) {
                        if(viewModel.mProgressStatus>1) {
                            viewModel.mProgressStatus--;
                            viewModel.mPexesoScore++;
                        }
                        viewModel.mProgressStatus--;
                        viewModel.mPexesoScore++;

                        // The counters keep advancing while the fragment is not resumed; only the
                        // text refresh is skipped.
                        if (isResumed()) {
                            runTaskCallback(() -> {
                                mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                                mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
                            });
                        }
                        mScoreHandler.sendEmptyMessageDelayed(MSG_STOP_SCORE_TIMER, REFRESH_RATE_SCORE);
                    } else {
                        // mLevel was already incremented in endMemoryGame, so 10 here means the
                        // tenth level (index 9) was just won, which ends the whole game rather
                        // than the level.
                        if (viewModel.mLevel == 10) {
                            runTaskCallback(() -> {
                                mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                                mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
                                showGameWonDialog();
                            });
                        } else {
                            runTaskCallback(() -> {
                                mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                                mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
                                showLevelWonDialog();
                            });
                        }
                    }

                    break;
                case MSG_UPDATE_SCORE_TIMER:
                    // Dropping the pending step halts the transfer loop, since each step only
                    // continues by queuing the next one.
                    mScoreHandler.removeMessages(MSG_STOP_SCORE_TIMER);
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PlayFragmentViewModel.class);

        mMySoundManager=MySoundManager.getInstance(getActivity());
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (viewModel.mPexesoScore == 0) {
                viewModel.mPexesoScore = intent.getIntExtra("INTENT_ACTUAL_SCORE", 0);
            }
            if (viewModel.mLevel == 0) {
                viewModel.mLevel = intent.getIntExtra("INTENT_ACTUAL_LEVEL", 0);
            }
            if (viewModel.mSize == 3) {
                // 3 is both the default and the fallback, so a missing size extra leaves the easy
                // grid.
                viewModel.mSize = intent.getIntExtra("INTENT_ACTUAL_SIZE", 3);
            }
        }
        mPreferences=new Preferences(getActivity());
        // Fixed for the fragment's lifetime; changing the preference takes effect only for a new
        // fragment.
        mIsTimeOn = mPreferences.isTimeGame();

        if (viewModel.mSize == 3) {
            COUNT_ROW = 3;
            COUNT_COL = 2;
        } else if (viewModel.mSize == 4) {
            COUNT_ROW = 4;
            COUNT_COL = 3;
        } else if (viewModel.mSize == 5) {
            COUNT_ROW = 5;
            COUNT_COL = 4;
        }

        // mRestoredInstance is false only the first time this view model is used. After that the
        // time, images and dealt cards survive recreation and must not be redrawn.
        if (!viewModel.mRestoredInstance) {
            // Time shrinks with level: easy is 120 − 10·level, medium 195 − 15·level and hard 270
            // − 20·level. For example, hard at level 3 gives 270 − 60 = 210 seconds, and level 9
            // gives 30, 60 or 90. The starting value is kept as the progress maximum so the bar
            // begins full.
            if (viewModel.mSize == 3) {
                //easy
                viewModel.mProgressStatus = 120;
                viewModel.mProgressStatus = viewModel.mProgressStatus - (viewModel.mLevel * 10);
                viewModel.mProgressStatusMax = viewModel.mProgressStatus;
            } else if (viewModel.mSize == 4) {
                //medium
                viewModel.mProgressStatus = 195;
                viewModel.mProgressStatus = viewModel.mProgressStatus - (viewModel.mLevel * 15);
                viewModel.mProgressStatusMax = viewModel.mProgressStatus;
            } else if (viewModel.mSize == 5) {
                //hard
                viewModel.mProgressStatus = 270;
                viewModel.mProgressStatus = viewModel.mProgressStatus - (viewModel.mLevel * 20);
                viewModel.mProgressStatusMax = viewModel.mProgressStatus;
            }
            // The order matters: loadCards indexes into mImages, which loadResourcesImages fills,
            // and both depend on the grid dimensions set above.
            loadResourcesImages();
            loadCards();
        }

        viewModel.mRestoredInstance=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept so later lookups, the grid build and loadAds can search this view tree.
        mRootView = inflater.inflate(R.layout.fragment_play, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs mPreferences from onCreate and mRootView from onCreateView, both already set at
        // this point.
        loadAds();

        // The context used to create the grid's rows and card views.
        mRootViewContext = mRootView.getContext();

        mButtonListener = new ButtonListener();

        mProgress = mRootView.findViewById(R.id.play_timer_progress);
        if (getActivity() != null) {

            Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic-webfont.ttf");

            mTextViewTime = mRootView.findViewById(R.id.play_timer_text);
            mTextViewTime.setTypeface(myFont);
            mTextViewScoreRight = mRootView.findViewById(R.id.play_score_right);
            mTextViewScoreRight.setTypeface(myFont);
            TextView scoreLeft = mRootView.findViewById(R.id.play_score_left);
            scoreLeft.setTypeface(myFont);
            TextView levelLeft = mRootView.findViewById(R.id.play_level_left);
            levelLeft.setTypeface(myFont);
            TextView levelRight = mRootView.findViewById(R.id.play_level_right);
            levelRight.setTypeface(myFont);
            RelativeLayout timerRoot = mRootView.findViewById(R.id.play_timer_root);
            // An untimed game hides the whole timer block.
            if (!mIsTimeOn) {
                timerRoot.setVisibility(View.GONE);
            }
            mRootMemoryLayout = mRootView.findViewById(R.id.play_memory_root);

            // The theme color chooses matching card backs, timer text color and progress drawable;
            // any color not listed falls through to green.
            if (Utility.getActualColor() == Utility.Color.BLUE) {
                mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_1, null);
                mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_blue));
                mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_blue, null));

            } else if (Utility.getActualColor() == Utility.Color.YELLOW) {
                mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_4, null);
                mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_yellow));
                mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_yellow, null));
            } else if (Utility.getActualColor() == Utility.Color.ORANGE) {
                mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_3, null);
                mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_orange));
                mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_orange, null));
            } else {
                mCardImage = ResourcesCompat.getDrawable(getResources(), R.drawable.background_2, null);
                mTextViewTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.play_color_green));
                mProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_green, null));
            }

            mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));
            // Level is stored 0-based and shown 1-based.
            levelRight.setText(" " + String.valueOf(viewModel.mLevel + 1));
            // Max is set before the progress value so the value falls within range.
            mProgress.setMax(viewModel.mProgressStatusMax);
            mProgress.setProgress(viewModel.mProgressStatus);
            mIsGameInitializated = false;

            // A global layout listener fires on every layout pass. The flag and the non-zero size
            // check make the grid build happen once, after the table has real dimensions, because
            // card size is derived from them. Later passes simply skip.
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                runTaskCallback(() -> {
                    RelativeLayout table = mRootView.findViewById(R.id.play_table_root);
                    if (!mIsGameInitializated && table.getWidth() != 0 && table.getHeight() != 0) {
                        mIsGameInitializated = true;
                        float bottomMargin;
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        // Screens at least 720 dp tall reserve 90 dp at the bottom of the table;
                        // shorter ones reserve 50 dp, converted to pixels with the density. For
                        // example, 1920 px at density 2.0 is 960 dp, so 180 px is reserved.
                        if (((displayMetrics.heightPixels / displayMetrics.density) >= 720)) {
                            bottomMargin = 90 * getResources().getDisplayMetrics().density;
                        } else {
                            bottomMargin = 50 * getResources().getDisplayMetrics().density;
                        }
                        //set bottom margin
                        RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams) table.getLayoutParams();
                        rel_btn.bottomMargin = (int) bottomMargin;
                        table.setLayoutParams(rel_btn);
                        // Must run before startNewGame, because initializateButtons applies
                        // mPexesoWidth and mPexesoHeight to every card.
                        calculatePexesoWidthAndHeigh(table);
                        startNewGame();
                    }
                });
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            try {
                mAdView.resume();
            } catch (Exception e) {
                Log.e("error", "errro: " + e.toString());
            }
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            try {
                mAdView.pause();
            } catch (Exception e) {
                Log.e("error", "errro: " + e.toString());
            }
        }
        super.onPause();
        viewModel.saveState();

        if (mIsTimeOn) {
            mHandler.sendEmptyMessage(MSG_STOP_TIMER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            try {
                mAdView.destroy();
            } catch (Exception e) {
                Log.e("error", "error: " + e.toString());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fits a square card into the table. Width is the table width minus (cols−1) gaps of 2·margin,
     * divided by cols. Height is the table height minus the bottom reserve and (rows−1) gaps,
     * divided by rows. The smaller one is used for both sides. For example, a 1000x1600 table with
     * margin 10, a 4x5 grid and a 180 reserve gives (1000−60)/4=235 and (1600−180−80)/5=268, so
     * cards are 235 square.
     */
    private void calculatePexesoWidthAndHeigh(View table) {
        int cardMargin;
        float bottomMargin;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        if (((displayMetrics.heightPixels / displayMetrics.density) >= 720)) {
            bottomMargin = 90 * getResources().getDisplayMetrics().density;
        } else {
            bottomMargin = 50 * getResources().getDisplayMetrics().density;
        }


        //set width and height MEMORY_CARD
        //do velkosti obrazovky prepocitat :MEMORY_CARD_MARGIN
        switch (viewModel.mSize) {
            case 3:
                cardMargin = (int) getResources().getDimension(R.dimen.play_memory_card_margin_easy);
                break;
            case 4:
                cardMargin = (int) getResources().getDimension(R.dimen.play_memory_card_margin_medium);
                break;
            case 5:
                cardMargin = (int) getResources().getDimension(R.dimen.play_memory_card_margin_hard);
                break;
            default:
                cardMargin = 10;
                break;
        }

        int width = (table.getWidth() - ((COUNT_COL - 1) * (cardMargin * 2))) / COUNT_COL;
        int height = (table.getHeight() - (int) bottomMargin - ((COUNT_ROW - 1) * (cardMargin * 2))) / COUNT_ROW;

        // vyber mensi
        if (width < height) {
            mPexesoWidth = width;
            mPexesoHeight = width;
        } else {
            mPexesoWidth = height;
            mPexesoHeight = height;
        }
    }

    // initializate images for memory game
    private void loadResourcesImages() {
        // Picks random distinct picture numbers from 0 to 23 and turns each accepted one into two
        // MemoryCards with consecutive positions, the same number and the drawable named "p" plus
        // the number. Repeated draws are retried. count rises by two per picture, so a 3x2 grid
        // uses three pictures at positions 0–5; the largest grid needs 10 of the 24.
        viewModel.mImages = new ArrayList<>();
        boolean[] tempBool = new boolean[24];

        int count = 0;
        while (count < COUNT_ROW * COUNT_COL) {
            int randomNumber = Utility.generateFromRange(0, 23);
            if (!tempBool[randomNumber]) {
                int img1 = getResources().getIdentifier("p" + String.valueOf(randomNumber), "drawable", "com.ralnotro.android.fruit");
                MemoryCard image = new MemoryCard(count, img1, randomNumber);
                viewModel.mImages.add(image);
                count++;
                image = new MemoryCard(count, img1, randomNumber);
                viewModel.mImages.add(image);
                count++;
                tempBool[randomNumber] = true;
            }
        }
    }

    private void startNewGame() {
        // Rebuilds the grid from scratch: clears the container, adds one TableLayout row per grid
        // row, then sizes the cards. Sizing must come after the views are attached, because
        // initializateButtons finds them by id in mRootView.
        LinearLayout layout = mRootView.findViewById(R.id.table);
        layout.removeAllViews();
        TableLayout tableBackground = new TableLayout(mRootViewContext);
        layout.addView(tableBackground);
        for (int i = 0; i < COUNT_ROW; i++) {
            TableRow tableRow = createRow(i);
            tableBackground.addView(tableRow);
        }

        // Only the first card is cleared here; checkCards clears both after each comparison.
        mFirstCard = null;

        initializateButtons();

        if (mIsTimeOn) {
            mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
            mHandler.sendEmptyMessage(MSG_START_TIMER);
        }
    }

    private TableRow createRow(int rowNo) {
        // One centered row of COUNT_COL cards for the given row index.
        TableRow tableRow = new TableRow(mRootViewContext);
        tableRow.setHorizontalGravity(Gravity.CENTER);

        tableRow.setPadding(0, 0, 0, 0);
        for (int i = 0; i < COUNT_COL; i++) {
            tableRow.addView(createImageButton(i, rowNo));
        }
        return tableRow;
    }

    private View createImageButton(int columnNo, int rowNo) {

        View middle = new LinearLayout(mRootViewContext);
        int layout = columnNo * 100 + rowNo;
        middle.setId(layout);

        if (getActivity() != null) {
            middle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            middle.setOnClickListener(mButtonListener);

            middle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));// color

            ImageView image2 = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // LAYOUT width, height
            image2.setLayoutParams(lp);

            image2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            image2.setImageDrawable(mCardImage);// picture
            int newId = layout + 10000;
            image2.setId(newId);
            image2.setPadding(0, 0, 0, 0);// zero padding
            ((LinearLayout) middle).addView(image2);

            if (viewModel.mNewCards[to1D(columnNo, rowNo, 2)] == 1) {  // card is solved?
                middle.setVisibility(View.INVISIBLE);
            }

        }
        return middle;
    }

    private void loadCards() {
        // mNewCards is three planes of COUNT_COL*COUNT_ROW cells indexed by to1D. Plane 0 holds
        // the index into mImages, plane 1 the picture number used for matching and plane 2 the
        // solved flag. Slots are filled in row-major order with unused random mImages entries, so
        // slot i lands at column i%COUNT_COL and row i/COUNT_COL. With 4 columns, i=5 goes to
        // (1,1).
        try {
            viewModel.mNewCards = new int[(COUNT_COL * COUNT_ROW) * 3];

            //count of image cards
            int size = COUNT_ROW * COUNT_COL;

            //already used cards
            boolean[] alreadyGenerated = new boolean[size];

            int i = 0;
            while (i < (COUNT_ROW * COUNT_COL)) {
                int next = Utility.generateFromRange(0, size - 1);

                if (!alreadyGenerated[next]) {
                    alreadyGenerated[next] = true;

                    MemoryCard image = viewModel.mImages.get(next);

                    viewModel.mNewCards[to1D(i % COUNT_COL, i / COUNT_COL, 0)] = image.getPosition(); // position in array
                    viewModel.mNewCards[to1D(i % COUNT_COL, i / COUNT_COL, 1)] = image.getNumber(); // number pciture to compare
                    viewModel.mNewCards[to1D(i % COUNT_COL, i / COUNT_COL, 2)] = 0; // this card is solved?
                    i++;
                }
            }

        } catch (Exception e) {
            // An exception is only logged and leaves the remaining slots at zero.
            Log.e("loadCards()", "" + e);
        }
    }

    private void initializateButtons() {

        // initializate all Buttons
        for (int w = 0; w < COUNT_COL; w++) {
            for (int h = 0; h < COUNT_ROW; h++) {

                int size;
                //zisti velkost hracej plochy
                switch (viewModel.mSize) {
                    case 3:
                        size = (int) getResources().getDimension(R.dimen.play_memory_card_margin_easy);
                        break;
                    case 4:
                        size = (int) getResources().getDimension(R.dimen.play_memory_card_margin_medium);
                        break;
                    case 5:
                        size = (int) getResources().getDimension(R.dimen.play_memory_card_margin_hard);
                        break;
                    default:
                        size = 10;
                        break;
                }

                int top = h == 0 ? 0 : size;
                int bottom = h == (COUNT_ROW - 1) ? 0 : size;
                int left = w == 0 ? 0 : size;
                int right = w == (COUNT_COL - 1) ? 0 : size;

                // Uses the same column*100+row id scheme as createImageButton.
                LinearLayout frame2 = mRootView.findViewById(w * 100 + h);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frame2.getLayoutParams();
                frame2.getLayoutParams().height = mPexesoHeight;
                frame2.getLayoutParams().width = mPexesoWidth;
                frame2.setLayoutParams(lp);

                frame2.setPadding(0, 0, 0, 0);
                frame2.setGravity(Gravity.CENTER);

                // lp is the same params object the frame holds, so these margins apply along with
                // the width and height set above.
                lp.setMargins(left, top, right, bottom);

            }
        }

    }

    private void applyRotation(boolean direction, ImageView front, ImageView back, LinearLayout frame) {

        FlipAnimation rotation = new FlipAnimation(front, back, direction, 500);
        rotation.initialize(front.getWidth(), front.getHeight(), frame.getWidth(), frame.getHeight());
        frame.startAnimation(rotation);
    }

    public void checkCards() {
        // Called on the main thread through runTaskCallback, CARD_TIME after the second card
        // opens. Cards match when their plane-1 picture numbers are equal. A match marks both
        // solved, removes their listeners, hides them, adds points and checks for a win. A
        // mismatch rebuilds both faces and flips them back.
        if ((viewModel.mNewCards != null) && (mSecondCard != null) && (mFirstCard != null)) {
            // Picture numbers are compared rather than positions, because the two cards of a pair
            // always have different positions in mImages.
            if (viewModel.mNewCards[to1D(mSecondCard.x, mSecondCard.y, 1)] == viewModel.mNewCards[to1D(mFirstCard.x, mFirstCard.y, 1)]) {
                mMySoundManager.playRightAnswer();
                viewModel.mNewCards[to1D(mSecondCard.x, mSecondCard.y, 2)] = 1;
                viewModel.mNewCards[to1D(mFirstCard.x, mFirstCard.y, 2)] = 1;

                mFirstCard.mLinearLayout.setOnClickListener(null);
                mSecondCard.mLinearLayout.setOnClickListener(null);
                mFirstCard.mLinearLayout.setVisibility(View.INVISIBLE);
                mSecondCard.mLinearLayout.setVisibility(View.INVISIBLE);

                viewModel.mRightAnswers++;

                viewModel.mPexesoScore = viewModel.mPexesoScore + PEXESO_RIGHT_ANSWER_POINT;
                mTextViewScoreRight.setText(" " + String.valueOf(viewModel.mPexesoScore));

                // The level is won when matches reach half the cards; for example, a 4x5 grid
                // needs 10.
                if (viewModel.mRightAnswers == ((COUNT_ROW * COUNT_COL) / 2)) {
                    endMemoryGame(true); // game won
                }

            } else {// back fail compare
                // Any leftover flip animation is cleared and the frame's children are replaced
                // with the face image and a hidden back image, the reverse of turnCard's order, so
                // the flip ends face down.
                mMySoundManager.playWrongAnswer();
                mSecondCard.mLinearLayout.clearAnimation();
                mSecondCard.mLinearLayout.removeAllViews();
                mFirstCard.mLinearLayout.clearAnimation();
                mFirstCard.mLinearLayout.removeAllViews();

                //get icon fruit
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(mFirstCard.x, mFirstCard.y, 0)]).getDrawable(), null);

                ImageView image = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                image.setLayoutParams(lp);
                image.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                // add icon fruit
                image.setImageDrawable(drawable);
                image.setPadding(0, 0, 0, 0);// padding null
                mFirstCard.mLinearLayout.addView(image);

                ImageView image_x = new ImageView(getActivity());
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                image_x.setLayoutParams(lp2);
                image_x.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                image_x.setImageDrawable(mCardImage);
                image_x.setPadding(0, 0, 0, 0);
                mFirstCard.mLinearLayout.addView(image_x);

                image_x.setVisibility(View.GONE);
                applyRotation(false, image, image_x, mFirstCard.mLinearLayout);

                Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(mSecondCard.x, mSecondCard.y, 0)]).getDrawable(), null);


                ImageView image2 = new ImageView(getActivity());
                LinearLayout.LayoutParams lp22 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                image2.setLayoutParams(lp22);

                image2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                image2.setImageDrawable(drawable2);
                image2.setPadding(0, 0, 0, 0);
                mSecondCard.mLinearLayout.addView(image2);

                ImageView image_x2 = new ImageView(getActivity());
                LinearLayout.LayoutParams lp222 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                image_x2.setLayoutParams(lp222);

                image_x2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                image_x2.setImageDrawable(mCardImage);
                image_x2.setPadding(0, 0, 0, 0);
                mSecondCard.mLinearLayout.addView(image_x2);

                image_x2.setVisibility(View.GONE);
                applyRotation(false, image2, image_x2, mSecondCard.mLinearLayout);

            }

        }
        // Both are cleared on every path, including when a field was already null, which lets the
        // next click open a new first card.
        mFirstCard = null;
        mSecondCard = null;
    }

    public void startTimer() {
        // Restarts the countdown only in a timed game that has neither ended nor is already
        // running.
        if ((!viewModel.mIsGameEnded && !viewModel.mIsGameStarted) && mIsTimeOn) {
            runTaskCallback(() -> {
                        mHandler.sendEmptyMessage(MSG_START_TIMER);
                    }
            );
        }
    }

    private void endMemoryGame(boolean didWin) {
        // mIsGameWon is set before the stop message is sent, so a countdown tick still queued does
        // not end a won game as lost.
        viewModel.mIsGameEnded = true;
        viewModel.mIsGameWon = didWin;
        if (mIsTimeOn) {
            mHandler.sendEmptyMessage(MSG_STOP_TIMER);
        }

        if (didWin) {
            runTaskCallback(() -> {
                        mMySoundManager.playGameWin();
                        // The level is incremented before any dialog, so the dialog receives the
                        // next level and a value of 10 means the last level was won. A timed win
                        // first runs the score transfer, which shows the dialog when it finishes.
                        viewModel.mLevel++;
                        if (mIsTimeOn) {
                            mScoreHandler.sendEmptyMessage(MSG_START_SCORE_TIMER);
                        } else {
                            if (viewModel.mLevel == 10) {
                                showGameWonDialog();
                            } else {
                                showLevelWonDialog();
                            }

                        }
                    }
            );
        } else {
            runTaskCallback(() -> {
                        mMySoundManager.playGameOver();
                        if (mIsTimeOn) {
                            mTextViewTime.setText(getTimeText(viewModel.mProgressStatus));
                        }
                        showGameLooseDialog();
                    }
            );
        }
    }

    void showGameWonDialog() {
    //fade  out animation
        AlphaAnimation  ad = new AlphaAnimation (1.00f, 0.0f );
        ad.setDuration(2000);
        ad.setFillAfter(true);
        mRootMemoryLayout.startAnimation(ad);

        if(mAdBannerView!=null){
            mAdBannerView.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            PlayDialog playDialog = PlayDialog.newInstance(viewModel.mLevel, viewModel.mPexesoScore, viewModel.mSize, PlayDialog.DialogType.GAME_WON);
            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(playDialog, null);
            mFragmentTransaction.commit();
        }
    }

    void showLevelWonDialog() {
        //fade  out animation
        AlphaAnimation  ad = new AlphaAnimation (1.00f, 0.0f );
        ad.setDuration(2000);
        ad.setFillAfter(true);
        mRootMemoryLayout.startAnimation(ad);

        if(mAdBannerView!=null){
            mAdBannerView.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            PlayDialog playDialog = PlayDialog.newInstance(viewModel.mLevel, viewModel.mPexesoScore, viewModel.mSize, PlayDialog.DialogType.LEVEL_WON);
            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(playDialog, null);
            mFragmentTransaction.commit();
        }
    }

    void showGameLooseDialog() {
//fade  out animation
        AlphaAnimation  ad = new AlphaAnimation (1.00f, 0.0f );
        ad.setDuration(2000);
        ad.setFillAfter(true);
        mRootMemoryLayout.startAnimation(ad);

        if(mAdBannerView!=null){
            mAdBannerView.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            PlayDialog playDialog = PlayDialog.newInstance(viewModel.mLevel, viewModel.mPexesoScore, viewModel.mSize, PlayDialog.DialogType.GAME_LOOSE);
            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(playDialog, null);
            mFragmentTransaction.commit();
        }
    }

    private String getTimeText(int time) {
        // Left-pads to three characters with spaces so the timer text keeps its width: 7 becomes "
        // 7", 45 becomes " 45", and 120 or longer is unchanged.
        String timeText = String.valueOf(time);
        if (timeText.length() == 1) {
            timeText = "  " + timeText;
        } else if (timeText.length() == 2) {
            timeText = " " + timeText;
        }
        return timeText;
    }

    private void loadAds() {
        // The banner is shown only when the user is not premium, the remote config flag is on, the
        // ads string resource equals "true" and an activity is attached. Every other branch hides
        // the container. Each branch assigns mAdBannerView, so the dialog methods can hide it
        // later.
        if(!mPreferences.getPremium()) {
            if (FirebaseRemoteConfig.getInstance().isReklamyOn()) {
                if ((getResources().getString(R.string.ads).compareTo("true") == 0) && getActivity() != null) {
                    mAdBannerView = mRootView.findViewById(R.id.adMobViewPlay);
                    mAdBannerView.setVisibility(View.VISIBLE);
                    mAdView = new AdView(getActivity());
                    mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                    // An anchored adaptive size based on the current screen width in dp.
                    AdSize adSize = getAdSize(getActivity());
                    mAdView.setAdSize(adSize);
                    mAdBannerView.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mAdView.loadAd(adRequest);

                } else {
                    mAdBannerView = mRootView.findViewById(R.id.adMobViewPlay);
                    mAdBannerView.setVisibility(View.GONE);
                }
            } else {
                mAdBannerView = mRootView.findViewById(R.id.adMobViewPlay);
                mAdBannerView.setVisibility(View.GONE);
            }
        }else{
            mAdBannerView = mRootView.findViewById(R.id.adMobViewPlay);
            mAdBannerView.setVisibility(View.GONE);
        }
    }

    private class ButtonListener implements View.OnClickListener {
        /**
         * Synchronized on mLock together with the delayed comparison task. Clicks are ignored
         * while two cards are open, and the cell is decoded from the view id built in
         * createImageButton.
         */
        @Override
        public void onClick(View v) {
            synchronized (mLock) {
                if (mFirstCard != null && mSecondCard != null) {
                    return;
                }
                int id = v.getId();
                int x = id / 100;
                int y = id % 100;

                turnCard((LinearLayout) v, x, y);
            }
        }

        private void turnCard(LinearLayout frame, int x, int y) {
            // The first click records the first card and flips it. A click on a different cell
            // records the second card and schedules the comparison. Tapping the open card again is
            // ignored because the coordinates match. Solved cards have no listener, so they never
            // reach this method.
            if (mFirstCard == null) { // first card
                mFirstCard = new OpenedCard(frame, x, y);

                // The plane-0 value selects the MemoryCard in mImages whose drawable resource
                // becomes the face.
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(x, y, 0)]).getDrawable(), null);
                frame.removeAllViews();
                ImageView image = new ImageView(getActivity());
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                image.setLayoutParams(lp2);
                if (getActivity() != null) {
                    image.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    image.setImageDrawable(drawable);
                    image.setPadding(0, 0, 0, 0);
                    frame.addView(image);
                    // The face is added hidden and the back visible, so the flip runs from the
                    // back to the face.
                    image.setVisibility(View.GONE);

                    ImageView image2 = new ImageView(getActivity());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    image2.setLayoutParams(lp);

                    image2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    image2.setImageDrawable(mCardImage);
                    image2.setPadding(0, 0, 0, 0);

                    frame.addView(image2);

                    //animate rotation
                    applyRotation(true, image2, image, frame);
                }

            } else { // second card
                if ((mFirstCard.x != x) || (mFirstCard.y != y)) {
                    mSecondCard = new OpenedCard(frame, x, y);

                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), viewModel.mImages.get(viewModel.mNewCards[to1D(x, y, 0)]).getDrawable(), null);
                    frame.removeAllViews();
                    ImageView image = new ImageView(getActivity());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    image.setLayoutParams(lp2);
                    if (getActivity() != null) {
                        image.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                        image.setImageDrawable(drawable);
                        image.setPadding(0, 0, 0, 0);
                        frame.addView(image);
                        image.setVisibility(View.GONE);

                        ImageView image2 = new ImageView(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        image2.setLayoutParams(lp);

                        image2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                        image2.setImageDrawable(mCardImage);
                        image2.setPadding(0, 0, 0, 0);

                        frame.addView(image2);
                        // animate rotation
                        applyRotation(true, image2, image, frame);

                        // compare both cards after a delay
                        final Timer timer = new Timer(false);
                        // The task runs on the Timer's own thread, so checkCards, which changes
                        // views, is routed through runTaskCallback. The timer is cancelled after
                        // its single run so its non-daemon thread ends.
                        TimerTask action = new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    synchronized (mLock) {
                                        runTaskCallback(() -> checkCards());
                                    }
                                } catch (Exception e) {
                                    Log.e("E1", "chyba" + e.toString());
                                }
                                timer.cancel();
                            }
                        };
                        // 1400 ms is longer than the 500 ms flip, so the second face is fully
                        // shown before the pair is compared.
                        timer.schedule(action, CARD_TIME);
                    }
                }
            }
        }
    }

    public int to1D(int x, int y, int z) {
        // Plane-major index: z*(cols*rows) + y*cols + x. On a 4x5 grid, (x=1, y=2, z=1) gives 20 +
        // 8 + 1 = 29, and valid indices run to 3*cols*rows − 1.
        return z * COUNT_COL * COUNT_ROW + y * COUNT_COL + x;
    }

    private AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

}
