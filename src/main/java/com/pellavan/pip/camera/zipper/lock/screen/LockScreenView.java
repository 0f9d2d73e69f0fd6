/*
 * Shows a full-screen lock view that the user opens by dragging a zipper image down from a small
 * zone at the top centre, and an optional four-digit PIN pad can follow. Each zipper touch maps
 * the finger's height to one of eleven frames in the theme's image row. A release on the last
 * frames calls setLockScreenHidden, which either unlocks at once or hides secondpart and leaves
 * unlocking to the PIN handler. The PIN listener builds userEntered and, at four digits, either
 * checks it against the stored PIN or runs a two-entry flow that saves a new one. Settings come
 * from the "MyPref" preferences and CommomPref, and onAttachedToWindow reads them again on every
 * attach.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreenView extends FrameLayout {

    // Images for lock screen animation
    public static final int[][] IMAGE_UNZIP = new int[][]{{R.drawable.image_a_1, R.drawable.image_a_2,
            R.drawable.image_a_3, R.drawable.image_a_4, R.drawable.image_a_5, R.drawable.image_a_6,
            R.drawable.image_a_7, R.drawable.image_a_8, R.drawable.image_a_9, R.drawable.image_a_10, R.drawable.image_a_10
    },{R.drawable.image_b_1, R.drawable.image_b_2, R.drawable.image_b_3,
            R.drawable.image_b_4, R.drawable.image_b_5, R.drawable.image_b_6,
            R.drawable.image_b_7, R.drawable.image_b_8, R.drawable.image_b_9, R.drawable.image_b_10,
            R.drawable.image_b_10}};

    SharedPreferences prefpass;

    // Lock screen theme
    public static int theme = 0;

    /**
     * Feedback sound played on unlock when Global.Sound is set. Each setup replaces it, and
     * onAttachedToWindow releases the earlier player first.
     */
    MediaPlayer mp;
    /**
     * Holds the zipper image's height in pixels, re-read on every touch so it matches the current
     * layout. A touch's y value is divided by a tenth of this height to pick a frame.
     */
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * Left and right bounds, in pixels, of the middle fifth of the zipper width, where a drag must
     * begin. For a width of 500 they are 200 and 300.
     */
    private int mStartWidthRange;
    private int mEndWidthRange;
    /**
     * Set when a touch lands in the top-centre start zone. Only while it is set do later events
     * move the zipper frames.
     */
    private boolean isDownFromStart;

    Context appcontext;
    private RelativeLayout mainbg;

    /**
     * Draws the frame index carried in msg.arg1 and stores that index in frameNumber as it is.
     * Unlike setImage, it does not add one to the index.
     */
    Handler handler;

    private ImageView zipImageView;
    private ImageView imageShowPhoto;
    LinearLayout passcodeanim;

    /**
     * Last zipper frame shown, as setImage's index plus one (1 to 11). A value of 10 or more on
     * release counts as a full unzip.
     */
    private int frameNumber;

    // Variables for passcode
    public static RelativeLayout secondpart;
    TextView titleView;
    public static Animation shake;
    TextView pinBox0, pinBox1, pinBox2, pinBox3;
    TextView[] pinBoxArray;
    /**
     * Stored PIN compared with a complete entry. Its initial value is overwritten from
     * "userpinnns" in preferences during setup and on every attach.
     */
    String userPin = "1234";
    /**
     * Digits typed so far, as the buttons' text joined together. Every path that reaches
     * PIN_LENGTH resets it to empty, except a correct PIN. After a correct PIN the next press
     * starts a fresh entry.
     */
    String userEntered;
    final int PIN_LENGTH = 4;
    /**
     * True for the short pause after a wrong PIN. Digit presses are ignored until
     * LockKeyPadOperation clears it.
     */
    boolean keyPadLockedFlag = false;

    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    Button button0;
    Button button10;
    Button buttonExit;
    Button buttonDelete;
    /**
     * Remembers that the delete button was pressed once. No digit press resets it, so the next
     * delete press shows secondpart even if digits were typed in between.
     */
    boolean clearflag = false;
    private RelativeLayout rel_passcode;

    private int soundNumber = 1;

    // Variables for date and time in lock screen
    private TextView txt_time;
    private TextView txt_date;
    /**
     * Cached "setPasscode_Enable" flag. It is re-read in setLockScreenHidden, so the value there
     * is always current.
     */
    boolean passenable = false;

    public LockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appcontext = context;
        init();
    }

    public LockScreenView(Context context) {
        super(context);
        appcontext = context;
        init();
    }

    public LockScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        appcontext = context;
        init();
    }

    /**
     * Runs from each constructor. It flags the view to lay out behind the system bars, inflates
     * lockviewmain into this frame, and then wires the children. initializeComponents needs the
     * inflated children, so it must come after the inflate call.
     */
    @SuppressLint("NewApi")
    private void init() {

        // lay out the view behind the system bars
        setNavVisibility(true);

        // load main layout
        inflate(getContext(), R.layout.lockviewmain, this);

        Log.e("tag", "context is" + getContext().getClass().getCanonicalName());
        initializeComponents();

        SharedPreferences pref = appcontext.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        userPin = pref.getString("userpinnns", "1234");
        passenable = pref.getBoolean("setPasscode_Enable", false);
    }

    private void setImage(int frame) {
        switch (frame) {
            case 0:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);
                frameNumber = 1;
                break;
            case 1:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][1]);
                frameNumber = 2;
                break;
            case 2:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][2]);
                frameNumber = 3;
                break;
            case 3:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][3]);
                frameNumber = 4;
                break;
            case 4:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][4]);
                frameNumber = 5;
                break;
            case 5:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][5]);
                frameNumber = 6;
                break;
            case 6:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][6]);
                frameNumber = 7;
                break;
            case 7:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][7]);
                frameNumber = 8;
                break;
            case 8:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][8]);
                frameNumber = 9;
                break;
            case 9:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][9]);
                frameNumber = 10;
                break;
            default:
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][10]);
                frameNumber = 11;
                break;
        }
    }

    /**
     * Returns true for the power, volume and home key codes and false for every other key. Because
     * super is never called, no key event reaches the child views.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return ((event.getKeyCode() == KeyEvent.KEYCODE_POWER) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
                || (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
                || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
                || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE)
                || (event.getKeyCode() == KeyEvent.KEYCODE_HOME));
    }

    /**
     * Builds all views and listeners, so it must run after the layout is inflated. It reads the
     * theme index, which has to be 0 or 1 because IMAGE_UNZIP has two rows, and the sound
     * position, where only values 1 to 10 create a player. It also loads the wallpaper, clock,
     * saved photo and zipper frame, and wires the zipper touch handler and the PIN pad. shake is
     * loaded last, which is fine because the listeners that use it run only after setup.
     */
    @SuppressLint("NewApi")
    public void initializeComponents() {

        theme = CommomPref.getBackground1(appcontext);
        soundNumber = CommomPref.getSound_position(appcontext);

        //sound selection for feedback
        if (soundNumber == 1) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_01);
        } else if (soundNumber == 2) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_02);
        } else if (soundNumber == 3) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_03);
        } else if (soundNumber == 4) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_04);
        } else if (soundNumber == 5) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_05);
        } else if (soundNumber == 6) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_06);
        } else if (soundNumber == 7) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_07);
        } else if (soundNumber == 8) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_08);
        } else if (soundNumber == 9) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_09);
        } else if (soundNumber == 10) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_10);
        }

        SetBackground();

        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_date = (TextView) findViewById(R.id.txt_date);

        txt_time.setText(gettime());
        txt_date.setText(getdate());

        txt_time.setTextColor(CommomPref.getclockcolor(appcontext));
        txt_date.setTextColor(CommomPref.getdatecolor(appcontext));

        zipImageView = (ImageView) findViewById(R.id.zipImageView);

        imageShowPhoto = (ImageView) findViewById(R.id.imageShowPhoto);
        SharedPreferences pref = appcontext.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        String photo = pref.getString("saveimage", "saveimage");
        // The stored default acts as a marker for no saved photo. When the marker is read, the
        // ImageView keeps whatever the layout gave it.
        if (!photo.equalsIgnoreCase("saveimage")) {
            imageShowPhoto.setImageBitmap(Global.decodeBase64(photo));
        }

        zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);
        handler = new Handler(new Handler.Callback() {

            public boolean handleMessage(Message msg) {
                zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][msg.arg1]);
                frameNumber = msg.arg1;
                return false;
            }
        });

        zipImageView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sizes are read per event rather than once, because the view may not be laid out
                // when it is built.
                mScreenHeight = zipImageView.getHeight();
                mScreenWidth = zipImageView.getWidth();
                mStartWidthRange = (mScreenWidth / 5) * 2;
                mEndWidthRange = (mScreenWidth / 5) * 3;

                // Background, clock and date are refreshed on every touch event, so the shown time
                // stays current while the user interacts.
                SetBackground();

                txt_time.setText(gettime());
                txt_date.setText(getdate());

                txt_time.setTextColor(CommomPref.getclockcolor(appcontext));
                txt_date.setTextColor(CommomPref.getdatecolor(appcontext));

                switch (event.getAction()) {
                    default:
                        frameNumber = 0;
                        setImage(0);
                        // moves and other actions continue with the down handling
                    case MotionEvent.ACTION_DOWN:
                        // The start zone is the top sixth of the height and the middle fifth of
                        // the width. With a height of 1000 and a width of 500, a touch must have y
                        // below 166 and x between 200 and 300.
                        if (event.getY() < (mScreenHeight / 6) && (event.getX() > mStartWidthRange)
                                && (event.getX() < mEndWidthRange)) {
                            isDownFromStart = true;
                        } else if (isDownFromStart) {
                            // This picks the frame from how far down the finger is, in tenths of
                            // the height. With a height of 1000 the divisor is 100, so y = 550
                            // gives 5, which shows image 5 and sets frameNumber to 6.
                            int currentValue = (int) (event.getY() / (mScreenHeight / 10));
                            setImage(currentValue);
                        } else {
                            setImage(0);
                            frameNumber = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // frameNumber reaches 10 only when setImage got a value of 9 or more, that
                        // is, a finger at or below nine tenths of the height. With a height of
                        // 1000, that means a release at y of 900 or more unlocks.
                        if (frameNumber >= 10) {
                            frameNumber = 0;
                            isDownFromStart = true;
                            setLockScreenHidden();
                        } else {
                            // On a short release the drag state is cleared, so the next gesture
                            // must start again from the top zone.
                            isDownFromStart = false;
                            frameNumber = 0;
                            setImage(0);

                            setImage(0);
                        }
                        break;
                }

                return true;
            }
        });

        //start of passcode
        rel_passcode = (RelativeLayout) findViewById(R.id.rel_passcode);
        secondpart = (RelativeLayout) findViewById(R.id.secondpart);

        SharedPreferences pref1 = appcontext.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        userPin = pref1.getString("userpinnns", "1234");
        passenable = pref1.getBoolean("setPasscode_Enable", false);

        if (passenable) {
        } else {
        }
        rel_passcode.setVisibility(View.VISIBLE);

        userEntered = "";

        // Delete button clears the entered PIN; a further press shows the second part
        buttonDelete = (Button) findViewById(R.id.btn_delet);
        // While the keypad is locked, a press only arms clearflag, so the first press after the
        // lock ends shows secondpart. Otherwise the presses alternate: the first empties the boxes
        // and userEntered, and the second shows secondpart.
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (keyPadLockedFlag) {
                    clearflag = true;
                } else {

                    if (clearflag) {
                        clearflag = false;
                        secondpart.setVisibility(View.VISIBLE);
                    } else {
                        clearflag = true;
                        if (userEntered.length() > 0) {


                            pinBox0.setBackgroundResource(R.drawable.openpass);
                            pinBox1.setBackgroundResource(R.drawable.openpass);
                            pinBox2.setBackgroundResource(R.drawable.openpass);
                            pinBox3.setBackgroundResource(R.drawable.openpass);

                            userEntered = "";

                        }
                    }

                }

            }

        });

        titleView = (TextView) findViewById(R.id.enterpassword);
        boolean change = CommomPref.getChange_passcode(appcontext);
        if (change) {
            titleView.setText("Choose Passode");
        }

        // Pin boxes
        pinBox0 = (TextView) findViewById(R.id.pinBox0);
        pinBox1 = (TextView) findViewById(R.id.pinBox1);
        pinBox2 = (TextView) findViewById(R.id.pinBox2);
        pinBox3 = (TextView) findViewById(R.id.pinBox3);
        passcodeanim = (LinearLayout) findViewById(R.id.passcodeanim);

        // Array order matches the order of the boxes on screen. Its length is tied to PIN_LENGTH.
        pinBoxArray = new TextView[PIN_LENGTH];
        pinBoxArray[0] = pinBox0;
        pinBoxArray[1] = pinBox1;
        pinBoxArray[2] = pinBox2;
        pinBoxArray[3] = pinBox3;

        // Shared by the ten digit buttons. Each button's text is appended to userEntered, so the
        // digit a button adds is whatever its label reads.
        View.OnClickListener pinButtonHandler = new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                if (!keyPadLockedFlag) {
                    Button pressedButton = (Button) v;

                    // Boxes are filled for the length after this press, since the append happens
                    // below. Before the fourth digit the length is 3, so all four boxes show
                    // filled.
                    if (userEntered.length() == 0) {
                        pinBox0.setBackgroundResource(R.drawable.feelpass);
                        pinBox1.setBackgroundResource(R.drawable.openpass);
                        pinBox2.setBackgroundResource(R.drawable.openpass);
                        pinBox3.setBackgroundResource(R.drawable.openpass);
                    } else if (userEntered.length() == 1) {

                        pinBox0.setBackgroundResource(R.drawable.feelpass);
                        pinBox1.setBackgroundResource(R.drawable.feelpass);
                        pinBox2.setBackgroundResource(R.drawable.openpass);
                        pinBox3.setBackgroundResource(R.drawable.openpass);
                    } else if (userEntered.length() == 2) {

                        pinBox0.setBackgroundResource(R.drawable.feelpass);
                        pinBox1.setBackgroundResource(R.drawable.feelpass);
                        pinBox2.setBackgroundResource(R.drawable.feelpass);
                        pinBox3.setBackgroundResource(R.drawable.openpass);
                    } else if (userEntered.length() == 3) {

                        pinBox0.setBackgroundResource(R.drawable.feelpass);
                        pinBox1.setBackgroundResource(R.drawable.feelpass);
                        pinBox2.setBackgroundResource(R.drawable.feelpass);
                        pinBox3.setBackgroundResource(R.drawable.feelpass);
                    }

                    if (userEntered.length() < PIN_LENGTH) {


                        userEntered = userEntered + pressedButton.getText();

                        Log.v("PinView", "User entered=" + userEntered.length() + " digits");

                        // At four digits the entry is resolved. The "ChangePasscode" flag chooses
                        // between setting a new PIN and checking the stored one.
                        if (userEntered.length() == PIN_LENGTH) {
                            SharedPreferences prefchange = appcontext.getSharedPreferences(
                                    "MyPref", Context.MODE_PRIVATE);

                            boolean change = prefchange.getBoolean("ChangePasscode", false);
                            if (change) {

                                // Global.setpasscode marks the second, confirming entry. A match
                                // saves the PIN, clears the change flag, enables the passcode and
                                // unlocks. A mismatch drops the first entry, so the user starts
                                // over with a new choice.
                                if (Global.setpasscode) {
                                    if (userEntered.equals(Global.temppasscode)) {

                                        Global.setpasscode = false;
                                        SharedPreferences.Editor editor = prefchange.edit();
                                        editor.putString("userpinnns", userEntered);
                                        editor.putBoolean("ChangePasscode", false);
                                        editor.putBoolean("setPasscode_Enable", true);
                                        editor.commit();
                                        Toast.makeText(appcontext, "Change Successfully",
                                                Toast.LENGTH_SHORT).show();

                                        pinBox0.setBackgroundResource(R.drawable.openpass);
                                        pinBox1.setBackgroundResource(R.drawable.openpass);
                                        pinBox2.setBackgroundResource(R.drawable.openpass);
                                        pinBox3.setBackgroundResource(R.drawable.openpass);
                                        titleView.setText("Enter Passode");
                                        userEntered = "";

                                        App.unlock();
                                    } else {
                                        titleView.setText("Choose Passode");
                                        Global.setpasscode = false;
                                        Toast.makeText(appcontext, "Please Try Again",
                                                Toast.LENGTH_SHORT).show();
                                        pinBox0.setBackgroundResource(R.drawable.openpass);
                                        pinBox1.setBackgroundResource(R.drawable.openpass);
                                        pinBox2.setBackgroundResource(R.drawable.openpass);
                                        pinBox3.setBackgroundResource(R.drawable.openpass);
                                        userEntered = "";
                                    }
                                } else {

                                    titleView.setText("Conform Passode");
                                    // The first entry is kept in Global.temppasscode until the
                                    // confirming entry arrives.
                                    Global.temppasscode = userEntered;
                                    Global.setpasscode = true;
                                    pinBox0.setBackgroundResource(R.drawable.openpass);
                                    pinBox1.setBackgroundResource(R.drawable.openpass);
                                    pinBox2.setBackgroundResource(R.drawable.openpass);
                                    pinBox3.setBackgroundResource(R.drawable.openpass);
                                    userEntered = "";

                                }
                            } else {
                                if (userEntered.equals(userPin)) {

                                    Log.v("PinView", "Correct PIN");


                                    pinBox0.setBackgroundResource(R.drawable.openpass);
                                    pinBox1.setBackgroundResource(R.drawable.openpass);
                                    pinBox2.setBackgroundResource(R.drawable.openpass);
                                    pinBox3.setBackgroundResource(R.drawable.openpass);


                                    if (Global.Sound) {
                                        // mp is null when the sound position was outside 1 to 10.
                                        mp.start();
                                    }

                                    secondpart.setVisibility(View.VISIBLE);
                                    App.unlock();

                                    KeyGuardUtil.reenableKeyGuard();


                                    setNavVisibility(false);


                                } else {
                                    // A wrong PIN shakes the boxes and, if enabled, vibrates for
                                    // 500 ms. It then locks the keypad and starts the delayed
                                    // reset.
                                    passcodeanim.startAnimation(shake);
                                    // Vibrate the phone when a wrong pin code is entered and Vibrate is on.
                                    Vibrator vibrator = (Vibrator) appcontext.getSystemService(Context.VIBRATOR_SERVICE);
                                    if (Global.vibrate) {
                                        vibrator.vibrate(500);
                                    }

                                    keyPadLockedFlag = true;
                                    Log.v("PinView", "Wrong PIN");
                                    pinBox0.setBackgroundResource(R.drawable.openpass);
                                    pinBox1.setBackgroundResource(R.drawable.openpass);
                                    pinBox2.setBackgroundResource(R.drawable.openpass);
                                    pinBox3.setBackgroundResource(R.drawable.openpass);
                                    new LockKeyPadOperation().execute("");
                                }
                            }
                        }

                    } else {
                        // Reached only when a correct PIN left four digits in userEntered. The
                        // next press starts a new entry holding just this digit.
                        userEntered = "";

                        pinBox0.setBackgroundResource(R.drawable.openpass);
                        pinBox1.setBackgroundResource(R.drawable.openpass);
                        pinBox2.setBackgroundResource(R.drawable.openpass);
                        pinBox3.setBackgroundResource(R.drawable.openpass);

                        userEntered = userEntered + pressedButton.getText();

                        Log.v("PinView", "User entered=" + userEntered.length() + " digits");
                    }
                }
            }
        };

        button0 = (Button) findViewById(R.id.btn0);
        button0.setOnClickListener(pinButtonHandler);
        button1 = (Button) findViewById(R.id.btn1);
        button1.setOnClickListener(pinButtonHandler);
        button2 = (Button) findViewById(R.id.btn2);
        button2.setOnClickListener(pinButtonHandler);
        button3 = (Button) findViewById(R.id.btn3);
        button3.setOnClickListener(pinButtonHandler);
        button4 = (Button) findViewById(R.id.btn4);
        button4.setOnClickListener(pinButtonHandler);
        button5 = (Button) findViewById(R.id.btn5);
        button5.setOnClickListener(pinButtonHandler);
        button6 = (Button) findViewById(R.id.btn6);
        button6.setOnClickListener(pinButtonHandler);
        button7 = (Button) findViewById(R.id.btn7);
        button7.setOnClickListener(pinButtonHandler);
        button8 = (Button) findViewById(R.id.btn8);
        button8.setOnClickListener(pinButtonHandler);
        button9 = (Button) findViewById(R.id.btn9);
        button9.setOnClickListener(pinButtonHandler);

        // The same delete button is looked up again. Its click listener was already attached
        // above.
        buttonDelete = (Button) findViewById(R.id.btn_delet);

        shake = AnimationUtils.loadAnimation(appcontext, R.anim.shake);
        //end of passcode
    }

    /**
     * Sets the main background from the "mywallpaper" preference. When the stored id equals 83,
     * the picture comes from the Base64 string under "gallarypic" instead of a resource id. If no
     * such string was saved, the default marker leaves the current background unchanged.
     */
    @SuppressLint("NewApi")
    private void SetBackground() {

        SharedPreferences pref = appcontext.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);

        mainbg = (RelativeLayout) findViewById(R.id.mainbg);
        int myWallpaper = pref.getInt("mywallpaper", R.drawable.bgback1);
        if (myWallpaper == 83) {
            String temppic = pref.getString("gallarypic", "hahaha");
            if (!temppic.equalsIgnoreCase("hahaha")) {
                Global.tmpbitmap = Global.decodeBase64(temppic);
                // The decoded bitmap is also kept in Global.tmpbitmap, shared with other code.
                Drawable d = new BitmapDrawable(getResources(), Global.tmpbitmap);
                mainbg.setBackgroundDrawable(d);
            }
        } else {
            mainbg.setBackgroundResource(pref.getInt("mywallpaper",
                    R.drawable.bgback1));

        }
    }

    /**
     * Runs on each attach to reset the zipper to its first frame and reload sound, vibration,
     * photo, PIN and passcode settings. Changes made while the view was detached take effect here.
     * The PIN pad is shown only when a passcode is enabled.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onAttachedToWindow() {
        zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);
        setNavVisibility(true);

        Global.Sound = CommomPref.getSound(appcontext);
        Global.vibrate = CommomPref.getvibrate(appcontext);
        soundNumber = CommomPref.getSound_position(appcontext);


        SharedPreferences pref = appcontext.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);

        imageShowPhoto = (ImageView) findViewById(R.id.imageShowPhoto);
        String photo = pref.getString("saveimage", "saveimage");
        if (!photo.equalsIgnoreCase("saveimage")) {
            imageShowPhoto.setImageBitmap(Global.decodeBase64(photo));
        }

        userPin = pref.getString("userpinnns", "1234");

        boolean change = pref.getBoolean("ChangePasscode", false);
        if (change) {
            titleView.setText("Choose Passode");
        }

        passenable = pref.getBoolean("setPasscode_Enable", false);
        if (passenable) {
            rel_passcode.setVisibility(View.VISIBLE);
        } else {
            rel_passcode.setVisibility(View.GONE);
        }

        // The player made before is released before a new one takes its place.
        if (mp != null) {
            mp.release();
        }
        if (soundNumber == 1) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_01);
        } else if (soundNumber == 2) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_02);
        } else if (soundNumber == 3) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_03);
        } else if (soundNumber == 4) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_04);
        } else if (soundNumber == 5) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_05);
        } else if (soundNumber == 6) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_06);
        } else if (soundNumber == 7) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_07);
        } else if (soundNumber == 8) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_08);
        } else if (soundNumber == 9) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_09);
        } else if (soundNumber == 10) {
            mp = MediaPlayer.create(appcontext, R.raw.ring_10);
        }

        super.onAttachedToWindow();

    }

    /**
     * Builds the day line as the weekday abbreviation, a comma, then a two-digit day and
     * abbreviated month, with no space after the comma. Both formatters use the default locale.
     */
    @SuppressLint("NewApi")
    public String getdate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
        String currentDateandTime = sdf.format(new Date());

        SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
        String currentDateandTime1 = sdf1.format(new Date());

        String finaldate = currentDateandTime1+ "," +currentDateandTime;
        return finaldate;
    }

    /**
     * Builds an "HH:mm"-style string, choosing 12- or 24-hour form from the system TIME_12_24
     * setting. A missing setting counts as 12-hour. For example, hour 15 becomes "03", and hour 0
     * becomes "12". With "24" the hour stays as it is and is padded to two digits.
     */
    @SuppressLint("NewApi")
    public String gettime() {
        Time time = new Time();

        time.setToNow();
        String hourfinal = "" + time.hour;
        String minutefinal = "" + time.minute;
        int h = time.hour;
        String value = Settings.System.getString(appcontext
                .getContentResolver(), Settings.System.TIME_12_24);

        if (value == null && 12 < h) {
            h = h - 12;
            hourfinal = Integer.toString(h);
        }
        if (value != null && value.equalsIgnoreCase("12")) {
            if (12 < h) {
                h = h - 12;
                hourfinal = Integer.toString(h);
            }
        }
        // In 12-hour mode the hour after midnight is 12, not 0.
        if ((value == null || value.equalsIgnoreCase("12")) && h == 0) {
            hourfinal = "12";
        }


        if (hourfinal.length() == 1) {
            hourfinal = "0" + hourfinal;
        }
        // Minutes are padded to two digits the same way, so 7 becomes "07".
        if (minutefinal.length() == 1) {
            minutefinal = "0" + time.minute;
        }

        String finaltime = hourfinal + ":" + minutefinal;
        return finaltime;
    }

    /**
     * Called after a full unzip. It resets the zipper and re-reads the passcode flag. With a
     * passcode it only hides secondpart, and unlocking then happens in the PIN handler. Without
     * one it plays the sound, shows secondpart, unlocks, re-enables the keyguard and hides the
     * system bars.
     */
    @SuppressLint("NewApi")
    public void setLockScreenHidden() {
        isDownFromStart = false;
        frameNumber = 0;
        setImage(0);

        SharedPreferences pref = appcontext.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        userPin = pref.getString("userpinnns", "1234");
        passenable = pref.getBoolean("setPasscode_Enable", false);

        if (passenable) {
            secondpart.setVisibility(View.GONE);
        } else {
            if (Global.Sound) {
                mp.start();
            }
            secondpart.setVisibility(View.VISIBLE);
            App.unlock();

            KeyGuardUtil.reenableKeyGuard();

            setNavVisibility(false);
        }
    }

    @SuppressLint("NewApi")

    void setNavVisibility(boolean visible) {

        if (!visible) {
            this.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

        } else {

            this.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

    }

    /**
     * Gives a short pause after a wrong PIN before the pad accepts input again.
     */
    private class LockKeyPadOperation extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... aurl) {
            // Two sleeps of 100 ms each give a delay of about 200 ms.
            int time = 2;
            for (int i = 0; i < time; i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return "Executed";
        }

        protected void onProgressUpdate(Void... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so it can safely clear the boxes and the entry. Clearing
            // keyPadLockedFlag last keeps digit presses ignored until the reset is complete.
            userEntered = "";

            pinBox0.setBackgroundResource(R.drawable.openpass);
            pinBox1.setBackgroundResource(R.drawable.openpass);
            pinBox2.setBackgroundResource(R.drawable.openpass);
            pinBox3.setBackgroundResource(R.drawable.openpass);

            keyPadLockedFlag = false;
        }
    }
}
