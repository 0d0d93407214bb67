/*
 * Hosts the game: builds a full-screen FrameLayout around the Applet view and forwards lifecycle,
 * touch, D-pad and back-key events to the static Applet and its netManager. onCreate sets up the
 * window, wake lock, networking, push token, storage permission request and expansion-file check
 * in that order. Other game code calls back into this activity for toasts and dialogs, which go
 * through myHandler, and for Google Play Games achievements and leaderboards. The static gameView
 * and app fields are shared with the rest of the program. The expansion downloader stub created in
 * onCreate is connected in onResume and disconnected in onStop.
 */
package com.ellator.game.animalgostpack;

import android.Manifest;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ellator.game.animalgostpack.ads.AdControl;
import com.ellator.game.animalgostpack.ads.AppOpenManager;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.data.prefs;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.lib.Graph;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;
import java.util.UUID;

public class mainActivity extends BaseGameActivity implements  IDownloaderClient {

    /**
     * Log tag for the FCM token messages and onActivityResult tracing; also the prefix of the wake
     * lock tag.
     */
    public static final String TAG = "megaself";
	
    /**
     * SharedPreferences key, and with UFILE the preferences file name, under which
     * GetUniquePhoneId caches the device identifier between launches.
     */
    static final String UID = "device_uniq_id";
    static final String UFILE = "device_uniq_file.xml";

    /**
     * Stays empty until the FCM token request in GCM_Init succeeds; netManager is told through
     * GcmRecieved once it has been filled.
     */
    public static String gcmId = "";

    /**
     * Request code passed with the achievements and leaderboards screens; onActivityResult sends
     * it straight to the superclass because only the 19001–19005 codes get special routing.
     */
    static final int GAME_SERVICE_CODE = 10001;

    /**
     * Static root view holding the Applet, set once in onCreate; onConfigurationChanged re-applies
     * it as the content view.
     */
    public static FrameLayout gameView;

    public static Applet app;
    private static AppOpenManager appOpenManager;

    /**
     * Full wake lock acquired in onCreate, released in onPause and onDestroy and re-acquired in
     * onResume, so the screen stays on only while the activity is in the foreground.
     */
    protected PowerManager.WakeLock mWakeLock;

    public int verCode;
    public String verName;

    /**
     * Used to hide the system bars again 2000 ms after they reappear, from both the focus callback
     * and the visibility listener; the runnable swallows exceptions so a failed hide cannot crash
     * the handler thread.
     */
    Handler mHideHandler = new Handler();
    Runnable mHideRunnable =  new Runnable() {
        @Override
        public void run() {
            try {
                hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only a fresh launch performs the full setup; a recreation with saved state starts a new
     * instance and kills the current process, so no game state is ever restored from a Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if(savedInstanceState == null) {
            Log.v("Cycle--->", "savedInstanceState == null");
            // The no-title feature has to be requested before any content is set, so it comes
            // ahead of super.onCreate and setContentView; setRequestedClients is likewise set
            // before the superclass runs its own onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedClients(1);
            super.onCreate(savedInstanceState);



            // Keep-screen-on, show-when-locked, dismiss-keyguard and turn-screen-on together let
            // the game appear over the lock screen and wake the display; RGBX_8888 gives the
            // surface an opaque 32-bit format.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().setFormat(PixelFormat.RGBX_8888);

            // From Android P onward, content is kept out of the display cutout, so the game's
            // drawing area never sits under a notch.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            }

            // The Applet is created with this activity before netManager is initialized below,
            // since CreateInitialize is reached through Applet's static netManager.
            gameView = new FrameLayout(this);
            app = new Applet(this);
            gameView.addView(app);
            setContentView(gameView);

            appOpenManager = new AppOpenManager(this);

            // Acquired here on first launch; onResume checks isHeld before acquiring again.
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "megaself:" + "wakelock");
            mWakeLock.acquire();

            SetFullScreenOption();

            // Network setup runs before the version fields are read and before GCM_Init, whose
            // token callback calls netManager.GcmRecieved.
            Applet.netManager.CreateInitialize(this);

            verCode = GetVersionCode();
            verName = GetVersionName();

            fbrconfig.Initialize(this, Applet.mainApp);
            GCM_Init();

            // The storage permission request and the expansion-file check both come last; the
            // check may create downloaderClientStub, which the onResume that follows onCreate then
            // connects.
            CheckPermissionDialog();
            CheckApkExpansionFiles();
        }else{
            // super.onCreate is still called first because an activity must always pass through
            // it; the new intent relaunches this class and killProcess ends the old process right
            // away.
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(this, mainActivity.class);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * When the new orientation matches the one the system Resources report, the same gameView is
     * set as content again, so the surface is rebuilt with the existing Applet rather than a new
     * one.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Resources resources = Resources.getSystem();
        if(resources != null) {
            Configuration config = resources.getConfiguration();
            if(newConfig.orientation == config.orientation) {
                setContentView(gameView);
            }
        }
    }

    /**
     * Each time focus returns, the bars are hidden immediately and again 2000 ms later, catching
     * bars that the system shows during the focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        System.out.println("focus : "+ hasFocus);
        if(hasFocus) {
            hideSystemUi();
            mHideHandler.postDelayed(mHideRunnable, 2000);
        }
    }

    /**
     * Applies immersive mode from API 19 onward and installs a listener that schedules
     * mHideRunnable whenever the system UI becomes fully visible; below API 19 it does nothing.
     */
    void SetFullScreenOption()
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            try {
                hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener fires on every visibility change but reacts only when the value equals
            // SYSTEM_UI_FLAG_VISIBLE, meaning the bars are showing.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int i) {
                    if (i == View.SYSTEM_UI_FLAG_VISIBLE) {
                        mHideHandler.postDelayed(mHideRunnable, 2000);
                    }
                }
            });
        }
    }

    /**
     * Sticky immersive mode with layout-stable and full-screen layout flags keeps the view size
     * fixed while the navigation and status bars are hidden.
     */
    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                    |View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    | View.SYSTEM_UI_FLAG_FULLSCREEN);

            // Recomputed after every hide, since hiding the bars can change the usable screen size
            // the graphics code scales to.
            Graph.ApplyScreenSizeRatio();
        }
    }

    /**
     * Lifecycle calls are forwarded to netManager only once it exists; onStart can run before the
     * static field has been set up.
     */
    @Override
    public void onStart() {
        super.onStart();

        if(Applet.netManager != null){
            Applet.netManager.OnStart();
        }
    }

    @Override
    public void onRestart(){
        super.onRestart();
    }

    /**
     * Game preferences are saved on every stop, so data survives the process kill in onDestroy;
     * the downloader stub is disconnected here to match the connect in onResume.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        if(Applet.netManager != null){
            Applet.netManager.OnStop();
        }
        prefs.Save();
        ApkExpansionStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The surface holder is pinned to the logical LCD size from Graph and the clip reset, so
        // drawing resumes at the game's resolution whatever the real window size.
        Applet.surHolder.setFixedSize(Graph.lcd_w, Graph.lcd_h);
        Graph.ResetClip();

        // the wake lock is reference counted, so acquire it only once
        if(mWakeLock != null && !mWakeLock.isHeld())
            mWakeLock.acquire();

        // Both keyguard branches resume the Applet; the lock state only changes the log text.
        KeyguardManager km = (KeyguardManager)Applet.context.getSystemService(Context.KEYGUARD_SERVICE);
        final boolean isPhoneLocked = km.inKeyguardRestrictedInputMode();
        if(isPhoneLocked){
            Log.d("onResume-->", "onResume() no rich");
            Applet.resumeApp();
        }else {
            Log.d("onResume-->", "onResume()");
            Applet.resumeApp();
        }

        if(Applet.netManager != null){
            Applet.netManager.OnResume();
        }

        // Immersive mode is re-applied because the system bars can return while the activity is in
        // the background.
        SetFullScreenOption();
        ApkExpansionResume();
    }

    /**
     * The wake lock is released before the Applet pauses, so the screen may turn off while the
     * game is not in the foreground.
     */
    @Override
    public void  onPause()
    {
        super.onPause();

        if(mWakeLock != null){
            if(mWakeLock.isHeld())
                mWakeLock.release();
        }

        if(Applet.netManager != null){
            Applet.netManager.OnPause();
        }
        Applet.pauseApp();
    }

    /**
     * Tears down in order: wake lock, Applet, netManager, push handling, then super.onDestroy.
     */
    @Override
    public void  onDestroy()
    {
        if(mWakeLock != null){
            if(mWakeLock.isHeld())
                mWakeLock.release();
        }

        Applet.destroyApp();

        if(Applet.netManager != null){
            Applet.netManager.OnDestroy();
        }

        GCM_End();

        super.onDestroy();
        // The process is killed after every destroy, so all static state (app, gameView, Applet
        // fields) starts fresh on the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Only the first pointer's position is used; down, up and move map to the Applet pointer
     * calls, other actions are ignored, and exceptions are written out through cons.OutputMsg
     * instead of reaching the framework.
     */
    @Override
    public boolean  onTouchEvent(MotionEvent event)
    {
        try{
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                Applet.pointerPressed((int)event.getX(), (int)event.getY());
            }else if(event.getAction()== MotionEvent.ACTION_UP){
                Applet.pointerReleased();
            }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                Applet.pointerDraged((int)event.getX(), (int)event.getY());
            }
        }catch(Exception e){
            cons.OutputMsg(e.toString());
        }
        // Returning true claims every touch event, including the ignored action types.
        return true;
    }

    /**
     * The ad controller may consume the back press, for example while it is showing an ad;
     * otherwise the default handling applies.
     */
    @Override
    public void onBackPressed() {
        if (Applet.netManager.adControl.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * D-pad directions and center become the Applet's numeric key codes and are consumed; all
     * other keys, including back, go to the superclass on key down.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v("key", "onKeyDown : "+keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
        {
            Applet.keyPressed(14,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        {
            Applet.keyPressed(15,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            Applet.keyPressed(12,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            Applet.keyPressed(13,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        {
            Applet.keyPressed(16,0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases use the same code mapping as onKeyDown, so each press has a matching release.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
        {
            Applet.keyReleased(14,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        {
            Applet.keyReleased(15,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            Applet.keyReleased(12,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            Applet.keyReleased(13,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        {
            Applet.keyReleased(16,0);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is acted on at key up, not key down, so it fires once per press.
            DoBackKey();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * When the Applet allows exiting from the current screen, the exit flow runs; otherwise the
     * back press is posted to the game as event 100 with argument 17 for the game to handle
     * itself.
     */
    public void DoBackKey()
    {
        if(Applet.GetBackKeyExit()){
            AcionExitBackKey();
        }else{
            Applet.postSendEvent(100, 17, 0, 0, 0, null);
        }
    }

    /**
     * Shows either the exit ad or a non-cancelable confirm dialog whose positive button closes the
     * Applet and whose negative button only dismisses it.
     */
    public void AcionExitBackKey()
    {
        if(Applet.netManager.adControl.CheckExitAd()){
            Applet.netManager.adControl.ShowExitAd();
        }else {
            new AlertDialog.Builder(Applet.context)
                    .setTitle(LanguageGlobal.STR_SRC_NET[10])
                    .setMessage(LanguageGlobal.STR_SRC_NET[11])
                    .setIcon(R.mipmap.icon)
                    .setCancelable(false)
                    .setPositiveButton(LanguageGlobal.STR_SRC_WORD[27],new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Applet.postCloseApplet();
                        }
                    })
                    .setNegativeButton(LanguageGlobal.STR_SRC_WORD[26], new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }

        // Unless AdControl.bSkip is set, this block also runs while the exit ad or dialog is up:
        // an optional exit notice popup, a full-screen ad once more than 3 stages have been
        // cleared in total, then exit preparation.
        if(!AdControl.bSkip){
            if(Applet.netManager.adControl.CheckExitNoticePopup()){
                Applet.netManager.adControl.ShowExitNoticePopup();
            }
            {
                if(Applet.themaManager.GetStageClearCntAll() > 3){
                    Applet.netManager.adControl.ShowFullAd(1, 0, 1);
                }
            }

            Applet.netManager.adControl.AppExitPrepare();
        }
    }

    //URL로 이동
    public boolean MoveUrlPage(String url)
    {
        // Rejects null and strings shorter than 2 characters, so "a" returns false without
        // starting anything; a valid URL is opened through Applet.mainApp with an ACTION_VIEW
        // intent.
        if(url==null || url.length()<2)return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        Applet.mainApp.startActivity(intent);
        return true;
    }

    /**
     * Opens a chooser for apps that handle message/rfc822, with a fixed recipient and an empty
     * subject and body.
     */
    public void SendMail()
    {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "");
        email.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(email, "Send Mail.."));
    }

    /**
     * Sends the launcher's install-shortcut broadcast pointing at this activity class, using the
     * app name and icon resources.
     */
    public void addShortcut(Context ctx){
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);

        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setClassName(ctx, getClass().getName());
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |	Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.myapp_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(ctx, R.mipmap.icon));
        // Asks the launcher not to add a second shortcut when one with the same name already
        // exists.
        intent.putExtra("duplicate", false);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        sendBroadcast(intent);
    }

    /**
     * Removal is matched by shortcut name and by an ACTION_MAIN intent for this activity's
     * component.
     */
    public void deleteShortcut(Context ctx){
        Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.myapp_name));

        // The component class name is the package name plus the activity's local class name.
        String appClass = getPackageName()+"."+getLocalClassName();
        ComponentName comp = new ComponentName(getPackageName(), appClass);

        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));

        sendBroadcast(intent);
    }

    /**
     * Returns the installed package's versionName, or an empty string if the package lookup fails.
     */
    public String GetVersionName()
    {
        PackageInfo pinfo = null;
        String retStr="";
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            retStr = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return retStr;
    }

    /**
     * Returns the installed package's versionCode, or 0 if the package lookup fails.
     */
    public int GetVersionCode()
    {
        PackageInfo pinfo = null;
        int retVal=0;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            retVal = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return retVal;
    }

    /**
     * Returns a cached identifier if one is stored, otherwise creates one and stores it, so later
     * calls return the same value.
     */
    public String GetUniquePhoneId()
    {
        SharedPreferences mPref =  getSharedPreferences(UFILE, 0);
        String ret_uuid = mPref.getString(UID, null);
        // A stored value must be longer than 5 characters to be reused; a stored "abc" would be
        // ignored and replaced.
        if(ret_uuid != null && ret_uuid.length() > 5){
            return ret_uuid;
        }
        // From Android Q onward the system ANDROID_ID is used; on older versions a random UUID is
        // generated instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ret_uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            ret_uuid = UUID.randomUUID().toString();
        }
		// commit writes synchronously, so the value is on disk before it is returned; a null or
		// one-character result is returned but not stored.
		if(ret_uuid != null && ret_uuid.length() > 1){
			mPref.edit().putString(UID, ret_uuid).commit();
		}
        return ret_uuid;
    }

    /**
     * Returns an empty string for any order.
     */
    public String GetGmailAccount(int order)
    {
        return "";
    }

    /**
     * Returns an empty string.
     */
    public String GetPhoneNumber()
    {
        return "";
    }

    /**
     * Two-letter country code of the current resource locale, which can be empty when the locale
     * has no country.
     */
    public String GetLocationCountry()
    {
		String retVal = getResources().getConfiguration().locale.getCountry();
		return retVal;
    }

    /**
     * Language code of the current resource locale.
     */
    public String GetLocationLanguage()
    {
		String retVal = getResources().getConfiguration().locale.getLanguage();
		return retVal;
    }

    /**
     * Safe to call from any thread: the toast is posted to myHandler instead of being shown
     * directly.
     */
    public void showMessage(final String str)
    {
        DrawToast(str);
    }

    /**
     * arg1 = 2 selects the toast branch in myHandler; a null string is dropped there.
     */
    public void DrawToast(String str){
        Message msg = myHandler.obtainMessage();
        msg.arg1 = 2;
        msg.obj = str;
        myHandler.sendMessage(msg);
    }

    /**
     * Shows the toast at once on the calling thread; used only by the downloader callbacks, which
     * arrive through the stub.
     */
    private void showToast(String str)
    {
        Toast.makeText(mainActivity.this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Posts the dialog request to myHandler with arg1 = 1 and the dialog type in arg2. For type
     * 22, a second message with arg1 = -1 is queued 2000 ms later, so the Applet closes after that
     * delay whether or not the dialog's button is pressed.
     */
    public void SetDialogue(int value_1, String msg)
    {
        Message message = myHandler.obtainMessage();
        message.arg1 = 1;
        message.arg2 = value_1;
        message.obj = msg;
        myHandler.sendMessage(message);

        if(value_1 == 22){
            Message normal_app = myHandler.obtainMessage();
            normal_app.arg1 = -1;
            myHandler.sendMessageDelayed(normal_app, 2000);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so the dialogs and toasts it
     * shows run there even when requested from game threads.
     */
    Handler myHandler = new Handler(){
        @Override
        public void  handleMessage(Message msg)
        {
            // arg1 is tested before what, so a message that sets arg1 to 1, 2 or -1 never reaches
            // the permission branches.
            if(msg.arg1 == 1){
                ViewDialogue(msg.arg2, (String)msg.obj);
            }else if(msg.arg1 == 2){
                if(msg.obj != null){
                    Toast.makeText(Applet.context, (String)msg.obj, Toast.LENGTH_LONG).show();
                }
            }else if(msg.arg1 == -1){
                Applet.postCloseApplet();
            }else if(msg.what == MESSAGE_PERMISSION_GRANTED){
                Toast.makeText(Applet.mainApp, "Enable write and read to external storage.", Toast.LENGTH_SHORT).show();
            } else if(msg.what == MESSAGE_PERMISSION_DENIED){
                Applet.postCloseApplet();
            }
        }
    };

    /**
     * Values other than 20, 22, 23 and 24 show nothing. Type 22 is the only dialog whose button
     * closes the Applet; the others just dismiss.
     */
    public void ViewDialogue(int value_1, String msg)
    {
        switch (value_1)
        {
            case 20:
                new AlertDialog.Builder(Applet.context)
                        .setTitle(LanguageGlobal.STR_SRC_WORD[20])
                        .setMessage(msg)
                        .setPositiveButton(LanguageGlobal.STR_SRC_WORD[25], new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
                break;
            case 22:
                new AlertDialog.Builder(Applet.context)
                        .setTitle(LanguageGlobal.STR_SRC_WORD[21])
                        .setMessage(msg)
                        .setPositiveButton(LanguageGlobal.STR_SRC_WORD[27],new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Applet.postCloseApplet();
                            }
                        })
                        .show();
                break;
            case 23:
                new AlertDialog.Builder(Applet.context)
                        .setTitle(LanguageGlobal.STR_SRC_NET[2])
                        .setMessage(msg)
                        .setPositiveButton(LanguageGlobal.STR_SRC_WORD[25], new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
                break;
            case 24:
                new AlertDialog.Builder(Applet.context)
                        .setTitle(LanguageGlobal.STR_SRC_NET[3])
                        .setMessage(msg)
                        .setPositiveButton(LanguageGlobal.STR_SRC_WORD[25], new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
                break;
        }
    }

    /*Downloader*/
    private void CheckApkExpansionFiles(){
        // Checks the main expansion file for version 3 at its expected size; the final false
        // argument tells the helper not to delete a file whose size does not match.
        int OBBVER = 3;
        boolean fileExists = Helpers.doesFileExist(this, Helpers.getExpansionAPKFileName(this, true, OBBVER), 42441847L, false);
        Log.d("Expansion FIles", "fileExists : " + fileExists);
        // The relaunch intent copies this launch's action and categories so that tapping the
        // download notification brings back this same activity.
        if (!fileExists) {
            Intent launchIntent = getIntent();
            Intent intentToLaunchThisActivityFromNotification = new Intent(this, this.getClass());
            intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());

            if (launchIntent.getCategories() != null) {
                for (String category : launchIntent.getCategories()) {
                    intentToLaunchThisActivityFromNotification.addCategory(category);
                }
            }

            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
            // request code 0, so repeated launches do not pile up stale intents.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentToLaunchThisActivityFromNotification, PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                // The stub is created only when the service reports a download is needed; when the
                // file is already present or no download is required, downloaderClientStub stays
                // null and the resume and stop hooks do nothing.
                if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent, ApkExpantionDownloaderService.class) != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                    downloaderClientStub = DownloaderClientMarshaller.CreateStub(this, ApkExpantionDownloaderService.class);
                    showToast("게임 확장파일을 구글서버에서 다운로드 받습니다.");
                    Log.e("apk-expansion-files", "확장파일 다운로드 시작 : DownloaderClientMarshaller.CreateStub");
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("apk-expansion-files", "NameNotFoundException occurred. " + e.getMessage(), e);
            }
        }

    }

    /**
     * Connects the stub so download state callbacks reach this activity while it is in the
     * foreground.
     */
    void ApkExpansionResume()
    {
        if(downloaderClientStub != null){
            downloaderClientStub.connect(this);
        }
    }

    /**
     * Called from onStop to match the connect in onResume.
     */
    void ApkExpansionStop()
    {
        if(downloaderClientStub != null){
            downloaderClientStub.disconnect(this);
        }
    }

    /**
     * Non-null only while an expansion download is in progress; set in CheckApkExpansionFiles and
     * cleared on completion or when licensing fails.
     */
    private IStub downloaderClientStub = null;
    /**
     * Proxy for sending requests to the download service, created once the service connects.
     */
    private IDownloaderService mRemoteService = null;

    /**
     * Gives the service the stub's messenger so that state and progress updates are sent back to
     * this client.
     */
    @Override
    public void onServiceConnected(Messenger m) {
        Log.i("AA", "Download started...");
        if(downloaderClientStub != null) {
            mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
            if (mRemoteService != null) {
                mRemoteService.onClientUpdated(downloaderClientStub.getMessenger());
            }
        }
    }

    /**
     * Most states are only logged; completion, licensing failure and full storage also show a
     * toast.
     */
    @Override
    public void onDownloadStateChanged(int newState) {
        Log.i("AA", "in onDownloadStateChanged, newState=" + newState);
        switch (newState) {
            case IDownloaderClient.STATE_IDLE:
                // STATE_IDLE means the service is listening, so it's
                // safe to start making calls via mRemoteService.
                Log.i("AA", "in onDownloadStateChanged, STATE_IDLE");
                break;
            case IDownloaderClient.STATE_FETCHING_URL:
                // STATE_FETCHING_URL indicates that the service is
                // querying the server for download info.
                Log.i("AA", "in onDownloadStateChanged, STATE_FETCHING_URL");
                break;
            case IDownloaderClient.STATE_CONNECTING:
                // STATE_CONNECTING means the service is in the process
                // of connecting to the content delivery network.
                Log.i("AA", "in onDownloadStateChanged, STATE_CONNECTING");
                break;
            case IDownloaderClient.STATE_DOWNLOADING:
                // STATE_DOWANLOADING means the service is transferring
                // data.
                Log.i("AA", "in onDownloadStateChanged, STATE_DOWNLOADING");
                break;
            case IDownloaderClient.STATE_COMPLETED:
                // STATE_COMPLETED means that all of the downloads have
                // been updated and the library is ready to serve data.
                showToast("게임 확장파일 다운로드 저장을 완료했습니다.");
                Log.e("apk-expansion-files", "게임 확장파일 다운로드 저장을 완료했습니다.");
                // Disconnecting and clearing the stub here means the later onResume and onStop
                // calls skip it.
                downloaderClientStub.disconnect(this);
                downloaderClientStub = null;
                return;

            case IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE:
                // STATE_PAUSED_NETWORK_UNAVAILABLE means that the
                // service cannot currently download files.
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_NETWORK_UNAVAILABLE");
                break;
            case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
                // STATE_PAUSED_BY_REQUEST means the service has been
                // paused by the application
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_BY_REQUEST");
                break;
            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION");
                break;
            case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_NEED_CELLULAR_PERMISSION");
                break;
            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED:
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_WIFI_DISABLED");
                break;
            case IDownloaderClient.STATE_PAUSED_NEED_WIFI:
                // STATE_PAUSED_NEED_WIFI means the service is
                // waiting to download over WiFi without asking
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_NEED_WIFI");
                break;
            case IDownloaderClient.STATE_PAUSED_ROAMING:
                // STATE_PAUSED_ROAMING means the service is waiting
                // to download over a roaming connection without
                // asking
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_ROAMING");
                break;
            case IDownloaderClient.STATE_PAUSED_NETWORK_SETUP_FAILURE:
                // STATE_PAUSED_NETWORK_SETUP_FAILURE means the
                // download was paused because some network error
                // occured and the download manager was unable to
                // resolve it
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_NETWORK_SETUP_FAILURE");
                break;
            case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
                // STATE_PAUSED_SDCARD_UNAVAILABLE means the
                // download was paused because the external media
                // was not available.
                Log.i("AA", "in onDownloadStateChanged, STATE_PAUSED_SDCARD_UNAVAILABLE");
                break;

            case IDownloaderClient.STATE_FAILED_UNLICENSED:
                // STATE_FAILED_UNLICENSED means that the
                // application's LVL check failed.
                showToast("라이센스 검사에 실패 했습니다.");
                // With the stub cleared, ApkExpansionResume and ApkExpansionStop no longer touch
                // it.
                downloaderClientStub = null;
                Log.i("AA", "in onDownloadStateChanged, STATE_FAILED_UNLICENSED");
                break;
            case IDownloaderClient.STATE_FAILED_FETCHING_URL:
                // STATE_FAILED_FETCHING_URL means that an error
                // occurred even obtaining the download URL.
                Log.i("AA", "in onDownloadStateChanged, STATE_FAILED_FETCHING_URL");
                break;
            case IDownloaderClient.STATE_FAILED_SDCARD_FULL:
                // STATE_FAILED_SDCARD_FULL means that the
                // download failed because the external media was
                // full.
                showToast("게임 확장파일을 저정할 저장 공간이 부족합니다.");
                Log.i("AA", "in onDownloadStateChanged, STATE_FAILED_SDCARD_FULL");
                break;
            case IDownloaderClient.STATE_FAILED_CANCELED:
                // STATE_FAILED_CANCELED means that the user
                // stopped the downloads somehow outside the
                // application.
                Log.i("AA", "in onDownloadStateChanged, STATE_FAILED_CANCELED");
                break;
            case IDownloaderClient.STATE_FAILED:
                // most-likely unrecoverable error
                Log.i("AA", "in onDownloadStateChanged, STATE_FAILED");
                break;
            default:
                break;
        }

    }

    /**
     * Progress updates are received but not shown.
     */
    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {

    }
    /*Downloader end*/

    /*Permission Check*/

    private static final int MESSAGE_PERMISSION_GRANTED = 101;
    /**
     * what values that myHandler maps to a storage-access toast (101) and to closing the Applet
     * (102).
     */
    private static final int MESSAGE_PERMISSION_DENIED = 102;

    /**
     * Asks at startup for external storage read and write access through TedPermission. The
     * listener's callbacks are empty, so neither grant nor denial changes any state here, and the
     * method returns true whatever the outcome.
     */
    private boolean CheckPermissionDialog(){
        PermissionListener permissionlistener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }

        };

        // check() runs asynchronously; onCreate continues to the expansion-file check without
        // waiting for the user's answer.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();

        return true;
    }
    /*Permission check end.*/

    /*GCM start*/
    private void GCM_Init()
    {
        // Subscribes to topic "1" and then asks for the device's FCM registration token; both
        // calls return immediately and finish in the background.
        FirebaseMessaging.getInstance().subscribeToTopic("1");
        // On failure the listener only logs, so gcmId stays empty and netManager is not notified.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                Log.d(TAG, "newToken received");
                // The token is stored before netManager is notified, so GcmRecieved can read it
                // from gcmId.
                mainActivity.gcmId = token;
                Applet.netManager.GcmRecieved();
            }
        });
    }

    /**
     * Called from onDestroy; contains no teardown.
     */
    private void GCM_End()
    {
    }
    /*GCM End.*/

    /*Google Play Game*/
    public int autoSignInCnt = 0;
    /**
     * Records a sign-in attempt in autoSignInCnt and starts the user-initiated Play Games sign-in.
     */
    public void GoogleLogin()
    {
        autoSignInCnt=1;
        beginUserInitiatedSignIn();
    }

    /**
     * Achievement ids read from string resources, filled on the first signed-in call and reused
     * after that.
     */
    String[] achiveMentString;
    /**
     * If not signed in, this only starts sign-in and the caller must call again afterwards. When
     * signed in, every achievement whose progress has reached its threshold is unlocked, then the
     * achievements screen opens.
     */
    public void RequestAchivements()
    {
        if(!isSignedIn()){
            beginUserInitiatedSignIn();
        }else{
            if(achiveMentString == null){
                achiveMentString = new String[27];
                achiveMentString[0] = getString(R.string.achievement_donate_1);
                achiveMentString[1] = getString(R.string.achievement_donate_2);
                achiveMentString[2] = getString(R.string.achievement_donate_3);

                achiveMentString[3] = getString(R.string.achievement_animal_1);
                achiveMentString[4] = getString(R.string.achievement_animal_2);
                achiveMentString[5] = getString(R.string.achievement_animal_3);

                achiveMentString[6] = getString(R.string.achievement_stage_1);
                achiveMentString[7] = getString(R.string.achievement_stage_2);
                achiveMentString[8] = getString(R.string.achievement_stage_3);

                achiveMentString[9] = getString(R.string.achievement_day_1);
                achiveMentString[10] = getString(R.string.achievement_day_2);
                achiveMentString[11] = getString(R.string.achievement_day_3);

                achiveMentString[12] = getString(R.string.achievement_step_1);
                achiveMentString[13] = getString(R.string.achievement_step_2);
                achiveMentString[14] = getString(R.string.achievement_step_3);

                achiveMentString[15] = getString(R.string.achievement_quest_quest_1);
                achiveMentString[16] = getString(R.string.achievement_quest_quest_2);
                achiveMentString[17] = getString(R.string.achievement_quest_quest_3);

                achiveMentString[18] = getString(R.string.achievement_quest_mission_1);
                achiveMentString[19] = getString(R.string.achievement_quest_mission_2);
                achiveMentString[20] = getString(R.string.achievement_quest_mission_3);

                achiveMentString[21] = getString(R.string.achievement_item_1);
                achiveMentString[22] = getString(R.string.achievement_item_2);
                achiveMentString[23] = getString(R.string.achievement_item_3);

                achiveMentString[24] = getString(R.string.achievement_ads_1);
                achiveMentString[25] = getString(R.string.achievement_ads_2);
                achiveMentString[26] = getString(R.string.achievement_ads_3);
            }

            // Nine counters each fill a group of three achievements, so the tiers share one value
            // and differ only in their GameWorks thresholds. For example, with 12 stages cleared,
            // entries 6 to 8 each unlock when their threshold is 12 or less.
            long[] aCnt = new long[27];
            aCnt[0] = aCnt[1] = aCnt[2] = Applet.donate.GetDonateMoneyTotal();
            aCnt[3] = aCnt[4] = aCnt[5] = CharacterManager.defaultHeroData.GetAnimalCnt();
            aCnt[6] = aCnt[7] = aCnt[8] = Applet.themaManager.GetStageClearCntAll();
            aCnt[9] = aCnt[10] = aCnt[11] = Applet.dayQuest.GetSuccessCnt();
            aCnt[12] = aCnt[13] = aCnt[14] = Applet.stepQuest.GetStepLevel();
            aCnt[15] = aCnt[16] = aCnt[17] = Applet.gosQuest.GetStepLevel();
            aCnt[18] = aCnt[19] = aCnt[20] = Applet.gosMission.GetSuccessTotal();
            aCnt[21] = aCnt[22] = aCnt[23] = Applet.itemBox.GetGameItemUseCnt();
            aCnt[24] = aCnt[25] = aCnt[26] = Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt();

            // Unlocking an achievement that is already unlocked is repeated on every call, so this
            // loop can run each time the screen is opened.
            for(int i=0; i<27; i++){
                if(aCnt[i] >= GameWorks.workSuccessCount[i]){
                    Games.Achievements.unlock(getApiClient(), achiveMentString[i]);
                }
            }

            // GAME_SERVICE_CODE makes onActivityResult pass the result only to the superclass.
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), GAME_SERVICE_CODE);
        }
    }

    /**
     * Like RequestAchivements, an unsigned call only starts sign-in. Signed in, it submits the
     * current value of all six stats and then opens the list of all leaderboards.
     */
    public void RequestReaderboard()
    {
        if(!isSignedIn()){
            beginUserInitiatedSignIn();
        }else{
            // Values are gathered from the game state at call time; the leaderboard service keeps
            // each player's best submitted score.
            long donate = Applet.donate.GetDonateMoneyTotal();
            long animal = CharacterManager.defaultHeroData.GetAnimalCnt();
            long stage = Applet.themaManager.GetStageClearCntAll();
            long win = CharacterManager.defaultHeroData.m_win;
            long maxscore = CharacterManager.defaultHeroData.m_MaxScore;
            long step = Applet.gosQuest.GetStepLevel();

            // Each score goes to the leaderboard id stored in the matching string resource.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_donate), donate);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_animal), animal);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_stage), stage);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_win), win);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_maxscore), maxscore);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_queststep), step);

            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), GAME_SERVICE_CODE);
        }
    }

    /**
     * Request codes 19001 to 19005 go to Applet.savedGame first and then to the superclass; every
     * other code goes only to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + responseCode + "," + data);
        // saved game request codes are forwarded to the saved game handler
        if(requestCode == 19001 || requestCode == 19002 || requestCode == 19003 || requestCode == 19005 || requestCode == 19004){
            Applet.savedGame.onActivityResult(requestCode, responseCode, data);
            super.onActivityResult(requestCode, responseCode, data);
        }else{
            super.onActivityResult(requestCode, responseCode, data);
        }
    }

    /**
     * Sign-in failure needs no handling here; RequestAchivements and RequestReaderboard check
     * isSignedIn themselves on each call.
     */
    @Override
    public void onSignInFailed() {
    }

    /**
     * Sign-in success does not open any screen automatically; the user has to request achievements
     * or leaderboards again.
     */
    @Override
    public void onSignInSucceeded() {
    }

}
