/*
 * Shows one screen at a time in the main_fragment container and swaps it when an item in the
 * right-side sliding menu is tapped. onCreate builds the binding, then setUpMenu, and only then
 * the home screen logic, which depends on the menu items. The stored code-login flag decides both
 * the home screen and whether Passport and Logout are shown, so setHomeFragment and updateUI read
 * it again on each call. Every screen is placed under the tag "fragment", which
 * refreshCurrentFragment and removeFragment use to find it.
 */
package com.selnenor;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selnenor.databinding.MainBinding;
import com.selnenor.preferences.LocalStorageFile;
import com.selnenor.ui.BaseActivity;
import com.selnenor.ui.country.CountryFragment;
import com.selnenor.ui.login.CodeLoginFragment;
import com.selnenor.ui.map.MapPointsFragment;
import com.selnenor.ui.notifications.NotificationFragment;
import com.selnenor.ui.passport.PassportFragment;
import com.selnenor.ui.video.VideoRecordingFragment;
import com.selnenor.utils.Dialogs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

public class MenuActivity extends BaseActivity implements View.OnClickListener {

    private MenuActivity mContext;
    private ResideMenu resideMenu;
    private MainBinding mBinding;
    private ResideMenuItem itemHome;
    private ResideMenuItem itemPassport;
    private ResideMenuItem itemMap;
    private ResideMenuItem itemVideo;
    private ResideMenuItem itemNotifications;
    private ResideMenuItem itemLogout;
    private ResideMenuItem itemClose;

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display stays on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = MainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setView(mBinding.getRoot(), this);
        mContext = this;
        // This must run before the branch below, since both of its paths use itemHome, which is
        // null until the menu is set up.
        setUpMenu();
        // After recreation the fragment manager restores the previous fragment, so replacing it
        // here would reset the user's screen; the home item only takes its title again.
        if (savedInstanceState == null)
            setHomeFragment();
        else
            itemHome.setTitle(LocalStorageFile.INSTANCE.isCodeLogin() ? "Worldwide Eats" : "Start Journey");
    }

    private void setUpMenu() {
        resideMenu = new ResideMenu(mContext);
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(mContext);
        resideMenu.setMenuListener(menuListener);
        // While the menu is open, the content view shrinks to 60% of its size.
        resideMenu.setScaleValue(0.6f);
        // create menu items;
        itemHome = new ResideMenuItem(this, 0, "WorldWide Eats");
        itemPassport = new ResideMenuItem(this, 0, "Passport");
        itemMap = new ResideMenuItem(this, 0, "Our Travels");
        itemVideo = new ResideMenuItem(this, 0, "Shout-Out");
        itemNotifications = new ResideMenuItem(this, 0, "Notifications");
        itemLogout = new ResideMenuItem(this, 0, "Logout");
        itemClose = new ResideMenuItem(this, 0, "Close");

        itemHome.setOnClickListener(mContext);
        itemPassport.setOnClickListener(mContext);
        itemMap.setOnClickListener(mContext);
        itemVideo.setOnClickListener(mContext);
        itemLogout.setOnClickListener(mContext);
        itemClose.setOnClickListener(mContext);
        itemNotifications.setOnClickListener(mContext);

        // Items appear in the order they are added, so Logout sits above Notifications.
        resideMenu.addMenuItem(itemHome, ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(itemPassport, ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(itemMap, ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(itemVideo, ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(itemLogout, ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(itemNotifications, ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(itemClose, ResideMenu.DIRECTION_RIGHT);

        // Every item is on the right side, so both title-bar buttons open that side.
        findViewById(R.id.title_bar_left_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
            }
        });
        findViewById(R.id.title_bar_right_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
            }
        });
        updateUI();
    }

    /**
     * The flag is read again on every call, so this must run after anything that changes the login
     * state; setHomeFragment calls it, which covers the logout path.
     */
    public void updateUI() {
        if (LocalStorageFile.INSTANCE.isCodeLogin()) {
            itemPassport.setVisibility(View.VISIBLE);
            itemLogout.setVisibility(View.VISIBLE);
        } else {
            itemPassport.setVisibility(View.GONE);
            itemLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1002 is handled; any other result is left to
        // the base class alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                // The lookup is by container id, so whatever is showing is checked, and nothing
                // happens unless it is the video screen.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
                if (fragment instanceof VideoRecordingFragment)
                    ((VideoRecordingFragment) fragment).hideSaveGalleryButton();
            }
        }
    }

    /**
     * Shows CountryFragment when a code login is stored and CodeLoginFragment otherwise, and gives
     * the home item a matching title.
     */
    public void setHomeFragment() {
        if (LocalStorageFile.INSTANCE.isCodeLogin()) {
            changeFragment(CountryFragment.newInstance());
            itemHome.setTitle("Worldwide Eats");
        } else {
            changeFragment(CodeLoginFragment.newInstance());
            itemHome.setTitle("Start Journey");
        }
        updateUI();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the menu instead of the default dispatch, so the menu sees swipes
        // before any view does, and its return value is passed back as this activity's result.
        return resideMenu.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        // Items are matched by reference to the fields built in setUpMenu; a view that matches
        // none still closes the menu at the end.
        if (view == itemHome) {
            setHomeFragment();
            changeToolBarBackColor(false);
        } else if (view == itemPassport) {
            changeFragment(new PassportFragment());
            changeToolBarBackColor(false);
        } else if (view == itemMap) {
            changeFragment(new MapPointsFragment());
            changeToolBarBackColor(false);
        } else if (view == itemVideo) {
            // Only the video screen gets the transparent toolbar with the gif hidden; every other
            // item restores the white one.
            changeFragment(new VideoRecordingFragment());
            changeToolBarBackColor(true);
        } else if (view == itemNotifications) {
            changeFragment(new NotificationFragment());
            changeToolBarBackColor(false);
        } else if (view == itemLogout) {
            // The dialog is only shown here, and storage is cleared in ok(), so the toolbar change
            // below runs while the dialog is still open; cancel leaves everything as it was.
            Dialogs.INSTANCE.errorDialogWithCallback(this, getString(R.string.message), getString(R.string.logout_txt), getString(R.string.confirm),
                    new Dialogs.DialogCallback() {
                        @Override
                        public void ok() {
                            LocalStorageFile.INSTANCE.clearList();
                            setHomeFragment();
                        }

                        @Override
                        public void cancel() {
                        }
                    }, true);
            changeToolBarBackColor(false);
        } else if (view == itemClose) {
            changeToolBarBackColor(false);
        }
        resideMenu.closeMenu();
    }

    /**
     * true gives a transparent toolbar with the gif hidden, and false gives a white toolbar with
     * the gif shown.
     */
    private void changeToolBarBackColor(Boolean isWhite) {
        if (isWhite) {
            mBinding.layoutTop.setBackgroundColor(getResources().getColor(R.color.toolbarTransparent));
            mBinding.gif.setVisibility(View.INVISIBLE);
        } else {
            mBinding.layoutTop.setBackgroundColor(getResources().getColor(R.color.white));
            mBinding.gif.setVisibility(View.VISIBLE);
        }
    }

    private void changeFragment(Fragment targetFragment) {
        // Views that the menu was told to ignore for swipes are dropped, so registrations made for
        // the screen being left do not apply to the new one.
        resideMenu.clearIgnoredViewList();
        // replace removes every fragment in the container before adding the new one under the
        // shared tag; commit only schedules this, so a tag lookup made right after may still find
        // the old fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_fragment, targetFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    public void refreshCurrentFragment() {
        // Only the video screen has anything to refresh; for any other fragment, or none, this
        // does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment");
        if (fragment instanceof VideoRecordingFragment)
            ((VideoRecordingFragment) fragment).videoRefresh();
    }

    private void removeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment");
        if (fragment instanceof VideoRecordingFragment)
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
    }

    /**
     * Unlike changeFragment, nothing already in the container is removed, so the new fragment sits
     * on top of the old one and both carry the tag "fragment".
     */
    public void addFragment(Fragment targetFragment) {
        resideMenu.clearIgnoredViewList();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_fragment, targetFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Returns the menu built in setUpMenu; it is null until onCreate has run.
     */
    public ResideMenu getResideMenu() {
        return resideMenu;
    }
}
